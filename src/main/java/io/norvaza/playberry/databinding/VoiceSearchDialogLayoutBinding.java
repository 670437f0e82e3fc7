/*
 * Binds voice_search_dialog_layout, a FrameLayout root holding two ImageView children, voiceCircle
 * and voiceCircleBackground. The inflate overloads build the tree and pass it to bind, which looks
 * up both images by id. bind throws with the resource name of the first one it cannot find, so a
 * returned binding always has both views set.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.playberry.R;

public final class VoiceSearchDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView voiceCircle;

  @NonNull
  public final ImageView voiceCircleBackground;

  /**
   * Reached only through bind, once both images have been found.
   */
  private VoiceSearchDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView voiceCircle, @NonNull ImageView voiceCircleBackground) {
    this.rootView = rootView;
    this.voiceCircle = voiceCircle;
    this.voiceCircleBackground = voiceCircleBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSearchDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSearchDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching happens separately below, so the root
    // is added to parent at most once.
    View root = inflater.inflate(R.layout.voice_search_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSearchDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // voice_circle is looked up before voice_circle_background. If both are missing, the exception
    // reports voice_circle, because the block is left at the first failed lookup.
    missingId: {
      id = R.id.voice_circle;
      ImageView voiceCircle = ViewBindings.findChildViewById(rootView, id);
      if (voiceCircle == null) {
        break missingId;
      }

      id = R.id.voice_circle_background;
      ImageView voiceCircleBackground = ViewBindings.findChildViewById(rootView, id);
      if (voiceCircleBackground == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new VoiceSearchDialogLayoutBinding((FrameLayout) rootView, voiceCircle,
          voiceCircleBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
