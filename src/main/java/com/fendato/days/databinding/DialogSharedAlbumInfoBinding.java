/*
 * Binds the views of the LayoutIds.dialogSharedAlbumInfo layout to public final fields for direct
 * use by callers. inflate creates the tree, optionally adds it to a parent, and then defers to
 * bind. bind finds the ten looked-up children one after another and builds the instance only when
 * every one is present, otherwise throwing with the name of the first missing ID. The root must be
 * a ConstraintLayout and is shared by getRoot and the layout field.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.csdn.roundview.RoundButton;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DialogSharedAlbumInfoBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final RoundButton btnConfirm;

    public final ShapeableImageView ivAvatar;

    public final ImageView ivClose;

    /**
     * Not a child view: bind fills it with the root itself, so it is identical to what getRoot
     * returns.
     */
    public final ConstraintLayout layout;

    public final LinearLayout layoutFunInfo;

    public final TextView tvPermission;

    public final TextView tvPermissionHint;

    public final TextView tvTitle;

    public final TextView tvTitle1;

    public final TextView tvTitle2;

    public final TextView tvUsername;

    /**
     * Private and called only from bind, after every argument has been checked for null.
     */
    private DialogSharedAlbumInfoBinding(ConstraintLayout rootView, RoundButton btnConfirm, ShapeableImageView ivAvatar, ImageView ivClose, ConstraintLayout layout, LinearLayout layoutFunInfo, TextView tvPermission, TextView tvPermissionHint, TextView tvTitle, TextView tvTitle1, TextView tvTitle2, TextView tvUsername) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.layout = layout;
        this.layoutFunInfo = layoutFunInfo;
        this.tvPermission = tvPermission;
        this.tvPermissionHint = tvPermissionHint;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvUsername = tvUsername;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is neither attached nor given layout parameters from a
     * container.
     */
    public static DialogSharedAlbumInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attach is always false in the inflate call, so parent only shapes the root's layout
     * parameters. The explicit addView does the attaching when requested, and it needs a non-null
     * parent.
     */
    public static DialogSharedAlbumInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialogSharedAlbumInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each nested check runs only if every earlier lookup succeeded, and id is overwritten just
     * before each lookup. A tree missing tvTitle, for example, passes the first six checks, fails
     * at tvTitle, and throws with ViewResIds.tvTitle's resource name without searching tvTitle1,
     * tvTitle2 or tvUsername.
     */
    public static DialogSharedAlbumInfoBinding bind(View rootView) {
        int id;
        id = ViewResIds.btnConfirm;
        RoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm != null) {
            id = ViewResIds.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = ViewResIds.ivClose;
                ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                if (ivClose != null) {
                    // Cast of the root rather than a lookup; it runs after ivClose is found, and a
                    // root that is not a ConstraintLayout throws ClassCastException here.
                    ConstraintLayout layout = (ConstraintLayout) rootView;
                    id = ViewResIds.layoutFunInfo;
                    LinearLayout layoutFunInfo = ViewBindings.findChildViewById(rootView, id);
                    if (layoutFunInfo != null) {
                        id = ViewResIds.tvPermission;
                        TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
                        if (tvPermission != null) {
                            id = ViewResIds.tvPermissionHint;
                            TextView tvPermissionHint = ViewBindings.findChildViewById(rootView, id);
                            if (tvPermissionHint != null) {
                                id = ViewResIds.tvTitle;
                                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    id = ViewResIds.tvTitle1;
                                    TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle1 != null) {
                                        id = ViewResIds.tvTitle2;
                                        TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle2 != null) {
                                            id = ViewResIds.tvUsername;
                                            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
                                            if (tvUsername != null) {
                                                // Several adjacent TextView arguments share a type,
                                                // so their order must match the constructor's
                                                // parameter order exactly or views would land in the
                                                // wrong fields without any compile error.
                                                return new DialogSharedAlbumInfoBinding((ConstraintLayout) rootView, btnConfirm, ivAvatar, ivClose, layout, layoutFunInfo, tvPermission, tvPermissionHint, tvTitle, tvTitle1, tvTitle2, tvUsername);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only failed lookups reach this point; the resource name of id becomes part of the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
