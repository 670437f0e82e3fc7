/*
 * A Compose search bar that shows the keyword held in the screen's UI state and reports every edit
 * through callbacks instead of keeping text of its own. Focus on the field triggers the
 * open-history callback. While history is showing, the leading search icon becomes a back arrow
 * that empties the keyword, drops focus and closes history. A hint chosen by search category
 * appears while the keyword is empty, and a trailing clear icon appears once it is not. The
 * keyboard's search action runs the search and then clears focus.
 */
package io.norvaza.phonesearch.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.sp

import io.norvaza.core.utils.brandColor
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.model.SearchCategory
import io.norvaza.phonesearch.model.SearchScreenUiState

@Composable
fun SearchInputField(
    state: SearchScreenUiState,
    openHistoryCallback: () -> Unit,
    closeHistoryCallback: () -> Unit,
    enterTextCallback: (String) -> Unit,
    onSearch: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Maximum keyword length, read from an integer resource and checked on every edit in
    // onValueChange.
    val charactersLength = integerResource(id = R.integer.search_bar_characters_length)
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Remembered so the same source survives recomposition; it is passed to BasicTextField, which
    // lets the focus state below follow the field's real focus.
    val interactionSource = remember { MutableInteractionSource() }
    // This runs during composition, not in an effect, so openHistoryCallback is called on every
    // recomposition for as long as the field stays focused, not only once when focus arrives.
    if (interactionSource.collectIsFocusedAsState().value) openHistoryCallback()
    // The field is controlled: its text is state.searchKeyword, so typing shows on screen only
    // after enterTextCallback updates that state.
    BasicTextField(
        value = state.searchKeyword,
        onValueChange = {
            // Input longer than the configured limit is ignored
            if (it.length <= charactersLength) {
                // An over-long edit is dropped whole, not cut short: with a limit of 30, pasting
                // 31 characters leaves the previous keyword unchanged.
                enterTextCallback(it)
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(height = dimensionResource(id = R.dimen.default_margin_omega_big))
            .background(
                color = colorResource(id = R.color.dark_gray),
                shape = RoundedCornerShape(
                    size = dimensionResource(id = R.dimen.default_rounded_corner)
                )
            ),
        textStyle = TextStyle(
            color = colorResource(id = R.color.white),
            fontSize = dimensionResource(id = R.dimen.text_small).value.sp
        ),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = {
                onSearch()
                focusManager.clearFocus()
            }
        ),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(value = Color(color = context.brandColor)),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(id = R.dimen.default_margin_small)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back arrow replaces the search glyph while history is showing, and only then
                // is the icon clickable.
                val painter: Painter =
                    painterResource(
                        id = if (state.showHistory) R.drawable.ic_new_arrow_back
                        else R.drawable.ic_tab_bar_search
                    )
                val color = colorResource(id = R.color.gray_disabled)
                val iconInteractionSource =
                    remember { MutableInteractionSource() }
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        enabled = state.showHistory,
                        interactionSource = iconInteractionSource,
                        indication = null
                    ) {
                        // The order matters: the keyword is emptied, then focus is cleared so the
                        // focus check above stops reopening history, and only then is history
                        // closed.
                        if (state.showHistory) {
                            enterTextCallback("")
                            focusManager.clearFocus()
                            closeHistoryCallback()
                        }
                    },
                    tint = color
                )
                // Weight 1 gives this box all width not used by the icons, which keeps the clear
                // icon at the far end.
                Box(
                    modifier = Modifier.weight(weight = 1f).padding(
                        horizontal = dimensionResource(id = R.dimen.default_margin_small)
                    )
                ) {
                    // The hint sits in the same Box as the text field and is drawn only while the
                    // keyword is empty, so it vanishes with the first typed character.
                    if (state.searchKeyword.isEmpty()) {
                        // Each search category maps to its own hint string; a category added to
                        // the model needs a branch here for this expression to compile.
                        val messageHintRes = when (state.searchCategory) {
                            SearchCategory.ALL -> R.string.general_search_hint
                            SearchCategory.MOVIES -> R.string.movies_search_hint
                            SearchCategory.TV_SHOWS -> R.string.tv_shows_search_hint
                            SearchCategory.SPORT -> R.string.sports_search_hint
                            SearchCategory.LIVE_TV -> R.string.live_tvs_search_hint
                        }
                        Text(
                            text = stringResource(id = messageHintRes),
                            style = TextStyle(
                                color = colorResource(id = R.color.gray_disabled),
                                fontSize = dimensionResource(id = R.dimen.text_small).value.sp
                            )
                        )
                    }
                    // Drawn after the hint, so the editable text and cursor lie on top of it.
                    innerTextField()
                }
                // The clear icon exists only while there is text to clear.
                if (state.searchKeyword.isNotEmpty()) {
                    val clearPainter: Painter = painterResource(id = R.drawable.ic_clear)
                    val clearColor = colorResource(id = R.color.gray_disabled)
                    val clearInteractionSource = remember { MutableInteractionSource() }
                    Icon(
                        painter = clearPainter,
                        contentDescription = null,
                        modifier = Modifier.clickable(
                            interactionSource = clearInteractionSource,
                            indication = null
                        ) {
                            // Unlike the back arrow, this empties only the keyword; focus and the
                            // history state stay as they are.
                            enterTextCallback("")
                        },
                        tint = clearColor
                    )
                }
            }
        }
    )
}
