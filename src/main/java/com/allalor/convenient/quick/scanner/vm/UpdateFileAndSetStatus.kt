/*
 * Saves the file record through the camera repository, and only then publishes keyEvent as the
 * model's status.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.dao.FileDaoBean

suspend fun updateFileAndSetStatus(
    model: CameraViewModel,
    bean: FileDaoBean,
    keyEvent: String
) {
    model.cameraRepository.updateFile(bean)
    model.status.value = keyEvent
}
