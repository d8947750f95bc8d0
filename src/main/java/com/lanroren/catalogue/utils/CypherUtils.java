/*
 * Encrypts and decrypts strings with AESCrypt, using the key from `BuildConfig.CYPHER_KEY`. A null
 * input gives a null result, and a failure also gives null instead of throwing.
 */
package com.lanroren.catalogue.utils;

import com.lanroren.catalogue.model.BuildConfig;
import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;

import timber.log.Timber;

public class CypherUtils {

    private static final String TAG = CypherUtils.class.getSimpleName();

    public static String cypher(String message) {
        if (message == null) {
            return null;
        }
        String secureDataCipher = null;
        try {
            // Only `GeneralSecurityException` is caught here; it is swallowed without logging.
            secureDataCipher = AESCrypt.encrypt(BuildConfig.CYPHER_KEY, message);
        } catch (GeneralSecurityException e) {
            // encryption failed, null is returned
        }
        return secureDataCipher;
    }

    public static String decypher(String encryptedMessage) {
        if (encryptedMessage == null) {
            return null;
        }
        String messageAfterDecrypt = null;
        try {
            // Every `Exception` is caught, including one caused by malformed input, and the error
            // is logged before null is returned.
            messageAfterDecrypt = AESCrypt.decrypt(BuildConfig.CYPHER_KEY, encryptedMessage);
        } catch (Exception e) {
            Timber.e(TAG, "decypher error", e);
        }
        return messageAfterDecrypt;
    }
}
