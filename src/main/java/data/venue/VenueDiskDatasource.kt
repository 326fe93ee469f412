/*
 * The on-disk store of VenueInfo, as a DataSource keyed by String.
 */
package data.venue

import data.DataSource
import domain_model.meta_ranking.VenueInfo

interface VenueDiskDatasource : DataSource<String, VenueInfo>
