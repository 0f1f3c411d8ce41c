/*
 * Converts carousel positions along the main and cross axes into View coordinates for a
 * CarouselLayoutManager. Orientation 0 gives a horizontal subclass and 1 gives a vertical one.
 * Each reads the manager's size and padding, places children with layoutDecoratedWithMargins, and
 * shifts them with offsetLeftAndRight or offsetTopAndBottom. create picks the subclass by value
 * and throws for any other value. Children must carry RecyclerView.LayoutParams, because both
 * getChildSize methods cast to that type.
 */
package carousel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Carousel 轮播图的方向助手类
 *
 * <p>该类负责处理轮播图在不同方向（水平/垂直）下的布局计算，
 * 包括 Item 的偏移、大小计算等操作。使轮播图可以灵活地支持水平和垂直两种方向。
 *
 * <p>使用工厂方法创建对应方向的助手实例：
 * <ul>
 *   <li>{@link #createHorizontal(CarouselLayoutManager)} - 水平方向</li>
 *   <li>{@link #createVertical(CarouselLayoutManager)} - 垂直方向</li>
 * </ul>
 */
public abstract class OrientationHelper {
    /**
     * 方向（0 为水平，1 为垂直）
     */
    public final int orientation;

    /**
     * The factories pass 0 for horizontal and 1 for vertical.
     */
    public OrientationHelper(int orientation) {
        this.orientation = orientation;
    }

    /**
     * 偏移 Item 位置
     *
     * @param child 要偏移的 Item View
     * @param anchorRect 锚点矩形
     * @param anchorCenter 锚点中心坐标
     * @param targetCenter 目标中心坐标
     */
    public abstract void offsetChild(View child, Rect anchorRect, float anchorCenter, float targetCenter);

    /**
     * 获取容器大小（宽度或高度）
     */
    public abstract int getContainerSize();

    /**
     * 获取起始边界值
     */
    public abstract int getStartBound();

    /**
     * 获取结束边界值
     */
    public abstract int getEndBound();

    /**
     * 获取Item的布局起始位置
     */
    public abstract int getLayoutStart();

    /**
     * 获取交叉轴起始位置
     */
    public abstract int getCrossStart();

    /**
     * 布局子 Item
     *
     * @param child 要布局的 Item
     * @param layoutStart 布局起始位置
     * @param layoutEnd 布局结束位置
     */
    public abstract void layoutChild(View child, int layoutStart, int layoutEnd);

    /**
     * 创建水平方向的助手
     */
    public static OrientationHelper createHorizontal(final CarouselLayoutManager lm) {
        return new OrientationHelper(0) {
            @Override
            public void offsetChild(View child, Rect anchorRect, float anchor, float target) {
                // Moves the child so the point anchor pixels from its left edge lands on target.
                // Example: left 100, anchor 50, target 300 shifts it by 150. The int cast
                // truncates toward zero.
                child.offsetLeftAndRight((int) (target - (anchorRect.left + anchor)));
            }

            @Override
            public int getContainerSize() {
                // This returns the height minus bottom padding, which is the cross-axis extent for
                // a horizontal carousel.
                return lm.getHeight() - lm.getPaddingBottom();
            }

            @Override
            public int getStartBound() {
                return 0;
            }

            @Override
            public int getEndBound() {
                // The main-axis bounds run from 0 to the full width, with padding not subtracted.
                return lm.getWidth();
            }

            @Override
            public int getLayoutStart() {
                // In RTL, layout begins at the end bound, which is the width, instead of 0.
                return lm.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? getEndBound() : getStartBound();
            }

            @Override
            public int getCrossStart() {
                return lm.getPaddingTop();
            }

            @Override
            public void layoutChild(View child, int layoutStart, int layoutEnd) {
                // The bottom edge is the top padding plus the child's decorated height and
                // vertical margins. Left and right come from the caller.
                int size = getCrossStart() + getChildSize(child);
                lm.layoutDecoratedWithMargins(
                        child,
                        /* left = */ layoutStart,
                        /* top = */ getCrossStart(),
                        /* right = */ layoutEnd,
                        /* bottom = */ size);
            }

            public int getChildSize(View child) {
                // The layout params must be RecyclerView.LayoutParams, otherwise the cast throws
                // ClassCastException.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // This is the child's full cross-axis extent including margins.
                return lm.getDecoratedMeasuredHeight(child)
                        + params.topMargin
                        + params.bottomMargin;
            }
        };
    }

    /**
     * 创建垂直方向的助手
     */
    public static OrientationHelper createVertical(final CarouselLayoutManager lm) {
        return new OrientationHelper(1) {
            @Override
            public void offsetChild(View child, Rect anchorRect, float anchor, float target) {
                // This mirrors offsetChild above along the vertical axis, using anchorRect.top.
                child.offsetTopAndBottom((int) (target - (anchorRect.top + anchor)));
            }

            @Override
            public int getContainerSize() {
                // For vertical layout, the full height is returned, with no padding subtracted.
                return lm.getHeight();
            }

            @Override
            public int getStartBound() {
                // For vertical layout, the cross axis is horizontal and lies inside left and right
                // padding.
                return lm.getPaddingLeft();
            }

            @Override
            public int getEndBound() {
                return lm.getWidth() - lm.getPaddingRight();
            }

            @Override
            public int getLayoutStart() {
                // Layout always starts at 0 here, whatever the layout direction.
                return getCrossStart();
            }

            @Override
            public int getCrossStart() {
                return 0;
            }

            @Override
            public void layoutChild(View child, int layoutStart, int layoutEnd) {
                // The right edge is the left padding plus the child's decorated width and
                // horizontal margins. Top and bottom come from the caller.
                int size = getStartBound() + getChildSize(child);
                lm.layoutDecoratedWithMargins(
                        child,
                        /* left = */ getStartBound(),
                        /* top = */ layoutStart,
                        /* right = */ size,
                        /* bottom = */ layoutEnd);
            }

            public int getChildSize(View child) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                return lm.getDecoratedMeasuredWidth(child)
                        + params.leftMargin
                        + params.rightMargin;
            }
        };
    }

    /**
     * 根据方向创建相应的助手实例
     *
     * @param lm CarouselLayoutManager 实例
     * @param orientation 方向（0 为水平，1 为垂直）
     * @return 对应方向的 OrientationHelper 实例，如果方向不支持则抛出异常
     */
    public static OrientationHelper create(CarouselLayoutManager lm, int orientation) {
        switch (orientation) {
            case 0:
                return createHorizontal(lm);
            case 1:
                return createVertical(lm);
        }
        // Reached for any orientation other than 0 or 1.
        throw new IllegalArgumentException("invalid orientation");
    }
}
