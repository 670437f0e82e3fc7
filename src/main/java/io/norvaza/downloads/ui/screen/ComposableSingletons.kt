/*
 * Holds one shared composable lambda, nested in two objects, that draws a thin gray bar with
 * rounded corners below a top margin. Storing it in a val means callers reuse the same lambda
 * instance instead of building a new one each time.
 */
package io.norvaza.downloads.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import io.norvaza.downloads.R

internal object ComposableSingletons {

    internal object DownloadsScreenKt {

        /**
         * Spacer has no content, so the bar comes only from the modifier chain. Padding comes
         * before size, so the top margin sits outside the sized box, and the background paints
         * that box in the rounded shape.
         */
        internal val lambda_1: @Composable () -> Unit = @Composable {
            Spacer(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.default_margin_normal))
                    .size(
                        width = dimensionResource(R.dimen.default_margin_omega_big),
                        height = dimensionResource(R.dimen.default_margin_ultra_small)
                    )
                    .background(
                        color = colorResource(id = R.color.gray_disabled),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.stroke_width))
                    )
            )
        }
    }
}
