/*
 * Shows a titled block of text over a background image, word-wraps it into lines and scrolls it
 * upward on its own thread, with a Skip or Ok button drawn at the bottom. setText fills the line
 * array and the line counts. showNotify resets the scroll state and starts or wakes the thread,
 * whose run moves the scroll offset about every 100 ms and repaints. paint draws the lines from
 * firstLine and records in drawnTo how far it got, which run reads back. Soft keys and taps on the
 * bottom corners fire the left and right commands at the listener, and hideNotify stops the thread
 * and hands control back to the menu screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextScreen extends Canvas implements Runnable {

    private String nodata = "No Data ";
    /**
     * Wrapped lines, one per slot; grow adds five slots whenever the next line index reaches the
     * length, so s[lastLine] is always a valid slot after setText.
     */
    private String[] s = {null, null, null, null, null};
    /**
     * Pixels subtracted from the text's start y in paint; run adds 2 per tick and takes off a
     * lineHeight each time firstLine advances, so it usually goes negative and pushes the block
     * down.
     */
    private int textAreaScrollIndex = 0;
    private boolean animating = false;
    private Image buttonImage;
    private Thread thread;
    /**
     * firstLine is the first line drawn; lastLine and lineTotal both hold the line count from
     * setText; lineHeight is the font height plus gap.
     */
    private int firstLine, lineTotal, lastLine,
            wrapWidth, wrapHeight, lineHeight = 0;
    private Font font;
    private int height, width;
    private Command leftCommand, rightCommand;
    private CommandListener listener;
    private TheArcherPrince prince;
    public boolean scrolling = false;
    private boolean visible = false;
    public boolean showSkip = false, showOk = true;
    /**
     * drawnTo is the index one past the last line paint drew; handled makes the game-over step in
     * run happen once per showing, and showNotify resets both.
     */
    private int drawnTo, handled;
    private Image backImage;
    /**
     * Counts automatic firings of the left command from run; only the first one reaches the
     * listener.
     */
    int commandFired;
    String title;
    /**
     * When set, run starts play once the text has run through instead of firing commands;
     * hideNotify clears it.
     */
    public boolean autoAdvance = false;
    private int gap = 10;

    /**
     * Sizes the text area to the canvas width and a fixed 320-pixel height, then loads the
     * background; a load failure is printed and leaves backImage null.
     */
    public TextScreen(TheArcherPrince prince, String title) {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        height = 320;
        width = getWidth();
        font.getHeight();
        showOk = true;
        try {
            this.prince = prince;
            this.title = title;
            this.wrapWidth = getWidth();
            this.wrapHeight = 320;
            setFullScreenMode(true);
            // Each wrapped line takes the font height plus the 10-pixel gap, so a 15-pixel font
            // gives a 25-pixel line step.
            lineHeight = font.getHeight() + gap;

            new Command("back", Command.EXIT, 1);
            backImage = Image.createImage("/Txt-back.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Layers are drawn back to front: background, title, text lines, then the buttons, so each
     * covers the one before.
     */
    public final void paint(Graphics g) {
        try {
            g.drawImage(backImage, 0, 0, 0);
            prince.prepare();
            int y = 0;
            g.setColor(250, 210, 130);
            if (title != null) {
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            }
                g.setColor(250, 210, 130);
                try {
                    // Any failure while drawing the title is swallowed so the rest of the screen
                    // still paints.
                    BitmapFont.drawAligned(g, title, wrapWidth / 2, 80, Graphics.TOP | Graphics.HCENTER);
                } catch (Exception e) {
                }
            
            // The text band starts one font height plus 11 pixels down; with a 15-pixel font that
            // is y = 26.
            y = this.font.getHeight() + gap / 2 + 2;
            y = y + 4;
            // Only reached before any setText: the eight leading breaks setText adds keep lastLine
            // at nine or more, so neither this nor the one-line branch is taken after it.
            if (lastLine == 0) {
                g.setColor(250, 210, 130);
                BitmapFont.drawAligned(g, nodata, 20 + (wrapWidth - BitmapFont.stringWidth(nodata)) / 2, y, Graphics.LEFT | Graphics.TOP);
            } else if (lastLine == 1) {
                g.setColor(255, 255, 255);
                BitmapFont.drawAligned(g, s[0], 20 + width / 2, height / 2, Graphics.TOP | Graphics.HCENTER);
            } else {
                // Line i sits at y minus the offset plus one lineHeight per line past firstLine,
                // and the loop stops once a line would reach 30 pixels above wrapHeight.
                int index = y - textAreaScrollIndex;
                int i = firstLine;
                // Draw lines until the text area is full
                while (i < lastLine && index + lineHeight < wrapHeight - 30) {
                        // While the score is shown, each pass draws the best score at the screen
                        // centre in place of line i.
                        if (!prince.showingScore) {
                            BitmapFont.drawAligned(g, s[i], 50, index, Graphics.LEFT | Graphics.TOP);
                        } else {
                            BitmapFont.drawAligned(g, "" + prince.gameData.bestScore, width / 2, height / 2, 0);
                        }
                        index += lineHeight;
                    i++;
                }
                // run compares this with lineTotal to tell how far the text has come.
                drawnTo = i;
            }
            //Command list
            g.setClip(0, 0, 240, 320);

            if (showSkip) {
                try {

                    // The skip image is loaded on first use and kept on the menu screen for later
                    // paints; if loading fails, the catch skips both image and label.
                    if (prince.menuScreen.skipImage == null) {
                        prince.menuScreen.skipImage = Image.createImage("/button/skip.png");
                    }

                    if (prince.menuScreen.skipImage != null) {
                        g.setColor(255, 255, 255);
                    }

                    g.drawImage(prince.menuScreen.skipImage, 0, height - 35, 0);
                    g.drawString("Skip", 10, height - 20, 0);
                } catch (Exception e) {
                }
            }
            // Skip and Ok share the bottom-left spot; each showScreen case sets exactly one of
            // them.
            if (showOk) {
                g.setColor(255, 255, 255);

                g.drawImage(buttonImage, 0, height - 35, 0);
                g.drawString("Ok", 8, height - 18, 0);

            }
            g.setFont(font);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Clears a soft key only if cmd is the one held there; any other command is ignored.
     */
    public final void removeCommand(Command cmd) {
        if (cmd == leftCommand) {
            leftCommand = null;
        } else if (cmd == rightCommand) {
            rightCommand = null;
        }
    }

    // Position 0 is the left soft key, any other the right one
    public final void setCommand(Command cmd, int position) {
        if (position == 0) {
            leftCommand = cmd;
        } else {
            rightCommand = cmd;
        }
    }

    public final void setCommandListener(CommandListener l) {
        listener = l;
    }

    /**
     * Wraps against wrapWidth minus one "M" and 100 pixels, breaking at line breaks, before a word
     * that would overflow, and inside a word only when no whole word fits on the line yet. It
     * resets firstLine, but the scroll offset is reset by showNotify.
     */
    public final void setText(String text) {
        int el = 0;
        int wordStartPos = 0;
        int curPos = 0;
        int lineWidth = 0;
        int totalWidth = wrapWidth;
        totalWidth -= font.stringWidth("M");
        totalWidth -= 100;
        int wordWidth = 0;
        boolean oneword = false;
        firstLine = lastLine = 0;
        s[el] = "";
        // The eight leading breaks put eight empty lines ahead of the text so it enters from
        // below, and the trailing space makes the last word go through the space branch.
        text = "\n\n\n\n\n\n\n\n" + text + " ";
        char[] chars = text.toCharArray();

        for (curPos = 0; curPos < chars.length; ++curPos) {
            int charWidth = font.charWidth(chars[curPos]);
            lineWidth += charWidth;
            // A line break closes the pending word onto the current line and opens an empty one,
            // so "\r\n" yields an extra empty line between.
            if (chars[curPos] == '\r' || chars[curPos] == '\n') {
                //End of line
                s[el] += new String(chars, wordStartPos, curPos - wordStartPos);

                ++el;
                grow(el);
                s[el] = "";
                lineWidth = wordWidth = 0;
                wordStartPos = curPos + 1;
            } else if (chars[curPos] == ' ') {
                //End of word
                s[el] += new String(chars, wordStartPos, curPos - wordStartPos) + " ";
                // lineWidth now counts only the next word's pixels and wordWidth the line so far,
                // so their sum is the line's width if that word stays.
                lineWidth = 0;
                wordWidth = font.stringWidth(s[el]);
                wordStartPos = curPos + 1;
                // Marks that the line holds a complete word, so an overflow moves the partial word
                // down instead of cutting it.
                oneword = true;
            } else if (lineWidth + wordWidth > totalWidth) {
                // Example: for "the archer", if the overflow comes at the "h" in "archer", the
                // line keeps "the " and "arc" starts the next line; a single word longer than the
                // line is instead cut, its start kept here.
                if (oneword) {
                    ++el;
                    grow(el);
                    s[el] = new String(chars, wordStartPos, curPos - wordStartPos);
                    oneword = false;
                } else {
                    s[el] += new String(chars, wordStartPos, curPos - wordStartPos);
                    ++el;
                    grow(el);
                    //line splitter
                    s[el] = "";

                }
                // The overflowing character begins the new pending segment, so its width is
                // counted here and its text copied later.
                lineWidth = charWidth;
                wordWidth = font.stringWidth(s[el]);
                wordStartPos = curPos;
            }
        }
        // Count the last line
        ++el;
        grow(el);
        // The count includes the eight leading empty lines.
        lastLine = el;
        lineTotal = el;
    }

    /**
     * Grows only when the index equals the length; every caller calls it right after a single
     * increment, so the index never passes the end.
     */
    private void grow(int elNumber) {
        if (elNumber == s.length) {
            String[] tmp = new String[s.length + 5];
            System.arraycopy(s, 0, tmp, 0, s.length);
            s = tmp;
            System.gc();
        }
    }

    /**
     * Taps in the bottom 30-pixel strip act as soft keys: x 0 to 70 as the left (-6) and x 170 to
     * 240 as the right (-7).
     */
    public final void pointerPressed(int screenX, int screenY) {
        if ((screenX >= 0 && screenX <= 70) && (screenY >= 290 && screenY <= 320)) {
            keyPressed(-6);
        }
        if ((screenX >= 170 && screenX <= 240) && (screenY >= 290 && screenY <= 320)) {
            keyPressed(-7);
        }
    }

    /**
     * -6 and -7 are the codes pointerPressed sends, and # and * do the same on a keypad; nothing
     * happens until both the command and the listener are set.
     */
    public final void keyPressed(int keyCode) {
        // Command Handlers
        if (keyCode == KEY_POUND || keyCode == -7) {
            if (rightCommand != null && listener != null) {
                listener.commandAction(rightCommand, this);
            }
        } else if (keyCode == KEY_STAR || keyCode == -6) {
            if (leftCommand != null && listener != null) {
                listener.commandAction(leftCommand, this);
            }
        }
    }

    /**
     * Each showing restarts the scroll offset and re-arms the once-only game-over step; a thread
     * is created only if none is held, otherwise notify wakes the existing one from its wait in
     * run.
     */
    public final void showNotify() {
        try {

            buttonImage = Image.createImage("/leftbutton.png");

            drawnTo = handled = 0;
            animating = true;
            textAreaScrollIndex = 0;
            visible = true;

            if (thread == null) {
                thread = new Thread(this);
                thread.start();
            }

            scrolling = true;
            synchronized (this) {
                notify();
            }

        } catch (Exception e) {
        }

        repaint();
    }

    public final void hideNotify() {
        if (prince.display.getCurrent() == this) {
            return; // shown again, as by each frame of a game's result: keep running
        }
        // Clearing thread makes run's loop test fail and notify wakes it if it is waiting, so the
        // thread ends; the next showNotify starts a new one.
        animating = false;
        scrolling = false;
        autoAdvance=false;
        thread = null;
        visible = false;
        synchronized (this) {
            notify();
        }
        // On hide the menu screen is repainted and flagged to run again, whichever screen replaces
        // this one.
        prince.menuScreen.repaint();
        prince.menuScreen.running = true;
    }

    /**
     * The method holds the monitor between waits, which release it, so showNotify and hideNotify
     * change state only between ticks; while animating it ticks about every 100 ms, otherwise it
     * waits for a notify.
     */
    public final synchronized void run() {
        try {
            Thread thisThread = Thread.currentThread();
            while (thisThread == thread) {
                if (animating) {
                    synchronized (this) {
                        wait(100);
                        if (visible && !prince.showingScore) {
                            if (scrolling) {
                                // With lineHeight 25 the threshold is -85: from 0 the first four
                                // ticks each advance firstLine (offsets -23, -46, -69, -92),
                                // passing four empty lead lines; the offset then climbs 2 per tick
                                // and at -84 drops to -109, so from then on a line leaves every 12
                                // or 13 ticks.
                                textAreaScrollIndex += 2;
                                if (textAreaScrollIndex >= lineHeight - 110) {
                                    ++firstLine;
                                    textAreaScrollIndex = textAreaScrollIndex - lineHeight;
                                } else if (lineTotal < drawnTo - 1) {
                                    // The whole text has scrolled past
                                    if(autoAdvance)
                                    {                                        
                                        // The new-game intro ends by setting stage index 1,
                                        // putting the shoot and pause commands on the soft keys
                                        // and showing the play screen.
                                        prince.gameData.stageIndex=1;
                                        setCommand(prince.shootCommand, 0);
                                        setCommand(prince.pauseCommand, 1);
                                        prince.display.setCurrent(prince.playScreen);
                                    }
                                    else if (!(prince.playScreen.gameOver)) {
                                        // Without a game over, the left command reaches the
                                        // listener once, guarded by commandFired.
                                        removeCommand(prince.skipCommand);
                                        setCommand(prince.backCommand, 1);
                                        if (commandFired == 0) {
                                            if (leftCommand != null && listener != null) {
                                                listener.commandAction(leftCommand, this);
                                            }
                                            commandFired++;
                                        }
                                    } else if ((prince.playScreen.gameOver) && handled == 0) {
                                        // After a game over the game is saved and the main menu
                                        // shown, once per showing, guarded by handled.
                                        removeCommand(prince.skipCommand);
                                        setCommand(prince.backCommand, 1);
                                        prince.playScreen.saveGame();
                                        prince.prepareMenu(1);
                                        prince.showScreen(1);
                                        handled++;
                                    }
                                }
                            }
                        }
                    }
                    // Repaints every tick, even when not scrolling, so the score view is redrawn
                    // too.
                    repaint();
                } else {
                    synchronized (this) {
                        // Sleeps until showNotify or hideNotify notifies.
                        wait();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
