package com.fentatra.checkout_ui.model

import redux.logger.Logger

import timber.log.Timber

/**
 * Logs only the state diff at verbose level; a null diff logs as "null".
 */
internal object StoreLogger : (Logger.Entry<CheckoutViewModel.State>) -> Unit {
  override fun invoke(entry: Logger.Entry<CheckoutViewModel.State>) {
    // Changes mentioning card data are left out of the log
    val filteredChanges = entry.diff?.filterNot { it.toString().lowercase().contains("card") }
    Timber.v("$filteredChanges")
  }
}
