/*
 * Creates a profile whose key comes from a named key generator and a numeric key size, and records
 * IV parameters in the profile when they are given.
 */
package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.TUFSecretKeyFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;

import javax.crypto.SecretKey;

public class NonPBEProfileCommand extends CreateProfileCommand {

    /**
     * keySize is parsed as an int, so a value such as "abc" throws NumberFormatException before
     * any file is written.
     */
    protected SecretKey getKey(ParamWrapper params) {
        return TUFSecretKeyFactory.getInstance().getSecretKey(params.getKeyGen(), 
                params.getKeySize());
    }
    
    protected Collection getRequiredParams(HashMap params) {
        Collection list = super.getRequiredParams(params);
        // Adds keySize to the nine names required by the parent.
        list.add("keySize");

        return list;
    }
    
    protected Properties createProperties(ParamWrapper params) {
        Properties props = super.createProperties(params);
        
        // iv.parameters is written only when supplied.
        if (params.getIVParams() != null) {
            props.put("iv.parameters", params.getIVParams());
        }
        
        return props;
    }
}
