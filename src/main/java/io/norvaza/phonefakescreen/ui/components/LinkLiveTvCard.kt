/*
 * Draws a clickable card with a remote thumbnail over local placeholder art, a title of up to two
 * lines and a pill-shaped download button. The card surface and the button send taps to separate
 * callbacks. Coil's loading state is written back into a saved error flag, and that flag decides
 * whether a dimmed placeholder icon is drawn under the remote image. The adjustWidth flag switches
 * the card between a square full-width layout and a fixed-width, full-height layout.
 */
package io.norvaza.phonefakescreen.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import io.norvaza.phonefakescreen.R

/**
 * imageUrl is passed to the Coil request unchanged; title is rendered as given; onClick fires for
 * the card surface and onDownloadClick for the download pill.
 */
@Composable
fun LinkLiveTvCard(
    modifier: Modifier = Modifier,
    adjustWidth: Boolean = false,
    imageUrl: String?,
    title: String,
    onClick: () -> Unit,
    onDownloadClick: () -> Unit
) {
    val context = LocalContext.current
    // Saved with rememberSaveable so the flag survives configuration changes. It starts false, so
    // the dimmed fallback stays hidden until Coil reports an Error state.
    var isError by rememberSaveable {
        mutableStateOf(false)
    }
    Card(
        modifier = modifier
            .then(
                if (adjustWidth) {
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.0f)
                } else {
                    Modifier
                        .width(dimensionResource(R.dimen.fake_card_width))
                        .fillMaxHeight()
                }
            )
            .clickable {
                onClick()
            },
        shape = RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner)),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.link_live_tv_card_background)
        ),
    ) {
        Column(
            Modifier.fillMaxSize()
        ) {
            // Fixed 75dp header. Its children are drawn in order, so the background placeholder
            // sits at the bottom, the optional error layer is in the middle and the remote image
            // is on top.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(75.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painterResource(id = R.drawable.ic_link_livetv_placeholder_background),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // On error no image is drawn above this layer, so the black scrim and the centred
                // placeholder icon are what the user sees.
                if (isError) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(colorResource(id = R.color.black_90))
                    )
                    Image(
                        painterResource(id = R.drawable.ic_link_livetv_placeholder_foreground),
                        contentDescription = null
                    )
                }
                // Size.ORIGINAL asks Coil to decode at full resolution instead of scaling to the
                // 75dp box. FillWidth then scales the image to the header width.
                AsyncImage(
                    model = ImageRequest.Builder(context = context)
                        .data(imageUrl)
                        .size(coil.size.Size.ORIGINAL)
                        .crossfade(true)
                        .build(), contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    onState = { state ->
                        isError = (state is AsyncImagePainter.State.Error)
                    },
                    contentScale = ContentScale.FillWidth
                )
            }
            // Takes the space below the header, with small padding inside. The title and the
            // button both align within this same box.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(R.dimen.default_margin_small)),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopStart),
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                        fontWeight = FontWeight.W500
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // Modifier order matters here. Because clickable comes first, the tap area covers
                // the border and its padding. The CircleShape border draws a pill outline, and the
                // padding after it keeps the contents inside the outline.
                Row(
                    modifier = Modifier
                        .clickable { onDownloadClick() }
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.default_margin_big))
                        .border(
                            BorderStroke(
                                dimensionResource(R.dimen.line_height),
                                colorResource(id = R.color.white)
                            ), CircleShape
                        )
                        .padding(vertical = dimensionResource(R.dimen.default_margin_ultra_small))
                        .align(Alignment.BottomCenter),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // This content description is a fixed literal, unlike the button label, which
                    // comes from a string resource.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_fake_playberry_download),
                        contentDescription = "Download",
                        modifier = Modifier.size(dimensionResource(R.dimen.fake_download_icon_size)),
                        tint = colorResource(id = R.color.white)
                    )
                    Text(
                        stringResource(id = R.string.button_download),
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.default_margin_ultra_small)),
                        style = TextStyle(
                            color = colorResource(id = R.color.white),
                            fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                            fontWeight = FontWeight.W400
                        )
                    )
                }
            }
        }
    }
}
