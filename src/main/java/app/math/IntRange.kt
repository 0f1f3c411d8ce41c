/*
 * Models an inclusive integer range that iterates from first to last. Every empty range, meaning
 * first greater than last, equals every other empty range and hashes to -1.
 */
package app.math

class IntRange(start: Int, endInclusive: Int) : Iterable<Int>, ClosedRange<Int> {
    val first: Int = start
    val last: Int = endInclusive
    override fun iterator(): IntIterator = (first..last).iterator()

    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last


    override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }


    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * first + last
    }


    override fun toString(): String = "$first..$last"


    companion object {

        /**
         * 1..0 is empty because 1 > 0, so it equals any other empty range.
         */
        val EMPTY = IntRange(1, 0)
    }
}
