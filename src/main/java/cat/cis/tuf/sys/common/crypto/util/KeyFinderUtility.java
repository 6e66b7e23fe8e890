/*
 * Supplies a cipher's secret key by opening the key store file named at construction and reading
 * one entry. The store password, alias and key password all come from the provider, which here
 * holds the decrypted profile. The file is checked on every getKey call, so a missing store fails
 * with a CryptoException naming the path.
 */
package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.CryptoException;
import cat.cis.tuf.sys.common.crypto.CryptoStorePropertiesProvider;
import cat.cis.tuf.sys.common.crypto.KeyFinder;
import cat.cis.tuf.sys.common.crypto.KeyStoreStreamKeyProvider;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Key;

public class KeyFinderUtility implements KeyFinder {
    private CryptoStorePropertiesProvider provider = null;
    private String storeFile = null;
    
    public KeyFinderUtility(CryptoStorePropertiesProvider newProvider, 
            String newStoreFile) {
        setProvider(newProvider);
        setStoreFile(newStoreFile);
    }
    
    /**
     * Each call reopens the store: the store password unlocks the file, and the alias with the key
     * password selects the entry. I/O failures opening the file become CryptoException.
     */
    public Key getKey() {
        try {
            return new KeyStoreStreamKeyProvider(
                    getURL().openStream(), getProvider().getStorePwd())
                .getKey(getProvider().getKeyAlias(), 
                        getProvider().getKeyPwd());
        }
        catch (IOException e) {
            throw new CryptoException(e);
        }
    }
    
    private URL getURL() {
        File f = new File(getStoreFile());
        URL url = null;  
        
        // The existence check runs first so that a wrong path reports the file name instead of a
        // lower-level open error.
        if (f.exists()) {
            try {
                url = f.toURL();
            }
            catch (MalformedURLException e) {
                throw new CryptoException(e);
            }
        }
        else {
            throw new CryptoException("File: " + getStoreFile() + ", does not " +
                    "exist.");
        }
        
        return url;
    }
    
    private CryptoStorePropertiesProvider getProvider() {
        return provider;
    }

    private void setProvider(CryptoStorePropertiesProvider provider) {
        this.provider = provider;
    }

    private String getStoreFile() {
        return storeFile;
    }

    private void setStoreFile(String storeFile) {
        this.storeFile = storeFile;
    }

}
