/*
 * Runs a CameraX camera with preview, capture and per-frame luminosity analysis, and rebinds all
 * three whenever the lens changes. The selected tab sets index. Each capture is saved to the
 * cache, Base64-encoded, and sent by onCaptured to that tool's request on CameraViewModel or
 * HsAiViewModel, or by default to ScanResultHandler. observe turns the view models' live data into
 * the next screen: a text or web page for recognition, a picture or document screen for a recorded
 * file, a before-and-after comparison for edited images, and the ID photo preview once the
 * beautified image is written to the cache. Camera setup starts from onCreate through
 * CameraSetupCoroutine in lifecycleScope, after the tabs and listeners exist.
 */
package com.allalor.convenient.quick.scanner.ui.camera

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.bean.CardSizeBean
import com.allalor.convenient.quick.scanner.bean.ImageCropEnhanceRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToPdfRequestSI
import com.allalor.convenient.quick.scanner.bean.QRcodeResponse
import com.allalor.convenient.quick.scanner.ui.alltool.CameraIndex
import com.allalor.convenient.quick.scanner.ui.alltool.DocumentPrevActivity
import com.allalor.convenient.quick.scanner.ui.alltool.FileContans
import com.allalor.convenient.quick.scanner.ui.alltool.FileTypeIndex
import com.allalor.convenient.quick.scanner.ui.alltool.PicPrveActivity
import com.allalor.convenient.quick.scanner.ui.alltool.TxtResultActivity
import com.allalor.convenient.quick.scanner.ui.alltool.WebResouceActivity
import com.allalor.convenient.quick.scanner.vm.CameraViewModel
import com.allalor.convenient.quick.scanner.vm.HsAiViewModel
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The camera: one tab a tool (tab position = CameraIndex, extra "index" picks the first; extra
 * "scanFileIndex" 0 makes a scanned file a Word document, else a PDF). A capture goes by tab to
 * recognition (ScanResultHandler, text extraction), the document scan (PDF or Word, recorded),
 * ID scan (crop-enhance, recorded), writing erase and sum check (before and after in
 * PhotoCompareActivity), compression, or the ID photo (beautified on the Wm host, then the print
 * sheet). The flash icon follows light (1 on); the lens switches, front for the ID photo; each
 * frame's brightness is logged.
 */
class CameraNew2Activity : AppCompatActivity() {
    /**
     * The current tool as a CameraIndex value. onCaptured and open read it at the moment they run.
     */
    var index = CameraIndex.qrCode
    var lensFacing = CameraSelector.LENS_FACING_BACK
    var cameraProvider: ProcessCameraProvider? = null
    val mViewModel: CameraViewModel by viewModel()
    private val hsAiViewModel: HsAiViewModel by viewModel()
    /**
     * 0 makes a document scan produce Word; any other value, including the default 2, produces a
     * PDF.
     */
    private var scanFileIndex = 2
    private var imageCapture: ImageCapture? = null
    /**
     * The last capture, kept so the comparison screen can show the original next to the edited
     * image.
     */
    private var captured: File? = null
    /**
     * The ID photo size picked in initDialog. While it is null, the first size in the list is
     * used.
     */
    private var cardSize: CardSizeBean? = null
    /**
     * A single thread for frame analysis, shut down in onDestroy.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    /**
     * The flash state, 0 off or 1 on, delegated to LightObserver with this activity.
     */
    var light: Int by LightObserver(0, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_new2)
        index = intent.getIntExtra("index", CameraIndex.qrCode)
        scanFileIndex = intent.getIntExtra("scanFileIndex", 2)
        // The ID photo starts on the front lens; every other tool starts on the back.
        lensFacing = if (index == CameraIndex.cardID) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
        val tabs = findViewById<TabLayout>(R.id.tl_camera)
        resources.getStringArray(R.array.camera_tabs).forEach { tabs.addTab(tabs.newTab().setText(it), false) }
        tabs.addOnTabSelectedListener(CameraTabSelectedListener(this))
        // Tabs were added unselected and the listener is attached first, so this selection fires
        // the listener for the starting tool. A position with no tab selects nothing.
        tabs.getTabAt(index)?.select()
        findViewById<ImageView>(R.id.iv_light).setOnClickListener {
            // Toggles between 0 and 1. The bound capture gets the matching flash mode at once, and
            // later rebinds read light again.
            light = 1 - light
            imageCapture?.flashMode = if (light == 1) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
        }
        findViewById<TextView>(R.id.tv_switch).setOnClickListener {
            // Changing the lens rebinds every use case, and imageCapture is rebuilt with the
            // current flash setting.
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            bindCameraUseCases()
        }
        findViewById<TextView>(R.id.tv_capture).setOnClickListener { takePhoto() }
        observe()
        lifecycleScope.launch { CameraSetupCoroutine(this@CameraNew2Activity).run() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the analysis thread once the activity is gone.
        analysisExecutor.shutdown()
    }

