/*
 * Binds the program_item_layout resource, a ConstraintLayout root with an ImageView, four
 * TextView-typed views including one plain View, and one MaterialTextView, to final fields.
 * Callers inflate through either overload or bind an existing root. bind resolves six ids in order
 * and returns an instance only when all are found. A missing view produces a NullPointerException
 * naming its id.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.norvaza.playberry.R;

/**
 * Each instance pairs one root with its six resolved children; the fields never change after
 * construction.
 */
public final class ProgramItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView isLive;

  @NonNull
  public final TextView liveTvTitle;

  @NonNull
  public final View notAllowedBackground;

  @NonNull
  public final TextView notAllowedText;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final MaterialTextView time;

  /**
   * Field assignment only; non-null arguments are guaranteed by bind.
   */
  private ProgramItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView isLive,
      @NonNull TextView liveTvTitle, @NonNull View notAllowedBackground,
      @NonNull TextView notAllowedText, @NonNull TextView programTitle,
      @NonNull MaterialTextView time) {
    this.rootView = rootView;
    this.isLive = isLive;
    this.liveTvTitle = liveTvTitle;
    this.notAllowedBackground = notAllowedBackground;
    this.notAllowedText = notAllowedText;
    this.programTitle = programTitle;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag so the returned View is the layout root;
    // attachToParent true then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.program_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // The first null lookup breaks out with id still set to that view, so the error names e.g.
    // not_allowed_text when the three earlier ids were found.
    missingId: {
      id = R.id.is_live;
      ImageView isLive = ViewBindings.findChildViewById(rootView, id);
      if (isLive == null) {
        break missingId;
      }

      id = R.id.live_tv_title;
      TextView liveTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTvTitle == null) {
        break missingId;
      }

      id = R.id.not_allowed_background;
      View notAllowedBackground = ViewBindings.findChildViewById(rootView, id);
      if (notAllowedBackground == null) {
        break missingId;
      }

      id = R.id.not_allowed_text;
      TextView notAllowedText = ViewBindings.findChildViewById(rootView, id);
      if (notAllowedText == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.time;
      MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root of another class throws
      // ClassCastException here.
      return new ProgramItemLayoutBinding((ConstraintLayout) rootView, isLive, liveTvTitle,
          notAllowedBackground, notAllowedText, programTitle, time);
    }
    // Produces the resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
