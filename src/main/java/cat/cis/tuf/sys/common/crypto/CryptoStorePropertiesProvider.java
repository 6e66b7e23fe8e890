package cat.cis.tuf.sys.common.crypto;

/**
 * Where a profile's key is kept and how to open it.
 */
public interface CryptoStorePropertiesProvider {
    public String getStoreFilename();

    public String getStorePwd();

    public String getKeyAlias();

    public String getKeyPwd();
}
