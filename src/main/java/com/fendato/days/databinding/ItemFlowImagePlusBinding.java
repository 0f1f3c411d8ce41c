/*
 * Binds the itemFlowImagePlus layout, a ConstraintLayout with a single ImageView, exposing that
 * image through a final field. inflate creates the layout and passes its root to bind.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class ItemFlowImagePlusBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivImage;

  private ItemFlowImagePlusBinding(ConstraintLayout rootView,
      ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFlowImagePlusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params only. The view is added to it afterwards when attachToParent is
   * true, which requires parent to be non-null.
   */
  public static ItemFlowImagePlusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemFlowImagePlus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child there is no labeled block: a null lookup throws at once, naming the
   * ivImage resource.
   */
  public static ItemFlowImagePlusBinding bind(View rootView) {
    int id = ViewResIds.ivImage;
    ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
    if (ivImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Fails with ClassCastException if the root is not a ConstraintLayout.
    return new ItemFlowImagePlusBinding((ConstraintLayout) rootView, ivImage);
  }
}
