/*
 * Builds one bitmap of a view that can be taller than its scroll view by scrolling it slice by
 * slice and copying each visible slice out of the window with PixelCopy. The entry point measures
 * the target and allocates the full-size bitmap. captureNextSection picks the next slice and its
 * scroll offset, scrollAndWait scrolls and waits, copyWindowArea requests the pixels, and
 * onPixelCopied draws them and loops back. All steps share one Canvas over the result and a
 * mutable count of captured rows, and each step starts from a main-thread callback, so slices are
 * taken strictly one after another.
 */
package com.fendato.days.common.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ScrollView
import kotlin.jvm.internal.Ref

/**
 * 全屏长截图工具
 *
 * 支持单个 View 在 ScrollView 内的完整截图。
 */
object ScrollCapture {

    /**
     * 截取 [targetView] 在 [scrollView] 中的完整内容（可能超出屏幕高度）
     *
     * @param scrollView 可滚动的容器
     * @param targetView 要截取的目标 View
     * @param callback 截取完成后回调，null 表示失败
     */
    fun captureViewInScroll(
        scrollView: ScrollView,
        targetView: View,
        callback: (Bitmap?) -> Unit
    ) {
        // PixelCopy needs the Window, which is reached only by casting the scroll view's context
        // straight to an Activity; any other context ends the capture with null before anything
        // scrolls.
        val activity = scrollView.context as? Activity
        if (activity == null) {
            callback(null)
            return
        }

        val window = activity.window

        // Saved so the scroll view can be put back both after success and after a failed copy.
        val originalScrollY = scrollView.scrollY
        val location = IntArray(2)
        targetView.getLocationInWindow(location)
        // Window y of the target at the starting offset; every later scroll offset is derived from
        // it together with originalScrollY.
        val targetTop = location[1]
        val targetWidth = targetView.width
        val targetHeight = targetView.height

        // A view that is not laid out or has zero size cannot back a Bitmap, so the capture fails
        // early.
        if (targetWidth <= 0 || targetHeight <= 0) {
            callback(null)
            return
        }

        // A slice is never taller than the scroll view's visible height, since only that much of
        // the target can be on screen at once.
        val screenHeight = scrollView.height
        val finalBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(finalBitmap)

        // Rows of finalBitmap filled so far, which is both the y where the next slice is drawn and
        // the offset into the target where it starts; only onPixelCopied advances it.
        val capturedHeight = Ref.IntRef()

        // 开始滚动截取
        captureNextSection(
            capturedHeight = capturedHeight,
            targetHeight = targetHeight,
            scrollView = scrollView,
            originalScrollY = originalScrollY,
            callback = { bitmap ->
                if (bitmap == null) scrollView.scrollTo(0, originalScrollY)
                callback(bitmap)
            },
            finalBitmap = finalBitmap,
            screenHeight = screenHeight,
            targetTop = targetTop,
            targetView = targetView,
            targetWidth = targetWidth,
            window = window,
            canvas = canvas
        )
    }

    /**
     * Loop step run once at the start and again after each copied slice; it ends once the count
     * covers the whole height, restoring the scroll position before handing back the finished
     * bitmap.
     */
    private fun captureNextSection(
        capturedHeight: Ref.IntRef,
        targetHeight: Int,
        scrollView: ScrollView,
        originalScrollY: Int,
        callback: (Bitmap?) -> Unit,
        finalBitmap: Bitmap,
        screenHeight: Int,
        targetTop: Int,
        targetView: View,
        targetWidth: Int,
        window: Window,
        canvas: Canvas
    ) {
        if (capturedHeight.element >= targetHeight) {
            // 截取完成，恢复滚动位置并返回
            scrollView.scrollTo(0, originalScrollY)
            callback(finalBitmap)
            return
        }

        // For a 2500-pixel target in a 1000-pixel scroll view the slices are 1000, 1000 and 500
        // rows.
        val currentStepHeight = minOf(screenHeight, targetHeight - capturedHeight.element)

        // Scroll offset for the next slice. For example, targetTop 400 at starting scrollY 0, 1000
        // already captured and scrollView.top 100 gives scrollY 1300.
        val desiredScrollY = targetTop + originalScrollY + capturedHeight.element - scrollView.top

        // Posting defers the scroll to a later main-thread turn instead of running it inside the
        // PixelCopy callback that led here.
        scrollView.post {
            scrollAndWait(
                scrollView = scrollView,
                desiredScrollY = desiredScrollY,
                currentStepHeight = currentStepHeight,
                capturedHeight = capturedHeight,
                targetHeight = targetHeight,
                originalScrollY = originalScrollY,
                callback = callback,
                finalBitmap = finalBitmap,
                screenHeight = screenHeight,
                targetTop = targetTop,
                targetView = targetView,
                targetWidth = targetWidth,
                window = window,
                canvas = canvas
            )
        }
    }

