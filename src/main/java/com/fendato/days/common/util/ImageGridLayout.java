/*
 * Sizes and spaces square image tiles in a grid that fills the screen width minus side margins.
 * Tiles go in rows of three, and the leading row holds one full-width tile or two half-width tiles
 * when the count is not a multiple of three. createItemSize gives a tile's width and height, and
 * getItemMargin gives the right-hand gap after it. Both branch on the same total and index, so the
 * two must change together. Widths come from the current screen width and a 4dp spacing, both read
 * anew on each call.
 */
package com.fendato.days.common.util;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

import kotlin.text.StringsKt;

import size.ItemSize;

public final class ImageGridLayout {
  /**
   * Shared singleton; the private constructor keeps callers on this instance.
   */
  public static final ImageGridLayout instance = new ImageGridLayout();
  /**
   * Pixel value of 16dp, fixed when the class loads and used when no side margin is given.
   */
  public static final int defaultMarginPx = ConvertUtils.dp2px(16f);

  // Right margin after an item in a three-column row: none after the last column
  public static final int gapAfterColumn(int baseGap, int column) {
    return ((column + 1) % 3) == 0 ? 0 : baseGap;
  }

  private ImageGridLayout() {
  }

  /**
   * 尽量保持每行items数量一致，每个item根据总数和index调整大小
   */
  public final ItemSize createItemSize(int total, int index, Integer sideMargin) {
    // Rejects indexes outside 0..total-1, so a total of zero or less always throws.
    if (index < 0 || index >= total) {
      throw new IllegalArgumentException("index should be in 0 until total");
    }
    int spacing = itemSpacing();
    int containerWidth = availableWidth(sideMargin != null ? sideMargin : defaultMarginPx);

    // 调试信息
    int s = ScreenUtils.getScreenWidth();
    int m = sideMargin != null ? sideMargin : defaultMarginPx;
    int w = s - m * 2;
    int g = spacing;
    int tw = (w - 2 * g) / 3;
    String msg = StringsKt.trimIndent("\n        screenW      = " + s
        + "\n        sideMarginPx = " + m
        + "\n        containerW   = " + w
        + "\n        itemMargin   = " + g
        + "\n        thirdWidth   = " + tw
        + "\n        threeTotal   = " + (tw * 3 + 2 * g)
        + "\n    ");
    LogUtils.d("ImageViewUtils", msg);

    // ---------- 特殊固定布局 ----------
    switch (total) {
      case 1:
        return squareSize(containerWidth);
      case 2:
        return twoColumnSize(containerWidth, spacing);
      case 3:
        return threeColumnSize(containerWidth, spacing);
      case 4:
        if (index == 0)
          return squareSize(containerWidth);
        else return threeColumnSize(containerWidth, spacing);
      case 5:
        if (index < 2)
          return twoColumnSize(containerWidth, spacing);
        else return threeColumnSize(containerWidth, spacing);
        default:
          // Handles totals above five. With 7 items the mod is 1, so index 0 spans the full width
          // and the other six form two rows of thirds; with 8, the first two are halves.
          int mod = total % 3;
          switch (mod) {
            case 1:
              if (index == 0) {
                return squareSize(containerWidth);
              }else return threeColumnSize(containerWidth, spacing);
            case 2:
              if (index < 2) {
                return twoColumnSize(containerWidth, spacing);
              } else return threeColumnSize(containerWidth, spacing);
            default: // mod == 0
              return threeColumnSize(containerWidth, spacing);
          }
    }
  }

  public final ItemSize squareSize(int size) {
    return new ItemSize(size, size);
  }


  public final int availableWidth(int sideMarginPx) {
    return ScreenUtils.getScreenWidth() - 2 * sideMarginPx;
  }

  public final int itemSpacing() {
    return ConvertUtils.dp2px(4f);
  }

  public final ItemSize twoColumnSize(int containerWidth, int spacing) {
    // Width 1000 and spacing 10 give (1000-10)/2 = 495; integer division drops any odd pixel.
    int w = (containerWidth - spacing) / 2;
    return new ItemSize(w, w);
  }

  public final ItemSize threeColumnSize(int containerWidth, int spacing) {
    // Width 1000 and spacing 10 give (1000-20)/3 = 326, leaving 2 pixels unused.
    int w = (containerWidth - 2 * spacing) / 3;
    return new ItemSize(w, w);
  }

  public final int getItemMargin(int total, int index) {
    if (index < 0 || index >= total) {
      throw new IllegalArgumentException("index should be in 0 until total");
    }

    final int spacing = itemSpacing();

    switch (total) {
      case 1:
        return 0;

      case 2:
        return index == 0 ? spacing : 0;

      case 3:
        return (index + 1) % 3 == 0 ? 0 : spacing;

      case 4:
        if (index == 0) {
          return 0;
        } else {
          // The column count restarts after the single full-width tile, so index 3 is column 2 and
          // gets no gap.
          return gapAfterColumn(spacing, index - 1);
        }

      case 5:
        if (index < 2) {
          return index == 0 ? spacing : 0;
        } else {
          return gapAfterColumn(spacing, index - 2);
        }

      default: {
        int mod = total % 3;
        switch (mod) {
          case 1:
            if (index == 0) {
              return 0;
            } else {
              return gapAfterColumn(spacing, index - 1);
            }

          case 2:
            if (index < 2) {
              return index == 0 ? spacing : 0;
            } else {
              return gapAfterColumn(spacing, index - 2);
            }

          default:
            return gapAfterColumn(spacing, index);
        }
      }
    }
  }

}
