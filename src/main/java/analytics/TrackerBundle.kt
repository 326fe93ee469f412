package analytics

/**
 * @param trackerAction enum value with the action that's being registered
 * @param contentType Ex: genre, location, title, city, etc..
 * @param action Ex: Comedy, New York, User Location Changed
 * @param name Ex: electronic, New York
 * @param id Ex: event id (event name, not tm id), artist name, genre_id, event_id
 * @param location Ex: vegas, new york
 * @param category Ex: artist
 * @param score Ex: rating
 * @param quantity Ex: Value for ticket quantity selected
 * @param value Ex: Price for each ticket selected
 * @param origin Ex: vegas, new york
 * @param currency Ex: USD
 */

data class TrackerBundle(
    val trackerAction: Tracker.Action,
    val contentType: String? = "",
    val action: String? = "",
    val name: String? = "",
    val id: String? = "",
    val location: String? = "",
    val category: String? = "",
    val score: String? = "",
    val quantity: Long = 0L,
    val value: Double = 0.0,
    val origin: String? = "",
    val currency: String = "USD"
)
