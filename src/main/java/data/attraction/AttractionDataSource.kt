package data.attraction

import data.DataSource
import domain_model.meta_ranking.AttractionInfo

/**
 * Defines an interface for managing attraction data. A simple get and save
 */
interface AttractionDataSource : DataSource<String, AttractionInfo>
