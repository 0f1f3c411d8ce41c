/*
 * Adds no behaviour to ViewPager; its two constructors pass straight through, one for creation in
 * code and one for XML inflation.
 */
package com.fendato.days.widget.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the media preview screen.
 */
public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context) {
        super(context);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
