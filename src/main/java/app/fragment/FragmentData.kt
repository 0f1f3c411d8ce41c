/*
 * Pairs a fragment with its tag and optional transition animation.
 */
package app.fragment

import androidx.fragment.app.Fragment
import app.animation.AnimationType

data class FragmentData(
    val fragment: Fragment,
    val fragmentTag: String,
    val transitionAnimation: AnimationType? = null
)
