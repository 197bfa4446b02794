/*
 * Tests the daily gift, resetgift and regift on one server started once for the class, so each
 * test joins its own player to keep their records in players.yml apart.
 */
package belneren.giftoftheday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GiftOfTheDayTest extends ConsoleTest {

    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @Test
    public void joinGivesOneGiftADay() throws Exception {
        assertTrue(run("join ann gotd.receive").matches("(?s).*\n\\[ann\\] You received \\d+ stack\\(s\\) of STONE for logging in today\\.\n"));
        assertEquals("[ann] You already receive your gift today.\n", run("join ann gotd.receive"));
        // The greedy .* runs to the last slash on the line, so a stored "ann: 17/06" becomes "ann:
        // 01/06", which the next join no longer treats as today.
        write("players.yml", read("players.yml").replaceFirst("ann: .*/", "ann: 01/"));
        assertTrue(run("join ann gotd.receive").contains("[ann] You received "));
        // Without gotd.receive, a join prints nothing.
        assertEquals("", run("join eve"));
    }

    @Test
    public void resetgiftLetsThePlayerReceiveAgain() throws Exception {
        run("join bob gotd.receive");
        assertTrue(run("/resetgift bob").startsWith("Gift of player bob has been reset\n"));
        assertTrue(read("players.yml").contains("bob: 00/00"));
        assertTrue(run("join bob gotd.receive").contains("[bob] You received "));
    }

    @Test
    public void regiftGivesAGiftNow() {
        run("join cid");
        assertTrue(run("/regift cid").contains("[cid] You received "));
    }

    @Test
    public void commandsRefuseBadSendersPlayersAndArguments() {
        run("join dan gotd.receive");
        assertEquals("[dan] You are not allowed to do this.\n", run("dan /regift dan"));
        assertEquals("Player nobody doesn't exist\n", run("/resetgift nobody"));
        // The plug-in's refusal is followed by the plugin.yml usage line, which the stub server
        // prints when onCommand returns false.
        assertEquals("Bad command argument\n/regift <player>\n", run("/regift dan dan"));
    }
}
