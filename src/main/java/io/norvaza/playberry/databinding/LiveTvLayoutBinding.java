/*
 * Binds live_tv_layout: a LinearLayout root with an empty-state container, an offline include, a
 * tab strip and a ViewPager2 pager. inflate creates the tree, and bind resolves the four views by
 * id in that order, wrapping the include in LayoutOfflineBinding. The binding is built only when
 * every view is found; otherwise bind throws, naming the first missing id.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import io.norvaza.playberry.R;

public final class LiveTvLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyFragmentContainer;

  @NonNull
  public final LayoutOfflineBinding offlineLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  private LiveTvLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout emptyFragmentContainer, @NonNull LayoutOfflineBinding offlineLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.emptyFragmentContainer = emptyFragmentContainer;
    this.offlineLayout = offlineLayout;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the returned view is this layout's root; a requested attach needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_tv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTvLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each search first records its id, so a break leaves id naming the missing view; views after
    // it are not searched.
    missingId: {
      id = R.id.empty_fragment_container;
      FrameLayout emptyFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyFragmentContainer == null) {
        break missingId;
      }

      id = R.id.offline_layout;
      View offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }
      // The include's root must be a ConstraintLayout, which LayoutOfflineBinding.bind casts it
      // to.
      LayoutOfflineBinding binding_offlineLayout = LayoutOfflineBinding.bind(offlineLayout);

      id = R.id.tab_layout;
      // The lookup's type comes from the assignment; a view with this id that is not a TabLayout
      // throws ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LiveTvLayoutBinding((LinearLayout) rootView, emptyFragmentContainer, binding_offlineLayout, tabLayout, pager);
    }
    // Only a break leads here; the message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
