package com.dranotix.partner.domain.encrypt;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.xml.bind.DatatypeConverter;

/** A standard encryption implementation using Java cryptography libraries */
public class StandardEncryptUtil implements EncryptUtil {

  @Override
  public String encrypt(String certB64, String plainText) {
    String outputStr = "";

    try {

      // A salt header of 16 digits. This is a constant.
      String salt = "1894167390133120";

      plainText = salt + plainText;

      // Strip any PEM armour and whitespace, rewrap the base64 body at 64
      // characters and put the PEM header and footer back on.
      String key = certB64.replaceAll("-----.*-----", "");

      key = key.replaceAll("[\\p{Space}]", "");

      key = key.replaceAll("(.{64})", "$1\n");

      key = "-----BEGIN CERTIFICATE-----\n" + key + "\n-----END CERTIFICATE-----";

      CertificateFactory factory = CertificateFactory.getInstance("X.509");

      // Here we generate a x509 certificate by sending a stream
      // of bytes.
      X509Certificate cert =
          (X509Certificate)
              factory.generateCertificate(new ByteArrayInputStream(key.getBytes()));
              
      // We generate a cipher using RSA algorithm
      // this will allow us to encrypt the data with the
      // certificate's public key
      Cipher cipher = Cipher.getInstance("RSA");
      cipher.init(Cipher.ENCRYPT_MODE, cert);
      byte[] outputBytes = cipher.doFinal(plainText.getBytes());
      outputStr = DatatypeConverter.printBase64Binary(outputBytes);

    } catch (Exception e) {
      // An unreadable certificate or too long a text is an error, not an empty result.
      throw new IllegalArgumentException(e);
    }

    return outputStr;
  }
}
