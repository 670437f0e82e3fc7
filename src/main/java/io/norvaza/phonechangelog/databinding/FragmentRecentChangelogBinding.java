/*
 * Wraps the root FrameLayout of the fragment_recent_changelog layout: callers either inflate the
 * layout or bind an existing view, and get that root back through getRoot; no child views are
 * exposed.
 */
package io.norvaza.phonechangelog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.norvaza.phonechangelog.R;

public final class FragmentRecentChangelogBinding implements ViewBinding {
    
    private final FrameLayout rootView;
    
    private FragmentRecentChangelogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentRecentChangelogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static FragmentRecentChangelogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent;
        // attaching is then done by hand, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_recent_changelog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentRecentChangelogBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so a null is reported here by name
        // instead of failing later in the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentRecentChangelogBinding((FrameLayout) rootView);
    }
}
