/*
 * Binds the pager_fragment_changelog layout to typed fields: a counter TextView, a TabLayout and a
 * ViewPager2 under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up the
 * three children by id and either returns a binding holding all of them or throws, naming the
 * first id it could not find. A constructed binding therefore never holds a missing view.
 */
package io.norvaza.phonechangelog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.norvaza.phonechangelog.R;

public final class PagerFragmentChangelogBinding implements ViewBinding {
    
    @NonNull
    public final TextView counterViewPager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    private final ConstraintLayout rootView;
    
    private PagerFragmentChangelogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView counterViewPager,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.counterViewPager = counterViewPager;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static PagerFragmentChangelogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static PagerFragmentChangelogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the pager layout's root, which bind must cast to
        // ConstraintLayout; when attachToParent is true, parent must be non-null for the addView
        // below.
        View root = inflater.inflate(R.layout.pager_fragment_changelog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static PagerFragmentChangelogBinding bind(@NonNull View rootView) {
        // Tracks the last looked-up id so a missing view can be reported by name.
        int id;
        // If counter_view_pager is found but tab_layout is not, the break leaves id at
        // R.id.tab_layout and view_pager is never searched, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.counter_view_pager;
            TextView counterViewPager = ViewBindings.findChildViewById(rootView, id);
            if (counterViewPager == null) {
                break missingId;
            }
            
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            
            // Reached only when all three lookups succeed; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new PagerFragmentChangelogBinding((ConstraintLayout) rootView, counterViewPager,
                    tabLayout, viewPager);
        }
        // Turns the numeric id into its full resource name so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
