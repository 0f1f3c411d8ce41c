package com.fendato.days.widget.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * The round on/off mark of the "original image" option.
 */
public class CheckRadioView extends AppCompatRadioButton {

    public CheckRadioView(Context context) {
        super(context);
    }

    public CheckRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
