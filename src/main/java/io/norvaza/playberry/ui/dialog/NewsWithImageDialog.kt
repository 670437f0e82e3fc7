/*
 * Shows one news item in a full-screen dialog that the back key and outside touches cannot close;
 * only its buttons do. The layout is set in onCreate, and show binds the views afterwards. It
 * shows either a loaded picture with a single OK button or a generated QR code with OK and Open
 * buttons. Each button reports the news through one of the two callbacks and then closes the
 * dialog.
 */
package io.norvaza.playberry.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.norvaza.core.utils.generateQrCode
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.isValidUrl
import io.norvaza.data.entity.news.News
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import timber.log.Timber

class NewsWithImageDialog(
    context: Context,
    private val news: News,
    private val readNewsCallback: (news: News) -> Unit = {},
    private val openQrCallback: (news: News) -> Unit = { }
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.news_dialog_layout)
    }

    override fun show() {
        // super.show() runs onCreate on the first display, so the views looked up below exist only
        // after this call.
        super.show()
        val newsImage = findViewById<ImageView?>(R.id.news_image)
        val newsTitle = findViewById<TextView?>(R.id.news_title)
        val newsText = findViewById<TextView?>(R.id.news_text)
        val newsOkButton = findViewById<TextView?>(R.id.ok_button)
        val qrCodeButtons = findViewById<LinearLayout?>(R.id.qr_code_buttons)
        val qrOkButton = findViewById<TextView?>(R.id.ok_qr_button)
        val qrOpenButton = findViewById<TextView?>(R.id.open_qr_button)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // When there is an image URL, the QR buttons stay hidden even if a QR URL is also set.
        if (news.imageUrl != null) {
            qrCodeButtons?.visibility = View.GONE
            newsOkButton?.visibility = View.VISIBLE
            ImageUtils.loadWithTransparent(
                context,
                news.imageUrl,
                newsImage!!
            )
        } else {
            // A valid QR URL shows the OK/Open pair in place of the single OK button; otherwise
            // only OK is shown.
            qrCodeButtons?.visibility = if (isValidUrl(news.qrCodeUrl)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            newsOkButton?.visibility = if (isValidUrl(news.qrCodeUrl)) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // If building the QR bitmap throws, the default poster is shown instead and the error
            // is logged.
            try {
                val bitmap = generateQrCode(news.qrCodeUrl)
                newsImage?.setImageBitmap(bitmap)
            } catch (e: Exception) {
                newsImage?.setImageResource(R.drawable.episode_default_poster)
                Timber.e(e)
            }
        }
        newsTitle?.text = news.title
        newsText?.movementMethod = ScrollingMovementMethod.getInstance()
        newsText?.text = news.text
        newsText?.apply {
            // Limits the text height to a third of the display, e.g. 1920 px gives 640; with no
            // window the limit is 0.
            maxHeight = (window?.windowManager?.defaultDisplay?.height ?: 0) / 3
        }
        newsOkButton?.setTextColor(getBrandColor(context))
        newsOkButton?.setOnClickListener {
            readNewsCallback(news)
            dismiss()
        }
        qrOkButton?.setTextColor(getBrandColor(context))
        qrOkButton?.setOnClickListener {
            readNewsCallback(news)
            dismiss()
        }
        qrOpenButton?.setTextColor(getBrandColor(context))
        qrOpenButton?.setOnClickListener {
            openQrCallback(news)
            dismiss()
        }
    }
}
