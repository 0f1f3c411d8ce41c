/*
 * Binds the feedback layout, which exposes only its ConstraintLayout root and no child views. The
 * inflate overloads inflate LayoutIds.fragmentFeedback, optionally attach the root to parent, and
 * call bind, which only checks the root for null and casts it.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class FragmentFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragmentFeedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View rootView) {
        // There are no child lookups to fail, so this explicit check is the only null guard, and
        // it names the argument in the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws a ClassCastException if the root is not a ConstraintLayout.
        return new FragmentFeedbackBinding((ConstraintLayout) rootView);
    }
}
