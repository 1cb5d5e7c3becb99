/*
 * Saves and restores per-thread state for the ThreadContextElement entries of a coroutine context.
 * updateThreadContext returns what restoreThreadContext needs in order to undo it: a sentinel when
 * there are no elements, the single element's old state, or a ThreadState holding each element
 * with its saved value. Both calls take the same context, with restore coming after update.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

private val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS", 4)

/**
 * Folding from 0 yields 0 with no elements, the element itself after the first one, and then 2, 3
 * and so on, e.g. three elements go 0, element, 2, 3.
 */
private val countElements: (Any?, CoroutineContext.Element) -> Any? = { count, element ->
    if (element is ThreadContextElement<*>) {
        val n = if (count is Int) count else 1
        if (n == 0) element
        else n + 1
    } else count
}

private val findThreadElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    { found, element ->
        found ?: if (element is ThreadContextElement<*>) element else null
    }

@Suppress("UNCHECKED_CAST")
private val updateThreadState: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        val oldState = element.updateThreadContext(state.context)
        state.values[state.i] = oldState
        state.elements[state.i++] = element as ThreadContextElement<Any?>
    }
    state
}

@Suppress("UNCHECKED_CAST")
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return // very fast path when there are no ThreadContextElements
    if (oldState is ThreadState) {
        val _state: ThreadState = oldState
        // Walks the elements in the reverse of the order updateThreadState stored them, each
        // paired with the value saved at its index.
        for (i in _state.elements.indices.reversed()) {
            _state.elements[i]!!.R(_state.values[i])
        }
    } else {
        // a single element holds the old state
        val element = context.fold(null, findThreadElement)
                as ThreadContextElement<Any?>
        element.R(oldState)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    val count = countOrElement ?: context.fold(0, countElements)!!
    return when {
        count === 0 -> NO_THREAD_ELEMENTS
        count is Int -> context.fold(ThreadState(context, count), updateThreadState)
        else -> (count as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
