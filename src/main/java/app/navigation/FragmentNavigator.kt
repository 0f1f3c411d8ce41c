/*
 * Drives fragment changes inside one container view: each public operation opens a
 * FragmentTransaction on the given FragmentManager, queues add, attach, detach, show, hide or
 * remove steps and commits it before returning. Added fragments are also recorded in the
 * TagFragmentMap, so tag lookups can fall back to that map when the manager does not report them
 * yet. The TransactionMode of the shared NavigatorTransaction picks between show/hide and
 * attach/detach when switching or toggling fragments. Removal hides the fragment with an exit
 * animation first and removes it in a second transaction about 300 ms later.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import app.animation.AnimationType
import app.fragment.FragmentData
import app.res.AnimRes
import com.blankj.utilcode.util.LogUtils

class FragmentNavigator(val fragmentManager: FragmentManager, val containerId: Int, val navigatorTransaction: NavigatorTransaction, val stagedFragmentHolder: TagFragmentMap) {

    /**
     * Transaction being built, null between operations; ensureTransaction reuses it and
     * commitTransaction commits and clears it, so each public method pairs the two around its
     * work.
     */
    private var fragmentTransaction: FragmentTransaction? = null

    /**
     * Immediately adds a fragment to the transaction and commits it.
     * Arguments:
     *      fragmentData: Data required to add the fragment, including the fragment instance and transaction details.
     */

    fun addFragment(fragmentData: FragmentData) {
        // Stored before the add because commit() runs asynchronously, so findFragmentByTag may not
        // see the new fragment until the transaction executes, while the map sees it at once.
        ensureTransaction()
        storeFragment(fragmentData)
        fragmentTransaction?.add(containerId, fragmentData.fragment, fragmentData.fragmentTag)
        commitTransaction()
    }

    private fun ensureTransaction() {
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction()
        }
    }

    /**
     * commit() only schedules the transaction, and it throws IllegalStateException if the manager
     * has already saved its state.
     */
    private fun commitTransaction() {
        fragmentTransaction?.commit()
        fragmentTransaction = null
    }

    /**
     * Lookup goes through the manager only; a detached fragment stays registered there, so it is
     * still found by tag.
     */
    fun attachFragment(tag: String) {
        ensureTransaction()
        val fragment = findActiveFragment(tag)
        fragment?.let {
            fragmentTransaction?.attach(it)
        }
        commitTransaction()
    }

    fun detachFragment(tag: String) {
        ensureTransaction()
        val fragment = findFragment(tag)
        fragment?.let {
            fragmentTransaction?.detach(it)
        }
        commitTransaction()
    }

    fun hideFragment(tag: String) {
        ensureTransaction()
        val fragment = findFragment(tag)
        if (fragment != null) {
            fragmentTransaction?.hide(fragment)
        }
        commitTransaction()
    }

    /**
     * Raising the max lifecycle to RESUMED undoes the STARTED cap that switchFragment sets when it
     * hides a fragment.
     */
    fun showFragment(tag: String) {
        ensureTransaction()
        val fragment = findActiveFragment(tag)
        fragment?.let {
            fragmentTransaction?.show(it)
            fragmentTransaction?.setMaxLifecycle(it, Lifecycle.State.RESUMED)
        }
        commitTransaction()
    }

    /**
     * Set by switchFragment to the animation of its last FragmentData argument, which may be null;
     * it is read only for the log line in removeFragment.
     */
    var lastTransition: AnimationType? = null

    /**
     * Switch between fragments with specified animations and transaction mode.
     */
    fun switchFragment(disableFragmentTag: String, vararg fragmentDataArgs: FragmentData) {
        val disableFragment = findFragment(disableFragmentTag)
        ensureTransaction()
        // setCustomAnimations affects operations queued after it, so each add uses the animation
        // set just before it, and a null animation leaves the previous one in effect; e.g.
        // A(LEFT_TO_RIGHT) then B(null) adds both with enterLeftToRight, and the outgoing fragment
        // gets the last exit animation, stay.
        for (fragmentData in fragmentDataArgs) {
            lastTransition = fragmentData.transitionAnimation
            lastTransition?.let {
                when (it) {
                    AnimationType.LEFT_TO_RIGHT -> applyAnimations(AnimRes.enterLeftToRight, AnimRes.stay)
                    AnimationType.RIGHT_TO_LEFT -> applyAnimations(AnimRes.enterRightToLeft, AnimRes.stay)
                    AnimationType.BOTTOM_TO_TOP -> applyAnimations(AnimRes.enterBottomToTop, AnimRes.stay)
                    AnimationType.TOP_TO_BOTTOM -> applyAnimations(AnimRes.enterTopToBottom, AnimRes.stay)
                    AnimationType.FADE_IN_OUT -> applyAnimations(AnimRes.fadeIn, AnimRes.stay)
                }
            }
            storeFragment(fragmentData)
            fragmentTransaction?.add(containerId, fragmentData.fragment, fragmentData.fragmentTag)
        }

        // The mode comes from the single navigatorTransaction whatever the tag, and it is read
        // after the loop, so the outgoing fragment is hidden or detached in the same commit as the
        // adds.
        when (getNavigatorTransaction(disableFragmentTag).mode) {
            TransactionMode.SHOW_HIDE -> disableFragment?.let {
                // Capping at STARTED pauses the hidden fragment while its view and state stay
                // alive.
                fragmentTransaction?.setMaxLifecycle(it, Lifecycle.State.STARTED)
                fragmentTransaction?.hide(it)
            }
            TransactionMode.ATTACH_DETACH -> disableFragment?.let {
                fragmentTransaction?.detach(it)
            }
        }
        commitTransaction()
    }

    fun hideOrDetachFragment(fragmentTag: String) {
        when (getNavigatorTransaction(fragmentTag).mode) {
            TransactionMode.SHOW_HIDE -> hideFragment(fragmentTag)
            TransactionMode.ATTACH_DETACH -> detachFragment(fragmentTag)
        }
    }

    fun showOrAttachFragment(fragmentTag: String) {
        when (getNavigatorTransaction(fragmentTag).mode) {
            TransactionMode.SHOW_HIDE -> showFragment(fragmentTag)
            TransactionMode.ATTACH_DETACH -> attachFragment(fragmentTag)
        }
    }

    /**
     * Finds the fragment in the manager or the staged map and removes it in its own transaction;
     * an unknown tag commits an empty transaction.
     */
    fun destroyFragment(fragmentTag: String) {
        ensureTransaction()
        val fragment = findFragment(fragmentTag)
        fragment?.let {
            fragmentTransaction?.remove(it)
        }
        commitTransaction()
    }

    fun findActiveFragment(fragmentTag: String): Fragment?{
        return fragmentManager.findFragmentByTag(fragmentTag)
    }

    /**
     * Returns the constructor's NavigatorTransaction for every tag; the fragment lookup does not
     * change the result.
     */
    fun getNavigatorTransaction(tag: String): NavigatorTransaction {
        val transaction: NavigatorTransaction = navigatorTransaction
        val fragment = findActiveFragment(tag)
        return when {
            fragment == null -> transaction
            else -> transaction
        }
    }

    /**
     * Checks the manager first and then the staged map, returning null when neither knows the tag.
     */
    private fun findFragment(tag: String): Fragment? {
        var fragment: Fragment? = findActiveFragment(tag)
        when {
            fragment == null -> fragment = stagedFragmentHolder.getFragment(tag)
        }
        when {
            fragment == null && fragmentManager.isStateSaved -> fragment = findActiveFragment(tag)
        }
        return fragment
    }

    fun removeFragment(fragmentTag: String, animationType: AnimationType?) {
        LogUtils.i("removeFragment ${lastTransition?.name}")
        ensureTransaction()

        // Enter animation is stay and the exit animation matches the type, so the departing
        // fragment animates out on the hide below.
        animationType?.let {
            when (it) {
                AnimationType.LEFT_TO_RIGHT -> applyAnimations(AnimRes.stay, AnimRes.exitLeftToRight)
                AnimationType.RIGHT_TO_LEFT -> applyAnimations(AnimRes.stay, AnimRes.exitRightToLeft)
                AnimationType.BOTTOM_TO_TOP -> applyAnimations(AnimRes.stay, AnimRes.exitBottomToTop)
                AnimationType.TOP_TO_BOTTOM -> applyAnimations(AnimRes.stay, AnimRes.exitTopToBottom)
                AnimationType.FADE_IN_OUT -> applyAnimations(AnimRes.stay, AnimRes.fadeOut)
            }
        }

        val fragment = findActiveFragment(fragmentTag)
        // If no fragment is found, nothing is committed, and the open transaction with its
        // animations carries into the next call. The hide is committed first so the exit animation
        // can run. Removal is posted 300 ms later on the fragment's view, so a fragment without a
        // view is only hidden.
        fragment?.let {
            fragmentTransaction?.hide(it)
            commitTransaction()
            it.view?.postDelayed( {
                removeStagedFragment(this,it)
            }, 300)
        }
    }

    /**
     * Uses a fresh transaction and leaves the map untouched; TagFragmentMap's onDestroy observer
     * drops the entry once the removed fragment is destroyed.
     */
    private fun removeStagedFragment(navigator: FragmentNavigator, fragment: Fragment) {
        navigator.ensureTransaction()
        navigator.fragmentTransaction?.remove(fragment)
        navigator.commitTransaction()
    }

    private fun applyAnimations(enterAnim: Int, exitAnim: Int) {
        fragmentTransaction?.setCustomAnimations(enterAnim, exitAnim)
    }

    private fun storeFragment(fragmentData: FragmentData) {
        stagedFragmentHolder.putFragment(fragmentData.fragmentTag, fragmentData.fragment)
    }
}
