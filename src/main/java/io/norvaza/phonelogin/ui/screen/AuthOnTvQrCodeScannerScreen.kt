/*
 * Shows a QR scanner over a live back-camera preview, with overlays driven by the view model's
 * scanner state. The preview use case hands each SurfaceRequest to the view model, which publishes
 * it again through surfaceRequest for CameraXViewfinder to draw. The image analysis use case
 * passes frames to processImage, and each decoded code's rawValue goes to viewModel.setQrCode. The
 * resulting scannerScreenState then controls the rest of the screen. While isLoading is true,
 * analysis is paused and a loading dialog is shown. The validation flags trigger toasts. When
 * isValid is true, ValidOtpCodeScreen fades in.
 */
package io.norvaza.phonelogin.ui.screen

import android.util.Size
import android.widget.Toast
import androidx.camera.compose.CameraXViewfinder
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.norvaza.phonecoreui.dialog.LoadingDialog
import io.norvaza.phonecoreui.dialog.PlayberryLoadingDialog
import io.norvaza.phonelogin.R
import io.norvaza.phonelogin.ui.utils.processImage
import io.norvaza.phonelogin.viewmodel.AuthOnTvViewModel
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * isFakeScreen chooses between the two loading dialogs and is also passed to ValidOtpCodeScreen.
 * exitCallback runs from the back arrow and is also handed to ValidOtpCodeScreen.
 */
