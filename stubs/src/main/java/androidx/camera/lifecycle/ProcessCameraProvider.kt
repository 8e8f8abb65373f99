// Stand-in for CameraX's ProcessCameraProvider (CameraX is not served): one per process; it reads
// the application's CameraXConfig (CameraXConfig.Provider) and binds uses to a stand-in lens.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner

class ProcessCameraProvider private constructor(val config: CameraXConfig) {
    private val bound = mutableListOf<UseCase>()

    /**
     * The owner is ignored: CameraX unbinds when its lifecycle is destroyed, this stub only in
     * unbindAll.
     */
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        useCases.forEach { it.bind(selector); bound += it }
        return Camera(selector)
    }

    fun unbindAll() {
        bound.forEach { it.bind(null) }
        bound.clear()
    }

    companion object {
        private var instance: ProcessCameraProvider? = null

        suspend fun awaitInstance(context: Context): ProcessCameraProvider = synchronized(this) {
            instance ?: ProcessCameraProvider(
                (context.applicationContext as? CameraXConfig.Provider)?.cameraXConfig ?: Camera2Config.defaultConfig()
            ).also { instance = it }
        }
    }
}
