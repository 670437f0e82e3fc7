/*
 * Wraps the fragment_channel_details layout, a ConstraintLayout root holding a channel image, a
 * favorite icon, several text views, a RecyclerView, a title container, a ComposeView toolbar and
 * a watch text. A caller gets an instance from inflate, which creates the tree and calls bind, or
 * from bind on a tree that already exists. bind finds all nine children in declaration order and
 * returns a binding only when each one exists; otherwise it throws with the first missing child's
 * resource name. None of these children is wrapped in a nested binding, so every field is a plain
 * view.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.norvaza.playberry.R;

public final class FragmentChannelDetailsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the FrameLayout roots of most bindings in this package,
   * because bind casts this layout's root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final ImageView iconFavorite;

  /**
   * liveText, nowProgramTitle, programTime and watch are MaterialTextView fields, so the layout
   * must use that class or a subclass for each of these IDs.
   */
  @NonNull
  public final MaterialTextView liveText;

  @NonNull
  public final MaterialTextView nowProgramTitle;

  @NonNull
  public final MaterialTextView programTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout titleLayout;

  /**
   * FragmentHomeBinding also binds a toolbar ID as a ComposeView, but each binding searches only
   * its own root, so the two never mix.
   */
  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final MaterialTextView watch;

  private FragmentChannelDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelImage, @NonNull ImageView iconFavorite,
      @NonNull MaterialTextView liveText, @NonNull MaterialTextView nowProgramTitle,
      @NonNull MaterialTextView programTime, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout titleLayout, @NonNull ComposeView toolbar,
      @NonNull MaterialTextView watch) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.iconFavorite = iconFavorite;
    this.liveText = liveText;
    this.nowProgramTitle = nowProgramTitle;
    this.programTime = programTime;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.watch = watch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left for later so that the inflater returns the ConstraintLayout root that bind
    // expects to cast.
    View root = inflater.inflate(R.layout.fragment_channel_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id takes the next child's ID. Nine checks run in this order, so if
    // title_layout and watch were both absent, the message would name title_layout.
    missingId: {
      id = R.id.channel_image;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavorite == null) {
        break missingId;
      }

      id = R.id.live_text;
      MaterialTextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.now_program_title;
      MaterialTextView nowProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (nowProgramTitle == null) {
        break missingId;
      }

      id = R.id.program_time;
      MaterialTextView programTime = ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.watch;
      MaterialTextView watch = ViewBindings.findChildViewById(rootView, id);
      if (watch == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentChannelDetailsBinding((ConstraintLayout) rootView, channelImage,
          iconFavorite, liveText, nowProgramTitle, programTime, recyclerView, titleLayout, toolbar,
          watch);
    }
    // Reached only through a break; it resolves id to a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
