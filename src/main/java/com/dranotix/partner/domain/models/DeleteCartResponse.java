/*
 * Carries only the inherited polling URL and wait.
 */
package com.dranotix.partner.domain.models;

public class DeleteCartResponse extends PollingResponse {
  public DeleteCartResponse() {}
}