    private fun scrollAndWait(
        scrollView: ScrollView,
        desiredScrollY: Int,
        currentStepHeight: Int,
        capturedHeight: Ref.IntRef,
        targetHeight: Int,
        originalScrollY: Int,
        callback: (Bitmap?) -> Unit,
        finalBitmap: Bitmap,
        screenHeight: Int,
        targetTop: Int,
        targetView: View,
        targetWidth: Int,
        window: Window,
        canvas: Canvas
    ) {
        // When no scroll is needed no scroll-changed event would arrive, so the copy must start
        // right away rather than wait.
        if (scrollView.scrollY == desiredScrollY) {
            // 已在目标位置，直接复制
            copyWindowArea(
                targetView, capturedHeight, targetWidth,
                window, canvas, callback, currentStepHeight
            ) {
                captureNextSection(
                    capturedHeight, targetHeight, scrollView,
                    originalScrollY, callback, finalBitmap, screenHeight,
                    targetTop, targetView, targetWidth, window, canvas
                )
            }
        } else {
            // The animated scroll takes several frames, so the copy waits for a listener to see
            // the final offset.
            scrollView.smoothScrollTo(0, desiredScrollY)

            val observer = scrollView.viewTreeObserver
            // 保证每一段只复制一次
            var done = false

            val listener = object : ViewTreeObserver.OnScrollChangedListener {
                override fun onScrollChanged() {
                    // Fires on every frame of the animation; only the frame that lands exactly on
                    // desiredScrollY starts the copy.
                    if (!done && scrollView.scrollY == desiredScrollY) {
                        done = true
                        // Removed at once so later scrolls, including those for following slices,
                        // do not call back into this finished step.
                        observer.removeOnScrollChangedListener(this)
                        copyWindowArea(
                            targetView, capturedHeight, targetWidth,
                            window, canvas, callback, currentStepHeight
                        ) {
                            captureNextSection(
                                capturedHeight, targetHeight, scrollView,
                                originalScrollY, callback, finalBitmap, screenHeight,
                                targetTop, targetView, targetWidth, window, canvas
                            )
                        }
                    }
                }
            }

            observer.addOnScrollChangedListener(listener)

            // 兜底：300ms 后强制复制（防止 listener 未触发）
            scrollView.postDelayed({
                // The listener and this fallback both run on the main thread, so the shared flag
                // lets whichever comes first copy and turns the other into a no-op; if scrollY
                // never equals desiredScrollY, the slice is taken from whatever is shown after 300
                // ms.
                if (!done) {
                    done = true
                    // Removing a listener from a ViewTreeObserver that is no longer alive throws,
                    // hence the check.
                    if (observer.isAlive) {
                        observer.removeOnScrollChangedListener(listener)
                    }
                    copyWindowArea(
                        targetView, capturedHeight, targetWidth,
                        window, canvas, callback, currentStepHeight
                    ) {
                        captureNextSection(
                            capturedHeight, targetHeight, scrollView,
                            originalScrollY, callback, finalBitmap, screenHeight,
                            targetTop, targetView, targetWidth, window, canvas
                        )
                    }
                }
            }, 300)
        }
    }

    /**
     * Copies one slice into a new bitmap of exactly the slice size, so source rectangle and
     * destination match and nothing is scaled.
     */
    private fun copyWindowArea(
        targetView: View,
        capturedHeight: Ref.IntRef,
        targetWidth: Int,
        window: Window,
        canvas: Canvas,
        callback: (Bitmap?) -> Unit,
        currentStepHeight: Int,
        onCopied: () -> Unit
    ) {
        val copyLocation = IntArray(2)
        // Read again because the scroll has moved the target's window y since the start.
        targetView.getLocationInWindow(copyLocation)
        val srcLeft = copyLocation[0]
        // Continuing the offset example (target at window y 400, scrollView.top 100, 1000 rows
        // captured, scrolled to 1300), the target now sits at y -900, so the slice starts at -900
        // + 1000 = 100, the scroll view's top.
        val srcTop = copyLocation[1] + capturedHeight.element
        val srcRight = srcLeft + targetWidth
        val srcBottom = srcTop + currentStepHeight
        val srcRect = Rect(srcLeft, srcTop, srcRight, srcBottom)

        val tempBitmap = Bitmap.createBitmap(targetWidth, currentStepHeight, Bitmap.Config.ARGB_8888)
        // The result is delivered on the main looper, so drawing and the next scroll run on the UI
        // thread.
        PixelCopy.request(window, srcRect, tempBitmap, { result ->
            onPixelCopied(canvas, tempBitmap, capturedHeight, currentStepHeight, onCopied, callback, result)
        }, Handler(Looper.getMainLooper()))
    }

    private fun onPixelCopied(
        canvas: Canvas,
        tempBitmap: Bitmap,
        capturedHeight: Ref.IntRef,
        currentStepHeight: Int,
        onCopied: () -> Unit,
        callback: (Bitmap?) -> Unit,
        result: Int
    ) {
        if (result == PixelCopy.SUCCESS) {
            // Each slice lands directly below the previous one, at the row count already filled.
            canvas.drawBitmap(tempBitmap, 0f, capturedHeight.element.toFloat(), null)
            tempBitmap.recycle()
            // Advanced only after drawing, so the count never covers rows not yet in finalBitmap.
            capturedHeight.element += currentStepHeight
            onCopied()
        } else {
            Log.e("FullCapture", "PixelCopy failed: $result")
            // This is the wrapper from captureViewInScroll, which restores the original scroll
            // position before reporting null; no further slices are taken.
            callback(null)
        }
    }
}
