package carousel;

import androidx.core.math.MathUtils;

/**
 * 轮播图（Carousel）排列方案类
 *
 * <p>该类用于管理轮播图中不同大小 Item（小、中、大）的排列方案。
 * 核心功能：
 * <ul>
 *   <li>计算不同排列方案的成本（距离目标宽度的差距）</li>
 *   <li>找到最优的排列组合</li>
 *   <li>调整 Item 大小以适应可用空间</li>
 * </ul>
 *
 * <p>Item 大小分类：
 * <ul>
 *   <li><b>Large (大)</b>：焦点 Item，显示最大</li>
 *   <li><b>Medium (中)</b>：辅助 Item，显示中等大小</li>
 *   <li><b>Small (小)</b>：边缘 Item，显示最小</li>
 * </ul>
 */
public final class CarouselArrangement {

    /**
     * 优先级：作为成本计算的系数
     */
    public final int priority;
    /**
     * 小 Item 数量
     */
    public int smallCount;
    /**
     * 小 Item 尺寸
     */
    public float smallSize;
    /**
     * 中 Item 数量
     */
    public int mediumCount;
    /**
     * 中 Item 尺寸
     */
    public float mediumSize;
    /**
     * 大 Item 数量
     */
    public final int largeCount;
    /**
     * 大 Item 尺寸
     */
    public float largeSize;

    /**
     * 成本：方案与理想状态的差距
     */
    public final float cost;

    public CarouselArrangement(
            int priority,
            float smallSizeStart,
            final float minSmallSize,
            final float maxSmallSize,
            int smallCount,
            float mediumSize,
            int mediumCount,
            float largeSize,
            int largeCount,
            float availableSpace) {
        this.priority = priority;
        // The starting small size is clamped first, because adjustSizes grows or shrinks it only
        // within [minSmallSize, maxSmallSize].
        this.smallSize = MathUtils.clamp(smallSizeStart, minSmallSize, maxSmallSize);
        this.smallCount = smallCount;
        this.mediumSize = mediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = largeSize;
        this.largeCount = largeCount;
        adjustSizes(availableSpace, minSmallSize, maxSmallSize, largeSize);
        // largeSize here is the constructor argument, not the field. Cost measures how far the
        // adjusted large size moved from the requested one.
        cost = computeCost(largeSize);
    }

    /**
     * 在给定条件下找到最优的排列方案
     *
     * @param availableSpace 可用空间（轮播图容器长度）
     * @param smallStart 小 Item 起始尺寸
     * @param minSmall 最小 Item 尺寸（不可缩小）
     * @param maxSmall 最大 Item 尺寸（不可放大）
     * @param smallCounts 小 Item 数量选项
     * @param mediumSize 中 Item 尺寸
     * @param mediumCounts 中 Item 数量选项
     * @param largeSize 大 Item 尺寸
     * @param largeCounts 大 Item 数量选项
     * @return 最优的排列方案
     */
    public static CarouselArrangement findBest(
            float availableSpace,
            float smallStart,
            float minSmall,
            float maxSmall,
            int[] smallCounts,
            float mediumSize,
            int[] mediumCounts,
            float largeSize,
            int[] largeCounts) {
        CarouselArrangement best = null;
        // Priority rises by 1 for each candidate, so later combinations pay more per unit of
        // deviation. A deviation of 2 at priority 3 costs 6.
        int priority = 1;
        // 遍历所有可能的组合，找到成本最小的方案。

        // 小、中、大 Item 的组合形成排列方案。

        // 计算每种排列方案的成本，距离最理想状态越远成本越大。

        // 选择成本最小的排列方案作为最佳方案。
        for (int le : largeCounts) {
            for (int m : mediumCounts) {
                for (int s : smallCounts) {
                    CarouselArrangement n =
                            new CarouselArrangement(
                                    priority++,
                                    smallStart,
                                    minSmall,
                                    maxSmall,
                                    s,
                                    mediumSize,
                                    m,
                                    largeSize,
                                    le,
                                    availableSpace);
                    // arrangement with smaller cost is considered better
                    if (best == null || n.cost < best.cost) {
                        // if cost == 0, can stop now
                        if (n.cost == 0f) {
                            // A cost of 0 cannot be beaten, so the search stops early.
                            return n;
                        }
                        best = n;
                    }
                }
            }
        }
        // This is null only when one of the count arrays is empty. If every candidate is invalid,
        // the first one tried is kept.
        return best;
    }

