/*
 * Pairs an event with its optional pick and offers, the data points gathered for it, and a rank
 * that starts at 0.0.
 */
package domain_model.meta_ranking

import domain_model.discover.Event
import domain_model.top_picks.Offer
import domain_model.top_picks.Pick
import java.io.Serializable

data class RankContainer(
        val event: Event,
        var pick: Pick?,
        var offer: List<Offer>?,
        val dataPoints: ArrayList<DataPoint> = ArrayList(),
        var rank: Double = 0.0) : Serializable {

    fun addDataPoint(point: DataPoint): Boolean {
        // Returns false for a point already equal to one in the list, keeping it free of
        // duplicates; otherwise the add succeeds and it returns true.
        if (this.dataPoints.contains(point)
                || !this.dataPoints.add(point)) return false
        return true
    }
}
