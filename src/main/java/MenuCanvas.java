/*
 * Shows a scrolling list of text items with a blinking target, a bobbing label and an arrow
 * animation on the selected row. Keys and touches move selectedIndex, and adjustScroll keeps it
 * inside the firstVisible to lastVisible window. A thread started by showNotify repaints every 100
 * ms, and each paint advances the animation one step. The left soft key starts the arrow flight
 * and paint fires the left command when the flight ends; the right soft key fires the right
 * command at once.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Full-screen menu list drawn with a bitmap font and soft-key commands

public final class MenuCanvas extends Canvas implements Runnable {
	private int screenWidth = 240;
	private int screenHeight = 320;
	private int maxItems = 20;
	private int itemGap = 18;
	/**
	 * 320 / 5 + 70 puts the first row at y 134.
	 */
	private int listTop = (screenHeight / 5) + 70;
	private CommandListener commandListener;
	private TheArcherPrince game;
	private String title;
	private Image backgroundImage;
	private Image menuImage;
	private Image arrowImage;
	private Image arrowImageAlt;
	public Image skipImage;
	int itemCount = 0;
	int selectedIndex = 0;
	private boolean blinkOn = true;
	private boolean blinkPending = false;
	private int textAlign = Graphics.TOP | Graphics.LEFT;
	/**
	 * Fixed capacity of maxItems, so addItem needs fewer than 20 items already present.
	 */
	private String[] items = new String[maxItems];
	private int firstVisible = 0;
	private int lastVisible = 0;
	private Image targetImage;
	private Image targetImageAlt;
	private Command leftCommand;
	private Command rightCommand;
	private boolean blinkEnabled = true;
	private Image leftButtonImage;
	private Image rightButtonImage;
	private Font font = Font
			.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
	private int fontHeight = font.getHeight();
	private int visibleRows = 15;

	// Commands
	public Command shootCommand = new Command("Shoot", Command.OK, 1);
	public Command pauseCommand = new Command("Pause", Command.EXIT, 2);
	public Command menuCommand = new Command("Menu", Command.OK, 1);
	public Command exitCommand = new Command("Exit", Command.EXIT, 2);
	public Command backCommand = new Command("Back", Command.OK, 2);
	public Command selectCommand = new Command("Select", Command.CANCEL, 2);
	public Command skipCommand = new Command("Skip", Command.OK, 2);
	public Command okCommand = new Command("ok", Command.OK, 1);

	// Animation
	private Thread thread;
	/**
	 * While true the thread repaints every 100 ms; while false it waits until notified.
	 */
	boolean running = true;
	private boolean upHeld;
	private boolean downHeld;
	private boolean hideArrow;
	private boolean selected;

	/**
	 * animOffset is the selected label's vertical bob, from -2 to 2; animState runs 0 to 3 for the
	 * bob, 4 for the arrow flight and 5 to fire the left command.
	 */
	private int animOffset;
	private int animState;
	private int arrowX = -250;
	private int arrowWait = 0;

	/**
	 * Example with 20 items and rows 0 to 14 shown: moving down to 15 gives lastVisible 15 and
	 * firstVisible 1; wrapping up from 0 to 19 gives 19 and 5.
	 */
	private void adjustScroll() {
		try {
			if (selectedIndex < firstVisible) {
				firstVisible = selectedIndex;
				lastVisible = firstVisible + visibleRows - 1;
			} else if (selectedIndex > lastVisible) {
				lastVisible = selectedIndex;
				firstVisible = lastVisible - visibleRows + 1;
			} else if ((lastVisible - firstVisible) < visibleRows - 1) {
				// After a removal shrinks the window, this grows it back by one row at the top per
				// call.
				firstVisible--;
			}
			// The clamps keep the window inside 0 to itemCount - 1 when the list is shorter than
			// visibleRows.
			if (lastVisible >= itemCount) {
				lastVisible = itemCount - 1;
			}
			if (firstVisible < 0) {
				firstVisible = 0;
			}
		} catch (Exception ex) {
			System.out.println("error in adjustMenu");
		}
	}

	/**
	 * Hit boxes are fixed for a 240 by 320 screen; a row tap sets selectedIndex directly and then
	 * acts as the left soft key, starting the arrow flight.
	 */
	public void pointerPressed(int x, int y) {
		// left soft key
		if (x >= 0 && x <= 70 && y >= 290 && y <= 320) {
			keyPressed(-6);
		}
		// right soft key
		if (x >= 170 && x <= 240 && y >= 290 && y <= 320) {
			keyPressed(-7);
		}
		// first option
		if (x >= 50 && x <= 200 && y >= 125 && y <= 152) {

			selectedIndex = 0;
			keyPressed(-6);
		}
		// second option
		if (x >= 50 && x <= 200 && y >= 155 && y <= 184) {

			selectedIndex = 1;
			keyPressed(-6);
		}
		// third option
		if (x >= 50 && x <= 200 && y >= 190 && y <= 220 && itemCount > 2) {

			selectedIndex = 2;
			keyPressed(-6);
		}
		// forth option
		if (x >= 50 && x <= 200 && y >= 222 && y <= 250 && itemCount > 3) {

			selectedIndex = 3;
			keyPressed(-6);
		}
	}

	public void keyPressed(int keyCode) {
		try {

			// Once a choice is made, all keys are ignored until paint fires the left command or
			// showNotify clears the flag.
			if (selected == true) {
				return;
			}

			switch (getGameAction(keyCode)) {

			case Canvas.UP:
				upHeld = true;
				if (itemCount > 0) {
					// Java's % keeps the sign, so itemCount is added before the final %: from 0
					// with 4 items, (-1 % 4 + 4) % 4 is 3.
					selectedIndex = ((selectedIndex - 1) % itemCount + itemCount)
							% itemCount;
					adjustScroll();
					repaint();
				}
				break;
			case Canvas.DOWN:
				downHeld = true;
				if (itemCount > 0) {
					selectedIndex = (selectedIndex + 1) % itemCount;
					adjustScroll();
					repaint();
				}
				break;

			default:
				break;
			}

			// The raw code is checked too: -6 or star act as the left soft key, -7 or pound as the
			// right.
			switch (keyCode) {

			// left soft key
			case -6:
			case Canvas.KEY_STAR:
				System.out.println("come in ");
				if (selected == false) {
					// State 4 starts the flight and stops the blinking; leftCommand is delivered
					// later from paint in state 5.
					selected = true;
					animState = 4;
					blinkEnabled = false;
					arrowX = -200;
				} else {
					return;
				}
				break;

			// right soft key
			case -7:
			case Canvas.KEY_POUND:

				upHeld = false;
				downHeld = false;
				animOffset = 0;
				animState = 0;
				arrowX = -250;
				hideArrow = false;
				if (rightCommand != null && commandListener != null) {
					commandListener.commandAction(rightCommand, this);
				}
				break;

			default:
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("error in key press ");
		}
	}

	public MenuCanvas(TheArcherPrince gameScreen, String title) {
		game = gameScreen;
		this.title = title;
		setFullScreenMode(true);
	}

	public void paint(Graphics g) {
		try {
			game.prepare();
			g.setClip(0, 0, 240, 320);
			int row = 0;
			g.setColor(250, 210, 130);
			g.fillRect(0, 0, this.getWidth(), 320);
			g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.setColor(128, 128, 128);
			if (title != null) {

				if (itemCount <= 0) {

					BitmapFont
							.drawAligned(
									g,
									"",
									(screenWidth - g.getFont().stringWidth(
											title)) / 2 + 1, listTop, textAlign);
				} else {
					// row counts from 0 at firstVisible, so each visible item sits fontHeight +
					// itemGap below the one before, starting at listTop.
					for (int index = firstVisible; index <= lastVisible; ++index) {
						int listY = 0;
						if (selectedIndex == index) {
							// A key press sets these flags, and the next paint consumes them to
							// restart the bob from rest.
							if (upHeld) {
								upHeld = false;
								animOffset = 0;
								animState = 0;
								arrowX = -250;
								hideArrow = false;
							}
							if (downHeld) {
								downHeld = false;
								animOffset = 0;
								animState = 0;
								arrowX = -250;
								hideArrow = false;
							}
							// One step per paint: in states 0 to 3 the offset goes 0, 1, 2, back
							// to 0, down to -2 and back to 0, with one unchanged paint at each
							// turn.
							switch (animState) {

							case 0:
								if (animOffset < 2) {
									animOffset++;
								} else {
									animState++;
								}
								break;

							case 1:
								if (animOffset > 0) {
									animOffset--;
								} else {
									animState++;
								}
								break;

							case 2:
								if (animOffset > -2) {
									animOffset--;
								} else {
									animState++;
								}
								break;

							case 3:
								if (animOffset < 0) {
									animOffset++;
								} else {
									animState = 0;
								}
								break;

							case 4:
								// The arrow moves 15 px per paint until it reaches the width minus
								// the arrow width minus 15; it then waits, moving to state 5 on
								// the eleventh paint after stopping.
								if (arrowX < getWidth() - arrowImage.getWidth()
										- 15) {
									arrowX += 15;
									arrowWait = 0;
								} else {
									hideArrow = true;
									if (arrowWait >= 10) {
										animState++;
									}
									arrowWait++;
								}
								// When arrowX is a multiple of 10, hideArrow flips and the
								// selected label flickers; starting from -200 that happens every
								// second flight frame.
								if (arrowX % 10 == 0) {
									if (hideArrow == false) {
										hideArrow = true;
									} else {
										hideArrow = false;
									}
								}
								break;

							case 5:
								// selected is cleared first, so leftCommand is sent at most once;
								// the arrow and state are reset only when it was sent.
								if (selected == true) {
									selected = false;
									if (leftCommand != null
											&& commandListener != null) {
										commandListener.commandAction(
												leftCommand, this);

										arrowX = -250;
										animState = 0;

									}
								}
								hideArrow = false;
								break;

							default:
								break;
							}

							g.setClip(0, 0, 240, 320);

							BitmapFont.stringWidth(items[index]);
							listY = listTop
									+ row * (fontHeight + itemGap);

							if (backgroundImage != null) {
								g.drawImage(backgroundImage, 30, listY - 12,
										Graphics.TOP | Graphics.LEFT);
							}

							// The two target images alternate each paint; once blinkEnabled is
							// false, at most one more frame shows the alternate image and then
							// neither is drawn.
							if (blinkOn && blinkEnabled) {
								if (targetImage != null) {
									g.drawImage(targetImage, 37, listY,
											Graphics.TOP | Graphics.LEFT);
								}
								blinkOn = false;
								blinkPending = true;
							} else if (blinkPending) {
								if (targetImageAlt != null) {
									g.drawImage(targetImageAlt, 37, listY,
											Graphics.TOP | Graphics.LEFT);
								}
								blinkOn = true;
								blinkPending = false;
							}

							// The first arrow image is drawn while the arrow is in flight, the
							// second once it has stopped.
							if (arrowImage != null
									&& arrowX < getWidth()
											- arrowImage.getWidth() - 15) {
								g.drawImage(arrowImage, arrowX, listY - 15, 0);
							} else if (arrowImageAlt != null) {
								g.drawImage(arrowImageAlt, arrowX, listY - 15, 0);
							}
							if (hideArrow == false) {
								BitmapFont
										.drawCentered(
												g,
												items[index],
												94,
												listTop
														+ row
														* (fontHeight + itemGap)
														+ animOffset);
							}
						} else {
							BitmapFont
									.drawCentered(
											g,
											items[index],
											94,
											listTop + row
													* (fontHeight + itemGap));
						}

						g.setClip(0, 0, 240, 320);

						row++;
					}
				}
			}

			g.setColor(255, 255, 255);
			g.setClip(0, 0, screenWidth, screenHeight);
			try {

				if (leftCommand != null) {
					if (leftButtonImage != null) {
						g.drawImage(leftButtonImage, 0, 285, 0);
					}
					g.drawString("Select", 2, 300, 0);

				}

				if (rightCommand != null) {

					if (rightCommand.getLabel() == "Back") {
						if (rightButtonImage != null) {
							g.drawImage(rightButtonImage, 120, 285, 0);
						}

						g.drawString("Back", 196, 300, 0);
					} else {
						if (rightButtonImage != null) {
							g.drawImage(rightButtonImage, 120, 285, 0);
						}
						g.drawString("Exit", 203, 300, 0);
					}
					game.textScreen.commandFired = 0;
				}

				g.setClip(0, 0, 240, 320);

			} catch (Exception ex) {
				ex.printStackTrace();
				System.out.println("error in a menu paint commands ");
			}
		} catch (Exception ex) {
			System.out.println("error in a menu paint ");
		}
	}

	/**
	 * Clears only the slot holding this exact command; any other command changes nothing.
	 */
	public void removeCommand(Command command) {
		try {
			if (command == leftCommand) {
				leftCommand = null;
			} else if (command == rightCommand) {
				rightCommand = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setCommand(Command command, int pos) {
		if (pos == 0) {
			leftCommand = command;
		} else {
			rightCommand = command;
		}
	}

	public void addItem(String item) {
		blinkEnabled = true;
		items[itemCount] = item;
		itemCount++;
		// The window grows with the list until it holds visibleRows rows.
		if ((lastVisible - firstVisible) < visibleRows - 1
				&& lastVisible < (itemCount - 1)) {
			lastVisible++;
		}
	}

	public void setTitle(String string) {
		title = string;
	}

	public void setCommandListener(CommandListener commandListener) {
		this.commandListener = commandListener;
	}

	/**
	 * Shifts later items down one slot; an index at or past the end removes the last item.
	 */
	public void removeItem(int index) {
		if (itemCount > 0) {
			for (int i = index; i < itemCount - 1; i++)
				items[i] = items[i + 1];
			items[itemCount - 1] = null;
			itemCount--;
			// The selection steps back only when it pointed past the new end and sat at the bottom
			// of the window.
			if (selectedIndex >= itemCount && selectedIndex != 0
					&& lastVisible == selectedIndex) {
				selectedIndex--;
			}
			adjustScroll();
			repaint();
		}
	}

	public void run() {
		try {
			Thread t = Thread.currentThread();
			// The loop ends once thread no longer refers to this thread, which releaseResources
			// causes by setting it null.
			while (t == thread) {
				if (running) {
					repaint();
					synchronized (this) {
						this.wait(100);
					}
				} else {
					synchronized (this) {
						this.wait();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("error in run ");
		}
	}

	/**
	 * The animation resets but selected does not, so keys stay ignored until showNotify.
	 */
	public void hideNotify() {
		upHeld = false;
		animOffset = 0;
		animState = 0;
		arrowX = -250;
		hideArrow = false;
	}

	public void releaseResources() {
		backgroundImage = null;
		arrowImage = null;
		targetImage = null;
		targetImageAlt = null;
		menuImage = null;
		running = false;
		rightButtonImage = null;
		leftButtonImage = null;
		thread = null;
		System.gc();
	}

	/**
	 * Resets every animation flag, starts the repaint thread if none exists and reloads the
	 * images; a load failure stops at that image and leaves the later ones as they were.
	 */
	public void showNotify() {
		try {
			running = true;
			downHeld = false;
			upHeld = false;
			animOffset = 0;
			animState = 0;
			arrowX = -250;
			hideArrow = false;
			selected = false;
			if (thread == null) {
				thread = new Thread(this);
				thread.start();
			}
			// Only the background image is kept across shows; the others are loaded again each
			// time.
			if (backgroundImage == null) {
				backgroundImage = Image
						.createImage("/menu/aeroback.png");
			}

			Image.createImage("/button/exit.png");
			leftButtonImage = Image.createImage("/leftbutton.png");
			rightButtonImage = Image.createImage("/rightbutton.png");
			Image.createImage("/menu/aeroback.png");

			arrowImage = Image.createImage("/menu/Arrow.png");
			arrowImageAlt = Image.createImage("/menu/Arrow1.png");
			targetImage = Image.createImage("/menu/target.png");
			targetImageAlt = Image.createImage("/menu/target1.png");
			menuImage = Image.createImage("/menu/Menu.jpg");
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("error in show window menu ");
		}
	}
}
