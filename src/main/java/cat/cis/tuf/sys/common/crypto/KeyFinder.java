package cat.cis.tuf.sys.common.crypto;

import java.security.Key;

/**
 * Supplies the key a cipher works with.
 */
public interface KeyFinder {
    public Key getKey();
}
