/*
 * Decides at launch whether to show the consent dialog, based on AppConfigSI's stored agreement
 * flag. Both the agreed path and the accept button end in toMain, which starts the main screen and
 * finishes this one, so back does not return here.
 */
package com.allalor.convenient.quick.scanner.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.app.MyApplicationSI
import com.allalor.convenient.quick.scanner.config.AppConfigSI
import com.allalor.convenient.quick.scanner.ui.main.MainActivitySI
import com.allalor.convenient.quick.scanner.vm.SplashViewModelSI
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: asks once for consent to the privacy terms; on agreement records it, starts the
 * SDKs (initJLConfig) and opens the home screen. Refusing closes the app.
 */
class SplashActivitySI : AppCompatActivity() {
    private val viewModel: SplashViewModelSI by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching the lazy property creates the view model now, before either branch runs.
        viewModel
        // Users who already agreed skip the dialog, and this branch does not call initJLConfig.
        if (AppConfigSI.isAgree()) {
            toMain()
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.privacy_title)
            .setMessage(R.string.privacy_content)
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_agree) { _, _ ->
                AppConfigSI.setAgree(true)
                // Consent is stored before the SDKs start, and both happen before the main screen
                // opens.
                MyApplicationSI.initJLConfig()
                toMain()
            }
            .setNegativeButton(R.string.privacy_disagree) { _, _ -> finish() }
            .show()
    }

    private fun toMain() {
        startActivity(Intent(this, MainActivitySI::class.java))
        finish()
    }
}
