import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs TheArcherPrince in MicroEmulator's headless mode and works it by its keys, as a player does.
 * Each test class runs in a JVM of its own (see pom.xml), so each starts a fresh MIDlet.
 */
final class Phone {

    /**
     * 53 is the character code of '5', the key the game shoots with.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, FIRE = 53;

    interface Condition {
        boolean holds();
    }

    static TheArcherPrince start() {
        // A daemon thread, so the JVM can exit once the tests end even while the emulator still
        // runs.
        Thread emulator = new Thread() {
            public void run() {
                // "--rms memory" keeps the record stores in memory, so each JVM starts with
                // nothing saved; 240 by 320 is the screen size the touch and image coordinates
                // rely on.
                Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "--rms", "memory", "TheArcherPrince"});
            }
        };
        emulator.setDaemon(true);
        emulator.start();
        waitFor("the MIDlet to start", new Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() instanceof TheArcherPrince;
            }
        }, 20000);
        return (TheArcherPrince) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the MIDlet and waits out the splash screen. */
    static TheArcherPrince startToMenu() {
        TheArcherPrince midlet = start();
        waitForScreen(midlet.menuScreen, 15000);
        return midlet;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** Lets the events queued so far run, and those they queue in turn, as a player's pause between keys does. */
    static void settle() {
        // The first round runs after the events queued so far, the second after the events those
        // queued in turn.
        for (int round = 0; round < 2; round++) {
            // An array, so the anonymous class can set a flag that this method reads.
            final boolean[] ran = {false};
            display().getDisplay().callSerially(new Runnable() {
                public void run() {
                    ran[0] = true;
                }
            });
            waitFor("the queued events", new Condition() {
                public boolean holds() {
                    return ran[0];
                }
            }, 5000);
        }
    }

    static void press(int key) {
        // Settles first, so the key lands on the state the previous key left.
        settle();
        DisplayAccess access = display();
        access.keyPressed(key);
        // A press and a release back to back make a single tap.
        access.keyReleased(key);
    }

    /** Holds a key down while the condition does not hold yet. */
    static void hold(int key, Condition until) {
        DisplayAccess access = display();
        access.keyPressed(key);
        waitFor("key " + key + " to take effect", until, 10000);
        access.keyReleased(key);
    }

    static void waitForScreen(final Displayable screen, long millis) {
        waitFor(screen + " to show", new Condition() {
            public boolean holds() {
                return current() == screen;
            }
        }, millis);
    }

    static void waitFor(String what, Condition condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before the deadline, so one that already holds passes at once;
        // otherwise it is polled every 5 ms.
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + ", showing " + current());
            }
            sleep(5);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The value of a field of the game's own classes, private ones included. */
    static Object field(Object owner, String name) {
        try {
            // Only finds fields declared by the owner's own class, not by its superclasses.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The items the menu lists now. */
    static java.util.List<String> items(MenuCanvas menu) {
        String[] items = (String[]) field(menu, "items");
        // A view backed by the menu's array, cut to itemCount, because the array can be longer
        // than the list it holds.
        return java.util.Arrays.asList(items).subList(0, menu.itemCount);
    }

    /** Moves the menu's selection down to the item and picks it with the left soft key. */
    static void choose(TheArcherPrince midlet, final String item) {
        final MenuCanvas menu = midlet.menuScreen;
        waitFor(item + " in the menu", new Condition() {
            public boolean holds() {
                // Also waits for the menu's selected flag to clear, so no key is sent while an
                // earlier pick is still being handled.
                return current() == menu && items(menu).contains(item) && !(Boolean) field(menu, "selected");
            }
        }, 5000);
        int index = items(menu).indexOf(item);
        while (menu.selectedIndex != index) {
            press(DOWN);
            // Settles after each DOWN, so selectedIndex is read only once the key has been
            // handled.
            settle();
        }
        press(LEFT_SOFT);
    }

    /** NEW GAME from the main menu, Skip past the THEME text, then wait out the intro until aiming. */
    static void newGame(TheArcherPrince midlet) {
        choose(midlet, "NEW GAME");
        waitForScreen(midlet.textScreen, 10000);
        assertEquals("THEME", midlet.textScreen.title);
        // Skip.
        press(LEFT_SOFT);
        waitForAiming(midlet);
    }

    static void waitForAiming(final TheArcherPrince midlet) {
        waitFor("aiming", new Condition() {
            public boolean holds() {
                return current() == midlet.playScreen && midlet.playScreen.shootEnabled && midlet.gameData.stageIndex == 2
                        && !midlet.gameData.shotFired;
            }
        }, 15000);
    }

    /** Moves the sight up onto the spot the fish turns to last (fishFrame 15), then shoots with key 5 as it gets there. */
    static void hitTheFish(final TheArcherPrince midlet) {
        final SaveData game = midlet.gameData;
        hold(UP, new Condition() {
            public boolean holds() {
                return game.targetY <= 125;
            }
        });
        waitFor("the fish to turn to the sight", new Condition() {
            public boolean holds() {
                // A shot before the fish turns to the sight would miss.
                return game.fishFrame == 15;
            }
        }, 5000);
        shoot(midlet);
    }

    /** Key 5, then waits for the arrow to be drawn. */
    static void shoot(final TheArcherPrince midlet) {
        press(FIRE);
        waitFor("the shot", new Condition() {
            public boolean holds() {
                return midlet.gameData.shotFired;
            }
        }, 2000);
    }

    /** The right soft key in play: back to the main menu. */
    static void pause(TheArcherPrince midlet) {
        press(RIGHT_SOFT);
        waitForScreen(midlet.menuScreen, 5000);
    }

    /**
     * Presses the key on the event thread, which also paints, once the canvas holds the command in that place:
     * no paint can swap the command between the look and the press. Answers whether the command was held.
     */
    static boolean pressWhileHolding(final ArcherCanvas canvas, final String place, final Command command, final int key) {
        // Lets earlier events run first, so they cannot run between the look and the press.
        settle();
        final boolean[] held = {false};
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                long end = System.currentTimeMillis() + 5000;
                // Loops on the event thread, so no paint runs while it waits; after 5 s it presses
                // anyway, and held records whether the command was seen.
                while (!(held[0] = field(canvas, place) == command) && System.currentTimeMillis() < end) {
                    sleep(1);
                }
                canvas.keyPressed(key);
                canvas.keyReleased(key);
            }
        });
        // Lets the press and what it queues run before the answer is read.
        settle();
        return held[0];
    }
}
