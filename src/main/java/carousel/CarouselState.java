package carousel;

/**
 * Carousel 布局状态接口
 *
 * <p>定义了 Carousel 在布局过程中所需的基本属性。
 */
public interface CarouselState {

    /**
     * 获取容器宽度
     */
    public int getWidth();

    /**
     * 获取容器高度
     */
    public int getHeight();

    /**
     * 获取布局方向
     *
     * @return {@link android.view.View#LAYOUT_DIRECTION_LTR} 或 {@link android.view.View#LAYOUT_DIRECTION_RTL}
     */
    public int getLayoutDirection();

    /**
     * 获取当前滚动到的位置
     */
    public int getCurrentPosition();

    /**
     * 是否为水平轮播
     */
    public boolean isHorizontal();
}
