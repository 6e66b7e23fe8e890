package cat.cis.tuf.sys.common.util;

import java.net.URL;

/**
 * System helpers shared by the tools.
 */
public class TUFSysUtils {
    private static final TUFSysUtils INSTANCE = new TUFSysUtils();

    public static TUFSysUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The URL of the named resource on the class path, or null when there is none.
     */
    public URL locateURL(String name) {
        return TUFSysUtils.class.getClassLoader().getResource(name);
    }
}
