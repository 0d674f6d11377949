/*
 * Plays the game through the emulator's keys and checks scoring, arrow use, the soft keys in play,
 * pause and resume from the saved game, the THEME text moving on by itself, and the high score
 * screen. All tests share one MIDlet and its SaveData. Each test starts from the main menu and
 * ends by pausing or going Back to it, so the next test can choose NEW GAME again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {

    static TheArcherPrince midlet;
    static SaveData game;

    @BeforeClass
    public static void start() {
        midlet = Phone.startToMenu();
        game = midlet.gameData;
    }

    /**
     * Polls because the arrow count changes some time after the key press, not at once.
     */
    private static void waitForArrowsLeft(final int arrows) {
        Phone.waitFor(arrows + " arrows left", new Phone.Condition() {
            public boolean holds() {
                return game.arrows == arrows;
            }
        }, 5000);
    }

    @Test
    public void aHitScoresAThousandAndTenPerArrowLeftAndAMissCostsAnArrow() {
        Phone.newGame(midlet);
        assertEquals(10, game.arrows);
        Phone.hitTheFish(midlet);
        Phone.waitFor("the hit to score", new Phone.Condition() {
            public boolean holds() {
                // A hit with all 10 arrows left scores 1000 + 10 * 10 = 1100.
                return game.score == 1000 + 10 * 10;
            }
        }, 2000);
        // Aiming again means the shot is over, so the arrow count read next is final.
        Phone.waitForAiming(midlet);
        assertEquals("a hit costs no arrow", 10, game.arrows);

        Phone.press(Phone.FIRE); // the sight is back in the middle, away from the fish
        waitForArrowsLeft(9); // a miss costs an arrow
        // The miss leaves the 1100 from the hit unchanged.
        assertEquals(1100, game.score);
        Phone.waitForAiming(midlet);
        Phone.pause(midlet);
    }

    @Test
    public void theThemeTextMovesOnToPlayByItselfOnceScrolled() {
        Phone.choose(midlet, "NEW GAME");
        Phone.waitForScreen(midlet.textScreen, 10000);
        // Nothing is pressed on the THEME text here, unlike in newGame, so the long wait below
        // must cover its whole scroll.
        assertTrue("a Skip soft key", midlet.textScreen.showSkip);
        Phone.waitForScreen(midlet.playScreen, 90000);
        Phone.waitForAiming(midlet);
        Phone.pause(midlet);
    }

    @Test
    public void softKeysShootAndPauseWhileTheCanvasHoldsTheMidletsCommands() {
        Phone.newGame(midlet);
        // The key is pressed on the event thread only once the canvas's private leftCommand is the
        // shoot command, so no paint can swap it in between. The assert checks that the command
        // was held within the wait.
        assertTrue(Phone.pressWhileHolding(midlet.playScreen, "leftCommand", midlet.shootCommand, Phone.LEFT_SOFT));
        waitForArrowsLeft(9); // shot, and missed
        Phone.waitForAiming(midlet);

        assertTrue(Phone.pressWhileHolding(midlet.playScreen, "rightCommand", midlet.pauseCommand, Phone.RIGHT_SOFT));
        Phone.waitForScreen(midlet.menuScreen, 5000);
        assertEquals("RESUME", Phone.items(midlet.menuScreen).get(0));
        SaveData saved = new SaveData();
        saved.load();
        // The pause wrote the game to storage, as a fresh load shows with the 9 arrows left after
        // the miss.
        assertTrue("a game is in progress", saved.gameInProgress);
        assertEquals(9, saved.arrows);

        game.arrows = 3; // whatever happens after the pause, RESUME brings back the saved game
        Phone.choose(midlet, "RESUME");
        Phone.waitForAiming(midlet);
        assertSame(midlet.playScreen, Phone.current());
        assertEquals(9, game.arrows);
        Phone.pause(midlet);
    }

    @Test
    public void highScoreShowsTheBestScore() {
        Phone.newGame(midlet);
        Phone.hitTheFish(midlet);
        Phone.waitForAiming(midlet);
        // The first game's score after one hit is the best score expected later.
        int best = game.score;
        assertTrue(best > 0);
        Phone.pause(midlet);
        Phone.newGame(midlet);
        Phone.pause(midlet);
        // The second game scores nothing, so bestScore must keep the first game's score rather
        // than the latest one.
        assertEquals(0, game.score);

        Phone.choose(midlet, "INFO");
        Phone.choose(midlet, "HIGH SCORE");
        Phone.waitForScreen(midlet.textScreen, 5000);
        assertEquals("HIGH SCORE", midlet.textScreen.title);
        assertTrue(midlet.showingScore);
        // The high score screen goes with the kept best score, not the current score of 0.
        assertEquals(best, game.bestScore);
        Phone.press(Phone.LEFT_SOFT); // Ok
        Phone.waitForScreen(midlet.menuScreen, 5000);
        // Ok returns to the INFO submenu, whose first item is HIGH SCORE, and Back then leaves it
        // for the main menu.
        assertEquals("HIGH SCORE", Phone.items(midlet.menuScreen).get(0));
        Phone.press(Phone.RIGHT_SOFT); // Back
        Phone.waitFor("the main menu", new Phone.Condition() {
            public boolean holds() {
                return Phone.items(midlet.menuScreen).contains("NEW GAME");
            }
        }, 5000);
    }
}
