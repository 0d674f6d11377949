/*
 * Runs the archery round on a full-screen MIDP canvas: a background thread steps a five-stage
 * state machine held in state.stageIndex, and paint draws whatever that stage needs. Stage 1 shows
 * the archer intro, stage 2 moves the fish through sixteen positions while the keys steer the
 * target, stage 3 animates the bow draw after the 5 key fires, stage 4 flies the arrow up to the
 * target's row, and stage 5 shows the outcome before going back to aiming or leaving for the text
 * screen. Direction input reaches the thread as flags in the shared SaveData, read on its next
 * pass. Hits are judged by isOnTarget and isOnFlash from the target rectangle and per-frame spot
 * tables, and updateScore credits them at the moment of firing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class ArcherCanvas extends Canvas implements Runnable{
	private Thread thread;
	private boolean started;
	/**
	 * Supplies the per-tick jitter added to aimX in stage 2, so the target wobbles while aiming.
	 */
	private StepRandom randomSource;
	/**
	 * Gates the fish animation; when false, stage 2 neither advances fishFrame nor draws the fish.
	 * beginAiming sets it true on each return to aiming.
	 */
	private boolean animating = true;
	private Display display;
	/**
	 * Filled by showNotify; paint and its helpers read these, skipping a null image in some places
	 * and swallowing the resulting exception in others.
	 */
	public Image backgroundImage, tubImage1, tubImage2, leftButtonImage, rightButtonImage;
	public Image[] frontImages = new Image[17];
	public Image[] fishImages = new Image[17];
	public Image targetImage;
	public Image scoreBoardImage;
	public Image innerBackground;
	public Image arrowImage, hitArrowImage;
	private Image archerFrame1;
	private Image archerFrame2;    
	private Image archerIdleImage;
	private Command leftCommand;
	private Command rightCommand;
	TheArcherPrince midlet;
	public Image blastImage1, blastImage2, blastImage3;
	public Image roofImage;
	private SaveData state;   
	/**
	 * Set true on each stage-2 pass and cleared in stage 3 and by newGame; keyPressed ignores the
	 * 5 key unless it is set, so no shot fires during the bow draw, flight or result.
	 */
	public boolean shootEnabled;
	private boolean visible;
	/**
	 * Set when a hit lands at level 6 or above or with a score of at least 5000; drawResult then
	 * shows the closing text once finalRoundTicks passes 10.
	 */
	private boolean finalRound = false;
	public boolean gameOver;
	private int screenWidth = 240;
	private int messageX; 
	private int messageY;
	/**
	 * Set by stage 5 when a shot misses with no arrows left; drawResult picks the loss wording
	 * from it.
	 */
	private boolean lost;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	/**
	 * Set in stage 5 on a hit while stateTimer is between 11 and 19, and cleared at each new shot;
	 * paint uses it to end the blast display and show the result before aiming again.
	 */
	private boolean nearMiss = false;
	/**
	 * Captured when the object is built; it limits aimX moving right and places the arrow count 83
	 * pixels from the right edge.
	 */
	private int canvasWidth = getWidth();


	/**
	 * Fixed rather than measured: the soft-key images sit 35 pixels above it and targetY stops
	 * moving down past it.
	 */
	private int canvasHeight = 320;
	/**
	 * Bow-frame positions for speedLevel 1, 2 and 3, indexed 0 to 2 by drawArcher.
	 */
	private int[] archerXs = new int[]{82, 84, 83};
	private int[] archerYs = new int[]{183, 184, 185};
	private byte[] pullOffsets = new byte[]{70, 62, 50};
	/**
	 * Top-left corner of the fish sprite for each of the 16 fishFrame values; stage 2 steps
	 * through them in order and wraps from 15 to 0.
	 */
	private int[] fishXs = new int[]{95, 72, 53, 41, 36, 42, 55, 70, 95, 120, 144, 163, 175, 168, 149, 125};
	private int[] fishYs= new int[]{108, 111, 124, 136, 158, 186, 209, 225, 240, 233, 215, 192, 168, 145, 124, 112};
	/**
	 * Top-left corner of the front overlay for the same fishFrame, drawn once optionO is on;
	 * isOnFlash measures its spot from here.
	 */
	private int[] flashXs = new int[]{61, 90, 123, 150, 169, 144, 112, 81, 52, 32, 20, 16, 21, 30, 34, 43};
	private int[] flashYs = new int[]{239, 214, 183, 151, 125, 104, 91, 90, 96, 105, 106, 116, 135, 163, 196, 221};
	/**
	 * Offset of the fish's hit spot inside its sprite, per fishFrame; isOnTarget adds it to fishXs
	 * and fishYs.
	 */
	private byte[] hitOffsetX = new byte[]{3, 3, 3, 9, 13, 18, 24, 33, 34, 30, 20, 8, 4, 3, 4, 4};
	private byte[] hitOffsetY = new byte[]{12, 18, 24, 33, 37, 33, 29, 20, 5, 3, 4, 4, 2, 4, 4, 9};
	/**
	 * Offset, width and height of the scoring spot inside the front overlay, per fishFrame, as
	 * used by isOnFlash.
	 */
	private byte[] flashOffsetX = new byte[]{64, 59, 43, 25, 4, 4, 5, 5, 5, 5, 9, 15, 19, 28, 47, 59};
	private byte[] flashOffsetY = new byte[]{6, 4, 5, 4, 5, 6, 9, 14, 20, 29, 46, 60, 64, 58, 44, 25};
	private byte[] flashWidth = new byte[]{7, 6, 7, 7, 6, 6, 6, 7, 7, 7, 7, 7, 7, 6, 7, 7};
	private byte[] flashHeight = new byte[]{7, 7, 6, 7, 6, 7, 7, 6, 6, 7, 7, 7, 6, 7, 6, 6};
	/**
	 * Counts stage-5 paints after a winning hit; drawResult keeps the score on screen while it is
	 * 0 to 10, that is for 11 paints, before switching to the text screen.
	 */
	private int finalRoundTicks;
	/**
	 * Parity counter for stage 5: stateTimer rises on every second pass in which shotFired is set,
	 * and this restarts at 0 when shotFired is clear.
	 */
	private int pullTicks = 0;
	/**
	 * Stage-5 clock, reset to 0 when the arrow leaves the bow; paint compares it with 10 and 20 to
	 * time the result display.
	 */
	private short stateTimer;
	private short frameCounter;
	
	 private CommandListener commandListener;
	
	 
	 // Soft keys are drawn by the canvas itself; the listener is kept so keyPressed can dispatch them.
	 public final void setCommandListener(CommandListener listener) {
	    this.commandListener = listener; 
	}

	/**
	 * Keeps the midlet, save data and display; a failure to enter full-screen mode is printed and
	 * ignored so the canvas is still built. Images load later in showNotify, and the game thread
	 * starts there or in startPlay.
	 */
	public ArcherCanvas(TheArcherPrince midlet, SaveData state, Display display) {
		try {
			this.midlet = midlet;
			this.display = display; 
			this.state = state; 
			try {
				setFullScreenMode(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			randomSource = new StepRandom();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rewinds the bow for a new shot: speedLevel 1 picks the first pose in drawArcher, armorLevel
	 * 0 restarts the pull count that stage 3 runs up to 27, and arrowY 320 puts the arrow back at
	 * the bottom edge.
	 */
	public final void resetArcher() {
		state.speedLevel = 1;
		state.armorLevel = 0;
		state.levelIndex = 0;
		
		state.arrowY = 320;
		pullOffsets[2] = 51;
	}

	/**
	 * Releasing any key stops every direction, so holding two keys and lifting one halts both.
	 */
	public final void keyReleased(int keyCode) {
		state.optionE = false;
		state.optionF = false;
		state.optionG = false;
		state.optionH = false;
	}

	/**
	 * Starts the game thread if there is none and sets the soft keys for the current stage: stage
	 * 2 gets shoot on the left and pause on the right, stages 1 and 3 to 5 get neither.
	 */
	public final void startPlay() {
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
		// removeCommand clears a slot only when it holds that exact command, so each candidate is
		// removed in turn to clear whichever is present.
		removeCommand(midlet.menuScreen.shootCommand);
		removeCommand(midlet.menuScreen.pauseCommand);
		removeCommand(midlet.menuScreen.menuCommand);
		removeCommand(midlet.menuScreen.skipCommand);
		removeCommand(midlet.menuScreen.okCommand);
		removeCommand(midlet.menuScreen.exitCommand);
		state.paused = false;
		
		switch(state.stageIndex) {
		case 1:
		case 3:
		case 4:
		case 5:
			removeCommand(midlet.shootCommand);
			removeCommand(midlet.pauseCommand);
			return;
		case 2:
			setCommand(midlet.pauseCommand, 1);
			setCommand(midlet.shootCommand, 0);
			break;
		default:
		}
	}
	/**
	 * Slot 0 is the left soft key (star, -6 or the lower-left touch area); any other value is the
	 * right one.
	 */
	private void setCommand(Command theCommand, int whichCommand) {
		if(whichCommand == 0) {
			leftCommand = theCommand;
		} else {
			rightCommand = theCommand;
		}
	}
	/**
	 * Compares by identity and clears at most one slot; if the same command sat in both, the right
	 * slot keeps it.
	 */
	public final void removeCommand(Command theCommand) {
		if(leftCommand == theCommand) {
			leftCommand = null;
		} else if(rightCommand == theCommand) {
			rightCommand = null;
		}
	}
	/**
	 * Maps touch areas of the 240×320 layout onto key codes and reuses keyPressed: the bottom
	 * corners are the soft keys (-6, -7), the top and bottom centre areas are up and down (-1,
	 * -2), and the side areas at y 185–207 are left and right (-3, -4). None of these areas sends
	 * the 5 key.
	 */
	public final void pointerPressed(int x, int y) {
		if(x >= 0 && x <= 60 && y >= 290 && y <= 320) {
			keyPressed(-6);
		}
		if(x >= 180 && x <= 240 && y >= 290 && y <= 320) {
			keyPressed(-7);
		}
		if(x >= 107 && x <= 132 && y >= 70 && y <= 100) {
			keyPressed(-1);
		}
		if(x >= 107 && x <= 132 && y >= 283 && y <= 312) {
			keyPressed(-2);
		}
		if(x >= 0 && x <= 30 && y >= 185 && y <= 207) {
			keyPressed(-3);
		}
		if(x >= 210 && x <= 240 && y >= 185 && y <= 207) {
			keyPressed(-4);
		}
		repaint();
	}

	/**
	 * Clears only the direction flag of the area where the finger lifts; the soft-key areas need
	 * no release handling.
	 */
	public final void pointerReleased(int x, int y) {
		if(x >= 0 && x <= 30 && y >= 185 && y <= 207) {
			state.optionF = false;
		}
		if(x >= 210 && x <= 240 && y >= 185 && y <= 207) {
			state.optionE = false;
		}
		if(x >= 107 && x <= 132 && y >= 70 && y <= 100) {
			state.optionH = false;
		}
		if(x >= 107 && x <= 132 && y >= 283 && y <= 312) {
			state.optionG = false;
		}
		repaint();
	}
		/**
		 * Soft keys forward their current command to the stored listener, direction keys each set
		 * one flag, and the 5 key fires.
		 */
		public final void keyPressed(int keyCode) {
		if(keyCode == KEY_STAR || keyCode == -6) {
			if(leftCommand != null && commandListener != null) {
				commandListener.commandAction(leftCommand, this);
			}
		} else if(keyCode == KEY_POUND || keyCode == -7) {
			if(rightCommand != null && commandListener != null) {
				commandListener.commandAction(rightCommand, this);
			}
		}
		// Left (4 or -3) sets optionF, right (6 or -4) optionE, up (2 or -1) optionH and down (8
		// or -2) optionG; the stage-2 tick turns these into 5-pixel moves of aimX and targetY.
		if(keyCode != KEY_NUM4 && keyCode != -3) {
			if(keyCode != KEY_NUM6 && keyCode != -4) {
				if(keyCode == KEY_NUM2 || keyCode == -1) {
					state.optionH = true;
				} else if(keyCode == KEY_NUM8 || keyCode == -2) {
					state.optionG = true;
				}
			} else {
				state.optionE = true;
			}
		} else {
			state.optionF = true;
		}

		// Firing resets the bow, and updateScore judges the hit at this instant from the target's
		// current position, before any arrow animation. Stage 2 of run sees shotFired on its next
		// pass and moves to stage 3.
		if(keyCode == KEY_NUM5 && shootEnabled) {
			if(! state.soundOff) {
				midlet.playSound(1);
			}
			state.shotFired = true;
			resetArcher();

			updateScore();
		}

	}
	/**
	 * Marks the game paused and not in progress, then writes a one-byte record through
	 * SaveData.writeRecord into the record store "Arjun", creating it if absent. Any storage error
	 * is swallowed and play goes on without a saved record.
	 */
	public final void saveGame() {
		state.paused = true;
		state.gameInProgress = false;
		byte[] optionBytes = new byte[1];
		try {
			state.recordMissing = false;
			RecordStore recordStore = RecordStore.openRecordStore("Arjun", true);
			if(state.gameInProgress) {
				optionBytes[0] = 1;
			} else {
				optionBytes[0] = 0;
			}
			state.writeRecord(recordStore, optionBytes, 3);
			recordStore.closeRecordStore();
		} catch (Exception e) {
		}
	}

	/**
	 * Credits a hit only while arrows is not negative: levels 1 to 5 each add 1000 plus 10 per
	 * remaining arrow, level 6 adds nothing but sets finalRound, and every hit raises the level
	 * and updates bestScore. A first-shot hit on level 1 with 10 arrows and score 0 gives 1000 + 0
	 * + 100 = 1100.
	 */
	public final void updateScore() {

		if (state.arrows >= 0 && (isOnTarget() || isOnFlash())) {
			switch(state.level) {
			case 1:

				state.score = 1000 + state.score + state.arrows * 10;

				break;
			case 2:

				state.score = 1000 + state.score + state.arrows * 10;

				break;
			case 3:

				state.score = 1000 + state.score + state.arrows * 10;

				break;
			case 4:

				state.score = 1000 + state.score + state.arrows * 10;

				break;
			case 5:

				state.score = 1000 + state.score + state.arrows * 10;

				break;
			case 6:

				finalRound = true;
				break;

			default:


			}
			// Runs for every hit, so a hit on level 5 makes level 6 and the next stage-5 checks
			// treat the round as final.
			state.level=state.level + 1;
			
			if (state.bestScore < state.score) {

				state.bestScore = state.score;

			}

		}

	}
	/**
	 * Clearing visible sends the thread into an untimed wait on its next pass; showNotify wakes it
	 * with notify.
	 */
	public final void hideNotify() {
		visible = false;
		state.paused = true;
		midlet.menuScreen.repaint();
		midlet.playSound(8);

	}

	/**
	 * Loads the images, wakes or starts the game thread, and re-applies the stage's soft keys
	 * through startPlay. Most images load only while their field is null, so returning to the
	 * canvas reuses them; the two button images are reloaded each time.
	 */
	public final void showNotify() {
		try {
			leftButtonImage = Image.createImage("/leftbutton.png");
			rightButtonImage = Image.createImage("/rightbutton.png");
			if(backgroundImage == null) {
				backgroundImage = Image.createImage("/Game-screen.jpg");
			}

			if(tubImage1 == null) {
				tubImage1 = Image.createImage("/tub1.png");
			}
			if(tubImage2 == null) {
				tubImage2 = Image.createImage("/tub2.png");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Kept apart from the first block so that a failing background or tub image does not stop
		// the fish, target and arrow images from loading.
		try {	
			// Resource names run from 1 to 16 for array slots 0 to 15, one per fishFrame.
			for(int index = 0; index < 16; index++) {
				if (frontImages[index] == null) {
					frontImages[index] = Image.createImage("/f" + (index + 1) + ".png");
				}
				
				if (fishImages[index] == null) {
					fishImages[index] = Image.createImage("/" + (index + 1) + ".png");
				}
			}
			if(targetImage == null) {
				targetImage = Image.createImage("/target.png");
			}
			if(arrowImage == null) {
				arrowImage = Image.createImage("/arrow.png");
			}
			if(hitArrowImage == null) {
				hitArrowImage = Image.createImage("/arrow2.png");
			}
			if (scoreBoardImage == null) {
				scoreBoardImage = Image.createImage("/scoreBord.png");
			}
			if(blastImage1 == null) {
				blastImage1 = Image.createImage("/blast1.png");
			}

			if(blastImage2 == null) {
				blastImage2 = Image.createImage("/blast2.png");
			}

			if(blastImage3 == null) {
				blastImage3 = Image.createImage("/blast3.png");
			}
			if(innerBackground == null) {
				innerBackground = Image.createImage("/Inner-BG.jpg");
			}

			if(roofImage == null) {
				roofImage = Image.createImage("/Roof.jpg");
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("error in creatint g");
		}

		visible = true;
		// The first show starts the thread; later shows notify the one waiting in run.
		try {
			if(thread == null) {
				thread = new Thread(this);
				thread.start();
			} else {
				synchronized(this) {
					notify();
				}
			}
		} catch(Exception e) {
		}

		state.paused = false;
		startPlay();	                                   
	}

	/**
	 * Puts every field the stages read back to a first round: stage 1 with the intro pose, level
	 * 1, score 0, 10 arrows, aimX 115, targetY 175 and all direction flags off.
	 */
	public final void newGame() {
		state.optionE = false;
		state.optionF = false;
		state.optionG = false;
		state.optionH = false;
		state.optionI = false;
		state.optionJ = false;
		state.optionK = false;
		state.optionL = false;
		state.shotFired = false;
		state.optionN = true;
		state.targetX = 0;
		state.targetY = 175;
		state.arrowY = 320;
		// Stage 1 counts this up to 10, one step per pass, before switching to stage 2.
		state.ownedWeapon = 1;
		state.armorLevel = 0;
		state.aimJitter = 0;
		state.speedLevel = 1;
		state.fishFrame = 0;
		state.rankLevel = 1;
		state.aimX = 115;
		state.arrows = 10;
		state.gameInProgress = true;
		state.levelIndex = 0;
		state.level = 1;
		state.score = 0;
		state.stageIndex = 1;
		shootEnabled = false;
		state.optionO = false;
		frameCounter = 0;
		
	}

	/**
	 * Draws the room background and the archer. After a shot the pose is chosen by speedLevel, and
	 * painting itself advances it: speedLevel goes to 2 once armorLevel passes 10 and to 3 once it
	 * passes 20, so the bow-draw animation follows the pull count that stage 3 raises. Before a
	 * shot, while optionN is set, the intro pose is drawn.
	 */
	private void drawArcher(Graphics g) {
		try {
			if(innerBackground != null) { 
				g.drawImage(innerBackground, 0,0, Graphics.LEFT | Graphics.TOP);
			}
			if(state.shotFired == false && state.optionN == false) {
				return;
			}
			if(state.shotFired) {
				if(!state.shotFired) {
					return;
				}
				switch(state.speedLevel){
				case 1:
					try {
						if (archerFrame1 == null) {
							archerFrame1 = Image.createImage("/dhanush0.png");

						}
						// The body image is decoded from its resource on every paint, and the bow
						// frame field is cleared after drawing, so each paint reloads it as well.
						g.drawImage(Image.createImage("/Arjun1.png"), 77, 170, Graphics.LEFT | Graphics.TOP);
						if (archerFrame1 != null) {
							g.drawImage(archerFrame1, archerXs[0], archerYs[0], Graphics.LEFT | Graphics.TOP);
						}
						archerFrame1 = null;
						g.drawImage(arrowImage, 114, 153, Graphics.LEFT | Graphics.TOP);
						if(state.armorLevel > 10) {
							state.speedLevel++;
						}

					} catch (Exception e) {
					}
					break;
				case 2:
					try {
						if (archerFrame2 == null) {
							archerFrame2 = Image.createImage("/dhanush1.png");

						}
						g.drawImage(Image.createImage("/Arjun2.png"), 77, 170, Graphics.LEFT | Graphics.TOP);
						if (archerFrame2 != null) {
							g.drawImage(archerFrame2, archerXs[1], archerYs[1], Graphics.LEFT | Graphics.TOP);
						}
						if (arrowImage != null) {
							g.drawImage(arrowImage, 114, 153, Graphics.LEFT | Graphics.TOP);
						}
						if(state.armorLevel > 20) {
							state.speedLevel++;
						}
						archerFrame2 = null;
					} catch (Exception e) {
					}
					break;
				case 3:

					try {
						if (archerIdleImage == null) {
							archerIdleImage = Image.createImage("/dhanush2.png");

						}

						g.drawImage(Image.createImage("/Arjun3.png"), 77, 170, Graphics.LEFT | Graphics.TOP);
						if(state.armorLevel > 8) {
							g.drawImage(archerIdleImage, archerXs[2], archerYs[2], Graphics.LEFT | Graphics.TOP);
						}
						if (arrowImage != null) {
							g.drawImage(arrowImage, 114, 153, Graphics.LEFT | Graphics.TOP);
						}
						archerIdleImage = null;
					} catch (Exception e) {
					}
					break;
				case 4:
					System.out.println("33333333333333333333333333");
					try {
						if (archerIdleImage == null) {
							archerIdleImage = Image.createImage("/dhanush2.png");

						}

						g.drawImage(Image.createImage("/Arjun3.png"), 77, 170, Graphics.LEFT | Graphics.TOP);
						if(state.armorLevel > 8) {
							g.drawImage(archerIdleImage, archerXs[2], archerYs[2], Graphics.LEFT | Graphics.TOP);
						}
						if (arrowImage != null) {
							g.drawImage(arrowImage, 114, 153, Graphics.LEFT | Graphics.TOP);
						}
						archerIdleImage = null;
					} catch (Exception e) {
					}
					return;
				}
			} else if(state.optionN) {

				// Intro pose: the arrow and the first bow image at the same spot as archerXs[0],
				// archerYs[0].
				try {

					g.drawImage(Image.createImage("/Arjun1.png"), 77, 170, Graphics.LEFT | Graphics.TOP);
					if (arrowImage != null) {
						g.drawImage(arrowImage, 114, 153, Graphics.LEFT | Graphics.TOP);
					}
					if (archerIdleImage == null) {
						archerIdleImage = Image.createImage("/dhanush0.png");

					}
					if (archerIdleImage != null) {
						g.drawImage(archerIdleImage, 82, 183, Graphics.LEFT | Graphics.TOP);
					}
				} catch (Exception e) {
					e.printStackTrace();

					System.out.println(" error in showMan first");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("error in  out showMan");
		}
	}

	/**
	 * Stacks three blast images around the arrow tip, each shifted further up and left: with
	 * blastLevel 1, targetX 118 and arrowY 175 they land at (119,179), (116,176) and (114,174).
	 * Missing images are skipped.
	 */
	private void drawBlasts(Graphics g, int blastLevel) {
		if (blastImage1 != null) {
			g.drawImage(blastImage1, state.targetX + blastLevel, state.arrowY + 4, Graphics.LEFT | Graphics.TOP);
		}
		if (blastImage2 != null) {
			g.drawImage(blastImage2, state.targetX - 3 + blastLevel, state.arrowY-3 + 4, Graphics.LEFT | Graphics.TOP);
		}
		if (blastImage3 != null) {
			g.drawImage(blastImage3, state.targetX - 5 + blastLevel, state.arrowY - 5 + 4, Graphics.LEFT | Graphics.TOP);
		}
	}

	/**
	 * Paints the result band and chooses between an on-canvas message and handing over to the text
	 * screen. With arrows left, a miss shows the loss text, a winning hit shows arrows and score
	 * and then the closing text, and a nearMiss hit shows the close text. With no arrows, each
	 * outcome ends on the text screen with one of two closing texts, setting gameOver and clearing
	 * the midlet's showingScore.
	 */
	private void drawResult(Graphics g) {
		try {
			messageX = 0;
			// The band's height is derived from the width: on a 240-wide screen messageY is 120
			// and the band spans y 140 to 173, where the messages at y 150 sit.
			messageY = getWidth() / 2; 
			try{
				g.setColor(255, 255, 128);
				g.fillRect(0, messageY + 20, getWidth(), 34);
				g.setColor(195, 107, 21);
				g.fillRect(2, messageY + 22, getWidth() - 4, 30);
				g.setColor(250, 210, 130);
				g.setFont(font);
				// Stage 5's paint calls this with lost false while arrows remain and with lost
				// true once they run out.
				if(state.arrows > 0) {
					if(!isOnTarget() && !isOnFlash()){
						if(!lost && !isOnTarget() && !isOnFlash()){
							BitmapFont.drawAligned(g,"              You Lost!",messageX + 40,150,Graphics.LEFT | Graphics.TOP);
						} else {
							if(lost){
								BitmapFont.drawAligned(g,"            You Lost!",messageX + 40,150,Graphics.LEFT | Graphics.TOP);
							}
							if (state.arrows > 0) {
								return;
							}
							try {
								midlet.textScreen.setTitle("SCORE  " + state.score);
								midlet.textScreen.setText("Voyage to find out the second Arjuna is still incomplete.  The real Arjuna is confident that someday he will definitely unearth those skills and capabilities in you that the real archer, Arjuna posses himself. Your ecstasy while playing this game makes him believe that you have that flair in you which can bring out the real Arjuna.  So lets try hard and harder to succeed and match up to the potential of Arjuna.");
								midlet.textScreen.autoAdvance = false;
								midlet.textScreen.showSkip = false;
								midlet.textScreen.showOk = false;
								gameOver =true;
								midlet.showingScore = false;
								midlet.textScreen.removeCommand(midlet.menuScreen.skipCommand);
								midlet.textScreen.removeCommand(midlet.menuScreen.okCommand);
								midlet.textScreen.removeCommand(midlet.menuScreen.backCommand);
								midlet.textScreen.paint(g);
								display.setCurrent(midlet.textScreen);
							} catch (Exception e) {
								e.printStackTrace();
								System.out.println("setMessage");
							}
						}
					}
					else{
						if(finalRound){
							// finalRoundTicks rises once per stage-5 paint, so the arrows and
							// score stay visible for 11 paints before the closing text replaces
							// the canvas.
							if(finalRoundTicks <= 10){
								BitmapFont.drawAligned(g,"Arrow " + state.arrows,(screenWidth -  font.stringWidth("rhj")) / 2,messageY + 5,0);
								BitmapFont.drawAligned(g,"Score " + state.score,(screenWidth -  font.stringWidth("rhj: " + state.score)) / 2,messageY + 20,0);
							}
							if(finalRoundTicks <= 10) {
								return;
							}
							midlet.textScreen.showSkip = false;
							midlet.textScreen.setTitle("Score  " + state.score);
							midlet.textScreen.setText("One who imperturbably concentrates in his goal is capable to prove himself in every challenge thereby finds within his soul The Real Arjuna. Here you have shown the real Arjuna in you.");
							midlet.textScreen.removeCommand(midlet.menuScreen.skipCommand);
							midlet.textScreen.removeCommand(midlet.menuScreen.okCommand);
							midlet.textScreen.removeCommand(midlet.menuScreen.backCommand);
							midlet.textScreen.autoAdvance = false;
							midlet.textScreen.showOk = false;
							gameOver = true;
							midlet.showingScore = false;
							midlet.textScreen.paint(g);
							display.setCurrent(midlet.textScreen);
						}
						else{
							// A hit below the final round; nearMiss becomes true once stateTimer
							// reaches 11 after the arrow lands.
							if(nearMiss) {
								BitmapFont.drawAligned(g,"   You were Close!",messageX + 70,150,Graphics.LEFT | Graphics.TOP);
							}
						}
					}
				}
				else{
					// No arrows remain: every outcome in this branch ends on the text screen.
					if(!isOnTarget() && !isOnFlash()){
						if(lost){
							BitmapFont.drawAligned(g,"               You Lost!",messageX + 40,150,Graphics.LEFT | Graphics.TOP);
						}
						if (state.arrows > 0) {
							return;
						}
						try {
							midlet.textScreen.setTitle("SCORE  " + state.score);
							midlet.textScreen.setText("Voyage to find out the second Arjuna is still incomplete.  The real Arjuna is confident that someday he will definitely unearth those skills and capabilities in you that the real archer, Arjuna posses himself. Your ecstasy while playing this game makes him believe that you have that flair in you which can bring out the real Arjuna.  So lets try hard and harder to succeed and match up to the potential of Arjuna.");
							midlet.textScreen.autoAdvance = false;
							midlet.textScreen.showSkip = false;
							midlet.textScreen.showOk = false;
							gameOver =true;
							midlet.showingScore = false;
							midlet.textScreen.removeCommand(midlet.menuScreen.skipCommand);
							midlet.textScreen.removeCommand(midlet.menuScreen.okCommand);
							midlet.textScreen.removeCommand(midlet.menuScreen.backCommand);
							midlet.textScreen.paint(g);
							display.setCurrent(midlet.textScreen);
						} catch (Exception e) {
						}
					}
					else{
						if(finalRound){
							if(finalRoundTicks <= 10){
								BitmapFont.drawAligned(g,"ARROW" + state.arrows,(screenWidth - font.stringWidth("rhj")) / 2,messageY + 5,0);
								BitmapFont.drawAligned(g,"SCORE " + state.score,(screenWidth - font.stringWidth("rhj: " + state.score)) / 2,messageY + 20,0);
							}
							if(finalRoundTicks <= 10)
								return;
							midlet.textScreen.showSkip = false;
							midlet.textScreen.setTitle("SCORE  " + state.score);
							midlet.textScreen.setText("");
							midlet.textScreen.setText("One who imperturbably concentrates in his goal is capable to prove himself in every challenge thereby finds within his soul The Real Arjuna. Here you have shown the real Arjuna in you.");
							midlet.textScreen.removeCommand(midlet.menuScreen.skipCommand);
							midlet.textScreen.removeCommand(midlet.menuScreen.okCommand);
							midlet.textScreen.removeCommand(midlet.menuScreen.backCommand);
							midlet.textScreen.autoAdvance = false;
							midlet.textScreen.showOk = false;
							gameOver = true;
							midlet.showingScore = false;
							midlet.textScreen.paint(g);
							display.setCurrent(midlet.textScreen);
						}
						else{
							// Last arrow hit below the final round: the close message is drawn and
							// the text screen takes over at once.
							if(nearMiss){
								BitmapFont.drawAligned(g,"  You were Close! ",messageX + 70,150,Graphics.LEFT | Graphics.TOP);
							}
							try {
								midlet.textScreen.setTitle("SCORE  " + state.score);
								midlet.textScreen.setText("");
								midlet.textScreen.setText("Voyage to find out the second Arjuna is still incomplete.  The real Arjuna is confident that someday he will definitely unearth those skills and capabilities in you that the real archer, Arjuna posses himself. Your ecstasy while playing this game makes him believe that you have that flair in you which can bring out the real Arjuna.  So lets try hard and harder to succeed and match up to the potential of Arjuna.");
								midlet.textScreen.autoAdvance = false;
								midlet.textScreen.showSkip = false;
								midlet.textScreen.showOk = false;
								gameOver = true;
								midlet.showingScore = false;
								midlet.textScreen.removeCommand(midlet.menuScreen.skipCommand);
								midlet.textScreen.paint(g);
								display.setCurrent(midlet.textScreen);
							} catch (Exception e) {
								e.printStackTrace();
								System.out.println("setMessage");
							}
						}
					}
				}
			}
			catch(Exception e){
			}
		}
		catch(Exception e1){

		}
	}

	/**
	 * Draws the current fish frame and, once optionO is on, its front overlay, then the two
	 * soft-key images with labels. It also rebinds the soft keys to the menu screen's shoot and
	 * pause commands on every call. frontFrames may be null for levels 1 and 2; it is read only
	 * after optionO is true, which beginAiming sets only above level 2.
	 */
	private void drawFish(Image[] frontFrames, Image[] fishFrames, Graphics g) {

		if(animating) {
			try {
				if(fishImages[state.fishFrame] != null) {
					g.drawImage(fishFrames[state.fishFrame],fishXs[state.fishFrame],fishYs[state.fishFrame],Graphics.LEFT | Graphics.TOP);
				}
				if(state.optionO && (frontFrames[state.fishFrame] != null)) {
					g.drawImage(frontImages[state.fishFrame], flashXs[state.fishFrame], flashYs[state.fishFrame],Graphics.LEFT | Graphics.TOP);
				}

			} catch(Exception e) {
				e.printStackTrace();
				System.out.println("Error in rotete" + state.fishFrame);
			}

		}
		// Soft-key art sits 35 pixels above the fixed 320 bottom, with the labels 15 pixels lower.
		g.setColor(255,255,255);
		g.drawImage(leftButtonImage, 0, canvasHeight - 35, Graphics.LEFT | Graphics.TOP);
		g.drawString("Shoot", 5, canvasHeight - 20, Graphics.LEFT | Graphics.TOP);
		g.drawImage(rightButtonImage, 120, canvasHeight - 35, Graphics.LEFT | Graphics.TOP);
		g.drawString("Pause", 184, canvasHeight - 20, Graphics.LEFT | Graphics.TOP);
		setCommand(midlet.menuScreen.shootCommand, 0);
		setCommand(midlet.menuScreen.pauseCommand, 1);
	}

	/**
	 * Dispatches on stageIndex. Stage 5 also ends each shot: paint decides from stateTimer when to
	 * return to aiming, or to save and show screen 1.
	 */
	public final void paint(Graphics g) {
		try {
			switch(state.stageIndex) {
			// The intro draws only while optionN is on; the banner waits until run has set
			// started.
			case 1:
				if(state.optionN) {
					midlet.textScreen.showSkip = false;
					drawArcher(g);
					if(started) {
						g.setColor(255,255,255);
						// The scoreboard image is decoded fresh on every stage-1 paint instead of
						// using scoreBoardImage.
						g.drawImage(Image.createImage("/scoreBord.png"), 30, 2, Graphics.LEFT | Graphics.TOP);

							BitmapFont.drawAligned(g,"Search for another Arjun", 38, 8, Graphics.LEFT | Graphics.TOP);
						}
					} else {
						return;
					}
					break;

				case 2:
					try {
						g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
					} catch (Exception e) {
					}

					try {
						// Levels 1 and 2 pass no overlay array, levels 3 to 5 add the front
						// overlays, and from level 6 no fish is drawn.
						if (state.level < 3) {
							drawFish(null,fishImages, g);
						} else if (state.level < 6) {
							drawFish(frontImages, fishImages, g);
						}
					} catch (Exception e) {
					}
					if(targetImage == null) {
						targetImage = Image.createImage("/target.png");

					}
					if (targetImage != null) {
						// Resets any clip to the full 240×320 layout before drawing the target.
						g.setClip(0, 0, 240, 320);
						g.drawImage(targetImage, state.targetX, state.targetY, Graphics.LEFT | Graphics.TOP);
					}
					g.setColor(0, 0, 0);
					BitmapFont.drawAligned(g, "SCORE " + state.score, 10, 10, 0);
					BitmapFont.drawAligned(g, "ARROW " + state.arrows, canvasWidth - 83, 10, 0);
				break;

			case 3:
				drawArcher(g);
				break;

			case 4:
				drawArcher(g);
				if(roofImage != null) {
					g.drawImage(roofImage, 0, 0, Graphics.LEFT | Graphics.TOP);
				}

				if(fishImages[state.fishFrame] != null) {
					g.drawImage(fishImages[state.fishFrame],fishXs[state.fishFrame], fishYs[state.fishFrame], Graphics.LEFT | Graphics.TOP);
				}
				if(state.optionO && (frontImages[state.fishFrame] != null)) {
					g.drawImage(frontImages[state.fishFrame], flashXs[state.fishFrame], flashYs[state.fishFrame], Graphics.LEFT | Graphics.TOP);
				}
				// While optionL is set the arrow is still below the target row and is drawn plain;
				// once it reaches the row, a hit shows the stuck-arrow image 4 pixels lower.
				if(state.optionL) {
					g.drawImage(arrowImage, state.targetX - 1, state.arrowY, Graphics.LEFT | Graphics.TOP);
				} else {
					if(!isOnTarget() && !isOnFlash()) {
						g.drawImage(arrowImage, state.targetX - 1, state.arrowY, Graphics.LEFT | Graphics.TOP);
					} else {
						g.drawImage(hitArrowImage, state.targetX - 1, state.arrowY + 4, Graphics.LEFT | Graphics.TOP);
					}
				}
				break;

			case 5:
				if(roofImage != null) {
					g.drawImage(roofImage, 0, 0, Graphics.LEFT | Graphics.TOP);
				}

				if(fishImages[state.fishFrame] != null) {
					g.drawImage(fishImages[state.fishFrame],fishXs[state.fishFrame], fishYs[state.fishFrame], Graphics.LEFT | Graphics.TOP);
				}
				if(state.optionO && (frontImages[state.fishFrame] != null)) {
					g.drawImage(frontImages[state.fishFrame], flashXs[state.fishFrame], flashYs[state.fishFrame], Graphics.LEFT | Graphics.TOP);
				}
				// The arrow image follows the hit test: the stuck image on a hit, the plain one
				// otherwise.
				if(!isOnTarget() && !isOnFlash()) {

					g.drawImage(arrowImage, state.targetX - 1, state.arrowY, Graphics.LEFT | Graphics.TOP);
				} else {
					g.drawImage(hitArrowImage, state.targetX - 1, state.arrowY + 4, Graphics.LEFT | Graphics.TOP);
				}

				// Miss: with arrows left, the miss text shows while stateTimer is below 20, and
				// beginAiming is then called each paint and acts from 21. On the last arrow the
				// loss text shows for stateTimer 0 to 9, then the game is saved and screen 1 is
				// shown.
				if(!isOnTarget() && !isOnFlash()) {
					if (state.arrows > 0) {
						if(stateTimer < 20) {
							lost = false;
							drawResult(g);
						} else {
							beginAiming();
						}
					} else if (stateTimer < 10) {
						lost = true;
						drawResult(g);
						if (!state.soundOff) {
							midlet.playSound(2);
						}
					} else {

							saveGame();
							midlet.showScreen(1);
					}

				}
				// Hit: below level 6 the blasts play until nearMiss is set, then the result shows
				// and beginAiming starts the next aim. At level 6 or beyond, or from 5000 points,
				// the winning result runs until stateTimer reaches 20, then the game is saved and
				// screen 1 is shown.
				if(isOnTarget() || isOnFlash()) {

					if ((state.level <= 5)) {
						if (nearMiss){
							if(stateTimer < 20) {
								finalRound = false;
								drawResult(g);
							}
							if (state.arrows > 0) {
								beginAiming();
							}
						}
						else {
							drawBlasts(g, 1);
						}

					}
					if ((state.level > 5) || (state.score >= 5000)) {
						if(stateTimer < 20) {
							if (!nearMiss){
								drawBlasts(g, 1);
							}
							finalRound = true;
							drawResult(g);
							// The win sound is requested only while midlet.players[2] is null.
							if (!state.soundOff && midlet.players[2] == null) {
								midlet.playSound(2);
							}
						} else {

								saveGame();
								midlet.showScreen(1);

						}
					}
				}
				frameCounter++;
				if (finalRound &&(isOnTarget() || isOnFlash()))
					finalRoundTicks++;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error on paint");
		}
	}

	/**
	 * Returns to stage 2 for the next shot once stateTimer is above 20; earlier calls do nothing,
	 * so paint can call it on every frame. From level 3 on it turns on the front overlays, and it
	 * recentres aimX at 115 and targetY at 175.
	 */
	private void beginAiming() {
		if(stateTimer > 20) {
			animating = true;
			state.stageIndex = 2;

			state.shotFired = false;
			if (state.level > 2) {
				state.optionO = true;
			}

			state.aimX = 115;
			state.targetY = 175;
		}
	}

	/**
	 * Game loop. Each visible pass runs one stage step, repaints and waits 5 ms on this object's
	 * monitor, and stages add their own waits: 100 ms intro, 100 or 75 ms aiming, 3 ms pulling, 5
	 * ms result. wait is used so that showNotify's notify can wake the thread. When hidden it
	 * blocks in wait() until notified. It loops while the thread field refers to this thread, and
	 * any exception escaping a stage's own handler ends it.
	 */
	public final void run() {
		try {
			Thread thisThread = Thread.currentThread();
			started = true;
			while(thread == thisThread) {
				if(visible) {
					switch(state.stageIndex) {
					case 1:
						messageX = 0;
						messageY = 0;
						removeCommand(midlet.shootCommand);
						removeCommand(midlet.pauseCommand);
						state.stageIndex = 1;
						// ownedWeapon counts intro passes: values 1 to 9 keep the intro pose and
						// are incremented, and the pass that finds 10 drops optionN and moves to
						// stage 2. From newGame's 1 that is ten passes, about a second.
						if(state.ownedWeapon > 0 && state.ownedWeapon < 10) {
							state.optionN = true;
						} else if(state.ownedWeapon >= 10) {
							state.optionN = false;
							state.stageIndex = 2;
						}
						if(state.optionN && state.ownedWeapon < 10) {
							state.ownedWeapon++;
						}
						// startLives records the length of the timed wait that follows; every
						// timed wait in this loop is paired that way.
						synchronized(this) {
							state.startLives = 100;
							wait(100);
						}
						break;

					case 2:

						try {
							shootEnabled = true;
							// A shot fired by keyPressed is picked up here and the stage moves to
							// the bow draw, skipping the rest of this aiming step.
							if(state.shotFired) {
								state.stageIndex = 3;
								break;
							}
							setCommand(midlet.shootCommand, 0);
							setCommand(midlet.pauseCommand, 1);
							// The jitter is drawn fresh each tick and added to aimX, so the target
							// shifts even when no key is held.
							state.aimJitter = !state.shotFired ? (byte)randomSource.nextRandomStep(1,3) : 3;

							state.targetX = state.aimJitter + state.aimX;
							// The fish moves to the next of its 16 positions each tick and wraps
							// from 15 to 0; rankLevel follows as fishFrame + 1.
							if(animating && !state.shotFired) {
								if(state.fishFrame < 15) {
									state.fishFrame++;
									state.rankLevel++;
								} else {
									state.fishFrame = 0;
									state.rankLevel = 1;
								}
							}
							// Left and right can both act in one tick, while down takes priority
							// over up. aimX moves right only while at most canvasWidth and left
							// only while at least 10, and targetY likewise against 320 and 10, so
							// each can pass its limit by up to 5 pixels.
							if(!state.shotFired) {
								if(state.optionE && state.aimX <= canvasWidth) {
									state.aimX += 5;
								}
								if(state.optionF && state.aimX >= 10) {
									state.aimX -= 5;
								}
								if(state.optionG && state.targetY <= canvasHeight) {
									state.targetY += 5;
								} else if(state.optionH && state.targetY >= 10) {
									state.targetY -= 5;
								}
							}
							// Tick length sets the game speed: 100 ms at levels 1 to 3, 75 ms at 4
							// and 5, and no extra wait from level 6 on.
							if (state.level == 1) {
								synchronized(this) {
									state.startLives = 100;
									wait(100);
								}
							} else if (state.level == 2 || state.level == 3) {
								synchronized(this) {
									state.startLives = 100;
									wait(100);
								}
							} else if (state.level == 4 || state.level == 5) {
								synchronized(this) {
									state.startLives = 75;
									wait(75);
								}
							}
						} catch(Exception e) {
						}
						break;

					// Bow draw: each pass moves the arrow up 2 pixels and raises armorLevel by
					// one, which drawArcher turns into the pose sequence. On the pass where
					// armorLevel reaches 27 the stage moves to flight and stateTimer restarts;
					// from arrowY 320 that leaves the arrow at 266. Arrows are spent here only on
					// a miss.
					case 3:
						try {
							state.arrowY -= 2;
							frameCounter = 0;
							nearMiss = false;
							shootEnabled = false;
							state.shotFired = true;
							removeCommand(midlet.shootCommand);
							removeCommand(midlet.pauseCommand);
							if(state.shotFired && state.arrows >= 0) {
								if(state.optionK) {
									removeCommand(midlet.shootCommand);
									removeCommand(midlet.pauseCommand);
								}
								if(state.armorLevel < 30) {
									state.armorLevel++;
									pullOffsets[2] -= 2;
									state.optionK = true;
								} else {
									state.optionK = false;
								}

								if(state.shotFired) {
									if(state.armorLevel  > 26) {
										state.stageIndex = 4;
										stateTimer = 0;
										if (state.shotFired && state.arrows > 0 && !isOnTarget() && !isOnFlash()) {
											state.arrows--;

										}
									}

									synchronized(this) {
										
										repaint();

										state.startLives = 3;
										wait(3);

									}
								}
							}
							break;
						} catch(Exception e) {
						}
						break;

					// Flight: the arrow climbs one pixel per pass until arrowY equals targetY,
					// when stage 5 begins; optionL tells paint the arrow is still below the target
					// row.
					case 4:
						try {
							state.arrowY--;
							if(state.arrowY > state.targetY) {

								state.optionL = true;

							} else {

								state.optionL = false;

							}
							setCommand(midlet.shootCommand, 0);
							setCommand(midlet.pauseCommand, 1);

							if(state.arrowY == state.targetY) {

								state.stageIndex = 5;

							}
						} catch(Exception e) {
						}
						break;

					// Outcome bookkeeping while paint shows the result: sets lost and finalRound
					// from the hit test, advances stateTimer every second pass, and sets nearMiss
					// on a hit during stateTimer 11 to 19 unless this is the final round.
					case 5:

						try {
							removeCommand(midlet.shootCommand);
							removeCommand(midlet.pauseCommand);


							if(!isOnTarget() && !isOnFlash())	{
								if(state.arrows > 0) {
									lost = false;

								} else {
									lost = true;

								}
							}
							else {
								if(state.level <= 5) {
									finalRound = false;

								}

								if(	(state.level > 5) ||
										(state.score >= 5000)){
									finalRound = true;

								}
							}
							if(state.shotFired) {
								synchronized(this) {

										state.startLives = 5;
										wait(5);

									// stateTimer rises on even pullTicks, so once per two passes;
									// with two 5 ms waits per pass a step takes at least about 20
									// ms, so reaching 20 takes about 0.4 s or more.
									if(pullTicks % 2 == 0) {
										stateTimer++;
									}
									pullTicks++;
								}
							} else {
								pullTicks = 0;
							}

							if(isOnTarget() || isOnFlash()) {
								if(stateTimer > 10 && (stateTimer < 20))
								{

									nearMiss = true;
								}
							}
							// The final round never takes the close-call path.
							if(state.level > 5 || state.score >= 5000) {
								nearMiss = false;

							}
						} catch(Exception e) {
						}
						break;
					}

					// Shared end of every visible pass: request a paint, then wait 5 ms.
					try {
						synchronized(this) {
							repaint();
							state.startLives = 5;
							wait(5);
						}
					} catch(InterruptedException e) {
					}
				} else {			
					synchronized(this) {
						wait();
					}
				}
				repaint();
			}
		} catch(Exception e) {
		}
	}


	// The target counts as a hit when it covers the fish's centre spot.
	private boolean isOnTarget() {
		try {
			// The first test needs the target rectangle to reach the 3-pixel span from
			// fishXs+hitOffsetX+5 to +7 and to cover the row fishYs+hitOffsetY+6. For fishFrame 0
			// the spot is x 103 to 105, y 126, so a target at y 175 misses; its top must be at
			// most 126 with its bottom reaching 126. Any exception, such as a null targetImage,
			// counts as a miss.
			if(state.targetX <= fishXs[state.fishFrame] + hitOffsetX[state.fishFrame] + 7 && state.targetX + targetImage.getWidth() >= fishXs[state.fishFrame] + hitOffsetX[state.fishFrame] + 5 && state.targetY <= fishYs[state.fishFrame] + hitOffsetY[state.fishFrame] + 6 && state.targetY + targetImage.getHeight() >= fishYs[state.fishFrame] + hitOffsetY[state.fishFrame] + 6) {
				return true;
			}
			// The second test accepts a target whose top-left corner is one or two pixels right of
			// the spot's origin and exactly one pixel below it.
			if(state.targetX > fishXs[state.fishFrame] + hitOffsetX[state.fishFrame] && state.targetX <= fishXs[state.fishFrame] + hitOffsetX[state.fishFrame] + 2 && state.targetY > fishYs[state.fishFrame] + hitOffsetY[state.fishFrame] && state.targetY < fishYs[state.fishFrame] + hitOffsetY[state.fishFrame] + 2) {
				return true;
			}
		} catch(Exception e) {
		}
		return false;
	}

	/**
	 * A hit only when the target rectangle wholly contains the overlay's scoring spot. For
	 * fishFrame 0 the spot is x 125 to 132 and y 245 to 252, so the target needs left ≤ 125, right
	 * ≥ 132, top ≤ 245 and bottom ≥ 252. Any exception counts as a miss.
	 */
	private boolean isOnFlash() {
		try {
			if(state.targetX > flashXs[state.fishFrame] + flashOffsetX[state.fishFrame] || state.targetX + targetImage.getWidth() < flashXs[state.fishFrame] + flashOffsetX[state.fishFrame] + flashWidth[state.fishFrame]  || state.targetY > flashYs[state.fishFrame] + flashOffsetY[state.fishFrame] || state.targetY + targetImage.getHeight() < flashYs[state.fishFrame] + flashOffsetY[state.fishFrame] + flashHeight[state.fishFrame]) {
				return false;
			}
		} catch(Exception exception) {
			return false;
		}
		return true;
	}
}
