package io.norvaza.phonelogin.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import io.norvaza.phonelogin.databinding.M3uLinkTextFieldLayoutBinding

/**
 * The provider link field of the login screen: a one-line text field with a QR code button at its
 * end. The keyboard's done action and the button are reported to the listeners set here.
 */
class M3ULinkTextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = M3uLinkTextFieldLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnDoneClickListener(listener: () -> Unit) {
        binding.m3uEditText.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) listener() }
        }
    }

    fun setQrButtonClickListener(listener: () -> Unit) {
        binding.qrCodeButton.setOnClickListener { listener() }
    }

    /**
     * Shows [text] in the field and hands it to [onTextSet].
     */
    fun setupText(text: String, onTextSet: (String) -> Unit) {
        binding.m3uEditText.setText(text)
        binding.m3uEditText.setSelection(text.length)
        onTextSet(text)
    }

    fun addTextChangedListener(listener: (String) -> Unit) {
        binding.m3uEditText.doAfterTextChanged { listener(it?.toString().orEmpty()) }
    }
}
