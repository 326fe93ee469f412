/*
 * Stand-in for redux-kotlin's redux.api.Reducer, which no Maven repository serves: the pure
 * function from the state and an action to the next state.
 */
package redux.api

fun interface Reducer<S> {
    fun reduce(state: S, action: Any): S
}