    /** Shows the chosen tool's name. */
    fun initView() {
        // An index beyond the tab names sets no text instead of throwing.
        findViewById<TextView>(R.id.tv_tip).text = resources.getStringArray(R.array.camera_tabs).getOrNull(index)
    }

    /** The ID photo asks for its size first. */
    fun initDialog() {
        if (index != CameraIndex.cardID) return
        // first() throws on an empty size list. The first size is preselected and kept if the
        // dialog closes without a pick.
        val sizes = hsAiViewModel.cardSize1
        cardSize = sizes.first()
        // Each row reads the label followed by width x height in mm. Tapping a row stores that
        // size and closes the dialog.
        AlertDialog.Builder(this).setSingleChoiceItems(sizes.map { "${it.lable} ${it.wid}x${it.hei}mm" }.toTypedArray(), 0) { dialog, which ->
            cardSize = sizes[which]
            dialog.dismiss()
        }.show()
    }

    suspend fun setUpCamera() {
        // Suspends until the process camera provider is ready. bindCameraUseCases returns early
        // while the provider is null, so nothing binds before this.
        cameraProvider = ProcessCameraProvider.awaitInstance(this)
        bindCameraUseCases()
    }

    fun bindCameraUseCases() {
        val provider = cameraProvider ?: return
        val preview = Preview.Builder().build()
        // Minimum-latency capture, with flash taken from light so a rebind keeps the user's
        // choice.
        imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build().apply {
            flashMode = if (light == 1) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
        }
        // Keep-only-latest drops frames that arrive while the analyzer is busy, so luminosity
        // logging never queues behind the camera.
        val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build().apply {
            setAnalyzer(analysisExecutor, LuminosityAnalyzer(AverageLuminosityLogger))
        }
        // Earlier use cases are unbound first; a lens change takes effect only by binding anew.
        provider.unbindAll()
        // Binding to this activity's lifecycle starts and stops the camera with it. Binding throws
        // when no camera has the required lens facing.
        provider.bindToLifecycle(this, CameraSelector.Builder().requireLensFacing(lensFacing).build(), preview, imageCapture!!, analysis)
        // The preview's frames go to pv_camera once it is bound.
        preview.setSurfaceProvider(findViewById<PreviewView>(R.id.pv_camera).surfaceProvider)
    }

