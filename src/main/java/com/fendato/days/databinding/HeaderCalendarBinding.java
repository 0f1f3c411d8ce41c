/*
 * Holds references to the seven legend text views of the calendar header layout, whose root is a
 * LinearLayout. Inflation funnels into bind, which finds the seven texts in order and throws on
 * the first one missing. The root is stored twice, as rootView and as legendLayout, so both fields
 * point at the same object.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class HeaderCalendarBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * This field is not looked up as a child: bind passes the root view itself here, so
     * legendLayout is the same object as getRoot().
     */
    public final LinearLayout legendLayout;
    public final TextView legendText1;
    public final TextView legendText2;
    public final TextView legendText3;
    public final TextView legendText4;
    public final TextView legendText5;
    public final TextView legendText6;
    public final TextView legendText7;

    public static HeaderCalendarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the new root is added to viewGroup with addView, which needs a non-null
     * viewGroup; with z false the view is returned detached.
     */
    public static HeaderCalendarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.layoutHeaderCalendar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private HeaderCalendarBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.rootView = linearLayout;
        this.legendLayout = linearLayout2;
        this.legendText1 = textView;
        this.legendText2 = textView2;
        this.legendText3 = textView3;
        this.legendText4 = textView4;
        this.legendText5 = textView5;
        this.legendText6 = textView6;
        this.legendText7 = textView7;
    }

    /**
     * Only the seven text ids are searched. The root must itself be a LinearLayout, since one cast
     * of it fills both rootView and legendLayout.
     */
    public static HeaderCalendarBinding bind(View view) {
        // id tracks the current lookup. If legendText5 is missing, lookups 1 through 4 succeed, id
        // holds ViewResIds.legendText5, and the thrown message names it.
        int id = ViewResIds.legendText1;
        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView8 != null) {
            id = ViewResIds.legendText2;
            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView9 != null) {
                id = ViewResIds.legendText3;
                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView10 != null) {
                    id = ViewResIds.legendText4;
                    TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView11 != null) {
                        id = ViewResIds.legendText5;
                        TextView textView12 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView12 != null) {
                            id = ViewResIds.legendText6;
                            TextView textView13 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView13 != null) {
                                id = ViewResIds.legendText7;
                                TextView textView14 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView14 != null) {
                                    return new HeaderCalendarBinding((LinearLayout) view, (LinearLayout) view, textView8, textView9, textView10, textView11, textView12, textView13, textView14);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown as a NullPointerException carrying the resource name of the first id that was not
        // found; a partly filled binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
