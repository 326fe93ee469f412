package com.dranotix.partner.domain.encrypt;

/** Performs encryption of credit card data using a given public key. */
public interface EncryptUtil {

  /**
   * Encrypts a given plain text string and returns the result
   *
   * @param certB64 Public key
   * @param plainText Data to encrypt
   * @return Encrypted data
   * @throws IllegalArgumentException if the key cannot be read or the text does not fit
   */
  String encrypt(String certB64, String plainText);
}
