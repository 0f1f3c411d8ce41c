/*
 * Binds the flow-list layout, whose root view is itself an EasyRecyclerView. The inflate overloads
 * inflate LayoutIds.fragmentFlowList, optionally attach the root to parent, and call bind. bind
 * performs no id lookups: it checks the root for null and exposes that same object both as
 * getRoot() and as recycler.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendato.core_ui.recyclerview.EasyRecyclerView;

import app.res.LayoutIds;

public final class FragmentFlowListBinding implements ViewBinding {
    @NonNull
    private final EasyRecyclerView rootView;
    /**
     * Refers to the same object as rootView, so changes made through recycler are changes to the
     * root.
     */
    @NonNull
    public final EasyRecyclerView recycler;

    @NonNull
    public static FragmentFlowListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlowListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragmentFlowList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public EasyRecyclerView getRoot() {
        return rootView;
    }

    private FragmentFlowListBinding(@NonNull EasyRecyclerView rootView,
            @NonNull EasyRecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @NonNull
    public static FragmentFlowListBinding bind(@NonNull View rootView) {
        // No lookup can fail here, so a null root is the only case rejected by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is the recycler itself.
        EasyRecyclerView recycler = (EasyRecyclerView) rootView;

        // Both constructor arguments are the same root. A root of another class throws a
        // ClassCastException at the cast above, before this line.
        return new FragmentFlowListBinding((EasyRecyclerView) rootView, recycler);
    }
}
