/*
 * A swipeable bottom-sheet picker that shows four theme previews and reports the chosen page
 * index. Builder holds the start index and the onSelected callback, and build passes it to the
 * two-argument constructor. That constructor first runs the one-argument constructor, which
 * installs a default Builder, and then replaces it. onCreate inflates the layout, wires the pager
 * through initPager and applies the stored index with selectItem. Swiping updates the name label
 * and the tick, and confirm sends viewPager.currentItem to onSelected before dismissing.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.res.LayoutIds
import app.res.StyleIds
import app.res.ViewResIds
import app.ui.ext.setOnDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class ThemePickerDialog : BottomSheetDialog {

    constructor(context: Context) : super(context, StyleIds.bottomSheetDialog) {
        builder = getBuilder(context)
    }

    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: PreviewPagerAdapter
    private lateinit var dotsIndicator: DotsIndicator
    private lateinit var tvName: TextView
    private lateinit var tvChecked: TextView
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null

    private var builder: Builder
    private var selectedIndex: Int = 0
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    companion object {
        /**
         * The lazy is read immediately, so each call simply creates a new Builder with no callback
         * and a start index of 0.
         */
        fun getBuilder(context: Context): Builder {
            return lazy {
                createBuilder(context)
            }.value
        }

        fun createBuilder(context: Context): Builder {
            return Builder(context)
        }
    }

    /**
     * selectedIndex takes startIndex, so onCreate opens on that page with its tick shown.
     */
    constructor(context: Context, builder: Builder) : this(context) {
        this.builder = builder
        this.selectedIndex = builder.startIndex
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.layoutThemePicker)
        val bottomSheet =
            findViewById<FrameLayout>(ViewResIds.bottomSheetContainer)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet)
        }
        behavior?.setHideable(true)
        behavior?.setDraggable(true)

        // These four views are used by later code without null checks and are forced non-null
        // here. Cancel and confirm stay nullable and only get listeners when they are present.
        tvChecked = findViewById(ViewResIds.tvChecked)!!
        tvName = findViewById(ViewResIds.tvName)!!
        viewPager = findViewById(ViewResIds.viewPager)!!
        dotsIndicator = findViewById(ViewResIds.dotsIndicator)!!
        tvCancel = findViewById(ViewResIds.tvCancel)
        tvConfirm = findViewById(ViewResIds.tvConfirm)

        this.initPager()
        // selectItem before the first show only stored the index: show its page, name and tick now.
        this.selectItem(this.selectedIndex)
        this.tvConfirm?.setOnDebouncedClickListener {
            this.onConfirmClick(it)
        }
        this.tvCancel?.setOnDebouncedClickListener {
            this.onCancelClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        this.dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The reported value is the page on screen, not selectedIndex. A user who starts on page 2
        // and swipes to page 3 gets 3.
        this.builder.onSelected?.invoke(this.viewPager.currentItem)
        this.dismiss()
    }

    fun selectItem(index: Int) {
        this.selectedIndex = index
        // The pager only exists once onCreate has run
        if (this::viewPager.isInitialized) {
            this.viewPager.currentItem = this.selectedIndex
            updateLabel(index)
        }
    }

    fun initPager() {
        // The count of 4 matches the four labels in updateLabel and the four layouts in
        // PreviewPagerAdapter.
        this.pagerAdapter = PreviewPagerAdapter(this.context, 4)
        this.viewPager.adapter = pagerAdapter
        this.dotsIndicator.attachTo(viewPager)
        this.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateLabel(position)
            }
        })
    }

    fun updateLabel(index: Int) {
        // The tick marks only the page equal to selectedIndex, and swiping does not change that
        // index. With selectedIndex 1, swiping to page 2 hides the tick and swiping back to page 1
        // shows it again.
        if (index == this.selectedIndex) {
            this.tvChecked.visibility = View.VISIBLE
        } else {
            this.tvChecked.visibility = View.INVISIBLE
        }
        // Index 0, and any index outside 1 to 3, gets the default label.
        when (index) {
            1 -> this.tvName.setText("繁体")
            2 -> this.tvName.setText("倒计时")
            3 -> this.tvName.setText("进度")
            else -> this.tvName.setText("默认")
        }
    }

    class Builder(private val context: Context) {
        internal var startIndex: Int = 0
        internal var onSelected: ((Int) -> Unit)? = null

        fun build(): ThemePickerDialog {
            return ThemePickerDialog(this.context, this)
        }

        fun setStartIndex(startIndex: Int): Builder {
            this.startIndex = startIndex
            return this
        }

        fun setOnSelected(onSelected: (Int) -> Unit): Builder {
            this.onSelected = onSelected
            return this
        }
    }
}
