/*
 * Installs per-thread state for the ThreadContextElements of a coroutine context and later undoes
 * it. updateThreadContext returns the value restoreThreadContext must be given back: a marker when
 * there are no elements, one element's old value, or a ThreadState holding each element with its
 * old value.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return // very fast shortcut when nothing is needed
    @Suppress("UNCHECKED_CAST")
    if (oldState is ThreadState) {
        // Restores in reverse order of update, so the element updated last is undone first.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
        return
    }
    // the first thread context element in the context
    val threadState = context.fold<ThreadContextElement<*>?>(null) { found, element ->
        found ?: element as? ThreadContextElement<*>
    } as ThreadContextElement<Any?>
    // With one element, oldState is that element's own saved value and is passed straight back.
    threadState.restoreThreadContext(context, oldState)
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // a single element stands for itself, more than one are counted
    val countOrElement = oldState ?: context.fold<Any>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            // When count already holds an element, it is taken as 1, so a second element makes 2
            // and a third makes 3.
            val inCount = count as? Int ?: 1
            if (inCount == 0) element else inCount + 1
        } else count
    }
    if (countOrElement === 0) return noThreadElements // very fast shortcut when no elements to update
    @Suppress("UNCHECKED_CAST")
    if (countOrElement is Int) return context.fold(ThreadState(context, countOrElement)) { state, element ->
        if (element is ThreadContextElement<*>) {
            element as ThreadContextElement<Any?>
            val oldValue = element.updateThreadContext(state.context)
            state.values[state.index] = oldValue
            state.elements[state.index++] = element
        }
        state
    }
    @Suppress("UNCHECKED_CAST")
    return (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
}
