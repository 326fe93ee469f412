package unnamed

/** The one store-owning view model class, shared with the checkout (com.fentatra.checkout_ui.model). */
typealias StoreModel<S> = com.fentatra.checkout_ui.model.StoreModel<S>
