/*
 * Runs the activity's camera setup from a suspend function, for coroutines.
 */
package com.allalor.convenient.quick.scanner.ui.camera

class CameraSetupCoroutine(val activity: CameraNew2Activity){
    suspend fun run(){
        activity.setUpCamera()
    }
}
