/*
 * Moves the first occurrence of an element already on the stack to the top; absent items are
 * ignored.
 */
package app.util2

import java.util.Stack

fun <T> Stack<T>.moveToTop(item: T) {
    if (contains(item)) {
        remove(item)
        push(item)
    }
}
