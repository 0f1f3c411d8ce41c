/*
 * Binds the itemCard4 layout so code can reach its children through final fields. The layout is a
 * CardView holding a CircleProgressBarView plus the five TextViews and two RoundViews used by the
 * other card bindings. inflate builds the tree, optionally attaches it to a parent, and passes the
 * root to bind. bind resolves each id in declaration order and constructs the binding only when
 * all eight children exist.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendato.days.common.ui.CircleProgressBarView;

import net.csdn.roundview.RoundView;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class ItemCard4Binding implements ViewBinding {
  private final CardView rootView;

  /**
   * Resolved first in bind. Because findChildViewById is generic, a view of another type under
   * this id fails with ClassCastException at the assignment rather than returning null.
   */
  public final CircleProgressBarView progress;

  public final TextView tvDays;

  public final TextView tvHint;

  public final TextView tvHint1;

  public final TextView tvTimeTarget;

  public final TextView tvTitle;

  public final RoundView viewColor;

  public final RoundView viewTop;

  private ItemCard4Binding(CardView rootView,
      CircleProgressBarView progress, TextView tvDays,
      TextView tvHint, TextView tvHint1, TextView tvTimeTarget,
      TextView tvTitle, RoundView viewColor, RoundView viewTop) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvDays = tvDays;
    this.tvHint = tvHint;
    this.tvHint1 = tvHint1;
    this.tvTimeTarget = tvTimeTarget;
    this.tvTitle = tvTitle;
    this.viewColor = viewColor;
    this.viewTop = viewTop;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is created detached and without parent-derived layout params.
   */
  public static ItemCard4Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params but is not attached by the inflater. attachToParent adds the
   * view afterwards and needs parent to be non-null.
   */
  public static ItemCard4Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemCard4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCard4Binding bind(View rootView) {
    int id;
    // A missing child exits here with id naming it. Since progress is checked first, a layout
    // lacking both progress and tvDays reports progress.
    missingId: {
      id = ViewResIds.progress;
      CircleProgressBarView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewResIds.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = ViewResIds.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.tvHint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = ViewResIds.tvTimeTarget;
      TextView tvTimeTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTarget == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewResIds.viewColor;
      RoundView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      id = ViewResIds.viewTop;
      RoundView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root must be a CardView or the cast throws.
      return new ItemCard4Binding((CardView) rootView, progress, tvDays, tvHint, tvHint1,
          tvTimeTarget, tvTitle, viewColor, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
