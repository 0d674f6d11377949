/*
 * Toggles sound with the main menu item and checks that the setting is saved at once and that it
 * decides whether a shot sets the sound player the MIDlet keeps in players[1].
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SoundTest {

    private static void flipSound(final TheArcherPrince midlet, String item, final String flipped) {
        Phone.choose(midlet, item);
        Phone.waitFor(flipped, new Phone.Condition() {
            public boolean holds() {
                return Phone.items(midlet.menuScreen).contains(flipped);
            }
        }, 5000);
    }

    @Test
    public void soundItemFlipsAndSavesTheSettingThatGatesTheHitSound() {
        TheArcherPrince midlet = Phone.startToMenu();
        Phone.newGame(midlet);
        // The shot is taken without moving the sight, and while sound is on it is expected to set
        // players[1].
        Phone.shoot(midlet);
        assertNotNull("the hit sound while sound is on", midlet.players[1]);
        Phone.waitForAiming(midlet);
        Phone.pause(midlet);

        // The item's label shows the current setting, so choosing SOUND ON turns sound off and
        // relabels the item SOUND Off.
        flipSound(midlet, "SOUND ON", "SOUND Off");
        assertTrue(midlet.gameData.soundOff);
        SaveData saved = new SaveData();
        saved.load();
        assertTrue("saved", saved.soundOff);

        Phone.choose(midlet, "RESUME");
        Phone.waitForAiming(midlet);
        Phone.shoot(midlet);
        // The same kind of shot with sound off must leave players[1] null.
        assertNull("no hit sound while sound is off", midlet.players[1]);
        Phone.waitForAiming(midlet);
        Phone.pause(midlet);

        flipSound(midlet, "SOUND Off", "SOUND ON");
        saved.load();
        assertFalse(saved.soundOff);
    }
}
