/*
 * Builds a lazy sequence: seed gives the first item, step derives each next item from the previous
 * one, and the first null ends it. Each iterator() call makes a fresh iterator with its own state,
 * so iterating again calls seed again.
 */
package unnamed

class GeneratedSequence<T : Any>(
    val seed: () -> T?,
    val step: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratedIterator()
    inner class GeneratedIterator : Iterator<T> {
        var nextItem: T? = null
        // -2: not started, -1: item consumed, 0: no more items, 1: item ready
        var nextState: Int = -2

        override fun hasNext(): Boolean {
            if (nextState < 0)
                calcNext()
            return nextState == 1
        }
        override fun next(): T {
            if (nextState < 0)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as T
            nextState = -1
            return result
        }
        fun calcNext() {
            // nextItem!! holds here because state -1 is only set after an item was ready. For
            // example, seed 1 with step "it + 1 while below 3, else null" yields 1, 2, 3.
            nextItem = if (nextState == -2) seed() else step(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }
    }
}
