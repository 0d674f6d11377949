import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The splash screen shown as the application starts.
 */
final class SplashScreen extends Canvas implements Runnable {

    // Handle to the client's main MIDlet instance.  
    private TheArcherPrince prince;
    //Thread 
    private Thread thread;
    /**
     * False for the first 1.5 seconds, while paint shows the logo on white; run then sets it so
     * paint draws the full background instead.
     */
    private boolean showBackground;
    //Image For Splash Screen
    private Image backgroundImage = null;
    private Image logoImage = null;
    private Image iconImage = null;
    private boolean running;

    /**
     * Initialise the SplashScreen
     */
    public SplashScreen(TheArcherPrince midlet) {
        try {
            // Store off the TheArcherPrince instance and set the initial screen
            prince = midlet;
            setFullScreenMode(true);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error in walCome");
        }
    }

    /**
     * Paint the SplashScreen
     */
    public final void paint(Graphics g) {
        try {
            if (showBackground) {
                if (backgroundImage != null) {
                    g.drawImage(backgroundImage, 0, 0, 0);
                }
            } else {
                g.setColor(255, 255, 255);
                // The fill height is a fixed 320 pixels, the same screen height the other screens
                // assume.
                g.fillRect(0, 0, getWidth(), 320);
                if (logoImage != null) {
                    g.drawImage(logoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
            }
            // Either paint or showNotify may start the timer thread; the null check keeps it to a
            // single thread.
            if (thread == null) {
                thread = new Thread(this);
                thread.start();
               
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error in walCome paint ");

        }
    }

    /**
     * Images are loaded here and dropped in hideNotify, so they take memory only while the splash
     * is visible. A failed load is swallowed and leaves its field null, which paint skips.
     */
    public final void showNotify() {

        try {
            if (backgroundImage == null) {
                backgroundImage = Image.createImage("/mahabharat Friend.jpg");
            }
            if (logoImage == null) {
                logoImage = Image.createImage("/Untitled.png");
            }
            if (iconImage == null) {
                iconImage = Image.createImage("/icon.png");
            }
        } catch (Exception e) {
        }
        running = true;
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
            
        }

        if (!prince.gameData.soundOff) {
            prince.playSound(0);
        }

    }

    public final void hideNotify() {
        // Releasing the images means a later showNotify loads them again.
        backgroundImage = null;
        logoImage = null;
        iconImage = null;
        running = false;
        prince.menuScreen.running = true;
        prince.playSound(10);//Stop sound                
    }

    public final void run() {
        // run does nothing unless running was already set when this thread started; the thread
        // field then stays set, so no second timer starts.
        if (running) {
            try {
                Thread thisThread = Thread.currentThread();


                // The body runs once: about 1.5 s of logo, about 4 s of background, then the main
                // menu. Clearing thread at its end fails this check, which ends the thread.
                while (thisThread == thread) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        System.out.println("Error in 11111 run ");
                    }
                    showBackground = true; // Show the background image
                    repaint();
                    try {

                        repaint();
                        Thread.sleep(4000);

                    } catch (InterruptedException e) {
                        System.out.println("Error in 0000000 run ");
                    }
                    // Finish the splash screen and go on to show the main menu
                    prince.showMainMenu();
                    thread = null; // Allow this thread to terminate
                    System.gc();
                    running = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Error in walCome run ");
            }
        }
    }
}
