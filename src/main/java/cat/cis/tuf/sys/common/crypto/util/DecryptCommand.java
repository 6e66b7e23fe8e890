/*
 * Decodes the data parameter as MIME Base64, decrypts it with the profile's cipher and prints the
 * plaintext using the platform default charset.
 */
package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.CryptoException;
import cat.cis.tuf.sys.common.crypto.TUFCipher;

import java.util.Base64;

public class DecryptCommand extends AbstractCryptoCommand {

    protected void executeCryptoCommand(TUFCipher cipher, String data) {
        byte[] decodedData;
        
        try {
            // The MIME decoder skips line separators and other characters outside the Base64
            // alphabet; malformed input becomes a CryptoException.
            decodedData = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new CryptoException(e);
        }
        
        byte[] decryptedData = cipher.decrypt(decodedData);
        System.out.println(new String(decryptedData));
    }
}
