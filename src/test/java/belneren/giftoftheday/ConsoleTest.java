/*
 * Runs the stub server over a temporary plugins folder and captures what it prints. start sends
 * standard output to one shared buffer and boots the server. run feeds console lines and returns
 * only their output. file, write and read reach the plug-in's GiftOfTheDay data folder.
 */
package belneren.giftoftheday;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

public abstract class ConsoleTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    protected static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    protected static Server server;

    protected static void start() throws Exception {
        System.setOut(new PrintStream(output, true));
        server = new Server(folder.getRoot());
        server.start();
    }

    protected static String run(String... lines) {
        // Clearing first drops earlier output, such as start messages, from the result.
        output.reset();
        for(String line : lines)
            server.console(line);
        return output.toString();
    }

    protected static Path file(String name) {
        return folder.getRoot().toPath().resolve("GiftOfTheDay/" + name);
    }

    protected static void write(String name, String text) throws Exception {
        Files.write(file(name), text.getBytes());
    }

    protected static String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name)));
    }
}
