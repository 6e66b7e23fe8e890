/*
 * Runs the command-line tool end to end by calling CryptoUtility.main with option arrays and
 * capturing what it prints to System.out. The helpers build options for a profile command and for
 * encrypt and decrypt commands. All of them point at app.jck and app.properties in a temporary
 * folder made fresh for each test, so a test writes a profile before it encrypts or decrypts.
 * loadProfile and loadKey open those files directly to check what the profile command wrote.
 * roundTrip chains the two crypto commands, passing the first line encrypt printed as the data for
 * decrypt.
 */
package cat.cis.tuf.sys.common.crypto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cat.cis.tuf.sys.common.crypto.CryptoException;
import cat.cis.tuf.sys.common.crypto.DefaultPropertiesConverter;
import cat.cis.tuf.sys.common.crypto.KeyStoreCreator;
import cat.cis.tuf.sys.common.crypto.TUFSecretKeyFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.security.Key;
import java.security.KeyStore;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each command through CryptoUtility.main, with its files in a temporary folder.
 */
public class CryptoUtilityTest {
    /**
     * Text the tool prints when a command finishes; tests match it at the end of the output.
     */
    private static final String DONE = "command completed successfully";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Swaps System.out for an autoflushing buffer. The finally block restores it even when main
     * throws, so a failing command does not leave later tests printing into this buffer.
     */
    private String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        
        try {
            CryptoUtility.main(args);
        } finally {
            System.setOut(out);
        }
        
