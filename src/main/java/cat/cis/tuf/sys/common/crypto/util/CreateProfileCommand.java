/*
 * Creates a profile in two steps: a key store file holding one secret key from the subclass's
 * getKey, then a properties file describing that key. The properties are encrypted by the handler
 * from ParamWrapper against the config key store. executeCommand writes the key store first and
 * the config second, so if the config step fails the new key store file is left in place.
 * Subclasses add their own required parameters and properties by overriding getRequiredParams and
 * createProperties and calling super.
 */
package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.CryptoException;
import cat.cis.tuf.sys.common.crypto.CryptoPropertiesEncryptor;
import cat.cis.tuf.sys.common.crypto.KeyStoreCreator;
import cat.cis.tuf.sys.common.util.TUFSysUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;

import javax.crypto.SecretKey;

public abstract class CreateProfileCommand extends AbstractCommand {
    private static final String ENCRYPTOR = "encryptor";
    private static final String CONFIG_KEYSTORE = "cnfgStore";
    private static final String DEFAULT_ENCRYPTOR = "cat.cis.tuf.sys.common.crypto.DefaultPropertiesConverter";
    
    protected void executeCommand(HashMap params) {
        ParamWrapper wrapper = new ParamWrapper(params);
        createKeyStore(wrapper);
        createConfig(wrapper);
    }

    private void createConfig(ParamWrapper params) {
        Properties props = createProperties(params);
        CryptoPropertiesEncryptor encrypt = params.createPropertiesEncryptor();
        // With no cnfgStore parameter the default store found by resource name is used, matching
        // how AbstractCryptoCommand reads profiles back.
        URL url = getStoreURL(params.getCnfgStore());
        Properties encrProps = encrypt.encrypt(props, url);
        // The cnfgFile path is created or overwritten.
        writeConfig(encrProps, params.getCnfgName());
    }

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

    private void writeConfig(Properties properties, String fileName) {
        try (OutputStream out = new FileOutputStream(fileName)) {
            properties.store(out, null);
        } catch (Throwable t) {
            throw new CryptoException(t);
        }
    }

    /**
     * Properties rejects null values, so every getter here must return a value; each key is in
     * getRequiredParams, which validate checks first.
     */
    protected Properties createProperties(ParamWrapper params) {
        Properties props = new Properties();
        
        props.put("keyGen", params.getKeyGen());
        props.put("keyAlias", params.getKeyAlias());
        props.put("keyPwd", params.getKeyPwd());
        // Only the file name is kept, so "/tmp/keys/app.jck" is stored as "app.jck". Encrypt and
        // decrypt replace it with the command-line storeFile anyway.
        props.put("storeFile", getFilename(params.getStoreFile()));
        props.put("storePwd", params.getStorePwd());
        props.put("profileName", params.getProfileName());
        props.put("cipher", params.getCipher());
        return props;
    }
    
    private String getFilename(String name) {
        File file = new File(name);
        return file.getName();
    }
    
    private void createKeyStore(ParamWrapper params) {
        // The key is generated first, so a failure leaves an existing storeFile as it was.
        SecretKey key = getKey(params);
        
        // Opening the stream creates or truncates storeFile; it is closed even when writing fails.
        try (OutputStream out = new FileOutputStream(params.getStoreFile())) {
            // The store password protects the whole store, while the alias and key password
            // identify and protect this one entry.
            KeyStoreCreator creator = new KeyStoreCreator(out, params.getStorePwd());
            creator.createKey(key, params.getKeyAlias(), params.getKeyPwd());
        } catch (IOException ie) {
            throw new CryptoException(ie);
        }
    }
    
    protected abstract SecretKey getKey(ParamWrapper params);
    
    /**
     * Together with the parent's operation this gives nine required names; subclasses append to
     * the same list.
     */
    protected Collection getRequiredParams(HashMap params) {
        Collection list = super.getRequiredParams(params);
        list.add("keyGen");
        list.add("storeFile");
        list.add("storePwd");
        list.add("keyAlias");
        list.add("keyPwd");
        list.add("profileName");
        list.add("cipher");
        list.add("cnfgFile");
        return list;
    }
}
