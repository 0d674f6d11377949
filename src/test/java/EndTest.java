/*
 * Drives two games to their end through the emulator and checks that each result text appears,
 * scrolls back to a main menu without RESUME, and leaves no game in progress in a fresh load of
 * the saved data. One game ends by missing with the last arrow and the other by hitting the fish
 * at level 5. Both tests share one MIDlet started once.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class EndTest {

    static TheArcherPrince midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.startToMenu();
    }

    /** The result text shows, goes on scrolling through a late repaint of the play screen, then the main menu comes back. */
    private static void resultTextScrollsBackToTheMenu(String text) {
        Phone.waitFor("the result text", new Phone.Condition() {
            public boolean holds() {
                // Both parts are needed: the text screen also shows the THEME text when a game
                // starts, and gameOver tells the result text apart from it.
                return Phone.current() == midlet.textScreen && midlet.playScreen.gameOver;
            }
        }, 10000);
        // The result text is expected in the ninth entry of the screen's private line array s, and
        // only its opening word is compared.
        assertTrue(((String[]) Phone.field(midlet.textScreen, "s"))[8].startsWith(text));
        Phone.settle();
        // The paint goes to a throwaway 240x320 image after the queue has settled, so the text
        // must keep scrolling in spite of it.
        midlet.playScreen.paint(Image.createImage(240, 320).getGraphics()); // the window's queued repaint of the result frame
        // The long wait lets the text scroll through to its end.
        Phone.waitForScreen(midlet.menuScreen, 120000);
        assertFalse("the game is over", Phone.items(midlet.menuScreen).contains("RESUME"));
        SaveData saved = new SaveData();
        saved.load();
        assertFalse(saved.gameInProgress);
    }

    @Test
    public void missingTheLastArrowShowsTheLoseText() {
        Phone.newGame(midlet);
        // With one arrow left, a FIRE press from the middle sight misses and uses the last arrow.
        midlet.gameData.arrows = 1;
        Phone.press(Phone.FIRE);
        resultTextScrollsBackToTheMenu("Voyage ");
    }

    @Test
    public void theFifthHitShowsTheWinText() {
        Phone.newGame(midlet);
        // Level 5 makes the next hit the fifth one, which the test expects to end the game with
        // the win text.
        midlet.gameData.level = 5;
        Phone.hitTheFish(midlet);
        resultTextScrollsBackToTheMenu("One ");
    }
}
