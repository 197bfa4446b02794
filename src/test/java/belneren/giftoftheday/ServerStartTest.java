/*
 * Checks that a first start on an empty folder logs load and unload and writes both default files,
 * and that a restart on the same folder leaves existing files as they are.
 */
package belneren.giftoftheday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServerStartTest extends ConsoleTest {

    @Test
    public void firstStartCreatesTheFilesAndALaterStartKeepsThem() throws Exception {
        start();
        server.stop();
        // The buffer is not reset by start or stop, so it holds both messages.
        assertTrue(output.toString().matches("(?s).*GiftOfTheDay V 1.0 loaded\n.*GiftOfTheDay V 1.0 unloaded\n"));
        String gifts = "#This file hold configuration for rewards\nGifts:\n  '100':\n    '1':\n      distribution: linear\n      amount: 32\n";
        assertEquals("#This file hold players data\nPlayers: null\n", read("players.yml"));
        assertEquals(gifts, read("gifts.yml"));

        write("players.yml", "Players: {}\n");
        start();
        assertEquals("Players: {}\n", read("players.yml"));
        assertEquals(gifts, read("gifts.yml"));
    }
}
