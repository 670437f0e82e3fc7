/*
 * Lets the user toggle which categories are enabled in a drop-down list dialog and passes the
 * resulting list back through a callback. onCreate fills the adapter and routes its clicks to
 * onItemClick, which changes the Category objects in place. The adapter's data is reported both
 * when the close listener fires and when the dialog stops.
 */
package io.norvaza.playberry.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import io.norvaza.data.entity.category.base.Category
import io.norvaza.phonecoreui.decorations.VerticalListItemDecoration
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.SelectCategoryAdapter

class SelectCategoriesDialog(
    context: Context,
    private val categories: List<Category>,
    private val selectedCategoriesCallback: (List<Category>) -> Unit
) : BaseDropListDialog(context, R.layout.category_dialog_drop_list) {
    /**
     * Lazy, so it is first built when onCreate fills it.
     */
    override val itemListAdapter by lazy { SelectCategoryAdapter(this::onItemClick) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = findViewById<RecyclerView?>(R.id.recycler_view)
        // Отключает анимацию изменения для изменения состояния при нажатии на элемент списка
        recyclerView?.itemAnimator?.apply {
            (this as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        recyclerView?.apply {
            addItemDecoration(
                VerticalListItemDecoration(
                    resources.getDimension(R.dimen.padding_xxxxxlarge).toInt(),
                    bottomPaddingLast = resources.getDimension(R.dimen.padding_drop_list_last_bottom).toInt()
                )
            )
        }
        itemListAdapter.update(categories)
        setOnCloseListener {
            selectedCategoriesCallback(itemListAdapter.data)
        }
    }

    /**
     * This reports on stop as well, so the callback can run again after the close listener has
     * already reported.
     */
    override fun onStop() {
        super.onStop()
        selectedCategoriesCallback(itemListAdapter.data)
    }

    /**
     * Keeps at least one category enabled and returns whether the item changed. With two enabled,
     * any click toggles. With one enabled, clicking it shows a toast and returns false, while
     * clicking a disabled one enables it.
     */
    fun onItemClick(item: Category): Boolean {
        // Кол-во включённых категорий
        val enabledCategories = categories.count { it.isEnabled }
        if (enabledCategories > 1) {
            item.isEnabled = item.isEnabled.not()
        } else {
            if (item.isEnabled) {
                with(Toast.makeText(context, context.getString(R.string.select_categories_toast_message), Toast.LENGTH_SHORT)) {
                    show()
                }
                return false
            } else {
                item.isEnabled = true
            }
        }
        return true
    }
}
