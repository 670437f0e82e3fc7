/*
 * Shows a row of four category buttons, maps each to a SearchType and highlights one as selected.
 * A click first reports its SearchType through onButtonClick, then restyles every button and calls
 * onToggle with the selected button's text. toggleSelectedButton(SearchType) does the same restyle
 * from code without firing onButtonClick. Both callbacks default to no-ops, so they can be
 * assigned any time after construction.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils

class CategoryButtons(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Read at click time, so replacing it later changes what existing click listeners call.
     */
    var onButtonClick: ((SearchType) -> Unit) = {}
    var onToggle: ((title: String) -> Unit) = {}

    init {
        inflate(context, R.layout.category_buttons, this)
        registerListeners()
    }

    /**
     * Views are looked up again on every call rather than cached.
     */
    private fun getButtonsList(): List<MaterialTextView> {
        val moviesButton = findViewById<MaterialTextView>(R.id.movies_button)
        val tvshowsButton = findViewById<MaterialTextView>(R.id.tvshows_button)
        val sporteventsButton = findViewById<MaterialTextView>(R.id.sportevents_button)
        val liveTvButton = findViewById<MaterialTextView>(R.id.livetv_button)
        return listOf(moviesButton, tvshowsButton, sporteventsButton, liveTvButton)
    }

    fun registerListeners() {
        getButtonsList().forEach { button ->
            button.setOnClickListener {
                // The type is reported before restyling, so onButtonClick always runs before
                // onToggle for the same click.
                onButtonClick(getButtonType(it))
                toggleSelectedButton(it)
            }
        }
    }

    private fun toggleSelectedButton(selectedView: View) {
        getButtonsList().forEach {
            // Selection is matched by view identity: only the clicked view is styled as selected,
            // all others as unselected.
            toggleButton(it, it == selectedView)
        }
    }

    private fun toggleButton(button: TextView, isSelection: Boolean) {
        if (isSelection) {
            // Called once per restyle pass, only for the button being selected.
            onToggle(button.text.toString())
        }
        button.background = DrawableUtils.getSettingsCategoryButtonBackground(context, isSelection)
        button.setTextColor(DrawableUtils.getSettingsCategoryTextColor(context, isSelection))
    }

    fun toggleSelectedButton(searchType: SearchType) {
        val selectedButton = getButtonView(searchType)
        getButtonsList().forEach {
            toggleButton(it, it == selectedButton)
        }
    }

    private fun getButtonType(view: View): SearchType {
        // Any view id other than the four buttons falls back to MOVIE.
        return when (view.id) {
            R.id.movies_button -> {
                SearchType.MOVIE
            }
            R.id.tvshows_button -> {
                SearchType.TV_SHOW

            }
            R.id.sportevents_button -> {
                SearchType.SPORT_EVENT

            }
            R.id.livetv_button -> {
                SearchType.LIVE_TV

            }
            else -> {
                SearchType.MOVIE

            }
        }
    }
    
    private fun getButtonView(searchType: SearchType): MaterialTextView {
        return when (searchType) {
            // ALL has no button of its own, so selecting ALL highlights the movies button.
            SearchType.MOVIE, SearchType.ALL -> {
                findViewById<MaterialTextView>(R.id.movies_button)
            }
            SearchType.TV_SHOW -> {
                findViewById<MaterialTextView>(R.id.tvshows_button)

            }
            SearchType.SPORT_EVENT -> {
                findViewById<MaterialTextView>(R.id.sportevents_button)

            }
            SearchType.LIVE_TV -> {
                findViewById<MaterialTextView>(R.id.livetv_button)
            }
        }
    }
}
