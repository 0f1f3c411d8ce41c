package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.animation.AnimationType
import app.fragment.FragmentData
import app.fragment.StackItem
import java.util.Stack
import java.util.UUID

/**
 * Single back stack of fragments in containerId, built on FragmentNavigator. The bottom entry is
 * the root, made by the first of rootFragmentProviders; navigate() pushes, pop() returns to the
 * entry below. The stack of tags is saved in saveState() and read back in restoreState(); the
 * fragments themselves are restored by the FragmentManager under the same tags.
 */
class Navigator(
    fragmentManager: FragmentManager,
    containerId: Int,
    private val rootFragmentProviders: List<() -> Fragment>,
    navigatorTransaction: NavigatorTransaction = NavigatorTransaction(TransactionMode.SHOW_HIDE)
) {

    private val fragmentNavigator =
        FragmentNavigator(fragmentManager, containerId, navigatorTransaction, TagFragmentMap(HashMap()))

    private val stack = Stack<StackItem>()

    /**
     * Restores the saved stack, or, with no saved state, adds the root fragment. Call once, after
     * the activity's super.onCreate.
     */
    fun restoreState(savedState: Bundle?) {
        @Suppress("DEPRECATION")
        val saved = savedState?.getParcelableArrayList<StackItem>(KEY_STACK)
        if (saved.isNullOrEmpty()) {
            start()
            return
        }
        stack.clear()
        stack.addAll(saved)
    }

    fun saveState(outState: Bundle) {
        outState.putParcelableArrayList(KEY_STACK, ArrayList(stack))
    }

    /** Shows fragment on top of the current one; navAnim is its enter animation (and exit on pop). */
    fun navigate(fragment: Fragment, navAnim: AnimationType? = null) {
        if (stack.isEmpty()) start()
        val item = StackItem(newTag(fragment), animationType = navAnim)
        fragmentNavigator.switchFragment(stack.peek().fragmentTag, FragmentData(fragment, item.fragmentTag, navAnim))
        stack.push(item)
    }

    /** True while there is an entry above the root. */
    fun canPop(): Boolean = stack.size > 1

    /** Removes the top fragment (with its exit animation) and shows the one below. */
    fun pop() {
        if (!canPop()) return
        val top = stack.pop()
        fragmentNavigator.removeFragment(top.fragmentTag, top.animationType)
        fragmentNavigator.showOrAttachFragment(stack.peek().fragmentTag)
    }

    /** Removes every entry above the root and shows the root. */
    fun popToRoot(animate: Boolean = true) {
        if (!canPop()) return
        while (canPop()) {
            val top = stack.pop()
            fragmentNavigator.removeFragment(top.fragmentTag, if (animate) top.animationType else null)
        }
        fragmentNavigator.showOrAttachFragment(stack.peek().fragmentTag)
    }

    private fun start() {
        val root = rootFragmentProviders.first().invoke()
        val item = StackItem(newTag(root))
        fragmentNavigator.addFragment(FragmentData(root, item.fragmentTag))
        stack.push(item)
    }

    private fun newTag(fragment: Fragment): String = fragment.javaClass.name + "#" + UUID.randomUUID()

    private companion object {
        const val KEY_STACK = "navigator_stack"
    }
}
