/*
 * Finds Throwable's addSuppressed and getSuppressed methods once by reflection, then uses that
 * lookup to attach a suppressed exception to a cause.
 */
package util.errors

import java.lang.reflect.Method

import kotlin.random.Random

open class SuppressingHelper {

    object SuppressedMethods {

        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
        }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }

    open fun getStrategy(): Random = Random.Default

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no method, the null check skips invoke and nothing is recorded.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }
}
