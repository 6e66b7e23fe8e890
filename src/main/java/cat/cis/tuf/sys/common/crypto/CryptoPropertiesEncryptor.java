package cat.cis.tuf.sys.common.crypto;

import java.net.URL;
import java.util.Properties;

/**
 * Encrypts the secrets of a profile with the key of the config key store at cnfgStore.
 */
public interface CryptoPropertiesEncryptor {
    public Properties encrypt(Properties props, URL cnfgStore);
}
