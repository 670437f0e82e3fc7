/*
 * Shows a full-screen confirmation after a valid OTP code, with a Lottie animation that plays once
 * above a success message. A three-second timer then calls exitCallback. The timer runs apart from
 * the animation, so the exit does not wait for the animation to finish. isFakeScreen only picks
 * the background color.
 */
package io.norvaza.phonelogin.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import io.norvaza.phonelogin.R
import kotlinx.coroutines.delay

@Composable
fun ValidOtpCodeScreen(
    isFakeScreen: Boolean,
    exitCallback: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The composition loads asynchronously and is null until it is ready, so the animation draws
    // nothing at first.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            R.raw.lottie_animation_connected
        )
    )
    // With one iteration, progress runs from 0 to 1 once and then stays at the last frame.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = 1
    )
    // The constant key starts the timer once per entry into composition. If the screen leaves
    // earlier, the coroutine is cancelled and exitCallback is never called.
    LaunchedEffect(Unit) {
        // to exit in 3 seconds
        delay(3_000)
        exitCallback.invoke()
    }
    // Alpha comes after background in the chain, so it fades the animation and text drawn inside,
    // not the background color.
    Box(
        modifier = modifier
            .background(colorResource(if (isFakeScreen) R.color.screen_background else R.color.colorPrimary))
            .alpha(0.8f)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The Column's own align overrides the Box's TopStart alignment and centers it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.align(Alignment.Center)
        ) {
            LottieAnimation(
                composition = composition,
                progress = progress,
                modifier = Modifier.size(dimensionResource(id = R.dimen.connected_animation_size))
            )
            // The font size reuses the numeric value of a dimension resource as sp, so a 14dp
            // dimension gives 14.sp.
            Text(
                text = stringResource(R.string.successfully_connected_text),
                style = TextStyle(
                    color = colorResource(id = R.color.gray_disabled),
                    fontSize = dimensionResource(id = R.dimen.text_small).value.sp,
                    fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                ),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin_big))
            )
        }
    }
}
