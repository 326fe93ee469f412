/*
 * Caches the certificate response from PartnerGateway and refetches it when none is held or when
 * the current time passes one minute before its recorded expiry.
 */
package com.dranotix.partner.domain.checkout;

import com.dranotix.nlsearch.domain.util.TimeUtil;
import com.dranotix.partner.domain.PartnerGateway;
import com.dranotix.partner.domain.models.GetCertificateResponse;

public class CertificationManager {

  private final PartnerGateway partnerGateway;
  private long certExpiration;
  private GetCertificateResponse certResponse;

  public CertificationManager(final PartnerGateway partnerGateway) {
    this.partnerGateway = partnerGateway;
  }

  public GetCertificateResponse getCert() {
    if (certResponse == null || isCertExpired()) {
      fetchCert();
    }
    return certResponse;
  }

  private boolean isCertExpired() {
    // give it a minute lead time
    return System.currentTimeMillis() > certExpiration - 60000;
  }

  private void fetchCert() {
    certResponse = partnerGateway.getCert();
    // The expiry is the fetch time plus TimeUtil.oneDayInMs(). Before the first fetch it is 0, but
    // the null certResponse triggers a fetch anyway.
    certExpiration = System.currentTimeMillis() + TimeUtil.oneDayInMs();
  }

}
