/*
 * Stand-in for redux-kotlin's redux.api.Middleware, which no Maven repository serves: a step that
 * sees each action on its way to the reducer and passes it on with `next`.
 */
package redux.api

fun interface Middleware<S> {
    /** `store` is the store the middleware is applied to: dispatching there starts from the first middleware. */
    fun dispatch(store: Store<S>, next: (Any) -> Any, action: Any): Any
}
