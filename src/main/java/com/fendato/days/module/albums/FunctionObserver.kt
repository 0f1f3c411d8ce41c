/*
 * Turns a plain function into a LiveData Observer that forwards each value to the function
 * unchanged.
 */
package com.fendato.days.module.albums

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData observer; equality follows the wrapped function.
 */
class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter over an equal function compares equal, so
        // lookups with a fresh wrapper still match.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
