/*
 * Gives typed access to the children of the itemCard2 layout: a CardView root with the same five
 * TextViews and two RoundViews, under the same field names, as the first card binding. Callers
 * either inflate or bind an existing view. inflate always routes through bind, which fails fast if
 * any required child id is absent.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundView;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class ItemCard2Binding implements ViewBinding {
  /**
   * Returned by getRoot; the only reference the binding holds to the card itself.
   */
  private final CardView rootView;

  public final TextView tvDays;

  public final TextView tvHint;

  public final TextView tvHint1;

  public final TextView tvTimeTarget;

  public final TextView tvTitle;

  public final RoundView viewColor;

  public final RoundView viewTop;

  private ItemCard2Binding(CardView rootView, TextView tvDays,
      TextView tvHint, TextView tvHint1, TextView tvTimeTarget,
      TextView tvTitle, RoundView viewColor, RoundView viewTop) {
    this.rootView = rootView;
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
   * Inflating with no parent gives the root no parent-derived layout params and leaves it
   * detached.
   */
  public static ItemCard2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCard2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params without attaching. Attaching
    // is done on the next lines only when asked for, and it requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.itemCard2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCard2Binding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id left on the view that failed, so later lookups are
    // skipped. The resource name in the error then points at the first absent child, for example
    // tvTitle when the first four were found.
    missingId: {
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

      // The cast requires the bound root to be a CardView.
      return new ItemCard2Binding((CardView) rootView, tvDays, tvHint, tvHint1, tvTimeTarget, tvTitle, viewColor, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
