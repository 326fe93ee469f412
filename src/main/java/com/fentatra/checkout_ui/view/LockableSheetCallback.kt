package com.fentatra.checkout_ui.view

import android.support.design.widget.BottomSheetBehavior
import android.view.View

/**
 * Keeps a checkout page's bottom sheet open: a drag, collapse or hide puts it back to expanded.
 */
class LockableSheetCallback(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_COLLAPSED ||
            newState == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
