/*
 * Binds one album list row: a RelativeLayout root with a cover image and two text views. inflate
 * builds the row from LayoutIds.layoutMatisseAlbumListItem and passes the root to bind. bind
 * resolves all three children into public final fields or throws, naming the first missing one.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendato.days.widget.matisse.internal.ui.widget.RoundedRectangleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class MatisseAlbumListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a RoundedRectangleImageView in the layout, because the lookup result is assigned to
   * that type. Any other class under viewIdAlbumCover throws ClassCastException in bind.
   */
  @NonNull
  public final RoundedRectangleImageView albumCover;

  @NonNull
  public final TextView albumMediaCount;

  @NonNull
  public final TextView albumName;

  @NonNull
  public static MatisseAlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatisseAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The row is attached by addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layoutMatisseAlbumListItem, parent, false);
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

  private MatisseAlbumListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedRectangleImageView albumCover, @NonNull TextView albumMediaCount,
      @NonNull TextView albumName) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumMediaCount = albumMediaCount;
    this.albumName = albumName;
  }

  @NonNull
  public static MatisseAlbumListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run cover, count, name. For example, with albumMediaCount and albumName both absent,
    // the exception names viewIdAlbumMediaCount, since id is not advanced after the break.
    missingId: {
      id = ViewResIds.viewIdAlbumCover;
      RoundedRectangleImageView albumCover = ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = ViewResIds.viewIdAlbumMediaCount;
      TextView albumMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (albumMediaCount == null) {
        break missingId;
      }

      id = ViewResIds.viewIdAlbumName;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The row root must then be a RelativeLayout
      // for the cast to pass.
      return new MatisseAlbumListItemBinding((RelativeLayout) rootView, albumCover, albumMediaCount,
          albumName);
    }
    // getResourceName turns the stored id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
