/*
 * Binds the full-screen media preview layout, whose root is a RelativeLayout. inflate builds it
 * from LayoutIds.layoutMatisseActivityMediaPreview and hands the root to bind. bind looks up nine
 * required children, including the pager, both toolbars, the apply and back buttons, the check
 * views and the size label. The public root field is filled with the root itself. Binding stops at
 * the first absent child with a NullPointerException that names its id.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendato.days.widget.matisse.internal.ui.widget.CheckRadioView;
import com.fendato.days.widget.matisse.internal.ui.widget.CheckView;
import com.fendato.days.widget.matisse.internal.ui.widget.PreviewViewPager;

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class MatisseActivityMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FrameLayout here, while the picker binding types the same viewIdBottomToolbar as
   * ConstraintLayout. A wrong class in this layout fails with ClassCastException during bind.
   */
  @NonNull
  public final FrameLayout bottomToolbar;

  @NonNull
  public final RoundTextView buttonApply;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final CheckRadioView original;

  @NonNull
  public final LinearLayout originalLayout;

  @NonNull
  public final PreviewViewPager pager;

  /**
   * Holds the same object as getRoot, because bind sets it by casting rootView instead of
   * searching children.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView size;

  @NonNull
  public final FrameLayout topToolbar;

  @NonNull
  public static MatisseActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatisseActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only on request. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.layoutMatisseActivityMediaPreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private MatisseActivityMediaPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomToolbar, @NonNull RoundTextView buttonApply,
      @NonNull TextView buttonBack, @NonNull CheckView checkView, @NonNull CheckRadioView original,
      @NonNull LinearLayout originalLayout, @NonNull PreviewViewPager pager,
      @NonNull RelativeLayout root, @NonNull TextView size, @NonNull FrameLayout topToolbar) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.buttonApply = buttonApply;
    this.buttonBack = buttonBack;
    this.checkView = checkView;
    this.original = original;
    this.originalLayout = originalLayout;
    this.pager = pager;
    this.root = root;
    this.size = size;
    this.topToolbar = topToolbar;
  }

  @NonNull
  public static MatisseActivityMediaPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nine lookups run from bottomToolbar to topToolbar, and id is updated before each. If
    // checkView and size are both missing, the break happens with id at viewIdCheckView, so only
    // that id is reported.
    missingId: {
      id = ViewResIds.viewIdBottomToolbar;
      FrameLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = ViewResIds.viewIdButtonApply;
      RoundTextView buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = ViewResIds.viewIdButtonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = ViewResIds.viewIdCheckView;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = ViewResIds.viewIdOriginal;
      CheckRadioView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = ViewResIds.viewIdOriginalLayout;
      LinearLayout originalLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      id = ViewResIds.viewIdPager;
      PreviewViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This cast does not touch id. If the root is not a RelativeLayout, ClassCastException is
      // thrown before size and topToolbar are looked up.
      RelativeLayout root = (RelativeLayout) rootView;

      id = ViewResIds.viewIdSize;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = ViewResIds.viewIdTopToolbar;
      FrameLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The private rootView and the public root receive the same RelativeLayout instance.
      return new MatisseActivityMediaPreviewBinding((RelativeLayout) rootView, bottomToolbar,
          buttonApply, buttonBack, checkView, original, originalLayout, pager, root, size,
          topToolbar);
    }
    // getResourceName converts the failing id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
