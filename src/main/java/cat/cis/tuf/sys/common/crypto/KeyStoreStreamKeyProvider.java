package cat.cis.tuf.sys.common.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

/**
 * Reads a key from a JCEKS key store given as a stream.
 */
public class KeyStoreStreamKeyProvider {
    private InputStream in = null;
    private String storePwd = null;

    public KeyStoreStreamKeyProvider(InputStream newIn, String newStorePwd) {
        setIn(newIn);
        setStorePwd(newStorePwd);
    }

    /**
     * Loads the store from the stream, closes it and returns the key under alias. A wrong
     * password or an alias the store does not hold ends in a CryptoException.
     */
    public Key getKey(String alias, String keyPwd) {
        Key key = null;
        
        try (InputStream in = getIn()) {
            KeyStore store = KeyStore.getInstance("JCEKS");
            store.load(in, getStorePwd().toCharArray());
            key = store.getKey(alias, keyPwd.toCharArray());
        } catch (GeneralSecurityException | IOException e) {
            throw new CryptoException(e);
        }
        
        if (key == null) {
            throw new CryptoException("Key store holds no key under alias " + alias + ".");
        }
        
        return key;
    }

    private InputStream getIn() {
        return in;
    }

    private void setIn(InputStream in) {
        this.in = in;
    }

    private String getStorePwd() {
        return storePwd;
    }

    private void setStorePwd(String storePwd) {
        this.storePwd = storePwd;
    }
}
