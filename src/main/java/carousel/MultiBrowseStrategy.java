/*
 * Chooses how many small, medium and large items fill the carousel's main axis, based on the first
 * measured child, and turns that choice into a KeylineState. Size bounds come from the child's
 * measured size, its margins along the scroll axis and the strategy's small-size limits. Candidate
 * counts go to CarouselArrangement.findBest. The winner is trimmed to the current position and, if
 * anything changed, solved again with fixed counts. keylineItemCount keeps the untrimmed total,
 * and shouldRefreshKeylineState compares positions against it.
 */
package carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselStrategy;
import com.google.android.material.carousel.CarouselStrategyHelper;
import com.google.android.material.carousel.KeylineState;

import androidx.core.math.MathUtils;

/**
 * 多浏览策略（Multi Browse Strategy）
 *
 * <p>根据容器尺寸和 Item 尺寸约束，从小、中、大 Item 的组合中
 * 选出成本最小的排列方案，并据此生成布局状态。
 */
public final class MultiBrowseStrategy extends CarouselStrategy {
    /**
     * 最佳排列方案中的 Item 总数
     */
    public int keylineItemCount = 0;

    /**
     * 当 child 与当前位置分别位于 keylineItemCount 两侧时返回 true
     */
    @Override
    public boolean shouldRefreshKeylineState(CarouselState carousel, int child) {
        // True only when child and position fall on opposite sides. Example: with keylineItemCount
        // 3 and position 5, child 2 gives true and child 4 gives false.
        return (child < keylineItemCount && carousel.getCurrentPosition() >= keylineItemCount)
                || (child >= keylineItemCount && carousel.getCurrentPosition() < keylineItemCount);
    }

    public static final int[] SINGLE_COUNTS = new int[]{1};
    /**
     * Each findBest candidate gets a higher priority, which multiplies its cost, so one medium
     * item is favoured over none when their size errors are equal.
     */
    public static final int[] PAIR_COUNTS = new int[]{1, 0};

    @Override
    public KeylineState onFirstChildMeasuredWithMargins(
            CarouselState carousel, View child) {
        // canvasSize is the main-axis length: the width when horizontal, otherwise the height.
        int canvasSize = carousel.getHeight();
        if (carousel.isHorizontal()) {
            canvasSize = carousel.getWidth();
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // itemSize is the total margin along the main axis, and it is added to every size bound
        // below.
        float itemSize = lp.topMargin + lp.bottomMargin;
        float itemMaxSize = child.getMeasuredHeight();
        if (carousel.isHorizontal()) {
            itemSize = lp.leftMargin + lp.rightMargin;
            itemMaxSize = child.getMeasuredWidth();
        }

        float smallest = getSmallItemSizeMin() + itemSize;
        // smallMax is never allowed below smallest.
        float smallMax = Math.max(getSmallItemSizeMax() + itemSize, smallest);

        // A large item is never longer than the canvas.
        final float largest = Math.min(itemMaxSize + itemSize, canvasSize);
        // 小 Item 初始尺寸取 Item 最大尺寸的 1/3，并限制在最小与最大尺寸之间
        float smallStart = MathUtils.clamp(itemMaxSize / 3f + itemSize, smallest, smallMax);
        // The starting medium size is the midpoint of the large size and the starting small size.
        float mediumSize = (largest + smallStart) / 2f;

        int[] smallCounts = SINGLE_COUNTS;
        // When two minimum small items would fill the canvas, only zero small items is tried.
        if (canvasSize <= 2 * smallest) {
            smallCounts = new int[]{0};
        }

        int[] mediumCounts = PAIR_COUNTS;
        if (carousel.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            smallCounts = doubleCounts(smallCounts);
            mediumCounts = doubleCounts(mediumCounts);
        }

        // Counts the large items that fit after reserving the biggest medium and small counts,
        // with a minimum of one. Example: canvas 1000, mediumSize 300, smallMax 100, largest 400,
        // one of each gives floor(600/400) = 1.
        int maxLargeCount =
                (int)
                        Math.max(
                                1,
                                Math.floor(
                                        (canvasSize - CarouselStrategyHelper.maxValue(mediumCounts) * mediumSize - CarouselStrategyHelper.maxValue(smallCounts) * smallMax)
                                                / largest));
        // 大 Item 数量候选：从 minLargeCount 递减到 maxLargeCount
        final int minLargeCount = (int) Math.ceil(canvasSize / largest);
        // Continuing the example, minLargeCount = ceil(1000/400) = 3, so the array has length 3
        // and holds {3, 2, 1}. It is tried largest count first.
        final int[] largeCounts = new int[minLargeCount - maxLargeCount + 1];
        for (int i = 0; i < largeCounts.length; i++) {
            largeCounts[i] = minLargeCount - i;
        }

        CarouselArrangement bestArrangement =
                CarouselArrangement.findBest(
                        canvasSize,
                        smallStart,
                        smallest,
                        smallMax,
                        smallCounts,
                        mediumSize,
                        mediumCounts,
                        largest,
                        largeCounts);
        // This records the total before fitArrangementToCount trims it.
        keylineItemCount = bestArrangement.getItemCount();
        boolean rebuild = fitArrangementToCount(bestArrangement, carousel.getCurrentPosition());
        // If only large items remain but the canvas can hold two minimum small items, one small
        // item is put back.
        if (bestArrangement.mediumCount == 0
                && bestArrangement.smallCount == 0
                && canvasSize > 2 * smallest) {
            bestArrangement.smallCount = 1;
            rebuild = true;
        }
        // Running findBest again with single-value arrays recomputes all sizes for the adjusted
        // counts.
        if (rebuild) {
            bestArrangement =
                    CarouselArrangement.findBest(
                            canvasSize,
                            smallStart,
                            smallest,
                            smallMax,
                            new int[]{bestArrangement.smallCount},
                            mediumSize,
                            new int[]{bestArrangement.mediumCount},
                            largest,
                            new int[]{bestArrangement.largeCount});
        }
        return CarouselStrategyHelper.createKeylineState(
                child.getContext(),
                itemSize,
                canvasSize,
                bestArrangement,
                carousel.getLayoutDirection());
    }

    /**
     * Removes items until the total does not exceed count, removing small items first and then
     * medium items, but never the last medium. Example: small 1, medium 2, large 1 with count 2
     * gives small 0 and medium 1, and returns true. If the excess is positive but nothing is
     * removable, it returns false. If count is at least the total, nothing changes.
     */
    public boolean fitArrangementToCount(CarouselArrangement arrangement, int count) {
        final int excess = arrangement.getItemCount() - count;
        boolean changed = excess > 0 && (arrangement.smallCount > 0 || arrangement.mediumCount > 1);
        // 先减少小 Item，再减少中 Item（至少保留 1 个）
        for (int k = 0; k < excess; k++) {
            if (arrangement.smallCount > 0) {
                arrangement.smallCount--;
            } else if (arrangement.mediumCount > 1) {
                arrangement.mediumCount--;
            }
        }
        return changed;
    }
}
