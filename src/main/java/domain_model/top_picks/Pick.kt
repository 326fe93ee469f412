package domain_model.top_picks

import com.fentatra.shortlist.models.Area
import java.io.Serializable

/**
 * One top pick of an event: where the seats are and the ids of the offers that sell them.
 */
data class Pick(
        val quality: Double = 0.0,
        val section: String? = null,
        val row: String? = null,
        val descriptions: List<String>? = null,
        val area: Area? = null,
        val snapshotImageUrl: String? = null,
        val offers: List<String> = emptyList()
) : Serializable
