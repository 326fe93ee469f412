package com.dranotix.partner.domain.mapper;

import com.dranotix.partner.domain.checkout.CheckoutState;
import com.dranotix.partner.domain.checkout.PaymentDataFull;
import com.dranotix.partner.domain.encrypt.EncryptUtil;
import com.dranotix.partner.domain.models.AddBillingInfoRequest;
import com.dranotix.partner.domain.models.GetCertificateResponse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PaymentDataMapper {

  private final DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

  private EncryptUtil encryptUtil;

  public PaymentDataMapper(EncryptUtil encryptUtil) {
    this.encryptUtil = encryptUtil;
  }

  /**
   * Maps checkout data to server specific data for an add payment call
   *
   * @param cartId Cart ID
   * @param pm Payment data
   * @param cvv Security code of card
   * @param amount Amount of transaction
   * @param cert Certificate to encrypt card info
   * @return Request for payment addition to cart
   */
  public AddBillingInfoRequest mapPaymentDataFull(
      String cartId,
      PaymentDataFull pm,
      String cvv,
      double amount,
      GetCertificateResponse.Certificate cert) {

    AddBillingInfoRequest addBillingInfoRequest = new AddBillingInfoRequest();

    addBillingInfoRequest.cartId = cartId;
    addBillingInfoRequest.payment = new AddBillingInfoRequest.Payment();
    addBillingInfoRequest.payment.address = mapAddress(pm.address());
    addBillingInfoRequest.payment.amount = decimalFormat.format(amount);
    addBillingInfoRequest.payment.card = mapCard(pm.card(), cvv, cert);
    addBillingInfoRequest.payment.emailAddress = pm.emailAddress();
    addBillingInfoRequest.payment.firstName = pm.firstName();
    addBillingInfoRequest.payment.lastName = pm.lastName();
    addBillingInfoRequest.payment.homePhone = pm.homePhone();
    addBillingInfoRequest.payment.type = pm.type().toString();

    return addBillingInfoRequest;
  }

  /** Maps the card object, encrypting the security code and card number with the certificate */
  private AddBillingInfoRequest.Card mapCard(
      PaymentDataFull.Card card, String cvv, GetCertificateResponse.Certificate cert) {

    AddBillingInfoRequest.Card cardRequest = new AddBillingInfoRequest.Card();

    cardRequest.expireMonth = card.expireMonth();
    cardRequest.expireYear = card.expireYear();
    cardRequest.number = card.number();
    cardRequest.postalCode = card.postalCode();
    cardRequest.encryptionKey = cert.id;
    cardRequest.cin = encryptUtil.encrypt(cert.value, cvv);

    if (card.number() != null) {
      cardRequest.number = encryptUtil.encrypt(cert.value, card.number());
    }

    return cardRequest;
  }

  /** Maps the address object for the req object */
  private AddBillingInfoRequest.Address mapAddress(PaymentDataFull.Address address) {

    AddBillingInfoRequest.Address addressRequest = null;
    if (address != null) {
      addressRequest = new AddBillingInfoRequest.Address();
      addressRequest.city = address.city();
      addressRequest.country = new AddBillingInfoRequest.Country();
      if (address.countryId() != null) addressRequest.country.id = address.countryId().getCode();
      addressRequest.line1 = address.line1();
      addressRequest.line2 = address.line2();
      addressRequest.postalCode = address.postalCode();
      addressRequest.region = new AddBillingInfoRequest.Region();
      addressRequest.region.abbrev = address.regionAbrev();
      addressRequest.unit = address.unit();
    }

    return addressRequest;
  }

  /**
   * Maps stored payment data for an add payment call
   *
   * @param cartId Cart ID
   * @param pm Payment data
   * @param cvv Security code of card
   * @param amount Amount of transaction
   * @param cert Certificate to encrypt card info
   * @return Request for payment addition to cart
   */
  public AddBillingInfoRequest mapPaymentDataStored(
      String cartId,
      CheckoutState.PaymentDataStored pm,
      String cvv,
      double amount,
      GetCertificateResponse.Certificate cert) {

    AddBillingInfoRequest addBillingInfoRequest = new AddBillingInfoRequest();
    addBillingInfoRequest.cartId = cartId;
    addBillingInfoRequest.payment = new AddBillingInfoRequest.Payment();

    addBillingInfoRequest.billingMethod = new AddBillingInfoRequest.BillingMethod();
    addBillingInfoRequest.billingMethod.id = pm.id();
    addBillingInfoRequest.payment.amount = decimalFormat.format(amount);
    addBillingInfoRequest.payment.type = pm.type().toString();
    addBillingInfoRequest.payment.card = new AddBillingInfoRequest.Card();
    addBillingInfoRequest.payment.card.encryptionKey = cert.id;
    addBillingInfoRequest.payment.card.cin = encryptUtil.encrypt(cert.value, cvv);
    addBillingInfoRequest.payment.card.expireMonth = pm.expireMonth();
    addBillingInfoRequest.payment.card.expireYear = pm.expireYear();

    return addBillingInfoRequest;
  }
}
