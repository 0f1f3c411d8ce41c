/*
 * Binds the seven child views of the LayoutIds.itemNotification layout, which has a CardView root,
 * to typed fields. inflate builds the layout and passes the root to bind. bind finds each required
 * child by id in a fixed sequence. It returns the binding when all are present and otherwise
 * throws with the name of the first missing id.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundImageView ivCover;

  /**
   * Looked up from rootView like the others; it is not used as the search root for the text views.
   */
  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final RoundTextView tvAction;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundTextView tvUnread;

  /**
   * Private so a binding can only come from bind, which calls this only with all seven views
   * found.
   */
  private ItemNotificationBinding(@NonNull CardView rootView, @NonNull RoundImageView ivCover,
      @NonNull ConstraintLayout layoutData, @NonNull RoundTextView tvAction,
      @NonNull TextView tvBody, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull RoundTextView tvUnread) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutData = layoutData;
    this.tvAction = tvAction;
    this.tvBody = tvBody;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root's layout params then come without a
    // container to resolve them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; when attachToParent is true,
    // addView below adds it, and parent must not be null then.
    View root = inflater.inflate(LayoutIds.itemNotification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Checks run ivCover, layoutData, tvAction, tvBody, tvTime, tvTitle, tvUnread; if tvBody and
    // tvUnread are both absent, the message reports tvBody.
    missingId: {
      id = ViewResIds.ivCover;
      // findChildViewById returns null when rootView is not a ViewGroup, so a non-group root is
      // reported as a missing ivCover.
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewResIds.layoutData;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = ViewResIds.tvAction;
      RoundTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = ViewResIds.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = ViewResIds.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewResIds.tvUnread;
      RoundTextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // Requires the root to be a CardView; another root type makes this cast throw
      // ClassCastException.
      return new ItemNotificationBinding((CardView) rootView, ivCover, layoutData, tvAction, tvBody,
          tvTime, tvTitle, tvUnread);
    }
    // getResourceName converts the saved id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
