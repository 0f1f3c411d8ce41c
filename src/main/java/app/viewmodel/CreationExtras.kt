/*
 * Holds a keyed set of extra values used when creating view models. Equality and hash code depend
 * only on the stored map, so instances with equal entries compare equal; Empty returns null for
 * every key.
 */
package app.viewmodel

abstract class CreationExtras internal constructor() {
    interface Key
    abstract operator fun get(key: Key): Any?
    internal val extras: MutableMap<Key, Any?> = mutableMapOf()
    override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == other.extras
    }
    override fun hashCode(): Int = extras.hashCode()
    override fun toString(): String = "CreationExtras(extras=$extras)"
    object Empty : CreationExtras() {
        override fun get(key: Key): Any? = null
    }
    companion object
}
