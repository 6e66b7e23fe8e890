package cat.cis.tuf.sys.common.crypto.util;

import java.util.HashMap;

/**
 * Provides the overall interface for command line-based 
 * crytpo related utilties.  
 *
 * To add this as a separate monitor the necessary libraries
 * and start the jvm with the following:
 * 
 * java cat.cis.tuf.sys.common.crypto.util.CryptoUtility command-line-args
 */

public class CryptoUtility {
    /**
     * Keys are upper-case operation names. Profile creation is split into PBE and NONPBE entries
     * by key generator.
     */
    private static HashMap commands = new HashMap();
    
    static {
        commands.put("ENCRYPT", new EncryptCommand());
        commands.put("DECRYPT", new DecryptCommand());
        commands.put("HELP", new HelpCommand());
        commands.put("PROFILE.PBE", new PBEProfileCommand());
        commands.put("PROFILE.NONPBE", new NonPBEProfileCommand());
        commands.put("LISTKEYGENS", new ListKeyGens());
        commands.put("LISTCIPHERS", new ListCiphers());
    }
    
    public static void main(String[] args) {
        
        CryptoCommand command = getCommand(args);
        // The full parsed map, including "operation", is passed to the command.
        command.execute(getParams(args));
        System.out.println("command completed successfully");
    }

    private static HashMap getParams(String[] args) {
        int idx = 0;
        HashMap map = new HashMap();
        String key = null;
        String value = null;
        
        // Arguments are read as name/value pairs. A name containing '-' consumes the next argument
        // as its value and loses its first character, so "-data abc" gives data=abc. A name with
        // nothing after it gets no value.
        for(int i = 0; i < args.length; i++) {
            idx = args[i].indexOf("-");
            
            if (idx > -1) { //isArg?
                key = args[i].substring(1);
                value = i + 1 < args.length ? args[i + 1] : null;
                map.put(key, value);
                i++;
            }
        }
        
        return map;
    }

    private static CryptoCommand getCommand(String[] args) {
        ArgumentFinder finder = new ArgumentFinder();
        
        String operation = finder.getArg("-operation", args);
        
        // Without -operation the help command is chosen.
        if (operation == null) {
            operation = "HELP";
        }

        // Matching is case-insensitive, so "encrypt" selects ENCRYPT.
        operation = operation.toUpperCase();
        
        String key = null;

        if (operation == null) {
            //check for help
            String help = finder.getArg("-?", args);
            
            if (help == null) {
                help = finder.getArg("-help", args);
            }
            
            if (help != null) {
                key = "HELP";
            } //for any other condition you get help
        } else if (operation.equals("PROFILE")) {
            key = operation;
            
            String keyGen = finder.getArg("-keyGen", args);
            
            if (keyGen != null && keyGen.startsWith("PBE")) {
                key += ".PBE";
            } else {
                key += ".NONPBE";
            }
        } else {
            key = operation;
        }
        
        // An operation with no command, such as a mistyped name, also gets help.
        if (!commands.containsKey(key)) {
            key = "HELP";
        }
        
        //a bit sloppy but this involves an initial load of all the class 
        //which is ok
        return (CryptoCommand) commands.get(key); 
    }
}
