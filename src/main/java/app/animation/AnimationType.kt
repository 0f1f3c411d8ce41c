/*
 * Chosen per navigation; Navigator stores it on the stack entry and reuses it on pop.
 */
package app.animation

/**
 * 页面切换动画类型
 */
enum class AnimationType {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    BOTTOM_TO_TOP,
    TOP_TO_BOTTOM,
    FADE_IN_OUT
}
