/*
 * Runs the game as a MIDlet: it builds the splash, menu, play and text screens once, loads saved
 * settings, and acts as the command listener for the menu, play and text screens. showScreen picks
 * a screen by number and stores that number in state. A menu choice leads to state*10 plus the
 * option index, and Back or Ok leads to state/10, so main menu 1 leads to INFO 12, HELP 121 and
 * THEME 1210. prepareMenu fills the menu canvas for a menu number, and every text page reloads the
 * one shared TextScreen with a title, text and buttons. playSound plays MIDI clips, and settings
 * are saved on sound changes, pause and exit.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class TheArcherPrince extends MIDlet implements CommandListener {

    public Display display;
    ArcherCanvas playScreen;
    private SplashScreen splashScreen;
    SaveData gameData;
    /**
     * Number of the screen last shown; commandAction derives the next screen from it.
     */
    private int state;
    MenuCanvas menuScreen;
    /**
     * Index of the chosen menu item, shifted up by one on the main menu when no game is in
     * progress so that NEW GAME always maps to 1.
     */
    private int selectedOption;
    /**
     * Only ever set, to true, in the constructor, so playSound closes and rebuilds its players on
     * every call.
     */
    private boolean reloadSounds;
    public Player[] players;
    /**
     * shootCommand and pauseCommand are the ones TextScreen puts on itself before starting play;
     * commandAction accepts them as well as the menu screen's own.
     */
    Command shootCommand = new Command("shoot", Command.CANCEL, 2), backCommand = new Command("Back", Command.EXIT, 1), skipCommand,
            pauseCommand;
    /**
     * While true, TextScreen draws the best score in place of its lines and does not scroll.
     */
    boolean showingScore = false;

    /**
     * Builds every screen and registers this MIDlet as listener on each before showing the splash;
     * an exception is printed and leaves the remaining screens unbuilt.
     */
    public TheArcherPrince() {
        new Command("Exit", Command.EXIT, 1);
        new Command("ok", Command.OK, 0);

        skipCommand = new Command("Skip", Command.CANCEL, 2);
        pauseCommand = new Command("Pause", Command.EXIT, 1);
        reloadSounds = true;
        players = new Player[4];

        try {
            display = Display.getDisplay(this);
            // Loaded first so later menus read the saved gameInProgress and soundOff.
            gameData = new SaveData();
            gameData.load();

            splashScreen = new SplashScreen(this);

            menuScreen = new MenuCanvas(this, "Menu");
            menuScreen.setCommandListener(this);

            playScreen = new ArcherCanvas(this, gameData, display);
            playScreen.setCommandListener(this);

            // The text screen starts with the menu's Ok on its left key.
            textScreen = new TextScreen(this, "");
            textScreen.setCommandListener(this);
            textScreen.setCommand(menuScreen.okCommand, 0);

            textScreen.removeCommand(menuScreen.skipCommand);

            showScreen(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println(" error in Arjun--");
        }
    }

    public void showMainMenu()//back to main
    {
        showScreen(1);
    }
    TextScreen textScreen;

    /**
     * Empties the menu by removing item 0 as many times as it held items, counted once before the
     * loop, then adds the items and keys for menu 1, 12, 13 or 121; any other number leaves it
     * empty.
     */
    final void prepareMenu(int menu) {
        int countItems = menuScreen.itemCount;
        for (int i = 0; i < countItems; i++) {
            menuScreen.removeItem(0);
        }
        System.gc();

        switch (menu) {
            case 1:
                menuScreen.setTitle("Arjun");
                try {
                    menuScreen.removeCommand(backCommand);
                    if (gameData.gameInProgress) {
                        // RESUME appears only while a game is in progress, which shifts every
                        // later main-menu index by one.
                        menuScreen.addItem("RESUME");
                    }
                    menuScreen.addItem("NEW GAME");
                    menuScreen.addItem("INFO");
                    // The label follows the saved setting, so rebuilding after a toggle updates
                    // it.
                    if (!gameData.soundOff) {
                        menuScreen.addItem("SOUND ON");
                    } else {
                        menuScreen.addItem("SOUND Off");
                    }
                    // The main menu keeps Exit on the right; the sub-menus replace it with Back.
                    menuScreen.setCommand(menuScreen.selectCommand, 0);
                    menuScreen.setCommand(menuScreen.exitCommand, 1);

                } catch (Exception ex) {
                }
                break;
            case 12:
                menuScreen.setTitle("INFO");
                menuScreen.addItem("HIGH SCORE");
                menuScreen.addItem("HELP");
                menuScreen.addItem("ABOUT US");
                menuScreen.addItem("DISCLAIMER");
                menuScreen.removeCommand(menuScreen.exitCommand);
                menuScreen.setCommand(menuScreen.backCommand, 1);
                break;
            case 13://Sound options
                menuScreen.setTitle("SOUND");
                try {
                    menuScreen.addItem("ON");
                    menuScreen.addItem("OFF");
                    menuScreen.removeCommand(menuScreen.exitCommand);
                    menuScreen.setCommand(menuScreen.backCommand, 1);
                } catch (Exception ex) {
                }
                break;
            case 121:

                menuScreen.setTitle("HELP");
                menuScreen.addItem("THEME");
                menuScreen.addItem("TO PLAY");
                menuScreen.addItem("SCORING");
                menuScreen.addItem("KEYS");
                menuScreen.removeCommand(menuScreen.exitCommand);
                menuScreen.setCommand(menuScreen.backCommand, 1);
                break;

        }

    }

    public void showScreen(int type) {
        switch (type) {
            case 0://Splash Screen
                display.setCurrent(splashScreen);
                this.state = 0;

                break;
            case 1://Main Menu           
            case 12://INFO menu
            case 13://Sound toggle, back to Main Menu
            case 121://HELP Menu
                // 13 follows a sound toggle; it rebuilds and shows the main menu so the new label
                // appears, and state becomes 1.
                if (type == 13) {
                    type = 1;
                }
                prepareMenu(type);
                // Leaving for a menu drops the play screen's images and asks for garbage
                // collection to free memory for the menu.
                playScreen.leftButtonImage = null;
                playScreen.rightButtonImage = null;
                for (int i = 0; i < 16; i++) {
                    playScreen.frontImages[i] = null;
                    playScreen.fishImages[i] = null;
                }
                playScreen.targetImage = null;
                playScreen.roofImage = null;
                playScreen.innerBackground = null;
                playScreen.blastImage3 = null;
                playScreen.blastImage2 = null;
                playScreen.scoreBoardImage = null;
                playScreen.hitArrowImage = null;
                playScreen.arrowImage = null;
                playScreen.blastImage1 = null;
                playScreen.backgroundImage = null;
                playScreen.tubImage1 = null;
                playScreen.tubImage2 = null;

                System.gc();
                // The main menu and INFO go back to their first item; HELP (121) keeps the menu's
                // current selection.
                if (type == 1 || type == 131) {
                    menuScreen.selectedIndex = 0; // Back to the first option
                    display.setCurrent(menuScreen);
                } else if (type / 100 == 0) {
                    display.setCurrent(menuScreen);
                    menuScreen.selectedIndex = 0; // Back to the first option
                } else {
                    display.setCurrent(menuScreen);
                }
                this.state = type;
                break;
            // Resume restarts play on the saved game and releases the menu's resources before
            // showing the play screen.
            case 10://Resume and Shoot Screen

                prepare();
                playScreen.startPlay();
                gameData.load();
                menuScreen.releaseResources();
                display.setCurrent(playScreen);
                playScreen.setCommandListener(this);
                this.state = 10;

                break;
            // New game scrolls the theme text with Skip on the left key; autoAdvance makes
            // TextScreen start play when the text ends, and Skip reaches commandAction's
            // skipCommand branch.
            case 11://New Game Screen
                prepare();
                playScreen.newGame();
                textScreen.scrolling = true;
                textScreen.title = null;
                textScreen.setCommand(menuScreen.skipCommand, 0);
                textScreen.removeCommand(menuScreen.okCommand);
                textScreen.removeCommand(menuScreen.backCommand);
                textScreen.setTitle("THEME");
                textScreen.setText("Somehow Prince from the lands of Indraprastha and Hastinapura found his way to the Mordern world which is also known as Kalyug. He is head over heels to find another prince in the present Kalyug. So play smartly and carefully, and prove yourself worthy of Prince expectations and bring out the best archer in you.");
                textScreen.autoAdvance=true;

                playScreen.resetArcher();
                textScreen.showSkip = true;
                textScreen.showOk = false;

                showingScore = false;
                menuScreen.releaseResources();
                display.setCurrent(textScreen);

                this.state = 11;
                break;
            case 120://User Score Screen
                // showingScore makes TextScreen draw gameData.bestScore and stay still.
                showingScore = true;

                textScreen.removeCommand(menuScreen.skipCommand);
                textScreen.removeCommand(menuScreen.selectCommand);
                textScreen.setTitle("HIGH SCORE");
                textScreen.setText("SCORE" + gameData.bestScore);
                textScreen.showSkip = false;
                textScreen.showOk = true;

                // Each text page clears gameOver so TextScreen.run takes its non-game-over branch.
                playScreen.gameOver = false;
                display.setCurrent(textScreen);
                textScreen.setCommand(menuScreen.okCommand, 0);
                this.state = 120;
                break;
            case 122://About Us
                textScreen.removeCommand(menuScreen.skipCommand);
                textScreen.removeCommand(menuScreen.selectCommand);
                textScreen.setTitle("ABOUT US");
                textScreen.setText("Copyright 2013. Sample Games Studio Sample City.\n\nDivision of \nSample Games Academy, \nSample City \nFor more details please contact us \nat www.samplegames.example \n The Archer Prince  Version : 1.0.0");

                playScreen.gameOver = false;
                showingScore = false;
                textScreen.showSkip = false;
                textScreen.showOk = true;

                textScreen.setCommand(menuScreen.okCommand, 0);
                display.setCurrent(textScreen);
                this.state = 122;
                break;
            case 123://Disclaimer
                textScreen.removeCommand(menuScreen.skipCommand);
                textScreen.removeCommand(menuScreen.selectCommand);
                textScreen.setTitle("DISCLAIMER");
                textScreen.setText("By running this application, you do acknowledge that you have read and accepted this disclaimer. Developed with the sole aim to entertain, our gaming applications are exclusively inventive and creative endeavors of ours. Any resemblance with our applications should be considered as merely coincidental and unintentional.");

                textScreen.showSkip = false;
                textScreen.setCommand(menuScreen.okCommand, 0);
                textScreen.showOk = true;
                showingScore = false;
                playScreen.gameOver = false;

                display.setCurrent(textScreen);
                this.state = 123;
                break;
            case 1210://Theme Menu
                textScreen.removeCommand(menuScreen.skipCommand);
                textScreen.removeCommand(menuScreen.selectCommand);
                textScreen.setTitle("THEME");
                textScreen.setText("Somehow Prince from the lands of Indraprastha and Hastinapura found his way to the Mordern world which is also known as Kalyug. He is head over heels to find another Prince in the present Kalyug. So play smartly and carefully, and prove yourself worthy of Prince expectations and bring out the best archer in you.");
                showingScore = false;

                playScreen.gameOver = false;
                textScreen.showSkip = false;
                textScreen.showOk = true;

                textScreen.setCommand(menuScreen.okCommand, 0);
                display.setCurrent(textScreen);
                this.state = 1210;
                break;
            case 1211://To Play Menu
                textScreen.removeCommand(menuScreen.skipCommand);
                textScreen.removeCommand(menuScreen.selectCommand);
                textScreen.setTitle("TO PLAY");
                textScreen.setText("One of the most righteous warriors of Kurukshetra war had pierced the eye of a rotating wooden fish by looking at its reflection in water. Your aim is to target the eye of a virtual fish. The game consists of 5 levels and you have only 10 arrows to hit the target. The game gets over if the number of arrows finishes.   \n"
                        + "\nPrivacy Policy \n"
                        + "what information do we collect? We collect information from you when you complete your game we take your name for displaying score by your name.\n"
                        + "What do we use information for? \n"
                        + "We use information only for saving the score of user by his name. \n"
                        + "How do we protect your information? \n"
                        + "Even though we only take user\ufffds name then too we take variety of measures to protect the information of user. \n"
                        + "Do we use cookies? \n"
                        + "No, we do not use cookies\n"
                        + "Do we disclose information to outside parties? \n"
                        + "No we don\ufffdt sell, trade or otherwise transfer to outside parties your personally identifiable information.\n"
                        + "This does not include trusted third parties who assist us in operating our website, conducting "
                        + "our business, or serving you so long as those parties agree to keep this information confidential."
                        + "We may also release your information when we believe such a release is appropriate to comply with the law, "
                        + "enforce our company policies, and protect ours or others rights, property or safety.\n"
                        + "However non personally identifiable visitor information may be provided to other parties for marketing, advertising or other uses.\n"
                        + "Third Party Links\n"
                        + "Occasionally, at our discretion, we may include, advertise or offer third party products or services in our apps/ games. These parties have separate and independent privacy policies. We therefore have no responsibility or liability for the content and activities of these parties. Nonetheless, we seek to protect integrity of our site and welcome any feedback about these parties.\n"
                        + "Online (game/ app) privacy policy only\n"
                        + "This privacy policy applies only to information collected through our games/apps and not to information collected offline or through any other source.\n"
                        + "\nTerms and Conditions.\n"
                        + "Please also visit our terms and conditions section establishing the use, disclaimers and limitations of liability governing the use of our website at www.samplegames.example  \n"
                        + "Your consent\n "
                        + "By downloading our app/ game on your handset you consent to our Privacy Policy.\n"
                        + "Changes to our privacy policy.\n"
                        + "If we decide to change our privacy policy, we will post those changes on these pages.\n"
                        + "These policies were last modified on 8/03/13\n"
                        + "Contacting Us\n"
                        + "If there are any questions regarding privacy policies you may contact us using the information below.\n"
                        + "Sample Games Studio \n"
                        + "Ist floor 1 Sample Street Sample City.\n"
                        + "Cont: +00- 000-0000000, 000\n"
                        + "Email: ceo@samplegames.example\n"
                        + "Web: www.samplegames.example");                                            

                showingScore = false;

                playScreen.gameOver = false;
                textScreen.showSkip = false;
                textScreen.showOk = true;

                textScreen.setCommand(menuScreen.okCommand, 0);
                display.setCurrent(textScreen);
                this.state = 1211;
                break;
            case 1212://Scoring Menu
                textScreen.removeCommand(menuScreen.skipCommand);
                textScreen.removeCommand(menuScreen.selectCommand);
                textScreen.setTitle("SCORING");
                textScreen.setText("You get 1000 points on finishing every level. And what more! The remaining number of arrows will be multiplied by 10 and number will be added to your score.");
                
                playScreen.gameOver = false;
                textScreen.showSkip = false;
                showingScore = false;

                textScreen.showOk = true;
                textScreen.setCommand(menuScreen.okCommand, 0);
                display.setCurrent(textScreen);
                // Back uses state/10, which is 121 for 1212 and 1213 alike, so either value
                // returns to HELP.
                this.state = 1213;
                break;
            case 1213://Keys Menu
                textScreen.removeCommand(menuScreen.skipCommand);
                textScreen.removeCommand(menuScreen.selectCommand);
                textScreen.setTitle("KEYS");
                textScreen.setText("To change the direction of your aim, press Key 2,4,6,8 or Up/Down/Left/Right arrow keys.Press Key 5/Ok to fire.");
                
                playScreen.gameOver = false;
                showingScore = false;
                textScreen.showSkip = false;

                textScreen.showOk = true;
                textScreen.setCommand(menuScreen.okCommand, 0);
                display.setCurrent(textScreen);
                this.state = 1212;
                break;
            default:
        }
    }

    /**
     * The constructor has already shown the splash, so there is nothing to start here.
     */
    public void startApp() {
    }

    /**
     * Empty hook; TextScreen.paint and the play cases call it.
     */
    public void prepare() {
    }

    /**
     * Marks the game paused and saves before ending, so what gameData holds survives exit.
     */
    public void destroyApp(boolean unconditional) {
        gameData.paused = true;
        gameData.save();
        notifyDestroyed();
    }

    public void pauseApp() {
    }

    /**
     * Dispatches on which command fired, comparing by identity with the menu screen's commands and
     * this class's own shoot and pause commands.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == List.SELECT_COMMAND || c == menuScreen.selectCommand) {
            //MainMenuScren Options
            if (state / 10 == 0) {
                selectedOption = menuScreen.selectedIndex;//MainMenu Option Selected
                // Item 3 with RESUME present, or item 2 without it, is the sound entry: flip
                // soundOff and save at once.
                if (selectedOption == 3 && gameData.gameInProgress) {
                    if (gameData.soundOff) {
                        gameData.soundOff = false;
                        gameData.save();
                    } else {
                        gameData.soundOff = true;
                        gameData.save();
                    }
                } else if (selectedOption == 2 && !gameData.gameInProgress) {
                    if (gameData.soundOff) {
                        gameData.soundOff = false;
                        gameData.save();
                    } else {
                        gameData.soundOff = true;
                        gameData.save();
                    }
                }
                // Without RESUME, adding one aligns the index so 1 is NEW GAME, 2 INFO and 3
                // SOUND; with it, 0 is RESUME.
                if (!gameData.gameInProgress) {
                    selectedOption++;
                }
            } else {
                selectedOption = menuScreen.selectedIndex;
            }

            // Example: INFO (12) with DISCLAIMER at index 3 gives 123; the sound entry on the main
            // menu gives 13, which rebuilds the main menu.
            showScreen(state * 10 + selectedOption);

        } else if (c == menuScreen.skipCommand) {

                // Skip starts a new game and shows the play screen straight away, without waiting
                // for the intro text to end.
                playScreen.newGame();
                playScreen.resetArcher();
                menuScreen.setCommand(menuScreen.shootCommand, 0);
                menuScreen.setCommand(menuScreen.pauseCommand, 1);

                display.setCurrent(playScreen);
        } else if (c == menuScreen.backCommand || c == menuScreen.okCommand) {
            // Back always goes up one level; Ok only does so when state/10 exceeds 1, so Ok on a
            // text page such as 1211 returns to 121, while on state 11 it does nothing.
            if (c != menuScreen.okCommand || state / 10 > 1) {
                showScreen(state / 10);//Back command launching
            }

            // Any menu reached this way opens on its first item.
            menuScreen.selectedIndex = 0; // Back to the first option
        } else if (c == menuScreen.exitCommand) {
            destroyApp(true);
        } else if (c == menuScreen.shootCommand || c == shootCommand) {


            // Fires only while the play screen allows it: the hit clip plays unless muted, the
            // shot is flagged in gameData, then the archer is reset and the score updated.
            if (playScreen.shootEnabled) {
                if (!gameData.soundOff) {//fire
                    playSound(1);
                }
                
                gameData.shotFired=true;
                
                playScreen.resetArcher();

                playScreen.updateScore();
            }


        } else if (c == menuScreen.pauseCommand || c == pauseCommand) {
            // paused is set before the save so the stored data records the pause.
            gameData.paused = true;
            showMainMenu();
            gameData.save();

        }

    }

    /**
     * Plays clip 0 (welcome), 1 (hit) or 2 (level) from MIDI resources, creating a player only for
     * an empty slot, and leaves one already started alone. Any error, including an index with no
     * clip such as 3, is caught and the call returns without sound.
     */
    public void playSound(int index) {

        try {

            // With reloadSounds true, all four players are closed and cleared first, so the
            // requested clip is rebuilt on each call.
            if (reloadSounds) {
                for (int i = 0; i < 4; i++) {
                    if (players[i] != null) {
                        players[i].close();
                    }
                    players[i] = null;

                }
            }
            if (index == 0) {
                if (players[0] == null) {
                    players[0] = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/welcome.mid")), "audio/midi");
                }
            } else if (index == 1) {
                if (players[1] == null) {
                    players[1] = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/hit.mid")), "audio/midi");
                }
            }
            else if (index == 2) {
                if (players[2] == null) {
                    players[2] = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/level.mid")), "audio/midi");
                }
            }
            if (players[index].getState() != Player.STARTED) {
                players[index].start();
            }
        } catch (Throwable ex) {
        }

    }
    private String[] soundFiles = {"welcome.mid", "level.mid", "hit.mid", "stage.mid"};
}
