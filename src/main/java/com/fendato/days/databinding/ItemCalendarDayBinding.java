/*
 * Binds a single calendar day cell: a ConstraintLayout root holding one text view, exThreeDayText.
 * bind looks that view up and throws with its resource name if the layout lacks it.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemCalendarDayBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final TextView exThreeDayText;

    public static ItemCalendarDayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies layout params and is appended to only when z is true, which then requires
     * it to be non-null.
     */
    public static ItemCalendarDayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.layoutItemCalendarDay, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemCalendarDayBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.exThreeDayText = textView;
    }

    /**
     * Any ConstraintLayout containing exThreeDayText can be bound, not only one made by inflate;
     * any other root type throws a ClassCastException.
     */
    public static ItemCalendarDayBinding bind(View view) {
        int id = ViewResIds.exThreeDayText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new ItemCalendarDayBinding((ConstraintLayout) view, textView);
        }
        // The message carries the resource name of exThreeDayText, the only id checked here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
