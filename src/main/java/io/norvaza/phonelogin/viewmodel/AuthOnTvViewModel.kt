/*
 * Lets a phone log in on a TV with a six-character code that comes either from a camera QR scan or
 * from manual entry into separate fields. Each screen state and the camera surface request sit in
 * a private MutableStateFlow exposed read-only. setQrCode and enterCode both raise a loading flag,
 * wait LOADING_DELAY, then pass the code to sendCodeFromPhone. That method sends the code with the
 * stored m3u link to the login repository, and its callbacks write the success flag or the error
 * flags back into the caller's state. onOtpAction edits the field list one symbol at a time and
 * moves focus between fields.
 */
package io.norvaza.phonelogin.viewmodel

import androidx.camera.core.SurfaceRequest
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.core.datasource.repository.interfaces.CrossPlatformLoginRepo
import io.norvaza.core.datasource.repository.interfaces.LinkRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.phonelogin.ui.state.AuthOnTvScannerState
import io.norvaza.phonelogin.ui.state.OtpScreenState
import io.norvaza.phonelogin.ui.utils.OtpAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AuthOnTvViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val crossPlatformLoginRepository: CrossPlatformLoginRepo,
    private val linkRepository: LinkRepo
) : ViewModel() {

    private val _otpScreenState = MutableStateFlow(OtpScreenState())
    val otpScreenState = _otpScreenState.asStateFlow()

    /**
     * Holds null until setNewSurfaceRequest supplies a request; each new request replaces the
     * previous one.
     */
    private val _surfaceRequest = MutableStateFlow<SurfaceRequest?>(null)
    val surfaceRequest = _surfaceRequest.asStateFlow()

    private val _scannerScreenState = MutableStateFlow(AuthOnTvScannerState())
    val scannerScreenState = _scannerScreenState.asStateFlow()

    companion object {
        private const val LOADING_DELAY = 500L
        // Both codes are compared with DataErrorType.ApiError.code to set the expired and
        // too-many-requests flags; any other error leaves both flags false.
        private const val EXPIRED_ERROR_CODE = 410
        private const val TOO_MANY_REQUESTS_ERROR = 429
        private const val AUTH_CODE_LENGTH = 6
    }

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): AuthOnTvViewModel
    }

    fun setNewSurfaceRequest(newSurfaceRequest: SurfaceRequest) {
        _surfaceRequest.update {
            newSurfaceRequest
        }
    }

    fun toggleTorchButton(showFlashButton: Boolean) {
        _scannerScreenState.update {
            it.copy(
                showTorchButton = showFlashButton
            )
        }
    }

    fun updateTorchState(torchState: Int) {
        _scannerScreenState.update {
            it.copy(
                torchState = torchState
            )
        }
    }

    /**
     * The loading flag is set before the coroutine starts, so the scanner shows loading even
     * during LOADING_DELAY. Input that is null or not exactly AUTH_CODE_LENGTH long only clears
     * loading and marks the format wrong, with no network call.
     */
    fun setQrCode(text: String?) {
        _scannerScreenState.update {
            it.copy(
                isLoading = true
            )
        }
        launchWithErrorHandler {
            delay(LOADING_DELAY)
            // A null text fails this check, so only strings of exactly AUTH_CODE_LENGTH characters
            // reach sendCodeFromPhone below.
            val isCodeValid = (text?.length == AUTH_CODE_LENGTH)
            if (isCodeValid) {
                _scannerScreenState.update {
                    it.copy(
                        isCorrectCodeFormat = true
                    )
                }
                // On success this path sets only isValid and does not touch isLoading, unlike the
                // OTP path.
                sendCodeFromPhone(text, onSuccess = {
                    _scannerScreenState.update {
                        it.copy(
                            isValid = true
                        )
                    }
                }, onError = { error ->
                    _scannerScreenState.update {
                        // A 410 ApiError gives isCodeExpired = true and isTooManyRequestsError =
                        // false. A non-API error sets both to false.
                        it.copy(
                            isLoading = false,
                            isValid = false,
                            isCodeExpired = (error is DataErrorType.ApiError && error.code == EXPIRED_ERROR_CODE),
                            isTooManyRequestsError = (error is DataErrorType.ApiError && error.code == TOO_MANY_REQUESTS_ERROR)
                        )
                    }
                })
            } else {
                _scannerScreenState.update {
                    it.copy(
                        isLoading = false,
                        isCorrectCodeFormat = false
                    )
                }
            }
        }
    }

    /**
     * The code is read from state after loading is set, so it reflects every symbol entered so
     * far. For example, fields ["1","a","2","b","3","c"] join to "1a2b3c".
     */
    fun enterCode() =
        launchWithErrorHandler {
            _otpScreenState.update {
                it.copy(
                    isLoading = true
                )
            }
            val code = otpScreenState.value.code.joinToString("")
            delay(LOADING_DELAY)

            sendCodeFromPhone(code, onSuccess = {
                _otpScreenState.update {
                    it.copy(
                        isValid = true,
                        isLoading = false
                    )
                }
            }, onError = { error ->
                _otpScreenState.update {
                    it.copy(
                        isValid = false,
                        isLoading = false,
                        isTokenExpiredError = (error is DataErrorType.ApiError && error.code == EXPIRED_ERROR_CODE),
                        isTooManyRequestsError = (error is DataErrorType.ApiError && error.code == TOO_MANY_REQUESTS_ERROR)
                    )
                }
            })
        }

    /**
     * This launches its own coroutine, so the caller's coroutine does not wait for the repository
     * call, and the callbacks run later from inside this one. The code is lowercased before it is
     * sent, so "AB12CD" goes out as "ab12cd".
     */
    private fun sendCodeFromPhone(
        code: String,
        onSuccess: () -> Unit,
        onError: (DataErrorType) -> Unit
    ) =launchWithErrorHandler {
        // A null link is replaced by an empty string rather than skipping the request.
        val m3UUrl = linkRepository.m3uLink ?: ""

        val result = crossPlatformLoginRepository.sendLoginCodeFromPhone(
            code = code.lowercase(),
            m3uLink = m3UUrl
        )

        // If the result is neither a success with data nor an error with an error value, no
        // callback runs. The caller's loading flag then stays as it was set.
        if (result.state == State.SUCCESS && result.data != null) {
            onSuccess()
        }

        if (result.state == State.ERROR && result.error != null) {
            onError(result.error)
        }
    }

    fun setInitialOtpState() {
        _otpScreenState.update {
            OtpScreenState()
        }
    }

    fun onOtpAction(action: OtpAction) {
        when (action) {
            is OtpAction.OnChangeFieldFocused -> {
                _otpScreenState.update {
                    // Resetting isValid to null clears the result of the previous submission
                    // once the user edits again.
                    it.copy(
                        focusedIndex = action.index,
                        isValid = null
                    )
                }
            }

            is OtpAction.OnEnterSymbol -> {
                enterNumber(
                    number = action.symbol,
                    index = action.index
                )
            }

            is OtpAction.OnKeyboardBack -> {
                // The field before the focused one is cleared and then focused: with focus 3,
                // field 2 is emptied and focus becomes 2. At focus 0 the same field is cleared
                // again. With no focus, previousIndex is null, so no field matches and focus stays
                // null.
                val previousIndex = getPreviousFocusedIndex(
                    currentIndex = otpScreenState.value.focusedIndex
                )
                _otpScreenState.update { currentState ->
                    currentState.copy(
                        code = currentState.code.mapIndexed { index, number ->
                            if (index == previousIndex) {
                                ""
                            } else {
                                number
                            }
                        },
                        focusedIndex = previousIndex
                    )
                }
            }
        }
    }

    /**
     * newCode is built from the state read before update, and only the field at index changes.
     */
    private fun enterNumber(
        number: String,
        index: Int
    ) {
        val newCode = otpScreenState.value.code.mapIndexed { mapIndex, value ->
            if (index == mapIndex) {
                number
            } else {
                value
            }
        }

        // Focus stays put when the symbol is empty (a deletion) or when the field already held a
        // symbol (an overwrite). Otherwise it advances using the code as it was before this entry.
        val wasNumberRemoved = number.isEmpty()
        _otpScreenState.update { currentState ->
            val currentNumber = currentState.code.getOrNull(index)
            currentState.copy(
                code = newCode,
                focusedIndex = if (wasNumberRemoved || currentNumber?.isNotEmpty() == true) {
                    currentState.focusedIndex
                } else {
                    getNextFocusedTextFieldIndex(
                        currentCode = currentState.code,
                        currentFocusedIndex = currentState.focusedIndex
                    )
                }

            )
        }
    }

    private fun getPreviousFocusedIndex(
        currentIndex: Int?,
    ): Int? {
        // Subtracts one and clamps at zero, so 0 stays 0 and null stays null.
        return currentIndex?.minus(1)?.coerceAtLeast(0)
    }

    private fun getNextFocusedTextFieldIndex(
        currentCode: List<String>,
        currentFocusedIndex: Int?,
    ): Int? {
        if (currentFocusedIndex == null) return null
        // Index 5 is the last of the six fields, so focus remains there instead of searching
        // further.
        if (currentFocusedIndex == 5) return currentFocusedIndex
        return getFirstEmptyFieldIndexAfterFocusedIndex(
            code = currentCode,
            currentFocusedIndex = currentFocusedIndex
        )
    }

    /**
     * Returns the first empty field after the focused one. For example, code
     * ["1","2","","4","",""] with focus 1 gives 2. If every later field is filled, the focused
     * index itself is returned.
     */
    private fun getFirstEmptyFieldIndexAfterFocusedIndex(
        code: List<String>,
        currentFocusedIndex: Int,
    ): Int {
        code.forEachIndexed { index, number ->
            if (index <= currentFocusedIndex || number.isNotEmpty()) {
                return@forEachIndexed
            }

            return index
        }
        return currentFocusedIndex
    }
}
