/*
 * A focusable frame around a text field, meant for remote input, with callbacks for search submit
 * and text change. A click on the frame makes the field focusable, focuses it and sends it a
 * center-key press. When focus later leaves the field, it becomes unfocusable again, so navigation
 * lands on the frame until the next click. The editor action handler closes the keyboard and moves
 * the cursor to the end. The keyboard is also closed when the view detaches.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import android.widget.EditText


private val View.search_edittext: EditText get() = findViewById(R.id.search_edittext)

class SearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.search_bar, this)

        setupFocusability()
        setOnClickListener { switchKeyboard() }
        setupSearchField()
    }


    // Called only for the search action; other editor actions still close the keyboard.
    var onEditorAction: () -> Unit = {}
    // Invoked after every edit, including text set through the text property or setText.
    var onTextChanged: (Editable?) -> Unit = {}

    // The getter never returns null, because toString of the field's text is used.
    var text: String?
        get() = search_edittext.text.toString()
        set(value) {
            search_edittext.setText(value)
        }

    var hint: String
        get() = search_edittext.hint.toString()
        set(value) {
            search_edittext.hint = value
        }

    fun setText(stringBuilder: SpannableStringBuilder) {
        search_edittext.setText(stringBuilder)
    }


    private fun setupFocusability() {
        isFocusable = true
        background = DrawableUtils.getFocusFrame(context)
    }

    private fun setupSearchField() {
        search_edittext.apply {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Returning true consumes every editor action, not just search.
            setOnEditorActionListener { _, i, _ ->
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    onEditorAction()
                }
                hideKeyboard()
                updateSelection()
                true
            }

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    onTextChanged.invoke(s)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
    }

    // The DPAD_CENTER down and up pair copies a remote center press on the newly focused field.
    private fun switchKeyboard() {
        with(search_edittext) {
            isFocusable = true
            requestFocus()
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
            // Set again on each click, replacing the previous listener.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    isFocusable = false
                    // On blur, the cursor moves to the end of the text.
                    setSelection(text?.length ?: 0)
                }
            }
        }
    }

    // Works only when the context is an AppCompatActivity; otherwise nothing happens. It hides the
    // keyboard for whatever view has focus in that activity, which may not be this field, and
    // clears that view's focus.
    private fun hideKeyboard() {
        getContext().let {
            val view = (it as? AppCompatActivity)?.currentFocus
            view?.let {
                (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                    view.windowToken,
                    0
                )
                view.clearFocus()
            }
        }
    }

    // Closes the keyboard when the bar leaves the window, so it does not stay up.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideKeyboard()
    }

    // Puts the cursor after the last character.
    fun updateSelection() {
        search_edittext?.let {
            it.setSelection(it.text.length)
        }
    }
}
