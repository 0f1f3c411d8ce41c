/*
 * Binds the QR scanner page: a close icon, a LaserLineView, a toolbar ConstraintLayout with its
 * title, and a ZXing DecoratedBarcodeView, all under a ConstraintLayout root. The inflate methods
 * load LayoutIds.layoutScanner and pass the root to bind. bind finds the five children in a fixed
 * order and either builds the holder or throws, naming the first ID it did not find. This class
 * only holds references; it does not start or pause the barcode view.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendato.days.common.ui.LaserLineView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.res.LayoutIds;
import app.res.ViewResIds;

/**
 * 二维码扫描页面 ViewBinding
 */
public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 关闭按钮
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * 激光线视图
   */
  @NonNull
  public final LaserLineView laserView;

  /**
   * 工具栏容器
   */
  @NonNull
  public final ConstraintLayout layoutToolbar;

  /**
   * 工具栏标题
   */
  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * ZXing 扫码视图
   */
  @NonNull
  public final DecoratedBarcodeView zxingScanner;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private FragmentScannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LaserLineView laserView, @NonNull ConstraintLayout layoutToolbar,
      @NonNull TextView tvToolbarTitle, @NonNull DecoratedBarcodeView zxingScanner) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.laserView = laserView;
    this.layoutToolbar = layoutToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.zxingScanner = zxingScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the layout root reaches bind; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.layoutScanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewResIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.laser_view;
      LaserLineView laserView = ViewBindings.findChildViewById(rootView, id);
      if (laserView == null) {
        break missingId;
      }

      // The toolbar and its title are both looked up from the root. Each search covers every
      // direct child's subtree, so the title is found even when it is nested inside the toolbar.
      id = ViewResIds.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = ViewResIds.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Searched last, so a layout missing both the toolbar title and the scanner view reports
      // only tv_toolbar_title.
      id = ViewResIds.zxing_scanner;
      DecoratedBarcodeView zxingScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingScanner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups have succeeded; a
      // root of another class throws a ClassCastException.
      return new FragmentScannerBinding((ConstraintLayout) rootView, ivClose, laserView,
          layoutToolbar, tvToolbarTitle, zxingScanner);
    }
    // Resolves the last tried id to its full resource name so the exception shows which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
