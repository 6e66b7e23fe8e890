package cat.cis.tuf.sys.common.crypto;

/**
 * A profile's cipher and the properties it records.
 */
public interface CryptoPropertiesProvider {
    public String getProfileName();

    public String getCipherName();

    public String getProperty(String key);
}
