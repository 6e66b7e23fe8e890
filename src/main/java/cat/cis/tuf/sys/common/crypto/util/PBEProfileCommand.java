/*
 * Creates a profile whose key is derived from a pass phrase by a PBE key generator. It stores the
 * salt and iteration count in the profile under the pbe.parameters keys.
 */
package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.TUFSecretKeyFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;

import javax.crypto.SecretKey;
import javax.crypto.spec.PBEKeySpec;

public class PBEProfileCommand extends CreateProfileCommand {

    protected SecretKey getKey(ParamWrapper params) {
        // Only the pass phrase goes into the key spec; salt and iteration are not used to build
        // the key here and appear only as profile properties.
        return TUFSecretKeyFactory.getInstance().getSecretKey(params.getKeyGen(), 
                new PBEKeySpec(params.getPassPhrase().toCharArray()));
    }
    


    protected Collection getRequiredParams(HashMap params) {
        Collection list = super.getRequiredParams(params);
        // Adds passPhrase, salt and iteration to the nine names required by the parent.
        list.add("passPhrase");
        list.add("salt");
        list.add("iteration");
        
        return list;
    }
    
    protected Properties createProperties(ParamWrapper params) {
        Properties props = super.createProperties(params);
        // Both values are stored as the strings given, without parsing.
        props.put("pbe.parameters.iterationCount", params.getIteration());
        props.put("pbe.parameters.salt", params.getSalt());
        return props;
    }
}
