package cat.cis.tuf.sys.common.crypto;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Builds the TUFCipher that a profile describes.
 */
public class CipherFactory {
    private static final CipherFactory INSTANCE = new CipherFactory();

    public static CipherFactory getInstance() {
        return INSTANCE;
    }

    public TUFCipher createCipher(CryptoPropertiesProvider props, KeyFinder keyFinder) {
        return new TUFCipher(props.getCipherName(), keyFinder.getKey(), getParams(props));
    }

    /**
     * A PBE cipher gets the profile's salt (the bytes of the string) and iteration count. Any
     * other cipher gets the bytes of iv.parameters as its IV, or nothing when there is none.
     */
    private AlgorithmParameterSpec getParams(CryptoPropertiesProvider props) {
        if (props.getCipherName().toUpperCase().startsWith("PBE")) {
            return new PBEParameterSpec(props.getProperty("pbe.parameters.salt").getBytes(),
                    Integer.parseInt(props.getProperty("pbe.parameters.iterationCount")));
        }
        
        String iv = props.getProperty("iv.parameters");
        return iv == null ? null : new IvParameterSpec(iv.getBytes());
    }
}
