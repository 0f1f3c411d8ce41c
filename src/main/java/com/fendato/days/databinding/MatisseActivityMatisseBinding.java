/*
 * Binds the media picker screen layout, whose root is a RelativeLayout. inflate builds it from
 * LayoutIds.layoutMatisseActivityMatisse and passes the root to bind. bind searches for ten
 * required children: toolbars, buttons, a fragment container, an empty-state view and a checkbox
 * row. It fills root with the root view itself instead of searching for it. The first child that
 * cannot be found stops binding with a NullPointerException that carries that child's resource
 * name.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendato.days.widget.matisse.internal.ui.widget.CheckRadioView;

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class MatisseActivityMatisseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under viewIdBottomToolbar and typed here as ConstraintLayout. The preview binding uses
   * the same id for a FrameLayout, so each layout decides the class behind that id.
   */
  @NonNull
  public final ConstraintLayout bottomToolbar;

  @NonNull
  public final RoundTextView buttonApply;

  @NonNull
  public final TextView buttonPreview;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final TextView emptyViewContent;

  @NonNull
  public final CheckRadioView original;

  @NonNull
  public final LinearLayout originalLayout;

  /**
   * Holds the same RelativeLayout object that getRoot returns, because bind fills it by casting
   * rootView rather than looking it up.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView selectedAlbum;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static MatisseActivityMatisseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatisseActivityMatisseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself. The root is added by hand afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layoutMatisseActivityMatisse, parent, false);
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

  private MatisseActivityMatisseBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomToolbar, @NonNull RoundTextView buttonApply,
      @NonNull TextView buttonPreview, @NonNull FrameLayout container,
      @NonNull ConstraintLayout emptyView, @NonNull TextView emptyViewContent,
      @NonNull CheckRadioView original, @NonNull LinearLayout originalLayout,
      @NonNull RelativeLayout root, @NonNull TextView selectedAlbum, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.buttonApply = buttonApply;
    this.buttonPreview = buttonPreview;
    this.container = container;
    this.emptyView = emptyView;
    this.emptyViewContent = emptyViewContent;
    this.original = original;
    this.originalLayout = originalLayout;
    this.root = root;
    this.selectedAlbum = selectedAlbum;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MatisseActivityMatisseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ten lookups run in field order, and id is reassigned before each one. The break therefore
    // leaves id at the first absent view. For example, if container and toolbar are both missing,
    // the exception names container's id.
    missingId: {
      id = ViewResIds.viewIdBottomToolbar;
      ConstraintLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = ViewResIds.viewIdButtonApply;
      RoundTextView buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = ViewResIds.viewIdButtonPreview;
      TextView buttonPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = ViewResIds.viewIdContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewResIds.viewIdEmptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewResIds.viewIdEmptyViewContent;
      TextView emptyViewContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContent == null) {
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

      // No lookup happens here, so id still holds viewIdOriginalLayout. If rootView is not a
      // RelativeLayout, this cast throws ClassCastException before selectedAlbum and toolbar are
      // searched.
      RelativeLayout root = (RelativeLayout) rootView;

      id = ViewResIds.viewIdSelectedAlbum;
      TextView selectedAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectedAlbum == null) {
        break missingId;
      }

      id = ViewResIds.viewIdToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout a second time for the private field. Both casts yield
      // the same object as the public root field.
      return new MatisseActivityMatisseBinding((RelativeLayout) rootView, bottomToolbar, buttonApply, buttonPreview, container, emptyView, emptyViewContent, original, originalLayout, root, selectedAlbum, toolbar);
    }
    // Builds the message from the resource name of the id that failed, not from its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