    /**
     * 计算大 Item 的尺寸
     *
     * @param availableSpace 可用空间
     * @param numSmall 小 Item 数量
     * @param smallSize 小 Item 尺寸
     * @param numMedium 中 Item 数量
     * @param numLarge 大 Item 数量
     * @return 计算得到的 Item 尺寸
     */
    public final float computeItemSize(
            float availableSpace, int numSmall, float smallSize, int numMedium, int numLarge) {
        // reserve half of the medium items
        float n1 = numMedium / 2f;
        float n2 = numLarge;

        // Each medium is the average of small and large, so half of the mediums count as large and
        // half as small. With space 1000, 1 small of 50, 2 medium and 2 large: (1000 - 2*50) / 3 =
        // 300. If numMedium and numLarge are both 0, the divisor is 0.
        return (availableSpace - (n1 + numSmall) * (numSmall <= 0 ? 0 : smallSize)) / (n1 + n2);
    }

    /**
     * 计算当前方案的成本（距离理想状态的差距）
     *
     * @param idealSize 理想的大 Item 尺寸
     * @return 成本值，越小表示方案越接近理想
     */
    public final float computeCost(float idealSize) {
        if (!isValid()) {
            // Invalid layouts get the largest cost, so findBest keeps one only if nothing else was
            // tried first.
            return Float.MAX_VALUE;
        }
        // Example: priority 2, ideal 300, actual 290 gives a cost of 20.
        return priority * Math.abs(idealSize - largeSize);
    }

    /**
     * 调整 Item 尺寸以适应可用空间
     *
     * @param availableSize 可用空间
     * @param min 最小尺寸
     * @param max 最大尺寸
     * @param targetLargeSize 目标大 Item 尺寸
     */
    public final void adjustSizes(float availableSize, float min, float max, float targetLargeSize) {
        // 计算总布局长度与容器大小之间的差异。
        float difference = availableSize - getTotalLength();

        // 调整小 item 大小
        // 情况1：空间还有剩余，放大 small item
        if (smallCount > 0 && difference > 0) {
            // The surplus is shared among the small items but never lifts them past max. A surplus
            // of 30 with 1 small at 40 and max 60 grows it to 60.
            smallSize += Math.min(difference / smallCount, max - smallSize);
        }
        // 情况2：空间不足，缩小 small item
        else if (smallCount > 0 && difference < 0) {
            // The shortfall is shared the same way, but never shrinks the small items below min.
            smallSize += Math.max(difference / smallCount, min - smallSize);
        }
        // With no small items the size is 0, so it plays no part in validity or total length.
        smallSize = smallCount > 0 ? smallSize : 0;

        // update largeSize = actual dimension (sub pixel level precision)
        largeSize = computeItemSize(availableSize, smallCount, smallSize, mediumCount, largeCount);

        // 中 Item 尺寸取小、大 Item 尺寸的平均值
        float averageSize = mediumSize = (smallSize + largeSize) / 2f;
        // adjust medium items size (consider diff from largeSize)
        if (mediumCount > 0 && largeSize != targetLargeSize) {
            // Space moves between medium and large items. What each medium loses, the large items
            // gain, so the total length stays the same.
            float diff = (targetLargeSize - largeSize) * largeCount;
            // don't change medium more than 10%
            float adjustment = Math.min(Math.abs(diff), averageSize * .1f * mediumCount);
            if (diff > 0) {
                mediumSize -= adjustment / mediumCount;
                largeSize += adjustment / largeCount;
            } else {
                mediumSize += adjustment / mediumCount;
                largeSize -= adjustment / largeCount;
            }
        }
    }

    public int getItemCount() {
        return this.smallCount + this.mediumCount + this.largeCount;
    }

    public final float getTotalLength() {
        return this.largeSize * this.largeCount
                + this.mediumSize * this.mediumCount
                + this.smallSize * this.smallCount;
    }

    /**
     * 验证方案是否有效
     *
     * <p>有效的方案应该满足：
     * <ul>
     *   <li>小 Item 尺寸 < 中 Item 尺寸 < 大 Item 尺寸（如果混合使用）</li>
     *   <li>大 Item 尺寸 > 小 Item 尺寸（如果只有大和小）</li>
     * </ul>
     */
    public final boolean isValid() {
        // 如果 large、small、medium 都有，那么 large > medium > small
        if (largeCount > 0 && smallCount > 0 && mediumCount > 0) {
            // The inequalities are strict, so equal sizes make a layout invalid.
            return largeSize > mediumSize && mediumSize > smallSize;
        }
        // 如果既有 large 也有 small （但没有 medium），那么 large 必须大于 small
        if (largeCount > 0 && smallCount > 0) {
            return largeSize > smallSize;
        }
        // Any other mix of counts is accepted without a size check.
        return true;
    }

    @Override
    public String toString() {
        return "Arrangement ["
                + "priority="
                + priority
                + ", smallCount="
                + smallCount
                + ", smallSize="
                + smallSize
                + ", mediumCount="
                + mediumCount
                + ", mediumSize="
                + mediumSize
                + ", largeCount="
                + largeCount
                + ", largeSize="
                + largeSize
                + ", cost="
                + cost
                + "]";
    }
}
