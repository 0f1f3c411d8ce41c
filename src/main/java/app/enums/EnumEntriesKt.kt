/*
 * Wraps an enum constant array as a read-only EnumEntries list.
 */
package app.enums

import kotlin.enums.EnumEntries

fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> {
    return EnumEntriesList(entries)
}
