package com.jakewharton.rxbinding.support.v7.widget

import android.support.v7.widget.PopupMenu
import android.view.MenuItem
import rx.Observable

/**
 * Build and subscribe to an observable of clicked [MenuItem]s.
 *
 * @see RxPopupMenu.itemClicks
 */
inline fun PopupMenu.itemClicks(): Observable<MenuItem> =
        RxPopupMenu.itemClicks(this)

/**
 * Build and subscribe to an observable of whenever these menus are dismisses.
 *
 * @see RxPopupMenu.dismisses
 */
inline fun PopupMenu.dismisses(): Observable<Unit> =
        RxPopupMenu.dismisses(this).map { Unit }
