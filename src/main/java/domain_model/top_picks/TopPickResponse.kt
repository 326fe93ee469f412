package domain_model.top_picks

/**
 * The top-picks answer as the network model holds it: picks and their offers under _embedded.
 */
typealias TopPickResponse = com.fentatra.shortlist.models.TopPickResponse
