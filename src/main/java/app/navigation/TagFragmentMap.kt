/*
 * Keeps a tag-to-fragment lookup that FragmentNavigator consults when the FragmentManager cannot
 * find a tag yet. Each stored fragment gets a lifecycle observer that clears its own entry when
 * the fragment is destroyed, so the map holds live fragments only.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The map is supplied by the caller, so it is shared with whoever created it and is not copied.
 */
class TagFragmentMap (private val fragmentsByTags: MutableMap<String, Fragment>) {

    fun getFragment(tag: String): Fragment? {
        return fragmentsByTags[tag]
    }

    /**
     * Putting a tag again replaces the older fragment, and the older fragment's observer then
     * leaves the new entry alone.
     */
    fun putFragment(tag: String, fragment: Fragment) {
        fragmentsByTags[tag] = fragment
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)

            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)

            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)

            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)

            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)

            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Removes the entry if it still holds this fragment and then this observer, so
                // destroyed fragments are not kept in the map.
                fragmentsByTags.remove(tag, fragment)
                fragment.lifecycle.removeObserver(this)
                super.onDestroy(owner)
            }
        })
    }

}
