/*
 * Gives named access to the command-line parameter map used by the profile and crypto commands. It
 * also loads the properties encryptor or decryptor class by name. The map is read in place, so
 * each getter returns what the map holds at call time, null for an absent key, except where a
 * default or conversion applies. Commands build one wrapper over the map they received in
 * executeCommand.
 */
package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.CryptoException;
import cat.cis.tuf.sys.common.crypto.CryptoPropertiesDecryptor;
import cat.cis.tuf.sys.common.crypto.CryptoPropertiesEncryptor;

import java.util.HashMap;

public class ParamWrapper {
    /**
     * Used for both encrypting and decrypting profiles when no cnfgHandler parameter is given.
     */
    private static final String DEFAULT_HANDLER = "cat.cis.tuf.sys.common.crypto.DefaultPropertiesConverter";
    private HashMap params = null;
    
    protected ParamWrapper(HashMap map) {
        params = map;
    }
    
    protected String getKeyGen() {
        return (String) params.get("keyGen");
    }
    
    protected String getStoreFile() {
        return (String) params.get("storeFile");
    }
    
    protected String getStorePwd() {
        return (String) params.get("storePwd");
    }
    
    protected String getKeyAlias() {
        return (String) params.get("keyAlias");
    }
    
    protected String getKeyPwd() {
        return (String) params.get("keyPwd");
    }
    
    /**
     * Converts with Integer.parseInt: "128" gives 128, while null or "abc" throws
     * NumberFormatException.
     */
    protected int getKeySize() {
        return Integer.parseInt((String) params.get("keySize"));
    }
    
    protected String getIteration() {
        return (String) params.get("iteration");
    }
    
    protected String getPassPhrase() {
        return (String) params.get("passPhrase");
    }
    
    protected String getProfileName() {
        return (String) params.get("profileName");
    }
    
    protected String getSalt() {
        return (String) params.get("salt");
    }

    protected String getIVParams() {
        return (String) params.get("ivParams");
    }
    
    protected String getCipher() {
        return (String) params.get("cipher");
    }
    
    protected String getCnfgName() {
        return (String) params.get("cnfgFile");
    }

    private String getCnfgHandler() {
        String handler = (String) params.get("cnfgHandler");
        
        if (handler == null) {
            handler = DEFAULT_HANDLER;
        }
        
        return handler;
    }
    
    /**
     * The class needs a public no-argument constructor. Class lookup, instantiation and the cast
     * are all inside the try, so a missing class or a class of the wrong type becomes
     * CryptoException.
     */
    protected CryptoPropertiesEncryptor createPropertiesEncryptor() {
        try {
            return (CryptoPropertiesEncryptor) Class.forName(getCnfgHandler()).newInstance();
        } catch (Throwable t) {
            throw new CryptoException(t);
        }
    }
    
    /**
     * Uses the same handler name as the encryptor, so in the default case one class serves both
     * directions.
     */
    protected CryptoPropertiesDecryptor createPropertiesDecryptor() {
        try {
            return (CryptoPropertiesDecryptor) Class.forName(getCnfgHandler()).newInstance();
        } catch (Throwable t) {
            throw new CryptoException(t);
        }
    }
    
    protected String getCnfgStore() {
        return (String) params.get("cnfgStore");
    }
    

}
