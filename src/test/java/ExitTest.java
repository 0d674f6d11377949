/*
 * Checks that the right soft key on the main menu ends the MIDlet and saves on the way out: the
 * best score is set only in memory, so finding it after a fresh load proves the exit wrote it.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitSavesAndEndsTheMidlet() {
        final TheArcherPrince midlet = Phone.startToMenu();
        midlet.gameData.bestScore = 1234; // a best score that only the exit saves
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("the MIDlet to end", new Phone.Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != midlet;
            }
        }, 10000);
        SaveData saved = new SaveData();
        saved.load();
        assertEquals(1234, saved.bestScore);
    }
}
