/*
 * Holds direct references to the views of the layout LayoutIds.fragment_password: a
 * ConstraintLayout root, ten TextViews btn0 to btn9, a delete ImageView, six dot ImageViews and
 * their LinearLayout, a GridLayout, toolbar views and hint and confirm texts. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. bind resolves
 * each required child by id in a fixed order. It either returns a binding with every field set or
 * throws a NullPointerException naming the first id it could not find. All fields are final and
 * the binding keeps no other state, so callers only read fields after construction.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundTextView;

import app.res.LayoutIds;
import app.res.ViewResIds;

/**
 * The fields are filled once by the constructor, so a binding reflects the views found at bind
 * time; views added to or removed from the hierarchy later are not picked up.
 */
public final class FragmentPasswordBinding implements ViewBinding {
  /**
   * The view given to bind, stored after a cast to ConstraintLayout; it is reached through getRoot
   * rather than a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn0;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final TextView btn4;

  @NonNull
  public final TextView btn5;

  @NonNull
  public final TextView btn6;

  @NonNull
  public final TextView btn7;

  @NonNull
  public final TextView btn8;

  @NonNull
  public final TextView btn9;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView dot4;

  @NonNull
  public final ImageView dot5;

  @NonNull
  public final ImageView dot6;

  @NonNull
  public final GridLayout glKeyboard;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so instances come only from bind, which passes only non-null views; the constructor
   * stores each argument in its matching field.
   */
  private FragmentPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn0,
      @NonNull TextView btn1, @NonNull TextView btn2, @NonNull TextView btn3, @NonNull TextView btn4,
      @NonNull TextView btn5, @NonNull TextView btn6, @NonNull TextView btn7, @NonNull TextView btn8,
      @NonNull TextView btn9, @NonNull ImageView btnDelete, @NonNull ImageView dot1,
      @NonNull ImageView dot2, @NonNull ImageView dot3, @NonNull ImageView dot4,
      @NonNull ImageView dot5, @NonNull ImageView dot6, @NonNull GridLayout glKeyboard,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutToolbar, @NonNull LinearLayout llDots,
      @NonNull RoundTextView tvConfirm, @NonNull TextView tvHint, @NonNull TextView tvHintTitle,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnDelete = btnDelete;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dot6 = dot6;
    this.glKeyboard = glKeyboard;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.layoutToolbar = layoutToolbar;
    this.llDots = llDots;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvHintTitle = tvHintTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, so callers can hand the
   * whole inflated hierarchy to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must attach it.
   */
  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params for the
    // root from parent, while the returned view stays the inflated root rather than parent.
    View root = inflater.inflate(LayoutIds.fragment_password, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a required view is missing the exception is thrown
    // after the root was already added to parent.
    return bind(root);
  }

  /**
   * Works on an already inflated view whose root is a ConstraintLayout, such as the one created by
   * the inflate methods.
   */
  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, id still holds the id of the view
    // that was not found.
    int id;
    // Each lookup assigns id first and breaks out of this block on null; reaching the end of the
    // block means all 26 child views were found.
    missingId: {
      id = ViewResIds.btn_0;
      // findChildViewById looks the id up below rootView and returns null when no view has it; the
      // result is assigned to TextView, so a view of another class with this id fails with
      // ClassCastException.
      TextView btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        // Leaving the block skips the remaining lookups; for example, if btn_0 exists but btn_1
        // does not, id stays at btn_1 and the message names that id.
        break missingId;
      }

      id = ViewResIds.btn_1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = ViewResIds.btn_2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = ViewResIds.btn_3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = ViewResIds.btn_4;
      TextView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = ViewResIds.btn_5;
      TextView btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = ViewResIds.btn_6;
      TextView btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = ViewResIds.btn_7;
      TextView btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = ViewResIds.btn_8;
      TextView btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = ViewResIds.btn_9;
      TextView btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = ViewResIds.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = ViewResIds.dot_1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = ViewResIds.dot_2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = ViewResIds.dot_3;
      ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = ViewResIds.dot_4;
      ImageView dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = ViewResIds.dot_5;
      ImageView dot5 = ViewBindings.findChildViewById(rootView, id);
      if (dot5 == null) {
        break missingId;
      }

      id = ViewResIds.dot_6;
      ImageView dot6 = ViewBindings.findChildViewById(rootView, id);
      if (dot6 == null) {
        break missingId;
      }

      id = ViewResIds.gl_keyboard;
      GridLayout glKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (glKeyboard == null) {
        break missingId;
      }

      id = ViewResIds.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewResIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = ViewResIds.ll_dots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      // tvConfirm is typed as RoundTextView, so the view with id tv_confirm must be of that class.
      id = ViewResIds.tv_confirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewResIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = ViewResIds.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast requires the root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new FragmentPasswordBinding((ConstraintLayout) rootView, btn0, btn1, btn2, btn3, btn4,
          btn5, btn6, btn7, btn8, btn9, btnDelete, dot1, dot2, dot3, dot4, dot5, dot6, glKeyboard,
          ivArrow, ivClose, layoutToolbar, llDots, tvConfirm, tvHint, tvHintTitle, tvToolbarTitle);
    }
    // Turns the numeric id of the first missing view into its resource name, in the form
    // package:id/name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a returned binding never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
