package com.fendato.days.widget.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.fendato.days.databinding.MatisseMediaGridContentBinding;

/**
 * One square cell of the media grid. Its children (thumbnail, gif mark, check view and video
 * duration) come from the grid content layout, which is merged into this view.
 */
public class MediaGrid extends SquareFrameLayout {

    public MediaGrid(Context context) {
        this(context, null);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        MatisseMediaGridContentBinding.inflate(LayoutInflater.from(context), this);
    }
}
