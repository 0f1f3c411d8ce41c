/*
 * Supplies count pages of card-style previews to a ViewPager. Position 1 inflates the large card
 * layout and every other position inflates the classic layout, each inside its own FrameLayout
 * wrapper.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import app.res.LayoutIds

class CardPagerAdapter(private val context: Context, private val count: Int) : PagerAdapter() {
  override fun getCount(): Int = count

  /**
   * The wrapper returned from instantiateItem is the page object, so an identity match is enough.
   */
  override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val inflater = LayoutInflater.from(context)
    val wrapper = FrameLayout(context)
    val cardView: View = if (position == 1) {
      inflater.inflate(LayoutIds.itemCardStyleLarge, wrapper, false)
    } else {
      inflater.inflate(LayoutIds.itemCardStyleClassic, wrapper, false)
    }
    wrapper.addView(cardView)
    val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // setMargins takes pixels, so the 16 is not scaled by screen density.
    lp.setMargins(16, 16, 16, 16)
    wrapper.layoutParams = lp
    container.addView(wrapper)
    return wrapper
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as View)
  }
}
