/*
 * Runs the program in a separate JVM, ends it from outside, and checks what its shutdown hook
 * wrote to the preferences file. Each run gets a fresh preferences root and a logging setup that
 * prints the line the test waits for. The test reads the child's output until that line, then
 * destroys the process and waits for it to exit. Only after that does it parse prefs.xml. Frame
 * bounds and colours were never changed, so they must match the bundle's defaults.
 */
package helloagain.kanday;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ResourceBundle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Ends the program as its users do and checks what its shutdown hook saved.
 */
public class KandayExitTest {

    /**
     * Each run's preferences root is created here and removed when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exitSavesFrameBoundsAndColours() throws Exception {
        // KandayMain logs "RETURN" once main has shown the frame and added its shutdown hook
        File logging = folder.newFile("logging.properties");
        // The log manager reads this file as a properties file, so it is written in ISO 8859-1.
        // The console handler and the KandayMain logger both need FINER, or the RETURN line never
        // reaches the output.
        Files.write(logging.toPath(), ("handlers=java.util.logging.ConsoleHandler\n"
                + "java.util.logging.ConsoleHandler.level=FINER\n"
                + "helloagain.kanday.KandayMain.level=FINER\n").getBytes(StandardCharsets.ISO_8859_1));
        // The child JVM's only classpath is the location KandayMain was loaded from.
        String classes = new File(KandayMain.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        ResourceBundle bundle = ResourceBundle.getBundle("helloagain.kanday.KandayResource");
        // the preferences store saves its nodes from a shutdown hook of its own, in no set order: try five times
        for (int run = 0; run < 5; run++) {
            // A new root per run means a prefs.xml left by an earlier run cannot pass this run's
            // checks.
            File root = folder.newFolder();
            Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "-Djava.util.prefs.userRoot=" + root, "-Djava.util.logging.config.file=" + logging,
                    "-cp", classes, "helloagain.kanday.KandayMain", "-nologo").redirectErrorStream(true).start();
            BufferedReader output = new BufferedReader(new InputStreamReader(program.getInputStream()));
            // The loop also stops at end of output, so a child that dies before logging RETURN is
            // not waited on forever.
            for (String line = output.readLine(); line != null && !line.endsWith("RETURN"); line = output.readLine()) {
            }
            program.destroy();
            // Waiting for exit lets the shutdown hooks finish writing before the file is read.
            program.waitFor();

            String saved = new String(Files.readAllBytes(new File(root, ".java/.userPrefs/helloagain/kanday/prefs.xml").toPath()), StandardCharsets.UTF_8);
            for (String key : new String[] { "frame.position_x", "frame.position_y", "frame.width", "frame.height" }) {
                // The bounds are saved as the bundle's own strings, because nothing moved or
                // resized the frame.
                assertTrue(saved, saved.contains("key=\"" + key + "\" value=\"" + bundle.getString(key) + "\""));
            }
            for (String key : new String[] { "message.foreground.color", "message.background.color" }) {
                // Colours are saved as the int from getRGB, alpha included. For example, "#FF0000"
                // is stored as -65536.
                int rgb = Color.decode(bundle.getString(key)).getRGB();
                assertTrue(saved, saved.contains("key=\"" + key + "\" value=\"" + rgb + "\""));
            }
        }
    }
} // KandayExitTest
