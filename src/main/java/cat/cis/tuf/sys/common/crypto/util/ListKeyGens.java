/*
 * Prints a header and then each key generator name reported by TUFSecretKeyFactory, one per line;
 * only the operation parameter is required.
 */
package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.TUFSecretKeyFactory;

import java.util.HashMap;
import java.util.Iterator;

public class ListKeyGens extends AbstractCommand {

    protected void executeCommand(HashMap params) {
        System.out.println("<<<Key Generators>>>");
        Iterator iter = 
            TUFSecretKeyFactory.getInstance().getSupportedKeyProviderNames().iterator();
        
        while(iter.hasNext()) {
            System.out.println(iter.next());
        }
    }

}
