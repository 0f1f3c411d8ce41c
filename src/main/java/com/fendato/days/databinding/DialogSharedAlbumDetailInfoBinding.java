/*
 * Gives typed access to the views of the LayoutIds.dialogSharedAlbumDetailInfo layout. A binding
 * is obtained either through inflate, which creates the tree and passes its root to bind, or
 * through bind alone for a tree inflated elsewhere. bind validates all thirteen looked-up children
 * before constructing the object, so a returned binding holds no null field. The root serves as
 * both the layout field and the value of getRoot.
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
import net.csdn.roundview.RoundImageView;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DialogSharedAlbumDetailInfoBinding implements ViewBinding {

    /**
     * Exposed only through getRoot; bind passes in the same root that it also stores as layout.
     */
    private final ConstraintLayout rootView;

    public final RoundButton btnConfirm;

    public final ShapeableImageView ivAvatar;

    public final ImageView ivClose;

    public final RoundImageView ivCover;

    /**
     * Same object as rootView rather than a separate child, filled from the root cast instead of a
     * lookup.
     */
    public final ConstraintLayout layout;

    public final LinearLayout layoutFunInfo;

    public final TextView tvAlbumName;

    public final TextView tvDescription;

    public final TextView tvPermission;

    public final TextView tvPermissionHint;

    public final TextView tvTitle;

    public final TextView tvTitle1;

    public final TextView tvTitle2;

    public final TextView tvUsername;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * lookup has succeeded.
     */
    private DialogSharedAlbumDetailInfoBinding(ConstraintLayout rootView, RoundButton btnConfirm, ShapeableImageView ivAvatar, ImageView ivClose, RoundImageView ivCover, ConstraintLayout layout, LinearLayout layoutFunInfo, TextView tvAlbumName, TextView tvDescription, TextView tvPermission, TextView tvPermissionHint, TextView tvTitle, TextView tvTitle1, TextView tvTitle2, TextView tvUsername) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.layout = layout;
        this.layoutFunInfo = layoutFunInfo;
        this.tvAlbumName = tvAlbumName;
        this.tvDescription = tvDescription;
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
     * Inflates detached with no parent, so the returned root has no parent until the caller
     * attaches it.
     */
    public static DialogSharedAlbumDetailInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent is passed to inflate only so that layout parameters are generated from it, with
     * attach always false. Attaching happens afterwards through addView, so attachToParent true
     * with a null parent throws NullPointerException at addView.
     */
    public static DialogSharedAlbumDetailInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialogSharedAlbumDetailInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves thirteen children by ID in a fixed order through nested checks, stopping at the
     * first null, while the local id records which lookup ran last. If ivAvatar is absent, for
     * example, btnConfirm is found, ivAvatar returns null, and control skips straight to the
     * exception with id equal to ViewResIds.ivAvatar. A view found under an ID but of a different
     * class from the declared local throws ClassCastException at that assignment instead.
     */
    public static DialogSharedAlbumDetailInfoBinding bind(View rootView) {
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
                    id = ViewResIds.ivCover;
                    RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
                    if (ivCover != null) {
                        // The cast sits between the ivCover and layoutFunInfo lookups, so a root
                        // that is not a ConstraintLayout fails here with ClassCastException only
                        // once the first four views exist.
                        ConstraintLayout layout = (ConstraintLayout) rootView;
                        id = ViewResIds.layoutFunInfo;
                        LinearLayout layoutFunInfo = ViewBindings.findChildViewById(rootView, id);
                        if (layoutFunInfo != null) {
                            id = ViewResIds.tvAlbumName;
                            TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
                            if (tvAlbumName != null) {
                                id = ViewResIds.tvDescription;
                                TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                                if (tvDescription != null) {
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
                                                            // The constructor takes runs of same-typed TextView
                                                            // parameters, so swapping two arguments here would
                                                            // still compile but bind the wrong views to those
                                                            // fields.
                                                            return new DialogSharedAlbumDetailInfoBinding((ConstraintLayout) rootView, btnConfirm, ivAvatar, ivClose, ivCover, layout, layoutFunInfo, tvAlbumName, tvDescription, tvPermission, tvPermissionHint, tvTitle, tvTitle1, tvTitle2, tvUsername);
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
                }
            }
        }
        // Reached only after a failed lookup, since every successful path returns above; the
        // message carries the full resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
