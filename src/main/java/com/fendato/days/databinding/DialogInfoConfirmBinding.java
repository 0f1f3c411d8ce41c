/*
 * Binds dialog_info_confirm to typed fields: a RoundButton, a close icon, a LinearLayout and two
 * TextViews, with the ConstraintLayout root exposed both by getRoot and as layout. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, then hand it to bind. bind
 * resolves btn_confirm, iv_close, layout_fun_info, tv_info and tv_title in that order. It throws a
 * NullPointerException naming the first one it does not find.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.csdn.roundview.RoundButton;

import app.res.LayoutIds;
import app.res.ViewResIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInfoConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundButton, so a view of another class under btn_confirm fails in bind with
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final RoundButton btnConfirm;

  @NonNull
  public final ImageView ivClose;

  /**
   * Alias of the root, so layout and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutFunInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private DialogInfoConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton btnConfirm, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layoutFunInfo,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.layout = layout;
    this.layoutFunInfo = layoutFunInfo;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given. addView runs afterwards only if asked, and
    // then needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.dialog_info_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoConfirmBinding bind(@NonNull View rootView) {
    // Carries the current lookup's id out of the block so the error message can name it.
    int id;
    missingId: {
      id = ViewResIds.btn_confirm;
      RoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewResIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.layout_fun_info;
      LinearLayout layoutFunInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunInfo == null) {
        break missingId;
      }

      id = ViewResIds.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = ViewResIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here; the earlier cast into layout already guarantees this one
      // succeeds.
      return new DialogInfoConfirmBinding((ConstraintLayout) rootView, btnConfirm, ivClose, layout,
          layoutFunInfo, tvInfo, tvTitle);
    }
    // If btn_confirm is absent, the checks stop at once and the message ends in ":id/btn_confirm";
    // no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
