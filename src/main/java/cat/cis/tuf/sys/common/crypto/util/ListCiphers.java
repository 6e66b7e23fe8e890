/*
 * Prints a header and then each cipher name reported by TUFSecretKeyFactory, one per line; as an
 * AbstractCommand it needs only the operation parameter.
 */
package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.TUFSecretKeyFactory;

import java.util.HashMap;
import java.util.Iterator;

public class ListCiphers extends AbstractCommand {

    protected void executeCommand(HashMap params) {
        System.out.println("<<<Ciphers>>>");
        Iterator iter = 
            TUFSecretKeyFactory.getInstance().getSupportedCiphers().iterator();
        
        while(iter.hasNext()) {
            System.out.println(iter.next());
        }
    }
}
