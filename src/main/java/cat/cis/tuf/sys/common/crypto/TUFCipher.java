package cat.cis.tuf.sys.common.crypto;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

/**
 * Encrypts and decrypts through the JCE Cipher of the given name, with one key and its
 * parameters (null when the cipher takes none).
 */
public class TUFCipher {
    private String cipherName = null;
    private Key key = null;
    private AlgorithmParameterSpec params = null;

    public TUFCipher(String newCipherName, Key newKey, AlgorithmParameterSpec newParams) {
        setCipherName(newCipherName);
        setKey(newKey);
        setParams(newParams);
    }

    public byte[] encrypt(byte[] data) {
        return doFinal(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decrypt(byte[] data) {
        return doFinal(Cipher.DECRYPT_MODE, data);
    }

    /**
     * A new Cipher for each call, so one TUFCipher holds no state between calls.
     */
    private byte[] doFinal(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(getCipherName());
            cipher.init(mode, getKey(), getParams());
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
    }

    private String getCipherName() {
        return cipherName;
    }

    private void setCipherName(String cipherName) {
        this.cipherName = cipherName;
    }

    private Key getKey() {
        return key;
    }

    private void setKey(Key key) {
        this.key = key;
    }

    private AlgorithmParameterSpec getParams() {
        return params;
    }

    private void setParams(AlgorithmParameterSpec params) {
        this.params = params;
    }
}
