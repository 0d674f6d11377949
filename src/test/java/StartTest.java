/*
 * Follows the MIDlet from launch through its splash screen to the main menu. It checks that the
 * welcome sound in players[0] is playing, that the logo comes before the background, and that the
 * menu lists its three items with select and exit on the soft keys.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashShowsLogoThenBackgroundWithTheWelcomeSoundThenTheMainMenu() {
        // Phone.start is used rather than startToMenu, so the splash screen can still be caught.
        final TheArcherPrince midlet = Phone.start();
        final SplashScreen splash = (SplashScreen) Phone.field(midlet, "splashScreen");
        Phone.waitForScreen(splash, 10000);
        assertNotNull("the welcome sound, while sound is on", midlet.players[0]);
        assertEquals(Player.STARTED, midlet.players[0].getState());
        assertFalse("the logo comes first", (Boolean) Phone.field(splash, "showBackground"));
        Phone.waitFor("the background", new Phone.Condition() {
            public boolean holds() {
                return (Boolean) Phone.field(splash, "showBackground");
            }
        }, 5000);
        // The background is drawn on the same splash screen, not on a new one.
        assertSame(splash, Phone.current());

        Phone.waitForScreen(midlet.menuScreen, 10000);
        assertEquals(Arrays.asList("NEW GAME", "INFO", "SOUND ON"), Phone.items(midlet.menuScreen));
        assertSame(midlet.menuScreen.selectCommand, Phone.field(midlet.menuScreen, "leftCommand"));
        assertSame(midlet.menuScreen.exitCommand, Phone.field(midlet.menuScreen, "rightCommand"));
    }
}
