package data.attraction

/**
 * Defines an interface for managing attraction data. A simple get and save
 */
interface AttractionNetworkDataSource : AttractionDataSource
