/*
 * Shows one sport event in a bottom sheet with a favorite toggle and a download button, each of
 * which passes the event to a caller-supplied lambda and then closes the sheet. create stores the
 * event and both lambdas on a new instance before it is shown. onViewCreated then builds both
 * buttons from that event's favorite flag, download permission and download status. While its view
 * exists, the sheet is registered as an observer of the parent fragment's lifecycle.
 */
package io.norvaza.phonecoreui.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleObserver

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.databinding.SportEventBottomSheetLayoutBinding

class SportEventBottomSheetFragment : BottomSheetDialogFragment(), LifecycleObserver {

    /**
     * Read only in initViews. If it is null, the title is empty, the list button reads "add", the
     * download button is disabled and neither click does anything.
     */
    var item: SportEventDownload? = null
    /**
     * Defaults to an empty lambda, so a sheet built without create does nothing on click.
     */
    private var toggleFavoriteCallback: (item: SportEventDownload) -> Unit = {}
    private var downloadCallback: (item: SportEventDownload) -> Unit = {}
    /**
     * Bound to the view inflated in onCreateView, so it is usable only between onViewCreated and
     * onDestroyView.
     */
    private val viewBinding: SportEventBottomSheetLayoutBinding by viewBinding(SportEventBottomSheetLayoutBinding::bind)

    companion object {

        fun create(
            item: SportEventDownload,
            toggleFavoriteCallback: (item: SportEventDownload) -> Unit,
            downloadCallback: (item: SportEventDownload) -> Unit
        ): SportEventBottomSheetFragment {
            // These values are plain fields, not fragment arguments, so they belong only to this
            // instance: a sheet the system recreates has none of them and closes (see onCreate).
            return SportEventBottomSheetFragment().apply {
                this.item = item
                this.toggleFavoriteCallback = toggleFavoriteCallback
                this.downloadCallback = downloadCallback
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callbacks are the opening screen's lambdas, which no Bundle can keep, so a sheet
        // restored after a rotation or a process restore would do nothing: it is closed instead.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the view to the container
        // itself.
        return inflater.inflate(R.layout.sport_event_bottom_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Removed again in onDestroyView before super runs, so the registration lasts only as long
        // as this view.
        parentFragment?.lifecycle?.addObserver(this)
    }

    override fun onDestroyView() {
        parentFragment?.lifecycle?.removeObserver(this)
        super.onDestroyView()
    }

    private fun initViews() {
        // The label, icon and click action all come from the item as it was when the view was
        // created. A later change to item is not shown unless the view is rebuilt.
        viewBinding.titleText.text = item?.title
        viewBinding.myListButton.text =
            getString(
                if (item?.isFavorite == true) {
                    R.string.button_remove_from_my_list
                } else {
                    R.string.button_add_to_my_list
                }
            )
        viewBinding.myListButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (item?.isFavorite == true) {
                R.drawable.ic_star
            } else {
                R.drawable.ic_star_border
            },
            0,
            0,
            0
        )
        viewBinding.myListButton.setOnClickListener {
            // The callback runs before dismiss, so it still receives the item while the sheet is
            // open.
            item?.let {
                toggleFavoriteCallback.invoke(it)
                dismiss()
            }
        }
        // A null item or a null flag counts as false, so the button is disabled.
        viewBinding.downloadButton.isEnabled = item?.isAbleToDownload == true
        viewBinding.downloadButton.text = getString(
            if (item?.status == Downloadable.Status.SUCCESS) {
                R.string.downloaded_message
            } else {
                R.string.button_download
            }
        )
        viewBinding.downloadButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (item?.status == Downloadable.Status.SUCCESS) {
                R.drawable.ic_downloaded_success
            } else {
                R.drawable.ic_download
            },
            0,
            0,
            0
        )

        // This reads isEnabled, which is set above, so it must stay after that line. For example,
        // if isAbleToDownload is false, both the icon tint and the text color become
        // gray_disabled.
        TextViewCompat.setCompoundDrawableTintList(
            viewBinding.downloadButton, ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    if (viewBinding.downloadButton.isEnabled) {
                        R.color.white
                    } else {
                        R.color.gray_disabled
                    }
                )
            )
        )
        viewBinding.downloadButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (viewBinding.downloadButton.isEnabled) {
                    R.color.white
                } else {
                    R.color.gray_disabled
                }
            )
        )
        // A disabled button gets no clicks, so this runs only when isAbleToDownload was true.
        viewBinding.downloadButton.setOnClickListener {
            item?.let {
                downloadCallback.invoke(it)
                dismiss()
            }
        }
    }

}
