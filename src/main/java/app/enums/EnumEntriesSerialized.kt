/*
 * Replaces EnumEntriesList in the serialized stream, keeping only the enum class. On
 * deserialization it rebuilds the entries from that class's constants through enumEntries.
 */
package app.enums

import kotlin.enums.EnumEntries

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    private val enumClass: Class<E>
    
    init {
        @Suppress("UNCHECKED_CAST")
        val componentType = entries.javaClass.componentType!! as Class<E>
        enumClass = componentType
    }

    private fun readResolve(): Any {
        return enumEntries(enumClass.enumConstants)
    }

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
