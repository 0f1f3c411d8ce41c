/*
 * One carousel entry: an image resource id that ImageCarouselAdapter loads, plus its title.
 */
package app.tutorial

data class ItemData(val imageResId: Int, val title: String)
