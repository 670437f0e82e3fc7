/*
 * Shows a back-camera preview, scans its frames for a barcode and passes the URL it carries to the
 * login view model shared with the activity, then leaves the screen. initViews wires the buttons
 * and either starts the camera or first asks for camera permission, whose result starts the camera
 * or backs out. startCamera binds the preview and analysis use cases to the view lifecycle and
 * stores the bound Camera, which the torch button reads. processImage handles each analysed frame
 * and must close it once ML Kit finishes.
 */
package io.norvaza.phonelogin.ui.fragment

import android.annotation.SuppressLint
import android.util.Size
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBindingFragmentWithCallbacks

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonelogin.R
import io.norvaza.phonelogin.databinding.FragmentScannerBinding
import io.norvaza.phonelogin.ui.activity.LoginActivity
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel

import timber.log.Timber

class ScannerFragment : AbsFragment(R.layout.fragment_scanner) {

    companion object {

        fun create() = ScannerFragment()
    }

    /**
     * Scoped to the activity, so the QR value set here is seen by the activity's other screens;
     * the factory builds it through the login screen component, and the cast fails if the
     * application is not a MobileApplication.
     */
    private val loginViewModel by activityViewModels<LoginScreenViewModel> {
        SavedStateViewModelFactory(this) {
            val loginScreenComponent = LoginActivity.getLoginScreenComponent((requireActivity().application as MobileApplication).applicationProvider)
            loginScreenComponent.loginScreenViewModelFactory().create(it)
        }
    }

    private val viewBinding by viewBindingFragmentWithCallbacks(
        { fragment: ScannerFragment -> FragmentScannerBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Stays null until binding succeeds, so the torch button does nothing before that or after a
     * bind failure.
     */
    private var camera: Camera? = null

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val permissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPermissionResult(it)
    }

    override fun initViewModels() {
        loginViewModel.resetError()
    }

    override fun initViews() {
        viewBinding.flashButton.setOnClickListener {
            camera?.let {
                // TorchState.OFF is 0 in CameraX, so this switches the torch on when it is off and
                // off otherwise.
                it.cameraControl?.enableTorch(it.cameraInfo?.torchState?.value == 0)
            }
            viewBinding.flashButton.setImageResource(if (camera?.cameraInfo?.torchState?.value == 0) R.drawable.ic_flash_off else R.drawable.ic_flash_on)
        }

        viewBinding.backButton.setOnClickListener { activity?.onBackPressed() }

        if (PermissionsUtil.hasPermission(requireContext(), PermissionsUtil.Permission.CAMERA)) {
            startCamera()
        } else {
            // The answer arrives in onPermissionResult.
            permissionLauncher.launch(PermissionsUtil.Permission.CAMERA.value)
        }
    }

    private fun startCamera() {
        // The main executor runs both the provider callback and the frame analyzer, so barcode
        // processing starts on the main thread.
        val executor = ContextCompat.getMainExecutor(requireContext())
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        val previewView = view?.findViewById<PreviewView>(R.id.camera_preview)

        // Runs once the provider future completes, so get() returns without blocking.
        cameraProviderFuture.addListener(
            {
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(previewView?.surfaceProvider)
                }

                // Select back camera as a default
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                // Keep-only-latest drops frames that arrive while one is still being analysed, so
                // slow scans skip frames instead of queueing them.
                val imageAnalyzer = ImageAnalysis.Builder()
                    .setTargetResolution(Size(1280, 720))
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()

                imageAnalyzer.setAnalyzer(executor, ::processImage)

                // If binding throws, the error is logged and the screen closes rather than showing
                // a dead preview.
                try {
                    // Unbind use cases before rebinding
                    cameraProvider.unbindAll()

                    // Bind use cases to camera
                    camera = cameraProvider.bindToLifecycle(
                        viewLifecycleOwner,
                        cameraSelector,
                        preview,
                        imageAnalyzer
                    )
                    // Both flash controls are hidden on cameras without a flash unit.
                    viewBinding.flashButtonHover.visibility =
                        if (camera?.cameraInfo?.hasFlashUnit() == true) View.VISIBLE else View.GONE
                    viewBinding.flashButton.visibility =
                        if (camera?.cameraInfo?.hasFlashUnit() == true) View.VISIBLE else View.GONE
                    viewBinding.flashButton.setImageResource(R.drawable.ic_flash_off)
                } catch (exc: Exception) {
                    Timber.tag("CAMERA ERROR").e(exc)
                    activity?.onBackPressed()
                }
            }, executor
        )
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun processImage(imageProxy: ImageProxy) {
        // A proxy with no image is closed at once by the elvis branch so analysis keeps receiving
        // frames.
        imageProxy.image?.let {
            val inputImage =
                InputImage.fromMediaImage(it, imageProxy.imageInfo.rotationDegrees)

            // A new scanner client is made for each frame and closed in the completion listener.
            val scanner = BarcodeScanning.getClient()

            scanner.process(inputImage)
                .addOnSuccessListener { barcode ->
                    barcode.firstOrNull()?.let { code ->
                        code.url?.let {
                           it.url?.let {
                               loginViewModel.setQrCode(it)
                           }
                        }
                        activity?.onBackPressed()
                    }
                }
                .addOnFailureListener { error ->
                    Timber.tag("QR_CODE_ERROR").e(error)
                    // Failures are shown to the user but scanning continues with the next frame.
                    Toast.makeText(requireContext(), error.message, Toast.LENGTH_LONG).show()
                }
                .addOnCompleteListener {
                    // When the image is from CameraX analysis use case, must
                    // call image.close() on received images when finished using
                    // them. Otherwise, new images may not be received or the camera
                    // may stall.
                    imageProxy.close()
                    // Closing here also frees the per-frame client from processImage.
                    scanner.close()
                }
        } ?: imageProxy.close()
    }

    /**
     * Denial closes the screen, since nothing can be scanned without the camera.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            startCamera()
        } else {
            activity?.onBackPressed()
        }
    }
}
