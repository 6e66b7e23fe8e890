package cat.cis.tuf.sys.common.crypto.util;

/**
 * Finds the value of a named option in the raw command line.
 */
public class ArgumentFinder {

    /**
     * Returns the argument that follows name, or null when name is absent or is the last
     * argument.
     */
    public String getArg(String name, String[] args) {
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals(name)) {
                return args[i + 1];
            }
        }
        
        return null;
    }
}
