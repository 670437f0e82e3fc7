/*
 * Shows a speed-test web page inside the settings screen, with a fallback screen when the page
 * cannot be shown. onCreateView tries to inflate the WebView layout and, if inflation throws, logs
 * the exception and inflates an error layout instead. onViewCreated then checks which layout it
 * got. A WebView root gets JavaScript and loads the configured link. Any other root is treated as
 * the error screen, whose back button is styled with the brand color and given focus.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages.speedtest

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils

class SpeedTestFragment : Fragment(R.layout.fragment_webview) {

    companion object {
        fun create() : SpeedTestFragment {
            return SpeedTestFragment()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return try {
            // Any exception thrown here is caught, so a failure to build this layout falls through
            // to the error layout rather than crashing the fragment.
            inflater.inflate(R.layout.fragment_webview, container, false)
        } catch (e: Exception) {
            CrashlyticsUtils.logException(e)
            inflater.inflate(R.layout.fragment_webview_error, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root type is the only signal of which layout onCreateView produced, so the whole
        // setup branches on it.
        if (view is WebView) {
            view.settings.javaScriptEnabled = true
            view.webViewClient = object : WebViewClient() {
                /*
                shouldOverrideUrlLoading keeps this WebView as the host for loading
                the URL.
            */
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Returning false lets the WebView load the link itself, so redirects and
                    // clicked links stay inside this screen.
                    return false
                }
            }
            view.loadUrl(getString(R.string.speed_test_link))
        } else {
            // Reaching this branch means the error layout is in use, and the back button is part
            // of that layout.
            val navigateBtn = requireView().findViewById<MaterialTextView>(R.id.back_button)

            navigateBtn.setOnClickListener {
                activity?.onBackPressed()
            }

            val primaryColor = BrandingUtils.color

            // Without a brand color the button keeps the styling from its layout, and only the
            // click handler and focus are applied.
            if (primaryColor != null) {
                navigateBtn.background = DrawableUtils.getBackground(
                    backgroundColor = ContextCompat.getColor(
                        requireContext(), R.color.dark_gray
                    ),
                    frameFocusedColor = primaryColor,
                    cornerRadius = navigateBtn.context?.resources?.getDimension(R.dimen.corner_radius) ?: 5f
                )

                // A ColorStateList uses the first state set that matches. Focused text is black on
                // the brand-colored frame, and every other state falls to the negated-focus entry
                // and gets white_tv.
                val colorState = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused)
                    ), intArrayOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.black
                        ), ContextCompat.getColor(
                            requireContext(), R.color.white_tv
                        )
                    )
                )

                navigateBtn.setTextColor(
                    colorState
                )
            }

            // Gives the button focus so a remote or D-pad can press back straight away.
            navigateBtn.requestFocus()
        }
    }
}
