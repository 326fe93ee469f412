package domain_model.discover

/**
 * The domain uses the network model's four states as they are.
 */
typealias InventoryStatus = com.fentatra.shortlist.models.InventoryStatus
