/*
 * Holds typed references to the root and thirteen child views of a contact dialog layout, made up
 * of four LinearLayout rows, a top bar and eight TextViews. inflate creates the tree from
 * LayoutIds.layoutDialogContact and passes the root to bind. bind casts the root first and then
 * checks each child in a fixed order. It constructs the instance only when nothing is missing;
 * otherwise it throws NullPointerException naming the first absent id. getRoot and the public
 * layout field return the same ConstraintLayout.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class DialogContactBinding implements ViewBinding {
  /**
   * Same object as layout, and it is read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutQq;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final LinearLayout layoutXiaohongshu;

  @NonNull
  public final RoundView topBar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQqLabel;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatLabel;

  @NonNull
  public final TextView tvXiaohongshu;

  @NonNull
  public final TextView tvXiaohongshuLabel;

  /**
   * Private, so its fifteen arguments always come from bind after every lookup has succeeded.
   */
  private DialogContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout layoutQq, @NonNull LinearLayout layoutWechat,
      @NonNull LinearLayout layoutXiaohongshu, @NonNull RoundView topBar, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailLabel, @NonNull TextView tvQq, @NonNull TextView tvQqLabel,
      @NonNull TextView tvWechat, @NonNull TextView tvWechatLabel, @NonNull TextView tvXiaohongshu,
      @NonNull TextView tvXiaohongshuLabel) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutEmail = layoutEmail;
    this.layoutQq = layoutQq;
    this.layoutWechat = layoutWechat;
    this.layoutXiaohongshu = layoutXiaohongshu;
    this.topBar = topBar;
    this.tvEmail = tvEmail;
    this.tvEmailLabel = tvEmailLabel;
    this.tvQq = tvQq;
    this.tvQqLabel = tvQqLabel;
    this.tvWechat = tvWechat;
    this.tvWechatLabel = tvWechatLabel;
    this.tvXiaohongshu = tvXiaohongshu;
    this.tvXiaohongshuLabel = tvXiaohongshuLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for the root's layout params. Attaching happens in the check below,
    // so bind receives the inflated root itself.
    View root = inflater.inflate(LayoutIds.layoutDialogContact, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException immediately.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.layoutEmail;
      // findChildViewById searches the views under rootView. Each typed assignment casts the
      // result, so a view with the right id but the wrong class throws ClassCastException instead
      // of being reported as missing.
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = ViewResIds.layoutQq;
      LinearLayout layoutQq = ViewBindings.findChildViewById(rootView, id);
      if (layoutQq == null) {
        break missingId;
      }

      id = ViewResIds.layoutWechat;
      LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = ViewResIds.layoutXiaohongshu;
      LinearLayout layoutXiaohongshu = ViewBindings.findChildViewById(rootView, id);
      if (layoutXiaohongshu == null) {
        break missingId;
      }

      id = ViewResIds.topBar;
      RoundView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewResIds.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = ViewResIds.tvEmailLabel;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = ViewResIds.tvQq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = ViewResIds.tvQqLabel;
      TextView tvQqLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQqLabel == null) {
        break missingId;
      }

      id = ViewResIds.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = ViewResIds.tvWechatLabel;
      TextView tvWechatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatLabel == null) {
        break missingId;
      }

      id = ViewResIds.tvXiaohongshu;
      TextView tvXiaohongshu = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaohongshu == null) {
        break missingId;
      }

      id = ViewResIds.tvXiaohongshuLabel;
      TextView tvXiaohongshuLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaohongshuLabel == null) {
        break missingId;
      }

      // rootView and layout refer to one object, so getRoot and layout always agree.
      return new DialogContactBinding((ConstraintLayout) rootView, layout, layoutEmail, layoutQq,
          layoutWechat, layoutXiaohongshu, topBar, tvEmail, tvEmailLabel, tvQq, tvQqLabel, tvWechat,
          tvWechatLabel, tvXiaohongshu, tvXiaohongshuLabel);
    }
    // id holds the lookup that broke out of the block. For example, if tvQq and tvWechatLabel are
    // both missing, the message names tvQq, since tvWechatLabel is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
