package app.enums

import kotlin.enums.EnumEntries

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

/**
 * Read-only list over enum constants. Lookups assume entries[i].ordinal == i.
 */
internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int get() = entries.size

    /**
     * Returns `true` if this collection contains the specified [element] (as identity).
     */
    override fun contains(element: E): Boolean {
        return containsEntry(element)
    }
    
    // An entry is present when the slot at its ordinal holds that same constant
    fun containsEntry(element: E): Boolean {
        return entries.getOrNull(element.ordinal) == element
    }

    /**
     * Returns the element at the specified [index] in the list.
     */
    override operator fun get(index: Int): E {
        // Bounds are checked explicitly so the error reports both the index and the size.
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }
    
    fun indexOfEntry(element: E): Int {
        // Uses the ordinal for a constant-time lookup. A constant that is not at its ordinal slot
        // gives -1.
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    /**
     * Returns the index of the given [element] in this list or -1 if this list does not contain the element.
     */
    override fun indexOf(element: E): Int {
        return indexOfEntry(element)
    }
    
    // Entries are unique, so the last index equals the first one
    fun lastIndexOfEntry(element: E): Int {
        return indexOfEntry(element)
    }

    /**
     * Returns the last index of the given [element] in this list or -1 if this list does not contain the element.
     */
    override fun lastIndexOf(element: E): Int {
        return lastIndexOfEntry(element)
    }

    /**
     * Serializes a proxy holding only the enum class. On read it is rebuilt from that class's
     * constants.
     */
    private fun writeReplace(): Any {
        return EnumEntriesSerialized(entries)
    }

    // Serialization goes through writeReplace; direct deserialization is rejected.
    private fun readObject(stream: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }
}
