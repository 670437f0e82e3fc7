/*
 * Shows a bottom sheet of actions for one recent item: its title, a my-list toggle, a download
 * button and a remove button. The create factory stores the item, the download flag and three
 * callbacks on a new instance, and initViews reads them once the view exists to set each button's
 * label, icon and click handler. Each handled click passes the item to its callback and then
 * dismisses the sheet. While its view exists, the sheet is also registered as an observer of the
 * parent fragment's lifecycle.
 */
package io.norvaza.playberry.ui.dialog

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
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.RecentBottomSheetLayoutBinding

class RecentBottomSheetFragment : BottomSheetDialogFragment(), LifecycleObserver {

    /**
     * Null only on an instance not built by create; then the title is empty, the my-list button
     * shows the add label with the outlined star, the download button is hidden, and the my-list
     * and remove clicks do nothing.
     */
    private var item: Identifiable? = null
    /**
     * Only decides whether the download button is visible; whether it is enabled comes from the
     * item's isAbleToDownload.
     */
    private var allowDownload: Boolean = true

    /**
     * Empty defaults keep these fields non-null, and create replaces all three.
     */
    private var toggleFavoriteCallback: (Favorable) -> Unit = {}
    private var downloadCallback: (Downloadable) -> Unit = {}
    private var removeFromRecentCallback: (Identifiable) -> Unit = {}

    /**
     * Reads the view returned by onCreateView, so it is used only from initViews, which runs in
     * onViewCreated.
     */
    private val viewBinding by viewBinding(RecentBottomSheetLayoutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callbacks are the opening screen's lambdas, which no Bundle can keep, so a sheet
        // restored after a rotation or a process restore would do nothing: it is closed instead.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.recent_bottom_sheet_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Paired with the removal in onDestroyView, so the sheet observes the parent only while
        // its own view exists; with no parent fragment, both calls are skipped.
        parentFragment?.lifecycle?.addObserver(this)
    }

    override fun onDestroyView() {
        parentFragment?.lifecycle?.removeObserver(this)
        super.onDestroyView()
    }

    private fun initViews() {
        viewBinding.run {
            titleText.text = item?.title

            // Label and icon use the same test: a Favorable item whose isFavorite is true gets the
            // remove label and filled star, and any other item gets the add label and outlined
            // star.
            myListButton.run {
                text = getString(
                    if (item is Favorable && (item as Favorable).isFavorite)
                        R.string.button_remove_from_my_list else R.string.button_add_to_my_list
                )
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (item is Favorable && (item as Favorable).isFavorite)
                        R.drawable.ic_star else R.drawable.ic_star_border,
                    0, 0, 0,
                )
                setOnClickListener {
                    item?.let {
                        toggleFavoriteCallback(it as Favorable)
                        dismiss()
                    }
                }
            }

            downloadButton.run {
                // Example: a SportEventDownload with allowDownload false stays hidden even if
                // isAbleToDownload is true. With allowDownload true, status SUCCESS and
                // isAbleToDownload false, it shows the downloaded label and icon, disabled and
                // grey.
                if (item is SportEventDownload) {
                    visibility = if (allowDownload) View.VISIBLE else View.GONE
                    isEnabled = (item as SportEventDownload).isAbleToDownload
                    text = getString(
                        if ((item as SportEventDownload).status == Downloadable.Status.SUCCESS) R.string.downloaded_message else R.string.button_download
                    )
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if ((item as SportEventDownload).status == Downloadable.Status.SUCCESS) R.drawable.ic_downloaded_success else R.drawable.ic_download,
                        0, 0, 0,
                    )
                    // The tint and text colour read isEnabled, so they must come after line 66
                    // sets it from isAbleToDownload.
                    TextViewCompat.setCompoundDrawableTintList(
                        this,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                if (isEnabled) R.color.white else R.color.gray_disabled
                            )
                        )
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            if (isEnabled) R.color.white else R.color.gray_disabled
                        )
                    )
                    // The is-check above means the callback always receives the
                    // SportEventDownload, and the sheet closes afterwards.
                    setOnClickListener {
                        downloadCallback(item as SportEventDownload)
                        dismiss()
                    }
                } else {
                    visibility = View.GONE
                }
            }

            removeFromRecentButton.run {
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_delete_outline, 0, 0, 0)
                // The callback takes Identifiable, so any non-null item is passed back as is, with
                // no type check.
                setOnClickListener {
                    item?.let {
                        removeFromRecentCallback(it)
                        dismiss()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Item, flag and callbacks go into plain fields rather than fragment arguments, so they
         * exist only on the instance built here; a sheet the system recreates closes (see
         * onCreate).
         */
        fun create(
            item: Identifiable,
            allowDownload: Boolean,
            toggleFavoriteCallback: (Favorable) -> Unit,
            downloadCallback: (Downloadable) -> Unit,
            removeFromRecentCallback: (Identifiable) -> Unit
        ) = RecentBottomSheetFragment().apply {
            // These are set on the new instance before it is shown, so initViews finds them when
            // the view is built.
            this.item = item
            this.allowDownload = allowDownload
            this.toggleFavoriteCallback = toggleFavoriteCallback
            this.downloadCallback = downloadCallback
            this.removeFromRecentCallback = removeFromRecentCallback
        }
    }
}
