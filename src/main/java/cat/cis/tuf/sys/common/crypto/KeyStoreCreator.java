package cat.cis.tuf.sys.common.crypto;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.SecretKey;

/**
 * Writes a new JCEKS key store, the format that can hold a secret key, to a stream.
 */
public class KeyStoreCreator {
    private OutputStream out = null;
    private String storePwd = null;

    public KeyStoreCreator(OutputStream newOut, String newStorePwd) {
        setOut(newOut);
        setStorePwd(newStorePwd);
    }

    /**
     * Writes a store holding only key, under alias and protected by keyPwd, and leaves the stream
     * open.
     */
    public void createKey(SecretKey key, String alias, String keyPwd) {
        try {
            KeyStore store = KeyStore.getInstance("JCEKS");
            store.load(null, null);
            store.setKeyEntry(alias, key, keyPwd.toCharArray(), null);
            store.store(getOut(), getStorePwd().toCharArray());
        } catch (GeneralSecurityException | IOException e) {
            throw new CryptoException(e);
        }
    }

    private OutputStream getOut() {
        return out;
    }

    private void setOut(OutputStream out) {
        this.out = out;
    }

    private String getStorePwd() {
        return storePwd;
    }

    private void setStorePwd(String storePwd) {
        this.storePwd = storePwd;
    }
}