    private fun takePhoto() {
        // Nothing is captured before the camera is bound.
        val capture = imageCapture ?: return
        // The timestamped name gives each capture its own cache file.
        val file = File(cacheDir, "capture_${System.currentTimeMillis()}.jpg")
        // The callback runs on the main executor, so onCaptured can start requests and screens
        // directly. A failed capture is only printed.
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(results: ImageCapture.OutputFileResults) = onCaptured(file)
                override fun onError(exception: ImageCaptureException) {
                    exception.printStackTrace()
                }
            })
    }

    private fun onCaptured(file: File) {
        captured = file
        // The whole picture is read and encoded without line breaks for the request bodies;
        // compression uses the path instead.
        val image = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        when (index) {
            CameraIndex.wztq -> mViewModel.text_recognition(ImgToDecumentRequestSI(image))
            // A document scan sends Word or PDF by scanFileIndex. The resulting type and the tool
            // index come back on data_file.
            CameraIndex.scanFile -> if (scanFileIndex == 0) mViewModel.imgtoword(ImgToDecumentRequestSI(image), FileTypeIndex.word, index)
                else mViewModel.imgtopdf(ImgToPdfRequestSI(image), FileTypeIndex.pdf, index)
            // The ID scan is crop-enhanced and recorded as one image.
            CameraIndex.zjsb -> mViewModel.image_crop_enhance(ImageCropEnhanceRequestSI(image), FileTypeIndex.img, index)
            CameraIndex.sjcc -> mViewModel.image_remove_handwriting(ImgToDecumentRequestSI(image))
            CameraIndex.kspg -> mViewModel.arithmetic_correct(ImgToDecumentRequestSI(image))
            // The ID photo goes to HsAiViewModel, and its result is handled in observe.
            CameraIndex.cardID -> hsAiViewModel.getIntelligentBeautiful(ImgToDecumentRequestSI(image))
            // Compression is given the file path, not the encoded image.
            CameraIndex.tpys -> mViewModel.compress(file.path, index)
            else -> ScanResultHandler(this)(image)
        }
    }

    private fun observe() {
        // data_result can hold any result type. Only a QR response's first code and its first text
        // are checked for a link.
        mViewModel.data_result.observe(this) { result ->
            val url = (result as? QRcodeResponse)?.codes_result?.firstOrNull()?.text?.firstOrNull()
            when {
                result == null -> {}
                // A QR text starting with "http" opens in the web screen. For cspz, the whole
                // result's string form opens there too. Anything else goes to the text screen.
                url != null && url.startsWith("http") -> open(WebResouceActivity::class.java, "data" to url)
                index == CameraIndex.cspz -> open(WebResouceActivity::class.java, "data" to result.toString())
                else -> open(TxtResultActivity::class.java, "data" to result)
            }
        }
        // A recorded single image opens in the picture screen; every other type opens in the
        // document screen.
        mViewModel.data_file.observe(this) { bean ->
            bean?.let { open(if (it.type == FileTypeIndex.img) PicPrveActivity::class.java else DocumentPrevActivity::class.java, "data" to it) }
        }
        // The comparison gets the last capture's path as oldPath and the edited image as newPath.
        mViewModel.data_image.observe(this) { path ->
            path?.let { open(PhotoCompareActivity::class.java, "oldPath" to captured?.path, "newPath" to it) }
        }
        // A result without an image is ignored.
        hsAiViewModel.intelligentBeautiful.observe(this) { bean ->
            val image = bean?.image ?: return@observe
            // The decoded image replaces any earlier one in the fixed pngzjz cache file before the
            // preview opens.
            File(cacheDir, FileContans.pngzjz).writeBytes(Base64.decode(image, Base64.NO_WRAP))
            // Without a chosen size, the first size in the list is sent; the background colour
            // comes from a string resource.
            open(WmIDPhotoPrevActivity::class.java, "size" to (cardSize ?: hsAiViewModel.cardSize1.first()), "color" to getString(R.string.camera_id_colour))
        }
    }

    private fun open(screen: Class<*>, vararg extras: Pair<String, Any?>) {
        // Every screen opened here receives the current tool index.
        val intent = Intent(this, screen).putExtra("index", index)
        // Only String and Serializable values are added. Null or any other value is skipped, so
        // that key is absent on the next screen.
        extras.forEach { (key, value) ->
            when (value) {
                is String -> intent.putExtra(key, value)
                is java.io.Serializable -> intent.putExtra(key, value)
            }
        }
        startActivity(intent)
    }
}
