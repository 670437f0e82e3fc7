/*
 * Base fragment for one home-screen section that lists categories of cards in a vertical
 * RecyclerView, for items that are both Identifiable and CardViewable. Subclasses supply the home
 * and favorite view models, the adapter, and handlers for categories, item clicks and long clicks.
 * The activity's profileAge is written to the saved-state bundle and read back in onCreateView
 * only when the activity has lost it. Category clicks and refreshes are passed to the parent
 * coordinator fragment, so this fragment must live inside one.
 */
package io.norvaza.playberry.ui.fragment.home.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.core.viewmodel.userevents.CategoryCoordinatorViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.decorations.VerticalListItemDecoration
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentCategoryBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.base.SectionAdapter
import io.norvaza.playberry.ui.fragment.base.ScrollableFragment
import io.norvaza.playberry.ui.fragment.home.coordinator.AbsCategoryCoordinatorFragment
import java.io.Serializable

abstract class AbsSectionFragment<T> : AbsRefreshableFragment(R.layout.fragment_category),
    ScrollableFragment where T : Identifiable, T : CardViewable {

    protected abstract val viewModel: AbsHomeViewModel<T>
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>

    protected abstract val sectionListAdapter: SectionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A profileAge the activity still holds wins over the bundle; the cast yields null when
        // the key is missing or holds no Int.
        if ((activity as? MainActivity)?.profileAge == null) {
            (activity as? MainActivity)?.profileAge = savedInstanceState?.getSerializable(
                PROFILE_AGE_KEY
            ) as? Int?
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViews() = with(viewBinding.recyclerView) {
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(context)
        val marginTop =
            resources.getDimension(R.dimen.padding_xxxxxlarge).toInt()
        addItemDecoration(VerticalListItemDecoration(marginTop))
    }

    protected abstract fun onCategories(categories: List<PagingCategory<T>>)
    protected abstract fun onItemClick(item: T, isContentUnavailable: Boolean)
    protected abstract fun onItemLongClick(item: T)

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores null when the host is not MainActivity or no age is set.
        outState.putSerializable(
            PROFILE_AGE_KEY,
            (activity as? MainActivity)?.profileAge as? Serializable?
        )
        super.onSaveInstanceState(outState)
    }

    override fun scrollToTop() {
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    // Shared with the parent coordinator fragment
    private val categoryCoordinatorViewModel: CategoryCoordinatorViewModel by viewModels(
        ownerProducer = ::requireParentFragment, factoryProducer = ::appViewModelFactory
    )

    /**
     * The click is dropped silently while offline; the view model is scoped to the parent
     * fragment, so this throws if there is none.
     */
    protected fun onCategoryClick(category: Category) {
        ifNetworkConnected {
            categoryCoordinatorViewModel.onCategoryClick(category)
        }
    }

    companion object {
        private const val PROFILE_AGE_KEY = "PROFILE_AGE_KEY"
    }

    override fun refresh() {
        // The flag is cleared before updating, so later refreshes do nothing until the activity
        // sets it again.
        if ((activity as? MainActivity)?.isUpdateCategories == true) {
            (activity as? MainActivity)?.isUpdateCategories = false
            (parentFragment as? AbsCategoryCoordinatorFragment)?.update()
        }
    }

    protected val viewBinding: FragmentCategoryBinding by viewBinding(FragmentCategoryBinding::bind)
}
