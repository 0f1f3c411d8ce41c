/*
 * Shows a bottom sheet with a two-page ViewPager of card styles and reports the page on screen
 * when confirm is tapped. Builder collects a starting page and a callback; build hands itself to
 * the secondary constructor and then calls setCurrentPage. Because that runs before onCreate, the
 * page is only stored in currentPage. onCreate then finds the views, attaches the adapter and
 * dots, and applies the stored page. The checked label is visible only while the shown page equals
 * currentPage.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.ui.ext.setOnDebouncedClickListener
import app.res.LayoutIds
import app.res.StyleIds
import app.res.ViewResIds

open class CardStyleDialog(context: Context) : BottomSheetDialog(context, StyleIds.bottomSheetDialogTheme) {

  class Builder(private val context: Context) {

    var callback: ((Int) -> Unit)? = null
    private var page: Int = 0

    fun setPage(page: Int): Builder {
      this.page = page
      return this
    }

    fun setCallback(onSelected: ((Int) -> Unit)?): Builder {
      this.callback = onSelected
      return this
    }

    fun build(): CardStyleDialog {
      // At this point the views don't exist yet, so setCurrentPage only records the page.
      return CardStyleDialog(context, this).apply { setCurrentPage(page) }
    }
  }

  private var behavior: BottomSheetBehavior<*>? = null
  /**
   * The secondary constructor replaces this; a dialog made with the primary constructor alone has
   * a builder with no callback, so confirm only dismisses.
   */
  private var builder: Builder? = obtainBuilder(context)
  private var currentPage: Int = 0

  private lateinit var tvName: TextView
  private lateinit var tvChecked: TextView
  private lateinit var viewPager: androidx.viewpager.widget.ViewPager
  private lateinit var pagerAdapter: CardPagerAdapter
  private lateinit var dotsIndicator: DotsIndicator
  private var cancelView: TextView? = null
  private var confirmView: TextView? = null

  constructor(context: Context, builder: Builder) : this(context) {
    this.builder = builder
  }

  private fun onCancelClick(view: View) {
    dismiss()
  }

  private fun onConfirmClick(view: View) {
    // Reports the page on screen, not currentPage, so a page reached by swiping is the one chosen.
    builder?.callback?.invoke(viewPager.currentItem)
    dismiss()
  }

  fun setCurrentPage(page: Int) {
    currentPage = page
    // Guards calls made before onCreate, which would otherwise throw on the uninitialized
    // lateinit.
    if (::viewPager.isInitialized) {
      viewPager.currentItem = page
      updateLabels(page)
    }
  }

  private fun setupPager() {
    pagerAdapter = CardPagerAdapter(context, 2)
    viewPager.adapter = pagerAdapter
    dotsIndicator.attachTo(viewPager)
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageSelected(position: Int) {
        // Swipes never change currentPage, so the checked mark stays on the page set at open.
        tvChecked.visibility = if (position == currentPage) View.VISIBLE else View.INVISIBLE
        tvName.text = if (position == 1) "大图卡片" else "经典"
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
      override fun onPageScrollStateChanged(state: Int) {}
    })
  }

  private fun updateLabels(page: Int) {
    // Uses the same rules as the page listener, applied when the page is set from code.
    tvChecked.visibility = if (page == currentPage) View.VISIBLE else View.INVISIBLE
    tvName.text = if (page == 1) "大图卡片" else "经典"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    setContentView(LayoutIds.dialogCardStyle)
    super.onCreate(savedInstanceState)
    val bottomSheet = findViewById<FrameLayout>(ViewResIds.bottomSheet)
    bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    bottomSheet?.let { behavior = BottomSheetBehavior.from(it) }
    // Dragging the sheet is turned off, unlike the other two dialogs, which stay draggable.
    behavior?.setDraggable(false)
    // The !! throws if the layout lacks any of these four views; a missing cancel or confirm view
    // just gets no listener.
    tvChecked = findViewById<TextView>(ViewResIds.tvChecked)!!
    tvName = findViewById<TextView>(ViewResIds.tvName)!!
    viewPager = findViewById<ViewPager>(ViewResIds.viewPager)!!
    dotsIndicator = findViewById<DotsIndicator>(ViewResIds.dotsIndicator)!!
    cancelView = findViewById(ViewResIds.tvCancel)
    confirmView = findViewById(ViewResIds.tvConfirm)
    setupPager()
    setCurrentPage(currentPage)
    confirmView?.setOnDebouncedClickListener { onConfirmClick(it) }
    cancelView?.setOnDebouncedClickListener { onCancelClick(it) }
  }

  companion object {
    fun obtainBuilder(context: Context): Builder {
      // lazy(...).value is read at once, so each call creates a new Builder.
      return lazy { Builder(context) }.value
    }
  }
}
