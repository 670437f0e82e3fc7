/*
 * Wraps Android speech recognition for one screen. It requests the record-audio permission,
 * creates a SpeechRecognizer when needed, shows the SearchDialog while listening and hands the
 * first recognized phrase to the caller. The lifecycle observer registered in init drives setup
 * and teardown. Two flags are shared between the recognition listener and the pause handler: one
 * says whether a new recognizer is needed, the other whether the current session was canceled.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.ToastUtils
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.SearchDialog
import timber.log.Timber

class VoiceSearch(private val context: Context, lifecycleOwner: LifecycleOwner) : LifecycleObserver {

    private var voiceSearchDialog: SearchDialog? = null
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Set back to true wherever the recognizer is destroyed, because a destroyed SpeechRecognizer
     * cannot be reused; startSpeechRecognition then builds a fresh one.
     */
    private var shouldCreateSpeechRecognizer = true

    /**
     * Set by the dialog callback and by onPause so that onResults drops results arriving after
     * cancellation; cleared in onReadyForSpeech for each new session.
     */
    private var recognitionIsCanceled = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * An observer added after the owner is already created still receives ON_CREATE when it
     * registers, so the dialog reference is set either way.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        voiceSearchDialog = SearchDialog
    }

    /**
     * Without the permission, the action is dropped after the request is made, so recognition must
     * be started again once it is granted; the request needs the context to be an
     * AppCompatActivity.
     */
    private fun runWithSpeechPermission(speechRecognition: () -> Unit) {
        if (PermissionsUtil.hasPermission(context, PermissionsUtil.Permission.RECORD_AUDIO)) {
            speechRecognition()
        } else {
            PermissionsUtil.requestPermission(
                context as AppCompatActivity,
                PermissionsUtil.Permission.RECORD_AUDIO,
                PermissionsUtil.Permission.RECORD_AUDIO.requestCode
            )
        }
    }

    fun startSpeechRecognition(onResultAction: (String) -> Unit) = runWithSpeechPermission {
        // Fresh for each call and stays true unless the dialog callback clears it, so onError
        // shows the failure toast only when that callback has not run.
        var isRecognitionError = true

        if (shouldCreateSpeechRecognizer) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
            shouldCreateSpeechRecognizer = false
        }

        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                recognitionIsCanceled = false

                // The lambda is the dialog's callback: it destroys the recognizer and flags the
                // session canceled, so later results are ignored and the next start creates a new
                // recognizer.
                voiceSearchDialog?.showVoiceSearchDialog(context) {
                    isRecognitionError = false
                    recognitionIsCanceled = true
                    shouldCreateSpeechRecognizer = true
                    speechRecognizer?.destroy()
                }
            }

            override fun onBeginningOfSpeech() {
                // called when the user starts speaking.
            }

            override fun onRmsChanged(rmsdB: Float) {
                voiceSearchDialog?.animateVoiceInput(rmsdB)
            }

            override fun onBufferReceived(buffer: ByteArray?) {
                // called when more sounds have been received
            }

            override fun onEndOfSpeech() {
                // called after the user stops speaking.
            }

            override fun onError(error: Int) {
                voiceSearchDialog?.destroyDialog()
                if (isRecognitionError) ToastUtils.showQuickToast(context, context.getString(R.string.search_voice_recognition_fail))
                // called when network or recognition errors occur.
                // these errors will be returned as integers,
                // to see error messages it can be compared to SpeechRecognizer class constants.
            }

            override fun onResults(results: Bundle?) {

                // called when recognition results are ready.
                // the returned data array will be empty if an error occurs
                // or no matches can be found.

                voiceSearchDialog?.destroyDialog()

                // Only the first entry is used: with results ["play movies", "play moves"] the
                // callback receives "play movies"; an empty list or a canceled session calls
                // nothing.
                if (!recognitionIsCanceled && results != null && results.containsKey(SpeechRecognizer.RESULTS_RECOGNITION)) {
                    val mResultList = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    val floats = results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES)
                    mResultList?.let { list ->
                        list.firstOrNull()?.let {
                            Timber.tag("voice: ").v(it)
                            onResultAction(it)
                        }
                    }
                }
            }

            override fun onPartialResults(partialResults: Bundle?) {
                // called when partial recognition results are available
                // the callback may be called at any time between the call to
                // startListening() and before onResults()
            }

            override fun onEvent(eventType: Int, params: Bundle?) {
                // used to reserve future events without changing binary compatibility.
            }
        })

        // The listener is attached above before listening starts, so every callback of this
        // session reaches it.
        speechRecognizer?.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
            putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, (context as AppCompatActivity).packageName)
        })
    }

    /**
     * Pausing ends any session; the flags make late results be ignored and force a new recognizer
     * on the next start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        voiceSearchDialog?.destroyDialog()

        recognitionIsCanceled = true
        shouldCreateSpeechRecognizer = true
        speechRecognizer?.destroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        voiceSearchDialog?.destroyDialog()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        speechRecognizer?.destroy()
        voiceSearchDialog = null
    }
}
