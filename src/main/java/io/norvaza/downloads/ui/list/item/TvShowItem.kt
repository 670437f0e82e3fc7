package io.norvaza.downloads.ui.list.item

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import io.norvaza.downloads.R

/**
 * Decorative chevron: null contentDescription keeps screen readers silent, and Inside only shrinks
 * the drawable to fit the default_margin_big square, never enlarges it.
 */
private val EndAction: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_chevron_right),
        contentDescription = null,
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.default_margin_big)),
        contentScale = ContentScale.Inside,
    )
}
