/*
 * Loads a web page, whose address comes from a string resource, into a WebView with JavaScript
 * enabled and keeps navigation inside that view. If inflating the WebView layout throws, the
 * exception is logged and an error layout is inflated instead. onViewCreated tells the two layouts
 * apart by checking whether the root view is a WebView.
 */
package io.norvaza.playberry.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.fragment.app.Fragment
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.playberry.R

class SpeedTestFragment : Fragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return try {
            inflater.inflate(R.layout.fragment_webview, container, false)
        } catch (e: Exception) {
            CrashlyticsUtils.logException(e)
            inflater.inflate(R.layout.fragment_webview_error, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (view is WebView) {
            with(view) {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Returning false lets this WebView load every navigated URL itself
                        // instead of handing it to another app.
                        return false
                    }
                }
                loadUrl(getString(R.string.speed_test_link))
            }
        } else {
            // findViewById can return null here, in which case no listener is attached.
            view.findViewById<ImageView>(R.id.back_button)?.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    companion object {
        fun create(): SpeedTestFragment {
            return SpeedTestFragment()
        }
    }
}
