/*
 * Tests the gift tables end to end: it writes its own gifts.yml, has the console regift one player
 * 300 times, and checks how many gifts drop, how often the first tier is chosen and that each
 * amount stays within bounds for its item.
 */
package belneren.giftoftheday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class GiftBandsTest extends ConsoleTest {

    @Test
    public void everyRollGivesAnItemOfTheTableWithinItsDistribution() throws Exception {
        // Files.write does not create parent folders, so the data folder must exist before the
        // write.
        folder.newFolder("GiftOfTheDay");
        write("gifts.yml", "Gifts:\n"
                + "  '100': {'1': {distribution: linear, amount: 32}, '4': {distribution: normal, amount: 20}}\n"
                + "  '10': {'264': {distribution: exponential, amount: 5}, '265': {distribution: invertexponential, amount: 3}}\n");
        start();
        String[] regifts = new String[300];
        Arrays.fill(regifts, "/regift bob");
        run("join bob");
        String out = run(regifts);
        // 265 pieces mean 264 drop lines: the 300 gifts less the 36 slots of the stub inventory.
        assertEquals(265, out.split("Dropped ").length);
        assertTrue(out.split("of (STONE|COBBLESTONE) ").length > 150);
        Matcher gift = Pattern.compile("You received (\\d+) stack\\(s\\) of (\\w+)").matcher(out);
        while(gift.find()) {
            int amount = Integer.parseInt(gift.group(1));
            String item = gift.group(2);
            assertTrue(item + amount, item.equals("STONE") ? amount >= 1 && amount <= 31
                    : item.equals("DIAMOND") ? amount >= 5 && amount <= 13
                    : item.matches("COBBLESTONE|IRON_INGOT") && amount >= 1);
        }
    }
}
