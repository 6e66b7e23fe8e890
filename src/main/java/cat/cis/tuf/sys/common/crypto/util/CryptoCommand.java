package cat.cis.tuf.sys.common.crypto.util;

import java.util.HashMap;

/**
 * Interface for executing a command.
 *
 */
public interface CryptoCommand {
    /**
     * params maps option names, without their leading dash, to their string values.
     */
    public void execute(HashMap params);
}
