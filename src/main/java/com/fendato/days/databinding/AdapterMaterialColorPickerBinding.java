/*
 * Binds a color picker adapter item: two RoundImageView children, a check icon and a color view,
 * under a ConstraintLayout root. inflate creates the item, and bind verifies both children,
 * throwing a NullPointerException with the resource name of the first one missing.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.csdn.roundview.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class AdapterMaterialColorPickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RoundImageView checkIcon;

  public final RoundImageView colorView;

  public static AdapterMaterialColorPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterMaterialColorPickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // afterwards.
    final View root = inflater.inflate(LayoutIds.adapter_material_color_picker, parent, false);
    if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private AdapterMaterialColorPickerBinding(ConstraintLayout rootView, RoundImageView checkIcon,
      RoundImageView colorView) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.colorView = colorView;
  }

  /**
   * Checks check_icon before color_view, so a missing check icon is reported even if the color
   * view is also absent.
   */
  public static AdapterMaterialColorPickerBinding bind(View rootView) {
    int viewId;
    viewId = ViewResIds.check_icon;
    final RoundImageView checkIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (checkIcon != null) {
      viewId = ViewResIds.color_view;
      final RoundImageView colorView = (RoundImageView) ViewBindings.findChildViewById(rootView, viewId);
      if (colorView != null) {
        // The root must be a ConstraintLayout; any other root type fails this cast.
        return new AdapterMaterialColorPickerBinding((ConstraintLayout) rootView, checkIcon,
            colorView);
      }
    }
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
