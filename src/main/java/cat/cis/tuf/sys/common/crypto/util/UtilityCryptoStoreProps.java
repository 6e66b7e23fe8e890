/*
 * Exposes a decrypted profile's Properties through two provider interfaces. One object therefore
 * gives CipherFactory the profile and cipher names and gives KeyFinderUtility the store password,
 * alias and key password. Each getter reads the Properties at call time under the keys
 * CreateProfileCommand writes, and returns null when a key is absent.
 */
package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.CryptoPropertiesProvider;
import cat.cis.tuf.sys.common.crypto.CryptoStorePropertiesProvider;

import java.util.Properties;

public class UtilityCryptoStoreProps 
    implements CryptoStorePropertiesProvider, CryptoPropertiesProvider 
{
    private Properties props = null;
    
    /**
     * Keeps a reference to the given Properties, so later changes to it are seen by every getter.
     */
    public UtilityCryptoStoreProps(Properties newProps) {
        super();
        setProps(newProps);
    }

    /**
     * @see cat.cis.tuf.sys.common.crypto.CryptoPropertiesProvider#getProfileName()
     */
    public String getProfileName() {
        return getProperty("profileName");
    }
    
    /**
     * @see cat.cis.tuf.sys.common.crypto.CryptoPropertiesProvider#getCipherName()
     */
    public String getCipherName() {
        return getProperty("cipher");
    }

    /**
     * @see cat.cis.tuf.sys.common.crypto.CryptoStorePropertiesProvider#getStoreFilename()
     */
    public String getStoreFilename() {
        // In the encrypt and decrypt flow this is the command-line storeFile, which
        // AbstractCryptoCommand put in before decryption.
        return getProps().getProperty("storeFile");
    }

    /**
     * @see cat.cis.tuf.sys.common.crypto.CryptoStorePropertiesProvider#getStorePwd()
     */
    public String getStorePwd() {
        return getProps().getProperty("storePwd");
    }

    /**
     * @see cat.cis.tuf.sys.common.crypto.CryptoStorePropertiesProvider#getKeyAlias()
     */
    public String getKeyAlias() {
        return getProps().getProperty("keyAlias");
    }

    /**
     * @see cat.cis.tuf.sys.common.crypto.CryptoStorePropertiesProvider#getKeyPwd()
     */
    public String getKeyPwd() {
        return getProps().getProperty("keyPwd");
    }

    /**
     * @return Returns the props.
     */
    private Properties getProps() {
        return props;
    }
    /**
     * @param props The props to set.
     */
    private void setProps(Properties props) {
        this.props = props;
    }

    /**
     * @see cat.cis.tuf.sys.common.crypto.CryptoPropertiesProvider#getProperty(java.lang.String)
     */
    public String getProperty(String key) {
        // Lets callers read keys outside the named getters, such as pbe.parameters.salt or
        // iv.parameters when a profile has them.
        return getProps().getProperty(key);
    }
}
