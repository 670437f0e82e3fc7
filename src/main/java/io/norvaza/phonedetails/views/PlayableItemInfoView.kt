/*
 * Renders the details block for a playable item: a title, a row of short metadata, an optional
 * watched-progress line, caller-supplied action buttons, an optional description and labelled
 * credit lines. PlayableItemInfo reads everything from a PlayableInfoState and a LastWatchedState,
 * hands the rating to ImdbRatingView and the credits to AdditionalDetailsColumnView, which formats
 * each line through buildDetailsString. Each optional piece is drawn only when its value is
 * non-null and non-empty, so missing data leaves no empty slot or stray spacing.
 */
package io.norvaza.phonedetails.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.getFormattedNumber
import io.norvaza.core.utils.isImdbCorrect
import io.norvaza.core.utils.isRtl
import io.norvaza.phonecoreui.extension.toDrawable
import io.norvaza.phonedetails.R
import io.norvaza.phonedetails.state.LastWatchedState
import io.norvaza.phonedetails.state.PlayableInfoState

/**
 * Lays out the full details column in a fixed top-to-bottom order. The caller's additionalButtons
 * lambda is run inside this column's button Row, so the buttons share that Row's spacing and
 * centering.
 */
@Composable
fun PlayableItemInfo(
    state: PlayableInfoState,
    additionalButtons: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    additionalInfo: String? = null,
    looksWatchedState: LastWatchedState = LastWatchedState(),
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.default_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = state.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.padding_normal)),
            color = Color.White,
            fontSize = dimensionResource(id = R.dimen.text_big).value.sp,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.2.sp,
        )
        // Metadata row, left to right: year, additionalInfo, rating, age badge. Spacing comes from
        // spacedBy, so a skipped item leaves no gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.default_margin)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (!state.year.isNullOrEmpty()) {
                AdditionalDetailsText(text = state.year)
            }
            if (!additionalInfo.isNullOrEmpty()) {
                AdditionalDetailsText(text = additionalInfo)
            }
            // The rating shows only when all three checks pass. toFloatOrNull yields null for text
            // that is not a number, and isImdbCorrect is then called on that nullable value. The
            // null and empty checks also let imdb and imdbVotes be passed to ImdbRatingView as
            // non-null String and Int.
            if (!state.imdb.isNullOrEmpty() && state.imdbVotes != null && state.imdb.toFloatOrNull().isImdbCorrect()) {
                ImdbRatingView(
                    imdb = state.imdb,
                    imdbVotes = state.imdbVotes,
                )
            }
            // toDrawable returns a nullable resource id; when it is null, no badge is drawn and
            // the row is otherwise unchanged.
            state.ageRating.toDrawable()?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                )
            }
        }
        // The progress line animates in and out whenever isShowing changes, instead of appearing
        // or vanishing at once.
        AnimatedVisibility(visible = looksWatchedState.isShowing) {
            Row(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_big)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_watched_episodes),
                    contentDescription = null,
                    tint = colorResource(id = R.color.green),
                )
                Spacer(
                    modifier = Modifier.width(
                        dimensionResource(
                            id = R.dimen.padding_normal_new,
                        ),
                    ),
                )
                // The three values are passed to watched_episodes_counter by position: episode
                // number, then seasons count, then season number. The string's placeholders must
                // expect that order, or the numbers show in the wrong slots.
                Text(
                    text = stringResource(
                        id = R.string.watched_episodes_counter,
                        looksWatchedState.lastWatchedEpisodeNumber,
                        looksWatchedState.seasonsCount,
                        looksWatchedState.lastWatchedSeasonNumber,
                    ),
                    color = colorResource(
                        id = R.color.green,
                    ),
                    fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
                )
            }
        }
        // Buttons are centered horizontally, with padding_smaller between each pair.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.default_margin)),
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(id = R.dimen.padding_smaller),
                Alignment.CenterHorizontally,
            ),
            verticalAlignment = Alignment.Top,
        ) {
            // Passing this gives the lambda the Row's RowScope as its receiver, so the buttons can
            // use Row-only modifiers.
            additionalButtons.invoke(this)
        }
        if (!state.description.isNullOrEmpty()) {
            ExpandedDetailsTextView(text = state.description)
        }
        // Arguments go by position and must follow the parameter order writer, cast, director,
        // genres, audio. That order is not the order in which the lines are displayed.
        AdditionalDetailsColumnView(
            state.writer,
            state.cast,
            state.director,
            state.genres,
            state.audio,
        )
    }
}

/**
 * Shows up to five labelled lines in the order genre, writer, director, cast, audio, no matter
 * what order the parameters come in. A line is skipped when its value is null or empty, and
 * spacedBy keeps the gaps even between the lines that remain.
 */
@Composable
fun AdditionalDetailsColumnView(
    writer: String?,
    cast: String?,
    director: String?,
    genres: String?,
    audio: String?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen.padding_normal)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.padding_smallest)),
        horizontalAlignment = Alignment.Start,
    ) {
        if (!genres.isNullOrEmpty()) {
            AdditionalDetailsText(
                annotatedString = buildDetailsString(
                    stringResource(id = R.string.details_genre),
                    genres,
                ),
            )
        }
        if (!writer.isNullOrEmpty()) {
            AdditionalDetailsText(
                annotatedString = buildDetailsString(
                    stringResource(id = R.string.details_writer),
                    writer,
                ),
            )
        }
        if (!director.isNullOrEmpty()) {
            AdditionalDetailsText(
                annotatedString = buildDetailsString(
                    stringResource(id = R.string.details_director),
                    director,
                ),
            )
        }
        if (!cast.isNullOrEmpty()) {
            AdditionalDetailsText(
                annotatedString = buildDetailsString(
                    stringResource(id = R.string.details_cast),
                    cast,
                ),
            )
        }
        if (!audio.isNullOrEmpty()) {
            AdditionalDetailsText(
                annotatedString = buildDetailsString(
                    stringResource(id = R.string.details_audio),
                    audio,
                ),
            )
        }
    }
}

/**
 * Draws the IMDb icon, then the rating text, then the formatted vote count. The gap after the icon
 * is padding_normal; the gap between rating and votes is padding_smaller.
 */
@Composable
fun ImdbRatingView(
    imdb: String,
    imdbVotes: Int,
) {
    val context = LocalContext.current
    // In RTL layouts the separator is swapped from "." to ","
    val votesCountStr = if (context.isRtl()) {
        // Every "." in the formatted count becomes ",", so a formatted value of 1.234 would show
        // as 1,234.
        getFormattedNumber(imdbVotes).replace(".", ",")
    } else {
        getFormattedNumber(imdbVotes)
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_imdb_icon),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_normal)))

        AdditionalDetailsText(text = imdb)

        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_smaller)))

        AdditionalDetailsText(text = votesCountStr)
    }
}

/**
 * Builds one credit line in which only the label is bold. For example, a label "Genre" and a value
 * "Drama" give "Genre  Drama", with "Genre" in bold.
 */
private fun buildDetailsString(
    boldText: String,
    infoText: String,
): AnnotatedString {
    return buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(boldText)
        }
        // This append is outside withStyle, so the value keeps the default font weight. The two
        // spaces in front are the only separator between label and value.
        append("  $infoText")
    }
}
