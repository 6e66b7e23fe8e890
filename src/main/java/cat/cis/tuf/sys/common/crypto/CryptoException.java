package cat.cis.tuf.sys.common.crypto;

/**
 * Unchecked failure of a crypto operation. Checked failures of the JCE and of I/O are wrapped in
 * it.
 */
public class CryptoException extends RuntimeException {

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }
}
