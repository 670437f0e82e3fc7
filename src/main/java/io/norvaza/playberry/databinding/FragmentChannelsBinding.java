/*
 * Wraps the fragment_channels layout, a FrameLayout root holding a blackout view, a LinearLayout,
 * a RecyclerView and the phonecoreui Spinner widget. inflate builds the tree and hands it to bind,
 * which finds each child in order. bind then returns a binding, or throws a NullPointerException
 * naming the first ID it could not find.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonecoreui.widgets.Spinner;
import io.norvaza.playberry.R;

public final class FragmentChannelsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class for content_blackout.
   */
  @NonNull
  public final View contentBlackout;

  /**
   * notEmptyLayout and recyclerView are separate lookups from the root, so each is found wherever
   * it sits below the root, whether or not one is nested inside the other.
   */
  @NonNull
  public final LinearLayout notEmptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Spinner here is the io.norvaza.phonecoreui widget, not android.widget.Spinner.
   */
  @NonNull
  public final Spinner spinner;

  private FragmentChannelsBinding(@NonNull FrameLayout rootView, @NonNull View contentBlackout,
      @NonNull LinearLayout notEmptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.contentBlackout = contentBlackout;
    this.notEmptyLayout = notEmptyLayout;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is handled separately below.
    View root = inflater.inflate(R.layout.fragment_channels, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when, for example, spinner alone is missing, the first
    // three lookups pass and the throw names spinner.
    missingId: {
      id = R.id.content_blackout;
      View contentBlackout = ViewBindings.findChildViewById(rootView, id);
      if (contentBlackout == null) {
        break missingId;
      }

      id = R.id.not_empty_layout;
      LinearLayout notEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notEmptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      // findChildViewById returns whatever view carries this ID, and the assignment casts it to
      // the phonecoreui Spinner, so a view of another class under spinner throws
      // ClassCastException.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new FragmentChannelsBinding((FrameLayout) rootView, contentBlackout, notEmptyLayout,
          recyclerView, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
