package cat.cis.tuf.sys.common.crypto;

import java.net.URL;
import java.util.Properties;

/**
 * Decrypts the secrets of a profile with the key of the config key store at cnfgStore.
 */
public interface CryptoPropertiesDecryptor {
    public Properties decrypt(Properties props, URL cnfgStore);
}
