package cat.cis.tuf.sys.common.crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.KeySpec;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

/**
 * Makes secret keys through the JCE providers installed in this JVM, and lists the algorithm
 * names they serve.
 */
public class TUFSecretKeyFactory {
    private static final TUFSecretKeyFactory INSTANCE = new TUFSecretKeyFactory();

    public static TUFSecretKeyFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The KeyGenerator algorithms and the PBE SecretKeyFactory algorithms, sorted.
     */
    public Collection getSupportedKeyProviderNames() {
        Collection names = getAlgorithms("KeyGenerator");
        Iterator iter = getAlgorithms("SecretKeyFactory").iterator();
        
        while (iter.hasNext()) {
            String name = (String) iter.next();
            
            if (name.startsWith("PBE")) {
                names.add(name);
            }
        }
        
        return names;
    }

    /**
     * The Cipher algorithms, sorted.
     */
    public Collection getSupportedCiphers() {
        return getAlgorithms("Cipher");
    }

    /**
     * A new key of keySize bits from the KeyGenerator named keyGen.
     */
    public SecretKey getSecretKey(String keyGen, int keySize) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance(keyGen);
            generator.init(keySize);
            return generator.generateKey();
        } catch (GeneralSecurityException | InvalidParameterException e) {
            throw new CryptoException(e);
        }
    }

    /**
     * The key that the SecretKeyFactory named keyGen makes from spec.
     */
    public SecretKey getSecretKey(String keyGen, KeySpec spec) {
        try {
            return SecretKeyFactory.getInstance(keyGen).generateSecret(spec);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
    }

    private Collection getAlgorithms(String type) {
        TreeSet names = new TreeSet();
        Provider[] providers = Security.getProviders();
        
        for (int i = 0; i < providers.length; i++) {
            Iterator iter = providers[i].getServices().iterator();
            
            while (iter.hasNext()) {
                Provider.Service service = (Provider.Service) iter.next();
                
                if (service.getType().equals(type)) {
                    names.add(service.getAlgorithm());
                }
            }
        }
        
        return names;
    }
}
