/*
 * Inserts the bean through the repository; the three listed keys publish the returned result to
 * id, while any other key discards it and publishes itself to status.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.dao.FileDaoBean

suspend fun CameraViewModel.insertFileAndNotify(keyEvent: String, photoDaoBean: FileDaoBean) {
    if (keyEvent == "save_id_insert" || keyEvent == "complate_insert_flod" || keyEvent == "save_tensile_insert") {
        id.value = cameraRepository.insertFile(photoDaoBean)
    } else {
        cameraRepository.insertFile(photoDaoBean)
        status.value = keyEvent
    }
}
