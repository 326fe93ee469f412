/*
 * Marks the in-memory attraction store, with the same string-keyed operations.
 */
package data.attraction

interface AttractionMemoryDataSource : AttractionDataSource
