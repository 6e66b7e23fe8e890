package cat.cis.tuf.sys.common.crypto;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Base64;
import java.util.Properties;

/**
 * The default profile handler. It encrypts the profile's secrets, storePwd and keyPwd, with the
 * secret key of the config key store, and writes them as Base64; every other property stays
 * clear. The config key store is a JCEKS store holding that key under KEY_ALIAS.
 */
public class DefaultPropertiesConverter
    implements CryptoPropertiesEncryptor, CryptoPropertiesDecryptor
{
    public static final String STORE_PWD = "tufpropscrypto";
    public static final String KEY_ALIAS = "tufpropscrypto";
    public static final String KEY_PWD = "tufpropscrypto";
    private static final String[] SECRETS = {"storePwd", "keyPwd"};

    public Properties encrypt(Properties props, URL cnfgStore) {
        TUFCipher cipher = createCipher(cnfgStore);
        Properties result = new Properties();
        result.putAll(props);
        
        for (int i = 0; i < SECRETS.length; i++) {
            byte[] clear = props.getProperty(SECRETS[i]).getBytes(StandardCharsets.UTF_8);
            result.put(SECRETS[i], Base64.getEncoder().encodeToString(cipher.encrypt(clear)));
        }
        
        return result;
    }

    public Properties decrypt(Properties props, URL cnfgStore) {
        TUFCipher cipher = createCipher(cnfgStore);
        Properties result = new Properties();
        result.putAll(props);
        
        for (int i = 0; i < SECRETS.length; i++) {
            byte[] secret = Base64.getDecoder().decode(props.getProperty(SECRETS[i]));
            result.put(SECRETS[i], new String(cipher.decrypt(secret), StandardCharsets.UTF_8));
        }
        
        return result;
    }

    /**
     * The cipher is named by the key's own algorithm, with that provider's default mode.
     */
    private TUFCipher createCipher(URL cnfgStore) {
        if (cnfgStore == null) {
            throw new CryptoException("Config key store not found.");
        }
        
        try {
            Key key = new KeyStoreStreamKeyProvider(cnfgStore.openStream(), STORE_PWD)
                .getKey(KEY_ALIAS, KEY_PWD);
            return new TUFCipher(key.getAlgorithm(), key, null);
        } catch (IOException e) {
            throw new CryptoException(e);
        }
    }
}
