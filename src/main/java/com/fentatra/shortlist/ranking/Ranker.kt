/*
 * Ranker scores events from data points gathered in shared singleton state. Incoming containers
 * are merged into rankContainerMap entries by attraction id, or by venue id when the attraction id
 * is empty. getRankedEventList then gives each container a weighted sum of normalized point values
 * and returns them highest first. rankedContainerList keeps growing across calls until
 * clearEventState empties both collections.
 */
package com.fentatra.shortlist.ranking

import com.fentatra.shortlist.common.weight
import domain_model.discover.Event
import domain_model.meta_ranking.CommonContainer
import domain_model.meta_ranking.DataPoint
import domain_model.meta_ranking.RankContainer
import timber.log.Timber
import unnamed.getAttraction
import unnamed.getVenue

object Ranker {

  val rankContainerMap: MutableMap<Event, RankContainer> = mutableMapOf()
  var rankedContainerList: MutableList<RankContainer> = mutableListOf()
  private val RANK_MAX = 100
  private val WEIGHTS_SUM = 100

  /**
   * Each point adds its 0..100 score times its weight, divided by 100; for example, a score of 80
   * with weight 25 adds 20.
   */
  private fun rankEvent(container: RankContainer): Double {
    var rank = 0.0
    val dataPoints = container.dataPoints
    dataPoints.forEach {
      val w = it.weight()

      rank += normalizeScore(it) * w / WEIGHTS_SUM
    }

    return rank
  }

  fun getRankedEventList(containers: List<RankContainer>): List<RankContainer> {
    containers.forEach { rankContainer ->
      rankContainer.rank = rankEvent(rankContainer)
    }
    val sortedList = containers.sortedByDescending { it.rank }

    // Appends rather than replaces, so the returned list also holds containers from earlier calls.
    rankedContainerList.addAll(sortedList)

    if (!rankedContainerList.isEmpty()) {
      rankedContainerList.forEach { rankContainer: RankContainer ->
        Timber.v("container [${rankContainer.event.name}  ${rankContainer.event.getAttraction()?.id} - ${rankContainer.rank}]")
      }
    }

    return rankedContainerList
  }

  // Scales the point's value to the 0..RANK_MAX range
  private fun normalizeScore(point: DataPoint): Int {
    // toInt drops any fraction of the scaled value.
    return (point.value / point.outOf * RANK_MAX).toInt()
  }

  fun onAttractionContainerAvailable(container: CommonContainer) {
    Timber.v("onAttractionContainerAvailable() -  $container   -- attr id  ${container.attractionId}")
    rankContainerMap.keys.forEach { event ->
      if (event.getAttraction()?.id.equals(container.attractionId)) {
        container.dataPoints.forEach { point ->
          Timber.v("adding attraction point $point for  event ${event.name}")
          rankContainerMap[event]?.addDataPoint(point)
        }
      }
    }
  }

  fun onVenueContainerAvailable(container: CommonContainer) {
    Timber.v("onVenueContainerAvailable()-  $container")
    rankContainerMap.keys.forEach { event ->
      val venue = event.getVenue()
      val venueId = venue?.id
      if (venueId.equals(container.venueId)) {
        container.dataPoints.forEach { point ->
          Timber.v("adding venue point [%s] for  event [%s]", point, event.name)
          rankContainerMap[event]?.addDataPoint(point)
        }
      }
    }
  }

  fun onContainerAvailable(container: CommonContainer) {
    // An attraction id takes precedence; only containers with an empty one are matched by venue.
    if (container.attractionId.isNotEmpty()) {
      onAttractionContainerAvailable(container)
    } else {
      onVenueContainerAvailable(container)
    }
  }

  fun clearEventState() {
    rankContainerMap.clear()
    rankedContainerList.clear()
  }

}
