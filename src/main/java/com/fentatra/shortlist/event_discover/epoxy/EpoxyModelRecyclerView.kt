package com.fentatra.shortlist.event_discover.epoxy

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyController

/**
 * A horizontal row of Epoxy models inside a row of the screen, such as the carousel's cards and the
 * genre buttons. Its own controller diffs each new list against the shown one.
 */
class EpoxyModelRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    private val controller = SimpleEpoxyController()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = controller.adapter
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        controller.setModels(models)
    }
}
