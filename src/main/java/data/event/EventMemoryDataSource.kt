/*
 * The in-memory store of domain events, as a DataSource keyed by String.
 */
package data.event

import data.DataSource
import domain_model.discover.Event

interface EventMemoryDataSource : DataSource<String, Event>
