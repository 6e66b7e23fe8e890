/*
 * Prints usage text for every operation and ignores params. It implements CryptoCommand directly
 * rather than extending AbstractCommand, so no parameter validation runs before it. CryptoUtility
 * maps HELP here and also falls back to it when the operation is missing or has no command.
 */
package cat.cis.tuf.sys.common.crypto.util;

import java.util.HashMap;

public class HelpCommand implements CryptoCommand {

    public void execute(HashMap params) {
        System.out.println("-help - help");
        System.out.println("-? - help");
        // CryptoUtility turns profile into the PBE variant when keyGen starts with "PBE" and into
        // the non-PBE variant otherwise.
        System.out.println("-operation - encrypt, decrypt, profile, listkeygens, listciphers");
        System.out.println("");
        System.out.println("profile command options");
        System.out.println("");
        System.out.println("-keyGen - secret key generator name");
        System.out.println("-cipher - cipher name");
        System.out.println("-storeFile - file name of key store file to be created");
        System.out.println("-storePwd - password needed to access key store file");
        System.out.println("-keyAlias - key name or alias");
        System.out.println("-keyPwd - key password");
        System.out.println("-cnfgFile - file name of profile to be created");
        System.out.println("-profileName - profile name");
        // keySize and ivParams are read only by the non-PBE profile command; the PBE one instead
        // requires passPhrase, salt and iteration.
        System.out.println("-keySize - key size");
        System.out.println("[-ivParams] - iv (initialization vector) params");
        System.out.println("");
        System.out.println("encrypt/decrypt command options");
        System.out.println("");
        System.out.println("-cnfgFile - file name of profile to be used");
        System.out.println("-storeFile - file name of key store file to be used");
        System.out.println("-data - data to be encrypted/decrypted");
        // The named class is loaded by ParamWrapper both to encrypt a new profile and to decrypt
        // it for encrypt and decrypt.
        System.out.println("[-cnfgHandler] - class name implementing " +
            "cat.cis.tuf.sys.common.crypto.CryptoPropertiesEncryptor.  used " +
            "only in the event it is desired to override default properties " +
            "encryptor");
        System.out.println("[-cnfgStore] - used only in the event the default " +
            "crypto config key store needs to be overridden.");
    }
}
