/*
 * Writable CreationExtras that starts with a copy of another instance's entries, so later set
 * calls leave the source unchanged.
 */
package app.viewmodel

class MutableCreationExtras : CreationExtras {
    constructor(initialExtras: Map<Key, Any?>) : super() {
        extras.putAll(initialExtras)
    }
    constructor(initialExtras: CreationExtras = Empty) : this(initialExtras.extras)
    override fun get(key: Key) = extras[key]
    operator fun set(key: Key, t: Any?) {
        extras[key] = t
    }
}