@Composable
fun AuthOnTvQrCodeScannerScreen(
    viewModel: AuthOnTvViewModel,
    exitCallback: () -> Unit,
    isFakeScreen: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // This is the main-thread executor, so the analyzer and its setQrCode callback run on the main
    // thread.
    val executor = remember { ContextCompat.getMainExecutor(context) }

    // The camera is held in Compose state so that the torch effect below runs again once binding
    // finishes. It stays null if bindToLifecycle throws.
    val camera = remember { mutableStateOf<Camera?>(null) }

    // The use case is remembered, so the same instance is bound on every recomposition. Surface
    // requests are routed through the view model instead of straight to the viewfinder.
    val preview = remember {
        Preview.Builder().build().apply {
            setSurfaceProvider { surfaceRequest -> viewModel.setNewSurfaceRequest(surfaceRequest) }
        }
    }
    // With STRATEGY_KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped,
    // and only the newest one waits.
    val imageAnalysis = remember {
        ImageAnalysis
            .Builder()
            .setTargetResolution(Size(1280, 720))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    }
    // Collection stops while the lifecycle is below STARTED and resumes when it starts again.
    val surfaceRequest = viewModel.surfaceRequest.collectAsStateWithLifecycle()
    val state = viewModel.scannerScreenState.collectAsStateWithLifecycle()
    val interactionSource = remember { MutableInteractionSource() }

    // This effect restarts whenever isLoading changes. While a code is being checked, the analyzer
    // is removed, so no new codes are read. When loading ends, including at first composition with
    // isLoading false, it waits 1000 ms and then installs the analyzer again. For example, a
    // result that arrives at time t means scanning resumes at t+1 s. If isLoading turns true again
    // within that second, the effect is cancelled before the analyzer returns.
    LaunchedEffect(state.value.isLoading) {
        if (state.value.isLoading) imageAnalysis.clearAnalyzer() else {
            delay(1_000)
            // Every frame goes to processImage. Only a decoded QR result calls back into the view
            // model.
            imageAnalysis.setAnalyzer(executor) { imageProxy ->
                processImage(context, imageProxy, onQrCodeReadCallback = { qrData ->

                    viewModel.setQrCode(text = qrData.rawValue)
                })
            }
        }
    }
    // This effect is keyed on lifecycleOwner, so binding happens once per owner. awaitInstance
    // suspends until the process camera provider is ready.
    LaunchedEffect(lifecycleOwner) {
        val provider = ProcessCameraProvider.awaitInstance(context)
        try {
            // A binding failure is only logged. The camera stays null, and the coroutine still
            // reaches awaitCancellation, so the finally block runs later.
            try {
                camera.value = provider.bindToLifecycle(
                    lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
            // This suspends until the effect leaves composition or the owner changes, which keeps
            // the use cases bound while the screen is shown.
            awaitCancellation()
        } finally {
            // unbindAll removes every use case bound to the process provider, not only the two
            // bound here.
            provider.unbindAll()
        }
    }
    // Once a camera is bound, this reports whether it has a flash unit to toggleTorchButton. The
    // torch button below is shown only when state.showTorchButton is true.
    LaunchedEffect(camera.value) {
        if (camera.value != null) {
            viewModel.toggleTorchButton(camera.value?.cameraInfo?.hasFlashUnit() == true)
        }
    }

    Box(modifier) {
        // Until the view model publishes a surface request, nothing draws behind the overlays.
        surfaceRequest.value?.let { request -> CameraXViewfinder(surfaceRequest = request) }

        // This is the back button. It shares interactionSource with the torch button and has no
        // click indication.
        Icon(
            painterResource(R.drawable.ic_new_arrow_back),
            null,
            Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { exitCallback() }
                )
                .padding(
                    start = dimensionResource(R.dimen.default_margin_small),
                    top = dimensionResource(R.dimen.default_margin)
                )
                .align(Alignment.TopStart)
                .size(dimensionResource(R.dimen.default_margin_omega_big))
                .background(colorResource(R.color.black_50), CircleShape)
                .padding(dimensionResource(R.dimen.default_margin_small)),
            tint = colorResource(R.color.white)
        )
        if (state.value.showTorchButton) {
            // The icon follows the view model's torchState, but the click reads the camera's own
            // torch state. For example, if the camera torch is OFF, toggleValue is true, so
            // enableTorch(true) is called and the state is set to ON. If the camera is null or its
            // torch state is unknown, toggleValue is false, enableTorch is not called, and the
            // state is set to OFF.
            Icon(
                painter = painterResource(
                    if (state.value.torchState == TorchState.OFF) R.drawable.ic_flash_off
                    else R.drawable.ic_flash_on
                ),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            val toggleValue =
                                camera.value?.cameraInfo?.torchState?.value == TorchState.OFF
                            camera.value?.cameraControl?.enableTorch(toggleValue)
                            viewModel.updateTorchState(
                                if (toggleValue) TorchState.ON else TorchState.OFF
                            )
                        }
                    )
                    .padding(
                        top = dimensionResource(R.dimen.default_margin),
                        end = dimensionResource(R.dimen.default_margin_small)
                    )
                    .align(Alignment.TopEnd)
                    .size(dimensionResource(R.dimen.default_margin_omega_big))
                    .background(colorResource(R.color.black_50), CircleShape),
                tint = colorResource(R.color.white)
            )
        }
        // A fixed instruction label is centred at the top of the screen over a translucent rounded
        // background.
        Text(
            text = stringResource(R.string.scan_qr_code_from_tv_text),
            Modifier
                .padding(top = dimensionResource(R.dimen.scanner_title_top_margin_size))
                .align(Alignment.TopCenter)
                .background(
                    colorResource(R.color.black_80),
                    RoundedCornerShape(dimensionResource(R.dimen.default_margin_small))
                )
                .padding(
                    horizontal = dimensionResource(R.dimen.default_margin),
                    vertical = dimensionResource(R.dimen.default_margin_small)
                ),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_small).value.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.product_sans_regular))
            )
        )
        // Layout direction is forced to LTR so the Start and End alignments below always mean left
        // and right. This keeps each corner drawable in its own corner in right-to-left locales.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // A square of scanner_frame_size sits centred over the preview, marked only by four
            // corner drawables.
            Box(
                Modifier
                    .size(dimensionResource(R.dimen.scanner_frame_size))
                    .align(Alignment.Center)
            ) {
                Icon(
                    painterResource(R.drawable.top_left_angle),
                    null,
                    Modifier.align(Alignment.TopStart),
                    tint = colorResource(R.color.white)
                )
                Icon(
                    painterResource(R.drawable.top_right_angle),
                    null,
                    Modifier.align(Alignment.TopEnd),
                    tint = colorResource(R.color.white)
                )
                Icon(
                    painterResource(R.drawable.bottom_left_angle),
                    null,
                    Modifier.align(Alignment.BottomStart),
                    tint = colorResource(R.color.white)
                )
                Icon(
                    painterResource(R.drawable.bottom_right_angle),
                    null,
                    Modifier.align(Alignment.BottomEnd),
                    tint = colorResource(R.color.white)
                )
            }
        }
        // A null isValid means no result yet. When isValid is false, an expired code or too many
        // requests get their own message and anything else gets the generic one. A bad format
        // alone also gets the generic message. Keyed on isLoading, so the toast shows once when
        // each scan's result arrives, even when it repeats the previous one.
        LaunchedEffect(state.value.isLoading) {
        if (!state.value.isLoading && (state.value.isCorrectCodeFormat == false || state.value.isValid == false)) {
            if (state.value.isValid == false) {
                if (state.value.isCodeExpired) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.tv_code_expired_error_message),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (state.value.isTooManyRequestsError) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.too_many_requests_error_message),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.check_your_code_text),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.check_your_code_text),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        }
        // The loading dialog follows isLoading, which is the same flag that pauses analysis.
        if (isFakeScreen) PlayberryLoadingDialog(state.value.isLoading)
        else LoadingDialog(state.value.isLoading)
        // When isValid becomes true, the success screen fades in over the scanner. If it leaves
        // true, the success screen fades out again.
        AnimatedVisibility(
            visible = state.value.isValid == true, enter = fadeIn(), exit = fadeOut()
        ) {
            ValidOtpCodeScreen(isFakeScreen, exitCallback)
        }
    }
}
