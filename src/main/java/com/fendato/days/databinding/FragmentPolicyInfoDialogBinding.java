/*
 * Binds the policy info dialog layout to typed fields: cancel and confirm rounded buttons, a
 * ScrollView, and title and body text views, all under a LinearLayout root. Both inflate methods
 * load LayoutIds.layoutPolicyInfoDialog and hand the root to bind. bind finds the five children in
 * order and either returns a holder or throws, naming the first ID it did not find.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundButton;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentPolicyInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnCancel;

  @NonNull
  public final RoundButton btnConfirm;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private FragmentPolicyInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnCancel, @NonNull RoundButton btnConfirm,
      @NonNull ScrollView scrollView, @NonNull TextView tvBody, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.scrollView = scrollView;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolicyInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolicyInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView yields the same hierarchy as attaching
    // in the inflater. It also keeps root pointing at the dialog's LinearLayout rather than at the
    // parent, which bind needs.
    View root = inflater.inflate(LayoutIds.layoutPolicyInfoDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPolicyInfoDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives the break and can be
    // named in the exception.
    int id;
    missingId: {
      id = ViewResIds.btn_cancel;
      RoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewResIds.btn_confirm;
      RoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewResIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewResIds.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // tvBody and tvTitle are looked up last. A layout missing both therefore reports only
      // tvBody, and tvTitle is never searched.
      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here. A layout whose root is not a LinearLayout fails with a
      // ClassCastException rather than with the missing-view message.
      return new FragmentPolicyInfoDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          scrollView, tvBody, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; it runs
    // only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
