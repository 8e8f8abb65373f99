/*
 * Displays a data string and a title taken from the arguments. newInstance builds that bundle, and
 * onViewCreated reads both keys through requireArguments, which throws when there is no bundle.
 */
package com.allalor.convenient.quick.scanner.ui.web

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.allalor.convenient.quick.scanner.R

/**
 * Shows a result as a web page: a web address is opened, any other text shown as a page of its own.
 */
class WebFragmentSI : Fragment() {
    companion object {
        fun newInstance(data: String, title: String) = WebFragmentSI().apply {
            arguments = Bundle().apply {
                putString("data", data)
                putString("title", title)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing data becomes an empty string, which is not a web address and so renders as an
        // empty heading.
        val data = requireArguments().getString("data").orEmpty()
        view.findViewById<TextView>(R.id.tv_web_title).text = requireArguments().getString("title")
        view.findViewById<WebView>(R.id.web_view).apply {
            // A plain WebViewClient keeps link navigation inside this view instead of handing it
            // to another app.
            webViewClient = WebViewClient()
            if (data.startsWith("http://") || data.startsWith("https://")) loadUrl(data)
            else loadDataWithBaseURL(null, "<html><body><h1>${TextUtils.htmlEncode(data)}</h1></body></html>", "text/html", "utf-8", null)
        }
    }
}
