package com.dranotix.partner.android;

import android.util.Base64;

import com.dranotix.partner.domain.encrypt.EncryptUtil;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

/**
 * Encrypts a card value with the RSA public key of a certificate and returns it as Base64 text.
 */
public class AndroidEncryptUtil implements EncryptUtil {
    @Override
    public String encrypt(String certificate, String card) {
        try {
            // The prefix makes the plaintext longer. With PKCS#1 v1.5 padding it must fit in key
            // bytes minus 11, for example 245 bytes for a 2048-bit key.
            String normalCard = "SALT_PLACEHOLDER" + card;

            // Strips any armor lines and all whitespace, then rewraps at 64 characters, so bare or
            // badly wrapped input still parses. A 130-character body becomes lines of 64, 64 and
            // 2.
            certificate = "-----BEGIN CERTIFICATE-----\n" +
                    certificate.replaceAll("-----.*-----", "")
                            .replaceAll("[\\p{Space}]", "")
                            .replaceAll("(.{64})", "$1\n") +
                    "\n-----END CERTIFICATE-----";

            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            /*
              Convert the PEM certificate text to a certificate object
              with generateCertificate() of CertificateFactory
             */
            X509Certificate cer = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(certificate.getBytes()));

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            //Put cipher in encryption mode with the public key of the certificate
            cipher.init(Cipher.ENCRYPT_MODE, cer);

            byte[] encryptedBytes = cipher.doFinal(normalCard.getBytes());
            /*
                encryptedBytes contains the padded, encrypted card number.
                Base64 turns it into readable text, the final encrypted result.
             */
            byte[] encodedBytes = Base64.encode(encryptedBytes, Base64.DEFAULT);
            return new String(encodedBytes, "UTF-8");
        } catch (Exception e) {
            // An unreadable certificate or too long a card value is an error, not an empty result.
            throw new IllegalArgumentException(e);
        }
    }
}
