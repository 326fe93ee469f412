/*
 * The on-disk store of domain events, as a DataSource keyed by String.
 */
package data.event

import data.DataSource
import domain_model.discover.Event

interface EventDiskDataSource : DataSource<String, Event>
