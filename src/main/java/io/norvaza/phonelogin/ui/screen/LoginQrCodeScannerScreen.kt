/*
 * Shows a full-screen camera preview that reads QR codes and reports the first result to the view
 * model, with a back button, an optional torch toggle and a corner frame drawn on top. The first
 * effect binds the preview and analysis use cases to the lifecycle and publishes the bound camera
 * into state. The second effect reacts to that camera and decides whether the torch button
 * appears. Leaving the composition cancels the binding effect, and its finally block unbinds the
 * camera. Torch state is kept as 0 for off and 1 for on, and every exit path resets it to 0.
 */
package io.norvaza.phonelogin.ui.screen

import android.util.Size
import androidx.activity.compose.BackHandler
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import io.norvaza.phonelogin.R
import io.norvaza.phonelogin.ui.state.LoginScreenState
import io.norvaza.phonelogin.ui.utils.processImage
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel
import kotlinx.coroutines.awaitCancellation
import timber.log.Timber

/**
 * The body runs with the current Context as receiver, so this@with inside the effects refers to
 * that Context.
 */
@Composable
internal fun LoginQrCodeScannerScreen(
    screenState: LoginScreenState,
    viewModel: LoginScreenViewModel,
    modifier: Modifier = Modifier
) = with(receiver = LocalContext.current) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Frames are analysed on the main thread, so the barcode callback can update the view model
    // without switching threads.
    val executor = remember { ContextCompat.getMainExecutor(this) }

    // Stays null until bindToLifecycle succeeds. If binding throws, it remains null and the torch
    // effect never shows the button.
    val camera = remember { mutableStateOf<Camera?>(null) }
    // Remembered so that recomposition reuses the same use cases that were bound, instead of
    // building new ones.
    val preview = remember { Preview.Builder().build() }
    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so only the
    // newest 1280x720-targeted frame is processed.
    val imageAnalysis = remember {
        ImageAnalysis.Builder()
            .setTargetResolution(Size(1280, 720))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    }

    // System back does the same as the on-screen arrow: it hides the scanner and resets the torch
    // state to 0.
    BackHandler {
        viewModel.toggleQrCodeScanner(show = false)
        viewModel.updateTorchState(state = 0)
    }

    // Keyed on the lifecycle owner. If the owner changes, this effect is cancelled, its finally
    // block unbinds, and a new binding starts.
    LaunchedEffect(key1 = lifecycleOwner) {
        val cameraProvider = ProcessCameraProvider.awaitInstance(this@with)

        // The analyzer is attached before binding, so frames are handled as soon as the camera
        // starts delivering them.
        imageAnalysis.setAnalyzer(executor) { imageProxy ->
            processImage(context = this@with, imageProxy = imageProxy) { barcode ->
                val loginRequest = barcode.url?.url ?: barcode.rawValue
                viewModel.setQrCode(qrCode = loginRequest)
                viewModel.toggleQrCodeScanner(show = false)
            }
        }

        try {
            // Binding can throw, for example when there is no back camera or the use-case
            // combination is not supported. The error is only logged, and the screen stays with a
            // blank preview.
            camera.value = cameraProvider.bindToLifecycle(
                lifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                imageAnalysis
            )
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Keep the camera bound until this effect leaves the composition
        try {
            // Suspends until the effect is cancelled. Without this, the finally block would run at
            // once and unbind the camera right after binding.
            awaitCancellation()
        } finally {
            // unbindAll releases every use case bound through the process-wide provider, not only
            // the two bound here.
            cameraProvider.unbindAll()
        }
    }

    // Runs again whenever a newly bound camera is published. The null check skips the first run,
    // which happens before binding finishes.
    LaunchedEffect(key1 = camera.value) {
        if (camera.value == null)
            return@LaunchedEffect

        viewModel.toggleTorchButton(
            show = camera.value?.cameraInfo?.hasFlashUnit() == true
        )
    }

    Box(modifier = modifier) {
        // The factory runs once and connects the preview use case to the PreviewView's surface. It
        // reuses the caller's modifier, the same one applied to the outer Box.
        AndroidView(
            factory = { context ->
                PreviewView(context).apply {
                    preview.setSurfaceProvider(surfaceProvider)
                }
            },
            modifier = modifier
        )

        // Uses a ripple-free click with the same exit behaviour as BackHandler.
        Icon(
            painter = painterResource(id = R.drawable.ic_new_arrow_back),
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    viewModel.toggleQrCodeScanner(show = false)
                    viewModel.updateTorchState(state = 0)
                }
                .padding(
                    start = dimensionResource(id = R.dimen.default_margin_small),
                    top = dimensionResource(id = R.dimen.default_margin)
                )
                .align(Alignment.TopStart)
                .size(size = dimensionResource(id = R.dimen.default_margin_omega_big))
                .background(color = colorResource(id = R.color.black_50), shape = CircleShape)
                .padding(all = dimensionResource(id = R.dimen.default_margin_small)),
            tint = colorResource(id = R.color.white)
        )

        // The icon follows screenState.torchState from the view model, not the camera's live torch
        // value.
        if (screenState.showTorchButton) {
            Icon(
                painter = painterResource(
                    id = if (screenState.torchState == 0) R.drawable.ic_flash_off
                    else R.drawable.ic_flash_on
                ),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Reads CameraX TorchState, where 0 is OFF and 1 is ON. Example: live
                        // value 0 gives 1, so enableTorch(true) is called and the view model
                        // stores 1, which switches to the flash_on icon. If the camera or its
                        // value is null, the comparison is false and the result is 0.
                        val torchState = if (camera.value?.cameraInfo?.torchState?.value == 0) 1 else 0
                        // Does nothing when no camera is bound, although the view model is still
                        // updated below.
                        camera.value?.cameraControl?.enableTorch(torchState == 1)
                        viewModel.updateTorchState(state = torchState)
                    }
                    .padding(
                        top = dimensionResource(id = R.dimen.default_margin),
                        end = dimensionResource(id = R.dimen.default_margin_small)
                    )
                    .align(Alignment.TopEnd)
                    .size(size = dimensionResource(id = R.dimen.default_margin_omega_big))
                    .background(color = colorResource(id = R.color.black_50), shape = CircleShape),
                tint = colorResource(id = R.color.white)
            )
        }

        // A fixed instruction label above the frame, drawn on a translucent rounded background.
        Text(
            text = stringResource(id = R.string.scan_qr_code_text),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.scanner_title_top_margin_size))
                .align(Alignment.TopCenter)
                .background(
                    color = colorResource(id = R.color.black_80),
                    shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.default_margin_small))
                )
                .padding(
                    horizontal = dimensionResource(id = R.dimen.default_margin),
                    vertical = dimensionResource(id = R.dimen.default_margin_small)
                ),
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = dimensionResource(id = R.dimen.text_small).value.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(resId = R.font.product_sans_regular))
            )
        )

        // Forcing left-to-right keeps the Start and End alignments on the physical left and right
        // in RTL locales, so each angle drawable lands in its matching corner.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // A fixed-size square centred on the preview that marks where the code should be
            // aimed. It is only a visual guide and does not crop the analysed frames.
            Box(
                modifier = Modifier
                    .size(size = dimensionResource(id = R.dimen.scanner_frame_size))
                    .align(Alignment.Center)
            ) {
                // Each of the four corner drawables is pinned to its own corner of the square.
                Icon(
                    painter = painterResource(id = R.drawable.top_left_angle),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopStart),
                    tint = colorResource(id = R.color.white)
                )
                Icon(
                    painter = painterResource(id = R.drawable.top_right_angle),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd),
                    tint = colorResource(id = R.color.white)
                )
                Icon(
                    painter = painterResource(id = R.drawable.bottom_left_angle),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomStart),
                    tint = colorResource(id = R.color.white)
                )
                Icon(
                    painter = painterResource(id = R.drawable.bottom_right_angle),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    tint = colorResource(id = R.color.white)
                )
            }
        }
    }
}