        // Decodes the captured bytes with the platform default charset, the same one the
        // PrintStream wrapper used to encode them.
        return buffer.toString();
    }

    private String path(String name) {
        return new File(folder.getRoot(), name).getPath();
    }

    private String[] concat(String[] base, String... more) {
        String[] args = new String[base.length + more.length];
        System.arraycopy(base, 0, args, 0, base.length);
        System.arraycopy(more, 0, args, base.length, more.length);
        return args;
    }

    /**
     * The fixed order puts "-cipher" at index 4, which missingOptionWritesNothing overwrites. The
     * store password "sp", alias "app" and key password "kp" must match those used in loadKey.
     */
    private String[] profileArgs(String keyGen, String cipher, String... more) {
        return concat(new String[] {"-operation", "profile", "-keyGen", keyGen, "-cipher", cipher,
            "-storeFile", path("app.jck"), "-storePwd", "sp", "-keyAlias", "app", "-keyPwd", "kp",
            "-cnfgFile", path("app.properties"), "-profileName", "app"}, more);
    }

    private String[] cryptoArgs(String operation, String data, String... more) {
        return concat(new String[] {"-operation", operation, "-data", data,
            "-cnfgFile", path("app.properties"), "-storeFile", path("app.jck")}, more);
    }

    /**
     * The key generator and cipher are both PBE, so the pass phrase supplies the key bytes, which
     * pbeProfileWritesStoreAndProfile checks.
     */
    private String[] pbeProfile() {
        return profileArgs("PBEWithMD5AndDES", "PBEWithMD5AndDES",
            "-passPhrase", "secret", "-salt", "12345678", "-iteration", "20");
    }

    /**
     * The 16-character IV gives 16 bytes, the AES block size. A key size of 128 bits gives the 16
     * encoded key bytes checked in nonPBEProfileWritesNewKeyAndIV.
     */
    private String[] aesProfile() {
        return profileArgs("AES", "AES/CBC/PKCS5Padding", "-keySize", "128",
            "-ivParams", "0123456789abcdef");
    }

    private Properties loadProfile() throws Exception {
        Properties props = new Properties();
        
        try (FileInputStream in = new FileInputStream(path("app.properties"))) {
            props.load(in);
        }
        
        return props;
    }

    private Key loadKey() throws Exception {
        KeyStore store = KeyStore.getInstance("JCEKS");
        
        try (FileInputStream in = new FileInputStream(path("app.jck"))) {
            store.load(in, "sp".toCharArray());
        }
        
        return store.getKey("app", "kp".toCharArray());
    }

    /**
     * Encrypts then decrypts through the profile written to the folder; returns what decrypt
     * printed.
     */
    private String roundTrip(String data, String... more) {
        // The ciphertext is the first printed line, and the completion message follows it. trim
        // removes a trailing carriage return where the line separator is "\r\n".
        String encrypted = run(cryptoArgs("encrypt", data, more)).split("\n")[0].trim();
        assertFalse(encrypted.contains(data));
        return run(cryptoArgs("decrypt", encrypted, more));
    }

    @Test
    public void helpAsLastArgumentOrUnknownOperationPrintsHelp() {
        String out = run("-?");
        assertTrue(out.contains("-operation - encrypt, decrypt, profile"));
        assertTrue(out.endsWith(DONE + System.lineSeparator()));
        // The misspelled operation "encrpyt" must print exactly the same help as "-?".
        assertEquals(out, run("-operation", "encrpyt"));
    }

    @Test
    public void listKeyGensPrintsGeneratorsAndPBEFactories() {
        String out = run("-operation", "listkeygens");
        assertTrue(out.startsWith("<<<Key Generators>>>"));
        // The surrounding newlines make each algorithm name match a whole line, so "AES" is not
        // satisfied by a longer name that starts with it.
        assertTrue(out.contains("\nAES\n") && out.contains("\nDESede\n"));
        assertTrue(out.contains("\nPBEWithMD5AndDES\n"));
    }

    @Test
    public void listCiphersPrintsCiphers() {
        String out = run("-operation", "listciphers");
        assertTrue(out.startsWith("<<<Ciphers>>>"));
        assertTrue(out.contains("\nAES\n") && out.contains("\nPBEWithMD5AndDES\n"));
    }

    @Test
    public void unknownKeyGenIsRefused() {
        CryptoException e = assertThrows(CryptoException.class,
            () -> run(profileArgs("NoSuchGen", "AES", "-keySize", "128")));
        assertTrue(e.getMessage().contains("NoSuchGen"));
    }

    @Test
    public void pbeProfileWritesStoreAndProfile() throws Exception {
        assertTrue(run(pbeProfile()).contains(DONE));
        // For a PBE key, the encoded bytes are the pass phrase itself.
        assertEquals("secret", new String(loadKey().getEncoded()));
        Properties props = loadProfile();
        // The profile records the store by bare file name, not by the full temporary path.
        assertEquals("app.jck", props.getProperty("storeFile"));
        assertEquals("12345678", props.getProperty("pbe.parameters.salt"));
        assertEquals("20", props.getProperty("pbe.parameters.iterationCount"));
        // The store and key passwords must not be written to the profile in the clear.
        assertFalse(props.getProperty("storePwd").equals("sp"));
        assertFalse(props.getProperty("keyPwd").equals("kp"));
    }

    @Test
    public void nonPBEProfileWritesNewKeyAndIV() throws Exception {
        run(aesProfile());
        Key key = loadKey();
        assertEquals("AES", key.getAlgorithm());
        assertEquals(16, key.getEncoded().length);
        assertEquals("0123456789abcdef", loadProfile().getProperty("iv.parameters"));
    }

    @Test
    public void missingOptionWritesNothing() {
        String[] args = aesProfile();
        // Renaming "-cipher" leaves no cipher option, and the test requires the tool to fail
        // before it creates any store file.
        args[4] = "-notCipher";
        CryptoException e = assertThrows(CryptoException.class, () -> run(args));
        assertEquals("Parameter cipher missing.", e.getMessage());
        assertFalse(new File(path("app.jck")).exists());
    }

    @Test
    public void pbeRoundTrip() {
        run(pbeProfile());
        // decrypt prints the plaintext, then the completion message, each followed by a line
        // separator.
        assertEquals("hello world" + System.lineSeparator() + DONE + System.lineSeparator(),
            roundTrip("hello world"));
    }

    @Test
    public void nonPBERoundTripWithIV() {
        run(aesProfile());
        assertTrue(roundTrip("hello world").startsWith("hello world"));
    }

    /**
     * A profile made with -cnfgStore reads back with that store, and not with the default one.
     */
    @Test
    public void ownConfigStoreIsNeededToReadProfile() throws Exception {
        // Builds a config store with the default store password, alias and key password, but with
        // a freshly generated AES key, so only the key differs from the default store.
        try (FileOutputStream out = new FileOutputStream(path("my.jck"))) {
            new KeyStoreCreator(out, DefaultPropertiesConverter.STORE_PWD).createKey(
                TUFSecretKeyFactory.getInstance().getSecretKey("AES", 128),
                DefaultPropertiesConverter.KEY_ALIAS, DefaultPropertiesConverter.KEY_PWD);
        }
        run(profileArgs("DESede", "DESede", "-keySize", "168", "-cnfgStore", path("my.jck")));
        assertTrue(roundTrip("hello world", "-cnfgStore", path("my.jck")).startsWith("hello world"));
        // Without -cnfgStore, the default store's key cannot read secrets that were encrypted with
        // the key in my.jck, so decryption fails.
        assertThrows(CryptoException.class, () -> roundTrip("hello world"));
    }

    @Test
    public void missingStoreFileIsNamed() {
        run(pbeProfile());
        CryptoException e = assertThrows(CryptoException.class,
            () -> run(cryptoArgs("encrypt", "x", "-storeFile", path("none.jck"))));
        // The failure must name the store file that could not be opened.
        assertTrue(e.getMessage().contains("none.jck"));
    }
}
