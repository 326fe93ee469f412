/*
 * Stand-in for redux-kotlin's logger (redux.logger), which no Maven repository serves: a middleware
 * that hands the logger one entry per action, with the state before and after and, on request, the
 * diff between them (the properties that changed).
 */
package redux.logger

import java.lang.reflect.Modifier
import redux.api.Middleware

class Logger<S>(private val log: (Entry<S>) -> Unit) {

    /** `diff` lists the changed properties; it is null when the middleware was made without it. */
    class Entry<S>(val action: Any, val oldState: S, val newState: S, val diff: List<Change>?)

    class Change(val name: String, val oldValue: Any?, val newValue: Any?) {
        override fun toString() = "$name: $oldValue -> $newValue"
    }

    fun log(entry: Entry<S>) = log.invoke(entry)
}

/**
 * `whiteList`: when true each entry's diff lists just the properties that the action changed (read
 * from the state object's fields); when false the diff is null.
 */
fun <S> createLoggerMiddleware(logger: Logger<S>, whiteList: Boolean = false): Middleware<S> =
    Middleware { store, next, action ->
        val before = store.state
        val result = next(action)
        val after = store.state
        logger.log(Logger.Entry(action, before, after, if (whiteList) diff(before, after) else null))
        result
    }

private fun diff(before: Any?, after: Any?): List<Logger.Change> {
    if (before == after) return emptyList()
    if (before == null || after == null || before.javaClass != after.javaClass) {
        return listOf(Logger.Change("state", before, after))
    }
    return before.javaClass.declaredFields
        .filter { !Modifier.isStatic(it.modifiers) }
        .onEach { it.isAccessible = true }
        .filter { it.get(before) != it.get(after) }
        .map { Logger.Change(it.name, it.get(before), it.get(after)) }
}
