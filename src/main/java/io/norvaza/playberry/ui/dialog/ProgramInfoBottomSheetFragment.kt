/*
 * Shows a bottom sheet with a TV program's logo, title, channel, time range, date, live or
 * reminder marker and description, plus an optional watch button. Callers get instances through
 * create, which returns null while a companion flag marks a sheet as open; dismiss and cancel
 * clear the flag. Program data and options are plain properties set by create and read once by
 * initViews when the view is created. While its view exists, the sheet observes the parent
 * fragment's lifecycle and closes itself when the parent pauses.
 */
package io.norvaza.playberry.ui.dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.setImageResource
import io.norvaza.data.interfaces.ProgramInfoUiHolder
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.ProgramInfoLayoutBinding
import java.util.Calendar

class ProgramInfoBottomSheetFragment() : BottomSheetDialogFragment(), LifecycleObserver {

    /**
     * If null, initViews fills no program fields and only sets up the watch button.
     */
    var programUiInfo: ProgramInfoUiHolder? = null
    var watchCallback: (() -> Unit)? = null
    var isContentUnavailable: Boolean = false

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.program_info_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Removed again in onDestroyView, so a destroyed view is not left registered on the
        // parent's lifecycle.
        parentFragment?.lifecycle?.addObserver(this)
    }

    override fun onDestroyView() {
        parentFragment?.lifecycle?.removeObserver(this)
        super.onDestroyView()
    }

    /**
     * Binds the view inflated in onCreateView; use it only while that view exists.
     */
    private val viewBinding: ProgramInfoLayoutBinding by viewBinding(ProgramInfoLayoutBinding::bind)

    private fun initViews() {
        val program = programUiInfo
        if (program != null) {
            // Null when the fragment has no context; it is then passed on as the default width.
            val logoSize = context?.resources?.getDimensionPixelSize(R.dimen.icon_big)
            context?.let {
                if (program.imageUrl != null) {
                    ImageUtils.loadWithTransparent(
                        context = it,
                        url = program.imageUrl,
                        view = viewBinding.liveTvImage,
                        defaultWidth = logoSize
                    )
                } else viewBinding.liveTvImage.let { imageView ->
                    ImageUtils.loadWithTransparent(
                        context = it,
                        id = R.drawable.ic_channel_without_logo,
                        view = imageView
                    )
                }
            }
            val noInfoText = context?.getString(R.string.no_info)
            viewBinding.programTitle.text = program.programTitle ?: noInfoText
            viewBinding.liveTvTitle.text = program.liveTvTitle
            // With no stop time, one formatted start time goes into the open-ended
            // time_to_infinity string, and a missing start falls back to the current time. With a
            // stop time, both times go into the two-argument time string.
            viewBinding.programTime.text = if (program.stopTime == null) {
                context?.getString(
                    R.string.time_to_infinity,
                    TimeUtils.getTimeString(program.startTime ?: Calendar.getInstance().time)
                )
            } else context?.getString(
                R.string.time,
                TimeUtils.getTimeString(program.startTime),
                TimeUtils.getTimeString(program.stopTime)
            )
            viewBinding.programDate.text =
                TimeUtils.getShortMonthDateString(program.startTime ?: Calendar.getInstance().time)
            // Shown first and hidden only in the else branch. When a program is both live and a
            // reminder, the live icon wins because that branch is checked first.
            viewBinding.isLive.visibility = View.VISIBLE
            when {
                program.isLive -> {
                    viewBinding.isLive.setImageResource(R.drawable.ic_sensors)
                    ImageViewCompat.setImageTintList(
                        viewBinding.isLive, ColorStateList.valueOf(
                            context?.getBrandColor() ?: R.color.colorAccent
                        )
                    )
                }
                program.isReminder -> {
                    viewBinding.isLive.setImageResource(
                        R.drawable.ic_bell_fill_small,
                        R.color.white
                    )
                }
                else -> {
                    viewBinding.isLive.visibility = View.GONE
                }
            }
            // The literal "No Info", an empty string and null all show the localized no_info text
            // instead.
            viewBinding.programDescription.text =
                if (program.programDescription == "No Info" || program.programDescription == ""
                    || program.programDescription == null
                ) {
                    noInfoText
                } else program.programDescription
        }
        // Set up even when programUiInfo is null; the button is hidden when there is no callback
        // to run.
        viewBinding.watch.setOnClickListener { watchCallback?.invoke() }
        viewBinding.watch.visibility = if (watchCallback != null) View.VISIBLE else View.GONE
        // Unavailable content only changes the look, to a gray background and a lock icon; the
        // button keeps its click listener.
        if(isContentUnavailable) {
            viewBinding.watch.background = ContextCompat.getDrawable(
                viewBinding.watch.context,
                R.drawable.gray_background_primary_ripple
            )
            viewBinding.watch.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_lock_watch_button, 0, 0, 0
            )
        }
    }

    /**
     * Fires when the parent fragment pauses. dismissAllowingStateLoss avoids the exception that
     * dismiss can throw after the host's state is saved.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onFragmentStop() {
        dismissAllowingStateLoss()
    }

    companion object {

        // Guards against showing more than one sheet at a time
        private var isOpened = false

        /**
         * Sets the open flag when the sheet is built, before it is shown. Any further call returns
         * null until this sheet is dismissed or cancelled.
         */
        fun create(
            item: ProgramInfoUiHolder,
            isContentUnavailable: Boolean = false,
            watchCallback: (() -> Unit)? = null,
        ): ProgramInfoBottomSheetFragment? {
            if (isOpened) return null
            return ProgramInfoBottomSheetFragment().apply {
                isOpened = true
                programUiInfo = item
                this.watchCallback = watchCallback
                this.isContentUnavailable = isContentUnavailable
            }
        }

    }

    /**
     * Clears the flag so create can build a new sheet.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isOpened = false
    }

    /**
     * Also clears the flag on cancel; clearing it twice has no further effect.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        isOpened = false
    }
}
