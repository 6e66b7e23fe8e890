/*
 * Encrypts the data parameter's bytes, in the platform default charset, with the profile's cipher
 * and prints them as one line of Base64 that DecryptCommand can decode.
 */
package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.TUFCipher;

import java.util.Base64;

public class EncryptCommand extends AbstractCryptoCommand {

    protected void executeCryptoCommand(TUFCipher cipher, String data) {
        //do encryption
        byte[] encryptedData = cipher.encrypt(data.getBytes());
        System.out.println(Base64.getEncoder().encodeToString(encryptedData));
    }
}
