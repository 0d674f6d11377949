/*
 * Walks the INFO and HELP submenus with keys and a touch. It checks each submenu's items, that
 * each text screen opened shows the chosen title with an Ok key leading back to its submenu, and
 * that Back climbs one level at a time to the main menu. A last test checks removeItem on a
 * MenuCanvas built apart from the screens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    static TheArcherPrince midlet;
    static MenuCanvas menu;

    @BeforeClass
    public static void start() {
        midlet = Phone.startToMenu();
        menu = midlet.menuScreen;
    }

    /**
     * The first item tells the levels apart, since the same menuScreen canvas lists every level of
     * the menu.
     */
    private static void waitForMenu(final String first) {
        Phone.waitFor("the menu that starts with " + first, new Phone.Condition() {
            public boolean holds() {
                return Phone.current() == menu && Phone.items(menu).indexOf(first) == 0;
            }
        }, 5000);
        Phone.settle(); // the menu is filled while it paints
    }

    private static void showsText(String title) {
        Phone.waitForScreen(midlet.textScreen, 5000);
        assertEquals(title, midlet.textScreen.title);
        assertTrue("an Ok soft key", midlet.textScreen.showOk);
    }

    @Test
    public void infoOpensItsTextScreensOkReturnsAndBackGoesUp() {
        Phone.choose(midlet, "INFO");
        waitForMenu("HIGH SCORE");
        assertEquals(Arrays.asList("HIGH SCORE", "HELP", "ABOUT US", "DISCLAIMER"), Phone.items(menu));

        Phone.choose(midlet, "ABOUT US");
        showsText("ABOUT US");
        Phone.press(Phone.LEFT_SOFT); // Ok
        waitForMenu("HIGH SCORE");

        // On the 240x320 screen a touch at y 235 lands on the fourth INFO item, DISCLAIMER, and
        // opens it without the left soft key.
        Phone.display().pointerPressed(120, 235); // a touch on the fourth item
        showsText("DISCLAIMER");
        Phone.press(Phone.LEFT_SOFT);
        waitForMenu("HIGH SCORE");

        Phone.choose(midlet, "HELP");
        // HELP opens a further submenu, not a text screen.
        waitForMenu("THEME");
        Phone.choose(midlet, "TO PLAY");
        showsText("TO PLAY");
        Phone.press(Phone.LEFT_SOFT);
        waitForMenu("THEME");

        // Back from the HELP submenu returns to INFO, and from INFO to the main menu.
        Phone.press(Phone.RIGHT_SOFT); // Back
        waitForMenu("HIGH SCORE");
        Phone.press(Phone.RIGHT_SOFT);
        waitForMenu("NEW GAME");
    }

    @Test
    public void keysHelpScreenOpensFromTheHelpMenu() {
        Phone.choose(midlet, "INFO");
        Phone.choose(midlet, "HELP");
        waitForMenu("THEME");
        assertEquals(Arrays.asList("THEME", "TO PLAY", "SCORING", "KEYS"), Phone.items(menu));
        Phone.choose(midlet, "KEYS");
        showsText("KEYS");
        Phone.press(Phone.LEFT_SOFT);
        waitForMenu("THEME");
        Phone.press(Phone.RIGHT_SOFT);
        waitForMenu("HIGH SCORE");
        Phone.press(Phone.RIGHT_SOFT);
        waitForMenu("NEW GAME");
    }

    @Test
    public void removeItemTakesOutTheItemAtItsIndex() {
        // This list is built directly and never shown, so no waiting is needed.
        MenuCanvas list = new MenuCanvas(midlet, "INFO");
        list.addItem("HIGH SCORE");
        list.addItem("HELP");
        list.addItem("ABOUT US");
        // Removing index 1 of three items moves ABOUT US up into its place and leaves two items.
        list.removeItem(1);
        assertEquals(Arrays.asList("HIGH SCORE", "ABOUT US"), Phone.items(list));
    }
}
