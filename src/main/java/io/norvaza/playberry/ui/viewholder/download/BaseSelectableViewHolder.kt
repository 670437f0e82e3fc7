/*
 * Renders a selectable list item and turns touches into click callbacks. update applies the item's
 * selection mode and checked state to the checkbox and overlay card, and tints the checkbox with
 * the branding colour when one is set. In selection mode, a touch listener on the overlay card
 * calls the select callback on release. It also times the main layout's pressed look, sharing
 * flags with a delayed check. The banner and play images forward taps to the item callback.
 */
package io.norvaza.playberry.ui.viewholder.download

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.imageview.ShapeableImageView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.playberry.R
import io.norvaza.playberry.entity.Selectable

@SuppressLint("ClickableViewAccessibility")
abstract class BaseSelectableViewHolder(
    @LayoutRes layoutId: Int,
    inflater: LayoutInflater,
    parent: ViewGroup,
) :
    AbsSimpleAdapter.ViewHolder<Selectable>(layoutId, inflater, parent),
    SelectableCardViewHolder,
    ClickableItemViewHolder {
    /**
     * Copies of the state last applied by update.
     */
    private var isSelected: Boolean = false
    private var selectableMode: Boolean = false

    /**
     * Time of the last press, used to show brief pressed feedback on quick taps
     */
    private var lastDownClickTime: Long = 0

    /**
     * Entering selection mode shows the checkbox and overlay card and hides the status, play and
     * progress views; the safe calls let layouts without those views skip them. Leaving it hides
     * only the checkbox and card.
     */
    private fun setSelectableMode(value: Boolean) {
        selectableMode = value
        if (selectableMode) {
            itemView.findViewById<CheckBox>(R.id.select_checkbox).isVisible = true
            itemView.findViewById<FrameLayout>(R.id.selectable_card).isVisible = true
            itemView.findViewById<ImageView?>(R.id.status_image)?.isVisible = false
            itemView.findViewById<ImageView?>(R.id.play_image)?.isVisible = false
            itemView.findViewById<ImageView?>(R.id.play_image_background)?.isVisible = false
            itemView.findViewById<ProgressBar?>(R.id.download_progress)?.isVisible = false
        } else {
            itemView.findViewById<CheckBox>(R.id.select_checkbox).isVisible = false
            itemView.findViewById<FrameLayout>(R.id.selectable_card).isVisible = false
        }
    }

    private fun setSelected(value: Boolean) {
        isSelected = value
        itemView.findViewById<CheckBox>(R.id.select_checkbox).isChecked = value
    }

    /**
     * Subclasses that override this must call it, so that mode, check state and tint are set
     * before their own binding.
     */
    @CallSuper
    override fun update(item: Selectable) {
        setSelectableMode(item.selectableMode)
        setSelected(item.isSelected)
        val color = BrandingUtils.getColor()
        // compoundDrawableTintList needs API 23; with no branding colour the checkbox keeps its
        // default tint. The checked state uses the branding colour and the unchecked state uses
        // colorSecondary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && color != null) {
            this.itemView.findViewById<CheckBox>(R.id.select_checkbox).compoundDrawableTintList =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked),
                    ),
                    intArrayOf(
                        color,
                        this.itemView.context.getColorFromAttr(R.attr.colorSecondary),
                    )
                )
        }
    }

    override fun setOnSelectClickListener(onClick: () -> Unit) {
        // The listener returns false, so the card's own touch handling still runs after it.
        itemView.findViewById<FrameLayout>(R.id.selectable_card).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isCancelled = false
                        isUpped = false
                        lastDownClickTime = System.currentTimeMillis()
                        // The pressed look appears only if, 100 ms later, the finger is still down
                        // and the touch was not cancelled; otherwise the runnable just resets both
                        // flags for the next touch.
                        v.postDelayed({
                            if (!isCancelled && !isUpped) itemView.findViewById<ConstraintLayout>(R.id.main_layout).isPressed = true else {
                                isCancelled = false
                                isUpped = false
                            }
                        }, 100)

                    }
                    MotionEvent.ACTION_UP -> {
                        onClick()
                        isUpped = true

                        // Quick taps get a brief flash. A 50 ms tap sets pressed here and clears
                        // it 100 ms later, because the delayed DOWN check saw isUpped and did
                        // nothing. A 300 ms press was already shown at 100 ms and is cleared here.
                        itemView.findViewById<ConstraintLayout>(R.id.main_layout).isPressed =
                            if (System.currentTimeMillis() - lastDownClickTime < 90) {
                                v.postDelayed({
                                    itemView.findViewById<ConstraintLayout>(R.id.main_layout).isPressed =
                                        false
                                }, 100)
                                true
                            } else false
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        isCancelled = true
                        itemView.findViewById<ConstraintLayout>(R.id.main_layout).isPressed = false
                    }

                }
                // Every event except DOWN, including UP, CANCEL and moves, calls performClick on
                // the card.
                if (event.action != MotionEvent.ACTION_DOWN) {
                    itemView.findViewById<FrameLayout>(R.id.selectable_card).performClick()
                }

                return false
            }
        })
    }

    /**
     * Each target is optional, so layouts lacking one skip it.
     */
    override fun setOnItemClickListener(onClick: () -> Unit) {
        itemView.findViewById<ShapeableImageView?>(R.id.banner_image)
            ?.setOnClickListener { onClick() }
        itemView.findViewById<ImageView?>(R.id.play_image)
            ?.setOnClickListener { onClick() }
        itemView.findViewById<ImageView?>(R.id.play_image_background)
            ?.setOnClickListener { onClick() }
    }

    /**
     * Shared between the touch events and the delayed DOWN runnable, which reads them later.
     */
    private var isUpped: Boolean = false
    private var isCancelled: Boolean = false
}
