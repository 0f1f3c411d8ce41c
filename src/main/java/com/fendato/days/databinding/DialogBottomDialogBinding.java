/*
 * Gives typed access to the views of LayoutIds.layoutDialogBottomDialog. inflate creates the tree
 * and defers to bind, which finds four children by id and takes the root as the layout field. bind
 * builds the holder through the private constructor, so every field is set on a returned instance.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DialogBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id; the holder does not check that it sits inside textField.
   */
  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextInputLayout textField;

  /**
   * Typed as RoundTextView, unlike tvTitle, so a plain TextView under this id fails the assignment
   * in bind.
   */
  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editText, @NonNull ConstraintLayout layout,
      @NonNull TextInputLayout textField, @NonNull RoundTextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.layout = layout;
    this.textField = textField;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. parent, when given, still sets
    // its layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutDialogBottomDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogBottomDialogBinding.bind(root);
  }

  @NonNull
  public static DialogBottomDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = ViewResIds.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Assigned from the root without a lookup because the child search does not match the root.
      // It sits between two lookups, so a root of another type fails with ClassCastException only
      // after editText is found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.textField;
      TextInputLayout textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = ViewResIds.tvConfirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomDialogBinding((ConstraintLayout) rootView, editText, layout, textField,
          tvConfirm, tvTitle);
    }
    // With editText found but textField absent, id here equals ViewResIds.textField and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
