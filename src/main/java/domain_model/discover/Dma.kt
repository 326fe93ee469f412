/*
 * A DMA entry that holds only its id.
 */
package domain_model.discover

import java.io.Serializable

data class Dma(
        val id: String
) : Serializable
