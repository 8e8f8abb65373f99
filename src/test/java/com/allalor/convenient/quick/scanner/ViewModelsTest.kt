/*
 * Robolectric tests that drive the app's view models against local test servers, with
 * AppTestEnv.pointHosts run before each test so that the API hosts lead to them. Each test takes a
 * view model from the Koin global context and calls one request method. It then uses await to run
 * the main looper until the matching LiveData holds a value, and asserts on that value. One test
 * checks a feedback reply and an image template reply. The other points the WM host at a path that
 * does not exist and checks that the screen value ends up null.
 */
package com.allalor.convenient.quick.scanner

import android.util.Base64
import com.allalor.convenient.quick.scanner.api.ApiHostSI
import com.allalor.convenient.quick.scanner.bean.FeedbackBeanSI
import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.vm.FeedbackViewModelSI
import com.allalor.convenient.quick.scanner.vm.FileChooseViewModel
import com.allalor.convenient.quick.scanner.vm.HsAiViewModel
import com.solrato.base.BaseTestEnv.await
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    @Before
    fun setUp() = AppTestEnv.pointHosts()

    @Test
    fun a12_feedbackGoesToTheAppServerAndTheAiTemplateToTheWmHost() {
        val feedback = GlobalContext.get().get<FeedbackViewModelSI>()
        feedback.getFeedback(FeedbackBeanSI("scans are slow", "me@example.org"))
        await("feedback") { feedback.feedback.value != null }
        // The expected text counts the characters of "scans are slow", which is 14.
        assertEquals("received 14 characters", feedback.feedback.value)

        val ai = GlobalContext.get().get<HsAiViewModel>()
        // Builds a blank 30 by 30 RGB image as PNG bytes in memory, which are sent Base64-encoded
        // without line breaks.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        ai.getTemplateUse(ImgToDecumentRequestSI(Base64.encodeToString(png, Base64.NO_WRAP)))
        await("template") { ai.wmTemplateUse.value != null }
        val framed = ImageIO.read(ByteArrayInputStream(Base64.decode(ai.wmTemplateUse.value!!.image, Base64.NO_WRAP)))
        // The returned image is decoded the same way, and it must keep the 30-pixel width of the
        // image that was sent.
        assertEquals(30, framed.width)
        // Only resolves this view model, so the test also fails if Koin cannot build it.
        GlobalContext.get().get<FileChooseViewModel>()
    }

    @Test
    fun aFailedCallSetsNullSoTheScreensTellFailure() {
        // Sends the WM host to an unknown path on the test server, so the next call fails.
        ApiHostSI.hosts[ApiHostSI.WM] = AppTestEnv.server.url() + "nowhere/"
        val ai = GlobalContext.get().get<HsAiViewModel>()
        var answered = false
        // The value stays null on failure, so await cannot wait on the value; the observer flag
        // shows that an answer was posted at all.
        ai.intelligentBeautiful.observeForever { answered = true }
        ai.getIntelligentBeautiful(ImgToDecumentRequestSI("bm90IGFuIGltYWdl"))
        await("answer") { answered }
        assertNull(ai.intelligentBeautiful.value)
    }
}
