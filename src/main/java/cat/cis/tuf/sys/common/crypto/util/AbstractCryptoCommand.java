/*
 * Runs encrypt and decrypt requests from command-line parameters. It loads the profile named by
 * cnfgFile, decrypts its values with the handler chosen by ParamWrapper, and wraps the result as
 * store and cipher properties. From these it builds a cipher whose key is read from storeFile,
 * then passes that cipher and the data parameter to executeCryptoCommand. Because execute
 * validates before calling executeCommand, cnfgFile, storeFile and data are non-null when read
 * here.
 */
package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.CipherFactory;
import cat.cis.tuf.sys.common.crypto.CryptoException;
import cat.cis.tuf.sys.common.crypto.CryptoPropertiesDecryptor;
import cat.cis.tuf.sys.common.crypto.CryptoPropertiesProvider;
import cat.cis.tuf.sys.common.crypto.CryptoStorePropertiesProvider;
import cat.cis.tuf.sys.common.crypto.KeyFinder;
import cat.cis.tuf.sys.common.crypto.TUFCipher;
import cat.cis.tuf.sys.common.util.TUFSysUtils;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;

public abstract class AbstractCryptoCommand extends AbstractCommand {
    private static final String DATA_PARAM = "data";
    private static final String CNFG_FILE_PARAM = "cnfgFile";
    private static final String CNFG_STORE_PARAM = "cnfgStoreFile";
    
    protected void executeCommand(HashMap params) {
        String configName = (String) params.get(CNFG_FILE_PARAM);
        Properties encrProps = loadProperties(configName);
        
        String appStoreName = (String) params.get("storeFile");
        
        // The command-line storeFile replaces any storeFile saved in the profile before
        // decryption; Properties rejects null values, so this relies on validate having required
        // it.
        encrProps.put("storeFile", appStoreName);
        
        ParamWrapper wrapper = new ParamWrapper(params);

        // With no cnfgStore parameter this resolves the default key store used to encrypt profile
        // values.
        URL cnfgStoreURL = getStoreURL(wrapper.getCnfgStore());
        
        //the following 3 lines involve decrypting the config properties
        CryptoPropertiesDecryptor decrypt = wrapper.createPropertiesDecryptor();
        Properties decrProps = decrypt.decrypt(encrProps, cnfgStoreURL);
        CryptoStorePropertiesProvider provider = 
            new UtilityCryptoStoreProps(decrProps);
        
        KeyFinder keyFinder = new KeyFinderUtility(provider, appStoreName);
        
        // The cast holds because UtilityCryptoStoreProps implements both provider interfaces.
        TUFCipher cipher = CipherFactory.getInstance().createCipher((CryptoPropertiesProvider) provider, keyFinder);
        
        executeCryptoCommand(cipher, (String) params.get(DATA_PARAM)); 
    }

    protected abstract void executeCryptoCommand(TUFCipher cipher, String data);

    /**
     * A null name locates the default store by resource name; otherwise the path becomes a file
     * URL without checking that the file exists.
     */
    private URL getStoreURL(String storeName) {
        URL url = null;
        
        if (storeName == null) {
            url = TUFSysUtils.getInstance().locateURL("tufpropscrypto.jck");
        } else {
            File file = new File(storeName); 
            
            try {
                url = file.toURL();
            } catch (MalformedURLException e) {
                throw new CryptoException(e);
            }
        }
        
        return url;
    }

    /**
     * Any failure, including a missing or unreadable file, is rethrown as CryptoException.
     */
    private Properties loadProperties(String configName) {
        try (FileInputStream stream = new FileInputStream(configName)) {
            Properties props = new Properties();
            props.load(stream);
            return props;
        } catch (Throwable t) {
            throw new CryptoException(t);
        }
    }
    
    /**
     * Extends the parent's list, so operation, cnfgFile, storeFile and data are all required.
     */
    protected Collection getRequiredParams(HashMap params) {
        Collection list = super.getRequiredParams(params);
        list.add(CNFG_FILE_PARAM);
        list.add("storeFile");
        list.add(DATA_PARAM);
        
        return list;
    }
}
