package cat.cis.tuf.sys.common.crypto.util;

import cat.cis.tuf.sys.common.crypto.CryptoException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Manages the execution of a CryptoCommand.  Intended
 * to be extended.
 *
 */
public abstract class AbstractCommand implements CryptoCommand {
    /**
     * @see cat.cis.tuf.sys.common.crypto.util.CryptoCommand#execute(java.util.HashMap)
     */
    public void execute(HashMap params) {
        // Validation runs first so that executeCommand can assume every required key maps to a
        // non-null value.
        validate(params);
        executeCommand(params);
    }
    
    /**
     * A key that is present but mapped to null counts as missing. Only the first missing key is
     * reported.
     */
    public void validate(HashMap params) {
        Iterator iter = getRequiredParams(params).iterator();
        Object key = null;
        
        while(iter.hasNext()) {
            key = iter.next();
            
            if (params.get(key) == null) {
                throw new CryptoException("Parameter " + key + " missing.");
            }
        }
    }
    
    /**
     * Override to define command specific logic.
     *
     * @param params the inputs.
     */
    protected abstract void executeCommand(HashMap params);
    
    /**
     * Subclasses call super and append to the result, so this must return a new mutable list on
     * each call.
     */
    protected Collection getRequiredParams(HashMap params) {
        //can override with command specific.
        ArrayList list = new ArrayList();
        list.add("operation");
        return list;
    }
}
