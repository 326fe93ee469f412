package com.jakewharton.rxbinding.support.v7.widget

import android.support.v7.widget.ActionMenuView
import android.view.MenuItem
import rx.Observable

/**
 * Build and subscribe to an observable of clicked [MenuItem]s.
 *
 * @see RxActionMenuView.itemClicks
 */
inline fun ActionMenuView.itemClicks(): Observable<MenuItem> =
        RxActionMenuView.itemClicks(this)
