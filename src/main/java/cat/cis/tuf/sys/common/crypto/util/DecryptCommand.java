package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.CryptoException;
import cat.cis.tuf.sys.common.crypto.TUFCipher;

import java.io.IOException;

import sun.misc.BASE64Decoder;

/**
 * data must be Base64 text as printed by EncryptCommand. The plain bytes are printed using the
 * platform default charset.
 */
public class DecryptCommand extends AbstractCryptoCommand {

    protected void executeCryptoCommand(TUFCipher cipher, String data) {
        byte[] decodedData;
        
        try {
            decodedData = new BASE64Decoder().decodeBuffer(data);
        } catch (IOException e) {
            throw new CryptoException(e);
        }
        
        byte[] decryptedData = cipher.decrypt(decodedData);
        System.out.println(new String(decryptedData));
    }
}
