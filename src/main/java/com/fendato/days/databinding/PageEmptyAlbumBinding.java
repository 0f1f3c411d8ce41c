/*
 * Binds an empty-album page rooted in a NestedScrollView that holds a logo image, the tvAdd
 * RoundTextView and a hint text. Either inflate overload builds the root and hands it to bind.
 * bind resolves the three children in the order ivTextLogo, tvAdd, tvHint and fails on the first
 * one missing. The fields are final and set once, from the views found at bind time.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class PageEmptyAlbumBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivTextLogo;

  @NonNull
  public final RoundTextView tvAdd;

  @NonNull
  public final TextView tvHint;

  private PageEmptyAlbumBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivTextLogo,
      @NonNull RoundTextView tvAdd, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivTextLogo = ivTextLogo;
    this.tvAdd = tvAdd;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEmptyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEmptyAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens below, so bind receives the
    // layout root whether or not the root is attached.
    View root = inflater.inflate(LayoutIds.pageEmptyAlbum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEmptyAlbumBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the view that was
      // missing.
      id = ViewResIds.ivTextLogo;
      ImageView ivTextLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTextLogo == null) {
        break missingId;
      }

      id = ViewResIds.tvAdd;
      RoundTextView tvAdd = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = ViewResIds.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // All three children were found, and only now is the root cast. A root other than a
      // NestedScrollView throws ClassCastException.
      return new PageEmptyAlbumBinding((NestedScrollView) rootView, ivTextLogo, tvAdd, tvHint);
    }
    // Example: if tvAdd is missing, ivTextLogo was found, id equals ViewResIds.tvAdd, and the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
