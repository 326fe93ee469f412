/*
 * Empty marker type used as the failure side of every DiscoveryGateway response.
 */
package com.dranotix.nlsearch.domain.discovery

class Error
