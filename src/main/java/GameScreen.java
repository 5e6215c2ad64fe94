/*
 * Runs a four-game canvas in which a background thread asks for a repaint every 100 ms, and paint
 * both draws and advances whichever screen mState selects, so each paint is one frame of the game.
 * mState moves from the logo and splash screens to sound options, the main menu, the game chooser,
 * about and text pages. Its game state hands off to paintScreen, where gamastate picks
 * instructions, play, lose, level-complete or game over. Key events change these flags and state
 * codes and load or reset what the next screen needs; pointerPressed turns touches into the same
 * key codes, and keyReleased clears the movement flags. Images load lazily through null checks and
 * loadImages, sounds play through a fixed set of MIDI players, and one record-store record keeps
 * level, sound and game state.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public final class GameScreen extends FullCanvas implements Runnable {
    /**
     * Direction flags set by keyPressed while playing. keyReleased clears all four at once, so
     * releasing any key stops every held direction. Each game reads them once per painted frame.
     */
    private boolean left = false;
    /**
     * Shot request from the select key in play. Amor clears it after launching one arrow. The dart
     * game keeps it while the key is held and turns a release into a launch. The submarine drops
     * it on any key release.
     */
    boolean fire = false;
    private boolean right = false;
    private boolean up = false;
    private boolean down = false;
    /**
     * Record store handle, opened and closed within loadData or saveData and reset to null
     * afterwards, so it holds nothing between those calls.
     */
    private RecordStore rs = null;
    /**
     * While true, the main menu draws a Resume row and lets mItemSel reach index 0. It is set when
     * play is interrupted or left for the menu with a game still going.
     */
    private boolean inResumeMenu = false;
    private Project project;
    private Thread thread;
    private Font font;
    /**
     * Only the array length matters here: it gives the number of label rows in the menu strip and
     * the upper wrap bound for mItemSel.
     */
    private String[] mStrItems = { "Resume", "Select Game", "Options", "About", "Exit" };
    /**
     * Screen code: 0 logo, 1 splash, 2 text splash, 3 game chooser, 4 main menu, 5 a game, 6 sound
     * options, 7 about, 8 scrolling text page. paint, keyPressed, pointerPressed and loadImages
     * all switch on it.
     */
    private short mState;
    /**
     * Sub-state while mState is 5: 0 instructions, 2 playing, 3 lost, 4 level complete, 5 game
     * over. saveData stores it and loadData restores it.
     */
    private int gamastate;
    /**
     * Sound on or off, toggled on the sound screen; effects are started only inside checks of this
     * flag.
     */
    private boolean on;
    /**
     * Main menu cursor: 0 is Resume and 1 to 4 are the remaining items. It reaches 0 only while
     * inResumeMenu is set.
     */
    private int mItemSel;
    /**
     * Current level. The value -1 means no game has been chosen or loaded yet, and only then does
     * the Resume item read the record store.
     */
    private int level;
    /**
     * Set when a game is chosen or resumed; Exit writes the record store only when it is true.
     */
    private boolean bSave;
    /**
     * When true and sound is on, the next main menu paint starts the looping background track and
     * clears this flag. Leaving a game or result screen sets it again.
     */
    private boolean playFlag;
    /**
     * Total points shown on the dart result screens; initLevel zeroes it for every game.
     */
    private int score;
    private short w;
    private short t;
    /**
     * Game chooser cursor, 0 to 3 with wrap-around. On select, 0 sets isDartGame, 1 isCroco, 2
     * isAmor and 3 isSubmrine.
     */
    private short menuPos;
    private Image scrollCursor;
    /**
     * The chooser sets exactly one of isCroco, isAmor, isDartGame and isSubmrine. loadImages,
     * paintScreen, initLevel and pointerPressed branch on whichever is set.
     */
    private boolean isCroco;
    /**
     * Set the moment a crocodile enters a free gate. While set, cars cannot hit the player and
     * movement stays frozen until select respawns it.
     */
    private boolean isComplete;
    /**
     * Mirrors showNotify and hideNotify, and is also set by a respawn; the crocodile clock
     * recomputes elapsedTime only while it is true.
     */
    private boolean isVisible;
    /**
     * Death animation frame, reset to 0 by a respawn and by initLevel.
     */
    private int deathAnim;
    private long startTime;
    /**
     * Crocodile step in pixels per moving frame, and also the distance a rock pushes it back. It
     * is 6 at the start and grows by one per level passed.
     */
    private int fwd;
    /**
     * Car speed in pixels per frame, read through each vehicle's game reference. It is 5 at the
     * start and grows by 2 per level passed.
     */
    int difficulty;
    /**
     * Gate flags: once a gate is set, it is drawn with a parked crocodile and drawPlayer will not
     * let another crocodile enter it.
     */
    private boolean gate1;
    private boolean gate2;
    private boolean gate3;
    /**
     * Crocodile facing: 0 up, 1 down, 2 left, 3 right. It selects the sprite sheet in drawPlayer
     * and the shape of the car collision box.
     */
    private int direction;
    int columnWidth;
    int rowHeight;
    int firstRowY;
    /**
     * Number of gates filled this level; reaching 3 ends the level.
     */
    private int occupied;
    /**
     * Spawn timers for cars; their counting rules are traced where paintScreen updates them.
     */
    private int carTimer;
    private int spawnDelay;
    /**
     * Shared counter: the dart game counts finished shots in it, and the submarine counts frames
     * before enemies may appear. resetRound and initLevel zero it.
     */
    private int stepCounter;
    private int maxCars;
    /**
     * Slot arrays allocated by initLevel for the crocodile game; a vehicle slot is reused once its
     * vehicle goes inactive.
     */
    private Vehicle[] car;
    private Rock[] rocks;
    private int numMaxRocks;
    /**
     * Column of the current walk frame in the sprite sheets. Walking cycles it 0, 1, 2, and
     * entering a gate runs it up to 5.
     */
    private int animIndex;
    /**
     * Frame sizes: up and down sprites are 15 wide by 31 tall, left and right sprites 31 by 15,
     * and death sprites 15 by 31.
     */
    private int frameWidth;
    private int frameHeigth;
    private int frameWidth2;
    private int frameHeigth2;
    private int deathSpriteW;
    private int deathSpriteH;
    /**
     * Crocodile lives, 3 per level.
     */
    private int numLives;
    /**
     * Arrow hits on hearts in Amor, counted per hit; the level-complete screen shows ten times
     * this value.
     */
    private int NUM_KILLS;
    /**
     * False at level start and after a death or a gate entry. While false, the continue button is
     * drawn and the select key respawns the player.
     */
    private boolean canMove;
    /**
     * Static images outlive this screen object. Each is loaded on first use while null, and some
     * are set back to null to free them.
     */
    private static Image gFrontSprite;
    private static Image gBackSprite;
    private static Image gRightSprite;
    private static Image gLeftSprite;
    private boolean isDead;
    /**
     * Frames counted after the last life is lost; at 20 the lose screen appears.
     */
    private int lifeDeadTimer;
    private Image deathFrontSprite;
    private Image deathBackSprite;
    /**
     * Crocodile position, the top-left of its sprite; 192, 200 is the start and respawn point.
     */
    private int playerX;
    private int playerY;
    private Image crocoBg;
    private boolean isAmor;
    private static Image cupidSprite;
    private static Image cupidBG;
    private static Image cupidRightArrow;
    private static Image cupidLeftArrow;
    /**
     * Cupid position; cupidY also ends the game once it reaches the bottom edge at 240.
     */
    int cupidX;
    int cupidY;
    /**
     * Hearts hit twice. Ten times this is the Amor score, and once it passes 8 it also sets the
     * fall speed.
     */
    int heartHitCounter;
    /**
     * Cupid facing. These flags choose the sprite, the arrow direction and which end of an arrow
     * is tested against hearts.
     */
    private boolean cupidRight;
    private boolean cupidLeft;
    /**
     * Cleared by the select key so the shooting frame draws the bow image instead of the plain
     * sprite; it is set again after the shot.
     */
    private boolean showCupid;
    private int maxheart;
    /**
     * Frames since the last heart spawned.
     */
    private int cloudTimerDelay;
    /**
     * Hearts that floated off the top unhit; 20 ends the Amor game.
     */
    int heartCount;
    private Heart[] heart;
    private DirectionArrow[] arrow;
    private boolean isSubmrine;
    /**
     * True while the submarine sinks after a crash. Depth, enemy spawning, new bombs and forward
     * motion all stop while it is set.
     */
    private boolean isBomberLoss;
    /**
     * A crash waits here for its life to be taken off, which happens in the first frame with
     * lifeLossTimer at 10 or more.
     */
    private boolean lifeLost;
    /**
     * Set when the sinking submarine has dropped far enough; with no lives left, it triggers game
     * over.
     */
    boolean isDropped;
    private int notClear;
    private int maxEnemies;
    private int subLives;
    /**
     * Position in the submarine's 27-frame motion cycle, traced in paintScreen.
     */
    private int subMoveTimer;
    private int targetDepth;
    /**
     * Depth in feet, growing by one every 5 frames while not sinking; walls and clouds are timed
     * from it.
     */
    int depth;
    private int maxWalls;
    /**
     * Top of each set of ten side marks; the two sets move up together, 320 pixels apart.
     */
    private int scanLineY1;
    /**
     * Frames since the last enemy spawn.
     */
    private int enemySpawnTimer;
    /**
     * Shortens the enemy spawn interval, 30 - spawnBoost, by one every 40 frames after frame 40.
     */
    private int spawnBoost;
    /**
     * Submarine frame count since initLevel.
     */
    private int frame;
    /**
     * Frames since depth last advanced.
     */
    private int depthTimer;
    private int hitEffectCounter;
    private int cloudTimer;
    private int crashEffectCounter;
    /**
     * Frames since a submarine life was last taken; the life-loss step in paintScreen reads it.
     */
    private int lifeLossTimer;
    /**
     * Frames counted while sinking; the respawn after sinking needs 20 of them.
     */
    private int bombTimer;
    private int explosionFrame;
    private Enemy[] enemies;
    private Enemy[] walls;
    private Enemy cloud;
    private Enemy sinkEffect;
    private Bomb bomb;
    private static Image subBg;
    private static Image subSprite;
    private static Image explosion;
    private static Image bubble;
    private static Image deadSub;
    private int scanLineY2;
    int subX;
    int subY;
    private boolean isDartGame;
    /**
     * Set when the fire key is released with a shot armed; updateArrow then flies the arrow once
     * per frame.
     */
    private boolean arrowReleased;
    /**
     * Set when the arrow hits the target; it stops the held-key scrolling until the score display
     * ends.
     */
    boolean stuck;
    /**
     * Turns on a fast scroll that brings the next target in before the next shot.
     */
    private boolean aniTime;
    /**
     * Set when the score display ends; the level-up branch runs only while it is true.
     */
    private boolean firstTime;
    /**
     * Lets a held fire key drive the shot. keyReleased clears it, and the fast scroll restores it.
     */
    private boolean shootFlag;
    /**
     * Shows lastScore beside the target for 15 frames after a hit.
     */
    private boolean showVisualEffect;
    /**
     * Target sprite position; the target scrolls left with the background.
     */
    private int targetScreenX;
    private int targetScreenY;
    /**
     * Left edges of two copies of the 400-pixel background, kept 400 apart; see the wrap in
     * paintScreen.
     */
    private int bgX;
    private int bg2;
    /**
     * Scratch values for the distance from the arrow to the target centre, filled in updateArrow.
     */
    private int distance;
    private int distanceX;
    private int distanceY;
    private int hitDistance;
    private int scrollSpeed;
    /**
     * Points from the last hit, 0 to 10.
     */
    private int lastScore;
    /**
     * Points this level, compared with targetScore when chances run out.
     */
    private int roundScore;
    /**
     * Pixels the arrow rises on its next flight frame: 30 at launch and 3 less each frame.
     */
    private int riseSpeed;
    /**
     * Points needed to pass a dart level: 10 at level 1 and 5 more per level.
     */
    private int targetScore;
    int flightFrame;
    /**
     * Arrow slots for Amor, 3 after initLevel.
     */
    private int maxArrowsTarget;
    /**
     * Frames the hit score has been shown.
     */
    private int counter;
    /**
     * Shots left this level, 6 at the start.
     */
    private int chances;
    private Arrow dart;
    private static Image dartBg;
    private static Image crosshair;
    private static Image grass;
    private static Image g_logo;
    private static Image l_icon;
    private static Image menu_bg;
    private static Image splash_bg;
    private static Image screenBg;
    private static Image menu_text_strip;
    private static Image buttonsImg;
    private static Image numbersImg;
    private static Image resultBg;
    /**
     * Frames spent on the splash screens, 15 each.
     */
    private int splashTimer;
    /**
     * Grows by 10 per logo frame and so times the logo screen.
     */
    private int logoX;
    private Image gameNames;
    private int gameMenuX;
    private int gameMenuY;
    private int gameMenuSpacing;
    private boolean b_font_created;
    private long elapsedTime;
    /**
     * Size of one glyph of the digit strip; its width is a tenth of the strip's width.
     */
    private int numberW;
    private int numberH;
    private Random random;
    /**
     * Scratch digits for drawNumber, least significant first.
     */
    private int[] digits;
    /**
     * Each sound resource stream is paired with a player created once in the constructor;
     * playSound and stopSound select a pair by index.
     */
    private InputStream bgStream;
    private Player bgPlayer;
    private InputStream runOverStream;
    private Player runOverPlayer;
    private InputStream gameOverStream;
    private Player gameOverPlayer;
    private InputStream levelSuccessStream;
    private Player levelSuccessPlayer;
    private InputStream arrowHitStream;
    private Player arrowHitPlayer;
    private InputStream crocPlacedStream;
    private Player crocPlacedPlayer;
    private InputStream blastStream;
    private Player blastPlayer;
    private InputStream badDealStream;
    private Player badDealPlayer;
    /**
     * Logical screen size used to lay out touch areas; paint shows a notice for any other real
     * canvas size.
     */
    private int screenW;
    private Image arrowUp;
    private Image arrowDown;
    private Image arrowBack;
    private Image arrowNext;
    private Image icon1;
    private Image icon2;
    private Image icon3;
    private int screenH;
    /**
     * Record which key each touch sent, so pointerReleased can send the matching release.
     */
    private boolean keyPressed_1;
    private boolean keyPressed_3;
    private boolean keyPressed_left;
    private boolean keyPressed_right;
    private boolean keyPressed_up;
    private boolean keyPressed_down;
    private boolean keyPressed_center;
    private boolean keyPressed_right_bot;
    private boolean keyPressed_left_bot;
    private String helpString;
    /**
     * Lines scrolled on the text page; each step lifts the text 10 pixels.
     */
    private int scrollLine;
    private int wordLength;
    private int wordChars;
    private int textPos;
    private int wordX;
    private int centerStart;
    private int centerEnd;
    private int centerWidth;
    private int centerMarks;
    private int colorMarks;
    private int textLeft;
    private int textTop;
    private int lineHeight;
    private int textX;
    private int textY;
    private int textHeight;
    private Image sound_bg;
    /**
     * Size of one menu strip row, set the first time the strip is loaded.
     */
    private int menu_strItm_w;
    private int menu_strItm_h;
    private int menu_x;
    private int menu_y;
    private int menu_item_spacing;
    /**
     * Soft-key buttons sit 17 pixels from the bottom; each is one 67-by-18 row of the button
     * strip.
     */
    private int buttonYOffset;
    private int buttonW;
    private int buttonH;
    private int buttonXAdjust;
    private int spareX;
    private int spareY;
    /**
     * Bitmap font: font_chars lists the glyph characters in strip order, font_char_width gives
     * each glyph's width, font_img_dataOff each glyph's x offset, and font_img_h the strip height.
     */
    private int font_img_h;
    private char[] font_chars;
    private byte[] font_char_width;
    private int[] font_img_dataOff;
    private Image font_img;
    /**
     * Paging window for wrapped text: lines numbered above pageNumber and below pageUp are drawn,
     * pageDown is the step, and pageOffset counts the lines paged past.
     */
    private int pageNumber;
    private int pageUp;
    private int pageLine;
    private int pageDown;
    private int pageOffset;
    /**
     * Static largest line count any drawWrappedText call has produced since resetText; paging
     * reads it.
     */
    private static int maxLines;
    /**
     * Scroll indicators for the instructions page.
     */
    private boolean downArrow;
    private boolean upArrow;

    /**
     * Sets every default, loads the bitmap font, creates one player per sound resource and starts
     * the repaint thread last, so the first paint sees finished setup. A failed font or sound load
     * is only printed, and the screen still runs.
     */
    public GameScreen(Project project) {
        String[] labels = { "Play Sound", "ON", "OFF", "Select", "Menu", "Back", "Change", "Start", "Next", "Course ",
                "Time: ", "Game Over" };
        this.mState = 0;
        this.gamastate = 0;
        this.on = false;
        this.mItemSel = 1;
        this.level = -1;
        this.score = 0;
        this.bSave = false;
        this.playFlag = true;
        this.w = 0;
        this.t = 0;
        this.menuPos = 0;
        this.isCroco = false;
        this.isComplete = false;
        this.isVisible = false;
        this.deathAnim = 0;
        this.startTime = 0L;
        // Crocodile start values; they are restored when a new game is started from the chooser or
        // the result screens.
        this.fwd = 6;
        this.difficulty = 5;
        this.gate1 = false;
        this.gate2 = false;
        this.gate3 = false;
        this.direction = 0;
        this.columnWidth = 22;
        this.rowHeight = 45;
        this.firstRowY = 78;
        this.occupied = 0;
        this.carTimer = 0;
        this.spawnDelay = 0;
        this.stepCounter = 0;
        this.maxCars = 12;
        this.numMaxRocks = 17;
        this.animIndex = 0;
        this.frameWidth = 15;
        this.frameHeigth = 31;
        this.frameWidth2 = 31;
        this.frameHeigth2 = 15;
        this.deathSpriteW = 15;
        this.deathSpriteH = 31;
        this.numLives = 0;
        this.NUM_KILLS = 0;
        this.canMove = true;
        this.isDead = false;
        this.lifeDeadTimer = 0;
        this.playerX = 192;
        this.playerY = 200;
        this.isAmor = false;
        this.cupidX = 200;
        this.cupidY = 10;
        this.heartHitCounter = 0;
        this.cupidRight = false;
        this.cupidLeft = false;
        this.showCupid = true;
        this.maxheart = 10;
        this.cloudTimerDelay = 0;
        this.heartCount = 0;
        this.isSubmrine = false;
        this.isBomberLoss = false;
        this.lifeLost = false;
        this.isDropped = false;
        this.notClear = 0;
        this.maxEnemies = 3;
        this.subLives = 3;
        this.subMoveTimer = 0;
        // The submarine game ends when depth reaches exactly 10000.
        this.targetDepth = 10000;
        this.depth = 0;
        this.maxWalls = 3;
        this.scanLineY1 = 0;
        this.enemySpawnTimer = 0;
        this.spawnBoost = 2;
        this.frame = 0;
        this.depthTimer = 0;
        this.hitEffectCounter = 0;
        this.cloudTimer = 0;
        this.crashEffectCounter = 0;
        this.lifeLossTimer = 0;
        this.bombTimer = 0;
        this.explosionFrame = 0;
        this.enemies = null;
        this.walls = null;
        // scanLineY2 starts 320 below scanLineY1, so the two sets of marks, each spanning 288
        // pixels, follow one another down the strip.
        this.scanLineY2 = 320;
        this.subX = -10;
        this.subY = 60;
        this.isDartGame = false;
        this.arrowReleased = false;
        this.stuck = false;
        this.aniTime = false;
        this.firstTime = false;
        this.shootFlag = true;
        this.showVisualEffect = false;
        this.targetScreenX = 399;
        this.targetScreenY = 110;
        this.bgX = 0;
        // bgX and bg2 start 400 apart, so the two background copies cover 0 to 800.
        this.bg2 = 400;
        this.distance = 0;
        this.distanceX = 0;
        this.distanceY = 0;
        this.hitDistance = 0;
        this.scrollSpeed = 3;
        this.lastScore = 0;
        this.roundScore = 0;
        this.riseSpeed = 30;
        this.targetScore = 10;
        this.flightFrame = 0;
        this.maxArrowsTarget = 0;
        this.counter = 0;
        this.chances = 6;
        this.gameMenuX = 115;
        this.gameMenuY = 60;
        this.gameMenuSpacing = 22;
        this.b_font_created = false;
        this.elapsedTime = 0L;
        this.numberW = 0;
        this.numberH = 0;
        this.random = new Random();
        this.digits = new int[10];
        this.screenW = 400;
        this.screenH = 240;
        this.keyPressed_1 = false;
        this.keyPressed_3 = false;
        this.keyPressed_left = false;
        this.keyPressed_right = false;
        this.keyPressed_up = false;
        this.keyPressed_down = false;
        this.keyPressed_center = false;
        this.keyPressed_right_bot = false;
        this.keyPressed_left_bot = false;
        this.helpString = null;
        this.scrollLine = 0;
        this.wordLength = 0;
        this.wordChars = 0;
        this.textPos = 0;
        this.wordX = 0;
        this.centerStart = 0;
        this.centerEnd = 0;
        this.centerWidth = 0;
        this.centerMarks = 0;
        this.colorMarks = 0;
        this.textLeft = 5;
        this.textTop = 10;
        this.lineHeight = 0;
        this.textX = 0;
        this.textY = 0;
        this.menu_strItm_w = 0;
        this.menu_strItm_h = 0;
        this.menu_x = 133;
        this.menu_y = 60;
        this.menu_item_spacing = 22;
        this.buttonYOffset = 17;
        this.buttonW = 67;
        this.buttonH = 18;
        this.buttonXAdjust = 25;
        this.spareX = 0;
        this.spareY = 0;
        this.font_img = null;
        this.pageNumber = 0;
        this.pageUp = 0;
        this.pageOffset = 0;
        this.downArrow = false;
        this.upArrow = false;
        this.project = project;
        mState = 0;

        try {
            // loadFont reads the glyph table from /f.bin and then loads /f.png. If the table read
            // fails first, the image is loaded here instead.
            this.loadFont("/f.bin");
            if (this.font_img == null) {
                this.font_img = Image.createImage("/f.png");
            }
        } catch(Exception e) {
            System.out.println("Err in reading "+e.toString());
        }

        try {
            // Players are built from resource streams as MIDI. All eight share one try block, so a
            // failure stops every later one from being created.
            this.bgStream = this.getClass().getResourceAsStream("/sound/bg.mid");
            this.bgPlayer = Manager.createPlayer(this.bgStream, "audio/midi");

            this.runOverStream = this.getClass().getResourceAsStream("/sound/runover.mid");
            this.runOverPlayer = Manager.createPlayer(this.runOverStream, "audio/midi");

            this.gameOverStream = this.getClass().getResourceAsStream("/sound/gameover.mid");
            this.gameOverPlayer = Manager.createPlayer(this.gameOverStream, "audio/midi");

            this.levelSuccessStream = this.getClass().getResourceAsStream("/sound/levelsuccess.mid");
            this.levelSuccessPlayer = Manager.createPlayer(this.levelSuccessStream, "audio/midi");

            this.arrowHitStream = this.getClass().getResourceAsStream("/sound/arrow hit.mid");
            this.arrowHitPlayer = Manager.createPlayer(this.arrowHitStream, "audio/midi");

            this.crocPlacedStream = this.getClass().getResourceAsStream("/sound/crocplaced.mid");
            this.crocPlacedPlayer = Manager.createPlayer(this.crocPlacedStream, "audio/midi");

            this.blastStream = this.getClass().getResourceAsStream("/sound/blast.mid");
            this.blastPlayer = Manager.createPlayer(this.blastStream, "audio/midi");

            this.badDealStream = this.getClass().getResourceAsStream("/sound/bad deal.mid");
            this.badDealPlayer = Manager.createPlayer(this.badDealStream, "audio/midi");
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Started last because run calls repaint at once, and paint uses the font and players set
        // above.
        this.thread = new Thread(this);
        this.thread.start();
    }

    /**
     * Repaint loop: asks for a paint and sleeps 100 ms, forever. Since paint also advances every
     * timer and position, this sets the game speed. An exception from repaint is printed and the
     * loop goes on. An exception from sleep, such as an interrupt, ends the loop, and repaints are
     * no longer requested.
     */
    public final void run() {
        try {
            while(true) {
                try {
                    repaint();
                } catch(Exception e) {
                    System.out.println("error in run "+e.toString());
                    e.printStackTrace();
                }
                Thread.sleep(100L);
            }
        } catch (Exception err) {
            System.out.println("Error in Run method : "+ err.toString());
        }
    }


    /**
     * Loads what the newly selected screen needs, chosen by mState and, inside a game, by
     * gamastate and the game flags, so callers set those first. Images already held are kept,
     * while the arrows and icons at the top are read again on every call. The button strip is
     * loaded for every screen.
     */
    private void loadImages() {
        try {
            this.arrowUp = Image.createImage("/arrow_up.PNG");
            this.arrowDown = Image.createImage("/arrow_down.PNG");
            this.arrowBack = Image.createImage("/arrow_back.png");
            this.arrowNext = Image.createImage("/arrow_next.png");
            this.icon1 = Image.createImage("/Icon_1.png");
            this.icon2 = Image.createImage("/Icon_2.png");
            this.icon3 = Image.createImage("/icon_3.png");
        } catch(Exception e) {
        }
        switch (mState) {
            case 3: {
                if(screenBg == null) {
                    screenBg = loadImage("/menu_bg.png");
                }
                break;
            }
            case 4: {
                if(menu_bg == null){
                    menu_bg = loadImage("/menu_bg.png");
                }

                if(menu_text_strip == null) {
                    menu_text_strip = loadImage("/menu_text_strip.png");
                    this.menu_strItm_w = menu_text_strip.getWidth();
                    // The strip holds mStrItems.length × 2 = 10 rows: five labels, then their
                    // highlighted forms. A 200-pixel strip gives 20-pixel rows.
                    this.menu_strItm_h = menu_text_strip.getHeight() / (this.mStrItems.length << 1);
                }
                break;
            }
            case 5: {
                // Inside a game, only instructions, play and the two result screens load images,
                // and the play images depend on which game flag is set.
                switch (gamastate) {
                    case 0:
                        if(menu_bg == null) {
                            menu_bg = loadImage("/menu_bg.png");
                        }
                        break;
                    case 2:
                        if(screenBg == null)
                            screenBg = loadImage("/menu_bg.png");
                        if(this.isAmor) {
                            if(cupidBG == null)
                                cupidBG = loadImage("/game_bg_cupid.png");
                            if(cupidSprite == null) {
                                cupidSprite = loadImage("/cupidRight.png");
                                // Centres cupid on the 400-pixel width; a 40-pixel sprite starts
                                // at x 180.
                                this.cupidX = 200 - cupidSprite.getWidth() / 2;
                            }
                            if(cupidRightArrow == null)
                                cupidRightArrow = loadImage("/cupidRightArrow.png");
                            if(cupidLeftArrow == null)
                                cupidLeftArrow = loadImage("/cupidLeftArrow.png");
                        } else if(this.isDartGame) {
                            if(dartBg == null) {
                                dartBg = loadImage("/game_bg1.png");
                            }
                            if(crosshair == null) {
                                crosshair = loadImage("/pointer.png");
                            }
                            if(grass == null) {
                                grass = loadImage("/grass.png");
                            }
                        } else if(this.isCroco) {
                            try {
                                if (this.crocoBg == null)
                                    this.crocoBg = loadImage("/main-screen.png");
                                if (gFrontSprite == null)
                                    gFrontSprite = loadImage("/player_animation2.png");
                                if (gBackSprite == null)
                                    gBackSprite = loadImage("/player_animation1.png");
                                if (gLeftSprite == null)
                                    gLeftSprite = loadImage("/player_animation_l.png");
                                if (gRightSprite == null)
                                    gRightSprite = loadImage("/player_animation_r.png");
                                if (this.deathFrontSprite == null)
                                    this.deathFrontSprite = loadImage("/death.png");
                                if (this.deathBackSprite == null)
                                    this.deathBackSprite = loadImage("/death_d.png");
                            } catch(Exception e) {
                                System.out.println("Error in creating images in carmadilo-->"+e.toString());
                            }
                        } else if(this.isSubmrine) {
                            if(subBg == null)
                                subBg = loadImage("/game_bg.png");
                            if(explosion == null)
                                explosion = loadImage("/explojen.png");
                            if(bubble == null)
                                bubble = loadImage("/bubble.png");
                            if(deadSub == null)
                                deadSub = loadImage("/dead_marine.png");
                            if(subSprite == null)
                                subSprite = loadImage("/player.png");
                        }
                        break;
                    case 3:
                        if(resultBg == null) {
                            resultBg = loadImage("/menu_bg.png");
                        }
                        break;
                    case 4:
                        if(resultBg == null) {
                            resultBg = loadImage("/menu_bg.png");
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            case 6:
                if(screenBg == null) {
                    screenBg = loadImage("/menu_bg.png");
                }
                break;
            case 7:
                if(screenBg == null) {
                    screenBg = loadImage("/menu_bg.png");
                }
                break;
            case 8:
                if(screenBg == null) {
                    screenBg = loadImage("/menu_bg.png");
                }
                break;
            default:
                break;
        }

        if(buttonsImg == null) {
            buttonsImg = loadImage("/buttons.png");
        }
    }

    /**
     * Returns null instead of throwing for a missing or bad resource, so the failure shows up
     * where the image is drawn.
     */
    private static Image loadImage(String fileName) {
        try {
            return Image.createImage(fileName);
        } catch (Exception err) {
            System.out.println("Error in Create Image"+fileName+" "+err.toString());
            return null;
        }
    }

    /**
     * Draws one frame of the screen mState selects and advances its timers and transitions. The
     * size check at the end runs after drawing and covers the screen when the canvas is not 400 by
     * 240.
     */
    public final void paint(Graphics gc) {
        // Clears to white first; most screens then draw a full-screen background or a black fill
        // over it.
        gc.setColor(255, 255, 255);
        gc.fillRect(0,0, 400, 240);
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        gc.setFont(this.font);
        switch (mState) {
            case 0: {
                // company logo
                if(g_logo == null) {
                    g_logo = loadImage("/companyLogo.png");
                    this.logoX = (400 - g_logo.getWidth()) / 2;
                }
                if(l_icon == null) {
                    l_icon = loadImage("/logoEffect.png");
                }

                gc.setColor(0);
                gc.fillRect(0, 0, 400, 240);

                gc.setColor(3,137,226);
                gc.fillRect((400 - g_logo.getWidth()) /2, (240 - g_logo.getHeight()) /2, g_logo.getWidth(), g_logo.getHeight());

                // logoX only counts here: it starts at the centred x, (400 - w) / 2, and the
                // screen ends once it has grown by 2w. A 100-pixel logo goes from 150 up to 350 in
                // steps of 10, so it takes 20 frames, about two seconds.
                if(this.logoX < (400 - g_logo.getWidth()) /2 + (g_logo.getWidth() << 1)) {
                    this.logoX += 10;
                }
                gc.drawImage(g_logo, (400 - g_logo.getWidth()) /2, (240 - g_logo.getHeight()) /2, 0);

                if(this.logoX >= (400 - g_logo.getWidth()) /2 + (g_logo.getWidth() << 1)) {
                    this.splashTimer = 0;
                    this.mState = 1;
                    // Dropping the logo images frees them, since this screen is not shown again.
                    g_logo = null;
                    l_icon = null;
                }
                break;
            }
            case 1: {
                if(splash_bg == null) {
                    splash_bg = loadImage("/splash.png");
                }
                gc.drawImage(splash_bg, 0, 0, 0);

                // After 15 frames, about 1.5 seconds, the sound options screen follows, so sound
                // is chosen before the menu is reached.
                this.splashTimer++;
                if(this.splashTimer >= 15) {
                    this.splashTimer = 0;
                    this.mState = 6;
                    splash_bg = null;
                }
                break;
            }
            case 2: {
                gc.setColor(0, 0, 0);
                gc.fillRect(0, 0, 400, 240);
                this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
                gc.setFont(this.font);
                gc.setColor(255, 0, 0);
                gc.drawString("powered by ACME", 30, 120, 0);

                this.splashTimer++;
                if(this.splashTimer >= 15) {
                    this.splashTimer = 0;
                    // This screen goes to the main menu and loads the menu images before they are
                    // drawn.
                    this.mState = 4;
                    this.loadImages();
                    splash_bg = null;
                }
                break;
            }
            case 3: {
                // game selection menu
                if(screenBg == null) {
                    screenBg = loadImage("/menu_bg.png");
                }
                gc.drawImage(screenBg, 0, 0, 0);
                if(this.gameNames == null) {
                    this.gameNames = loadImage("/game_names.png");
                }
                // game_names.png has 8 equal rows: 0 to 3 are the four names and 4 to 7 their
                // highlighted forms. Each frame draws all four names, then row menuPos + 4 over
                // the selected one.
                drawClipped(gc, this.gameMenuX, this.gameMenuY, gameNames, 0, 0, gameNames.getWidth(), gameNames.getHeight() / 8);
                drawClipped(gc, this.gameMenuX, this.gameMenuY + this.gameMenuSpacing, gameNames, 0, gameNames.getHeight() / 8, gameNames.getWidth(), gameNames.getHeight() / 8);
                drawClipped(gc, this.gameMenuX, this.gameMenuY + this.gameMenuSpacing * 2, gameNames, 0, gameNames.getHeight() * 2 / 8, gameNames.getWidth(), gameNames.getHeight() / 8);
                drawClipped(gc, this.gameMenuX, this.gameMenuY + this.gameMenuSpacing * 3, gameNames, 0, gameNames.getHeight() * 3 / 8, gameNames.getWidth(), gameNames.getHeight() / 8);

                if(this.menuPos == 0)
                    drawClipped(gc, this.gameMenuX, this.gameMenuY, gameNames, 0, gameNames.getHeight() * 4 / 8, gameNames.getWidth(), gameNames.getHeight() / 8);
                else if(this.menuPos == 1)
                    drawClipped(gc, this.gameMenuX, this.gameMenuY + this.gameMenuSpacing, gameNames, 0, gameNames.getHeight() * 5 / 8, gameNames.getWidth(), gameNames.getHeight() / 8);
                else if(this.menuPos == 2)
                    drawClipped(gc, this.gameMenuX, this.gameMenuY + this.gameMenuSpacing * 2, gameNames, 0, gameNames.getHeight() * 6 / 8, gameNames.getWidth(), gameNames.getHeight() / 8);
                else if(this.menuPos == 3)
                    drawClipped(gc, this.gameMenuX, this.gameMenuY + this.gameMenuSpacing * 3, gameNames, 0, gameNames.getHeight() * 7 / 8, gameNames.getWidth(), gameNames.getHeight() / 8);
                // Button type 13 sits at the right soft key and type 11 at the left.
                this.drawButton(13,gc);
                this.drawButton(11,gc);
                break;
            }

            case 4: {
                // main menu
                gc.setColor(0, 255, 0);
                gc.fillRect(0, 0, 400, 240);

                if(menu_bg == null) {
                    menu_bg = loadImage("/menu_bg.png");
                }

                gc.drawImage(menu_bg, 0, 0, 0);
                // Starts the looping background track once per entry to the menu; playFlag stops
                // it from restarting every frame.
                if(this.on && this.playFlag) {
                    this.playFlag = false;
                    stopSound(6);
                    playSound(0);
                }
                // Strip row 1 is Resume, drawn at menu_y only while resuming is possible; rows 0,
                // 2, 3 and 4 fill the next four slots.
                if(this.inResumeMenu) {
                    drawClipped(gc, this.menu_x, this.menu_y, menu_text_strip, 0, this.menu_strItm_h, this.menu_strItm_w, this.menu_strItm_h);
                }
                drawClipped(gc, this.menu_x, this.menu_y + this.menu_item_spacing, menu_text_strip, 0, 0, this.menu_strItm_w, this.menu_strItm_h);
                drawClipped(gc, this.menu_x, this.menu_y + this.menu_item_spacing * 2, menu_text_strip, 0, this.menu_strItm_h * 2, this.menu_strItm_w, this.menu_strItm_h);
                drawClipped(gc, this.menu_x, this.menu_y + this.menu_item_spacing * 3, menu_text_strip, 0, this.menu_strItm_h * 3, this.menu_strItm_w, this.menu_strItm_h);
                drawClipped(gc, this.menu_x, this.menu_y + this.menu_item_spacing * 4, menu_text_strip, 0, this.menu_strItm_h * 4, this.menu_strItm_w, this.menu_strItm_h);

                // Each item's highlight is its label row plus 5: Resume (row 1) becomes row 6,
                // item 1 (row 0) becomes row 5, and items 2 to 4 become rows 7 to 9.
                switch (this.mItemSel) {
                    case 0: {
                        if(this.inResumeMenu) drawClipped(gc, this.menu_x, this.menu_y, menu_text_strip, 0, this.menu_strItm_h * 6, this.menu_strItm_w, this.menu_strItm_h);
                        break;
                    }

                    case 1: {
                        drawClipped(gc, this.menu_x, this.menu_y + this.menu_item_spacing, menu_text_strip, 0, this.menu_strItm_h * 5, this.menu_strItm_w, this.menu_strItm_h);
                        break;
                    }

                    case 2: {
                        drawClipped(gc, this.menu_x, this.menu_y + this.menu_item_spacing * 2, menu_text_strip, 0, this.menu_strItm_h * 7, this.menu_strItm_w, this.menu_strItm_h);
                        break;
                    }

                    case 3: {
                        drawClipped(gc, this.menu_x, this.menu_y + this.menu_item_spacing * 3, menu_text_strip, 0, this.menu_strItm_h * 8, this.menu_strItm_w, this.menu_strItm_h);
                        break;
                    }

                    case 4: {
                        drawClipped(gc, this.menu_x, this.menu_y + this.menu_item_spacing * 4, menu_text_strip, 0, this.menu_strItm_h * 9, this.menu_strItm_w, this.menu_strItm_h);
                        break;
                    }

                    default:
                        break;
                }
                this.drawButton(11, gc);
                break;
            }
            case 5: {
                switch (this.level) {
                    case 1: {
                        paintScreen(gc);
                        break;
                    }
                    default : {
                        paintScreen(gc);
                        break;
                    }
                }
                break;
            }

            case 6: {
                // sound options
                this.t = 0;
                if(screenBg == null) {
                    screenBg = loadImage("/menu_bg.png");
                }

                if(this.sound_bg == null) {
                    this.sound_bg = loadImage("/sound.png");
                }

                gc.drawImage(screenBg, 0, 0, 0);

                // Text is drawn at x 133, y 80 in the bitmap font; the left button changes the
                // setting and the right one leaves.
                if(this.on) {
                    this.drawWrappedText("Play sound : ON", gc, 2, 133, 80);
                }

                else {
                    this.drawWrappedText("Play sound : OFF", gc, 2, 133, 80);
                }
                this.drawButton(13, gc);
                this.drawButton(8, gc);
                break;
            }

            case 7: {
                // about screen
                try {
                    if(screenBg == null) {
                        screenBg = loadImage("/menu_bg.png");
                    }

                    gc.drawImage(screenBg,0,0,0);
                    gc.setColor(0);
                    gc.fillRect(0, 0, 400, 240);

                    // Four lines start at y 60 and step down by 25; the last two are drawn 10
                    // pixels lower.
                    int gameInfo = 1;
                    int y = 60;

                    while (gameInfo <= 5) {
                        switch (gameInfo) {
                            case 1: {
                                drawWrappedText("Kiddos 4 in 1 Vol 2", gc, 2, 133, y);
                                break;
                            }
                            case 2: {
                                drawWrappedText("Version: 1.0.0", gc, 2, 133, y);
                                break;
                            }
                            case 3: {
                                drawWrappedText("Developed by:", gc, 2, 133, y + 10);
                                break;
                            }
                            case 4: {
                                drawWrappedText("Acme Games Studio ", gc, 2, 90, y + 10);
                                break;
                            }
                            default:
                                break;
                        }
                        ++gameInfo;
                        y += 25;
                    }
                    this.drawButton(10,gc);
                } catch ( Exception e ) {
                    project.quitApp();
                    e.printStackTrace();
                }
                break;
            }
            case 8: {
                // scrolling text page; markers: '#' toggles color, '*' new line, '~' centered block
                gc.setColor(0,0,0);
                gc.fillRect(0, 0, 400, 240);
                gc.setColor(255,255,255);
                this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                gc.setFont(this.font);
                this.textX = this.textLeft;
                this.textY = this.textTop;
                this.lineHeight = this.font.getHeight() + 5;

                // Each scrollLine lifts the page 10 pixels.
                if (this.scrollLine >= 0)
                    this.textY -= this.scrollLine * 10;

                String text = null;
                while (this.textPos < text.length()) {

                    while (text.charAt(this.textPos) != ' ' && this.textPos < text.length()) {

                        switch (text.charAt(this.textPos)) {
                            case '#': {
                                this.colorMarks++;
                                switch (this.colorMarks) {
                                    case 1: {
                                        gc.setColor(255, 255, 0);
                                        break;
                                    }
                                    case 2: {
                                        gc.setColor(255, 255, 255);
                                        this.colorMarks = 0;
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                this.textPos++;
                                continue;
                            }
                            case '*': {
                                this.textX = 10;
                                this.textY += this.lineHeight;
                                this.textPos++;
                                continue;
                            }
                            case '~': {
                                this.centerMarks++;
                                switch (this.centerMarks) {
                                    case 1: {
                                        this.textX = 10;
                                        this.centerStart = this.textPos + 2;
                                        break;
                                    }
                                    case 2: {
                                        this.centerWidth = this.textX;
                                        this.centerEnd = this.textPos - 2;
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                this.textPos++;
                                continue;
                            }
                            default: {
                                this.textX += this.font.charWidth(text.charAt(this.textPos));
                                this.textPos++;
                                this.wordLength++;
                                continue;
                            }
                        }
                    }

                    this.wordChars = this.wordLength;
                    this.wordX = this.textX;

                    if(this.centerMarks == 0) {
                        this.textPos--;

                        if(this.textX < 390) {

                            while (this.wordLength > 0) {
                                this.wordX -= this.font.charWidth(text.charAt(this.textPos));
                                gc.drawChar(text.charAt(this.textPos), this.wordX, this.textY, 0);
                                this.textPos--;
                                this.wordLength--;
                            }
                            this.textPos += this.wordChars + 1;
                        } else {
                            this.textX = 10;
                            this.textY += this.lineHeight;
                            this.textPos -= this.wordChars - 1;

                            while (this.wordLength > 0) {
                                gc.drawChar(text.charAt(this.textPos), this.textX, this.textY, 0);
                                this.textX += this.font.charWidth(text.charAt(this.textPos));
                                this.textPos++;
                                this.wordLength--;
                            }
                        }
                    }

                    if (this.centerMarks == 2) {
                        this.textX = 200 - (this.centerWidth - 10) / 2;
                        this.textY += this.lineHeight;
                        while (this.centerStart <= this.centerEnd) {
                            gc.drawChar(text.charAt(this.centerStart), this.textX, this.textY, 0);
                            this.textX += this.font.charWidth(text.charAt(this.centerStart));
                            this.centerStart++;
                        }

                        this.centerMarks = 0;
                        this.textX = 10;
                        if (text.charAt(this.textPos + 1) != '~')
                            this.textY += this.lineHeight;
                    }

                    gc.drawChar(text.charAt(this.textPos), this.textX, this.textY, 0);
                    this.textX += this.font.charWidth(text.charAt(this.textPos));
                    this.textPos++;

                    this.wordChars = 0;
                    this.wordLength = 0;
                }

                // keyPressed compares textHeight with 240 before letting the page scroll further
                // down.
                this.textHeight = this.textY + this.font.getHeight() + 5;
                this.drawButton(12,gc);
                this.drawButton(10, gc);
                gc.setColor(255,255,255);
                this.textX = 10;
                this.textY = this.lineHeight;
                this.textPos = 0;
                gc.setClip(0, 0, 400, 240);
                break;
            }
            default:
                break;
        }

        // Any canvas size other than 400 by 240, for instance after a rotation, draws a notice
        // over the frame and stops the playing sound.
        if(getWidth() != 400 || getHeight() != 240) {
            System.out.println("in orietnation");
            stopSound(6);
            gc.setClip(0, 0, getWidth(), getHeight());
            gc.setColor(0x000000);
            gc.fillRect(0, 0, getWidth(), getHeight());
            gc.setColor(255, 255, 255);
            gc.drawString("Orientation Not Supported",getWidth()/2, getHeight()/2, Graphics.BASELINE | Graphics.HCENTER);

            // A running game is paused the same way hideNotify pauses it: the main menu opens with
            // Resume selected.
            if(this.gamastate == 2) {
                this.inResumeMenu = true;
                if(this.on) stopSound(6);
                this.mState = 4;
                this.mItemSel = 0;
                this.loadImages();
                this.scrollLine = 0;
            }
        }
    }

    /**
     * Draws and steps the current game according to gamastate: 0 is the instructions page, 2 is
     * one frame of the chosen game, and 3, 4 and 5 are the result screens. Play code sets
     * gamastate to a result value; keyPressed moves it back to play or leaves for the menu.
     */
    private void paintScreen(Graphics gc) {
        switch (this.gamastate) {

            case 0: {
                // game instructions
                try {
                    if(scrollCursor == null) {
                        scrollCursor = loadImage("/scrollcursor.png");
                    }

                    if(screenBg == null) {
                        screenBg = loadImage("/menu_bg.png");
                    }

                    gc.drawImage(screenBg,0,0,0);

                    gc.setColor(0);
                    gc.fillRect(0, 0, 400, 240);

                    // maxLines was set by the previous frame's drawWrappedText, so the down
                    // indicator turns on once the text has been seen to need more lines than the
                    // page shows.
                    if (maxLines >= pageUp) {
                        downArrow = true;
                    }

                    if (isCroco) {
                        String text = "In this game, the Crocodile has lost its way and  you need to guide it  across the road and reach the lake. While crossing road take care that any vehicle does not run over it. On helping three Crocodile's reach the lake, the level completes. The Player has three lives to guide the crocodiles, Crocodile can be moved left, right, up, down by Toching navigator All three Crocodile's should enter lake through three different openings, to complete the game; The Player needs to finish the task in two minutes.";
                        // Left aligned from (10, 10), 20 pixels per line, drawing only lines
                        // inside the current page window.
                        drawWrappedText(text, gc, 1, 10, 10);

                    } else if (isAmor) {
                        String text = "Amor is a game where the  Player has to hit the Hearts coming from bottom of screen. On hitting a Heart the  first time it gets selected and on hitting it a second time, the  Player scores points. The Player keeps on moving down Take care that the Player doesn\ufffdt go below screen as if that happens, the game finishes. Touch Up can move up Player, and arrow can be fired using Touch Heart, Player can change the direction by pressing either left arrow or right arrow.";
                        drawWrappedText(text, gc, 1, 10, 10);

                    } else if (isDartGame) {
                        String text = "Bulls Eye as the name suggest is a game where the Player has to score as much as possible by hitting the target accurately, the more accurate the Player is,  the more is scored. The Player needs to touch fire icon arm the  Arrow, after pressing fire icon the target starts moving and the Player needs to release the key when he wants to release the Arrow. The Player has certain targets to be achieved for each level, which keeps on increasing as the level increases.";
                        drawWrappedText(text, gc, 1, 10, 10);

                    } else if (isSubmrine) {
                        String text = "In this game the Player has to save his submarine and attain as much depth as he can.There are various objects coming from the bottom on collision with which, the submarine sinks. Player can shoot these objects by Touching the  Rocket icon. The Player has three Lives in total. Target depth to be achieved is 10000ft.";
                        drawWrappedText(text, gc, 1, 10, 10);
                    }

                    // The indicators come from scrollcursor.png, at source x 11 for down and x 1
                    // for up, each 10 by 5.
                    if (downArrow) {
                        drawClipped(gc, 195, 220, scrollCursor, 11, 2, 10, 5);
                    }
                    if (upArrow) {
                        drawClipped(gc, 195, 214, scrollCursor, 1, 2, 10, 5);
                    }

                    drawButton(12, gc);
                    this.drawButton(10, gc);
                } catch(Exception e) {
                    project.quitApp();
                    e.printStackTrace();
                }

                break;
            }
            case 2: {
                long newTime;
                long mTime;
                long timeLeft;

                if (screenBg == null) {
                    screenBg = loadImage("/menu_bg.png");
                }

                gc.drawImage(screenBg, 0, 0, 0);

                if (this.isCroco) {
                    System.out.println("in c............................rrrrrrr");
                    // The clock gives two minutes from startTime. With startTime 30 seconds ago,
                    // elapsedTime is 30000, mTime 90000 and timeLeft 90.
                    newTime = System.currentTimeMillis();

                    // elapsedTime keeps its last value while isVisible is false.
                    if (this.isVisible) {
                        this.elapsedTime = newTime - this.startTime;
                    }
                    mTime = 120000L - this.elapsedTime;
                    timeLeft = mTime / 1000L;
                    if (this.crocoBg == null) {
                        this.crocoBg = loadImage("/main-screen.png");
                    }
                    gc.drawImage(this.crocoBg, 0, 0, 0);
                    // The touch controls are drawn where pointerPressed tests for them: back at
                    // (0, 240 - 2h), next at (2w + 10, 240 - 2h), up at (w, 240 - 3h) and down at
                    // (w, 240 - h - 10).
                    gc.drawImage(this.arrowBack, 0, 240 - (this.arrowBack.getHeight() * 2), 0);
                    gc.drawImage(this.arrowNext, this.arrowNext.getWidth() * 2 + 10, 240 - (this.arrowNext.getHeight() * 2), 0);

                    gc.drawImage(this.arrowUp, this.arrowUp.getWidth(), 240 - (this.arrowUp.getHeight()) * 3, 0);
                    gc.drawImage(this.arrowDown, this.arrowDown.getWidth(), 240 - (this.arrowDown.getHeight() + 10), 0);

                    gc.setColor(0);
                    gc.fillRect(0, 0, 400, 22);
                    this.drawWrappedText("Lives" + this.numLives, gc, 2, 180, 0);
                    // Fills each empty rock slot with a row-1 rock at a random column from 0 to
                    // 10. The slots initLevel leaves empty are filled on the first frame only, so
                    // each level gets nine random rocks besides the fixed ones.
                    for (int i = 0; i < this.numMaxRocks; ++i) {
                        if (this.rocks[i] == null) {
                            this.rocks[i] = new Rock(this, 1, this.random(11));
                        }
                    }

                    for (int i = 0; i < this.maxCars; ++i) {
                        if (this.car[i] != null) {
                            // carTimer counts only non-null slots, active or not, so it stays at 0
                            // until spawnDelay places the first vehicle. With n filled slots, it
                            // grows by n per frame.
                            ++this.carTimer;
                        }
                        // Once carTimer reaches 320, a free slot gets a random type from 0 to 5
                        // and the timer restarts.
                        if ((this.car[i] == null || !this.car[i].active) && this.carTimer >= 320) {
                            this.car[i] = new Vehicle(this, this.random(6));
                            this.carTimer = 0;
                        }
                        // spawnDelay grows once per slot, which is 12 per frame with 12 slots. It
                        // therefore passes 285 during the 24th frame (23 × 12 = 276), when a free
                        // slot receives type 6 or 7.
                        ++this.spawnDelay;

                        if ((this.car[i] == null || !this.car[i].active) && this.spawnDelay >= 285) {
                            int r;
                            // random(8) returns 0 to 7, so types 6 and 7 are equally likely.
                            if (this.random(8) < 4) {
                                r = 6;
                            } else {
                                r = 7;
                            }
                            this.car[i] = new Vehicle(this, r);
                            this.spawnDelay = 0;
                        }
                    }

                    for (int i = 0; i < this.numMaxRocks; ++i) {
                        if (this.rocks[i] != null) {
                            Rock rock = this.rocks[i];
                            gc.drawImage(rock.rockImage, rock.x, rock.y, 0);
                        }
                    }

                    // The player is drawn after the rocks and before the cars, so cars cover it.
                    this.drawPlayer(gc);

                    // Types 0, 2, 4 and 6 go right until x reaches 400, and types 1, 3, 5 and 7 go
                    // left until x reaches -78, each at difficulty pixels per frame. Types 6 and 7
                    // also cycle an animation frame through 0, 1, 2.
                    for (int i = 0; i < this.maxCars; ++i) {
                        if (this.car[i] != null && this.car[i].active) {
                            Vehicle vehicle = this.car[i];
                            // vehicle movement by lane type
                            switch (vehicle.type) {
                                case 0:
                                case 2:
                                case 4:
                                    vehicle.x += vehicle.game.difficulty;
                                    if (vehicle.x >= 400) {
                                        vehicle.active = false;
                                    }
                                    break;
                                case 1:
                                case 3:
                                case 5:
                                    vehicle.x -= vehicle.game.difficulty;
                                    if (vehicle.x <= -78) {
                                        vehicle.active = false;
                                    }
                                    break;
                                case 6:
                                    vehicle.x += vehicle.game.difficulty;
                                    if (vehicle.frameRight < 2) {
                                        vehicle.frameRight++;
                                    } else {
                                        vehicle.frameRight = 0;
                                    }
                                    if (vehicle.x >= 400) {
                                        vehicle.active = false;
                                    }
                                    break;
                                case 7:
                                    vehicle.x -= vehicle.game.difficulty;
                                    if (vehicle.x <= -78) {
                                        vehicle.active = false;
                                    }
                                    if (vehicle.frameLeft < 2) {
                                        vehicle.frameLeft++;
                                        break;
                                    }
                                    vehicle.frameLeft = 0;
                                    break;
                                default:
                                    break;
                            }
                            this.car[i].draw(gc);
                        }
                    }

                    // Collisions are tested only while alive, so one crash costs one life. Facing
                    // up or down, the body box is 15 by 25, trimmed 3 pixels at each end; facing
                    // left or right, it is 25 by 15, trimmed 3 at each side. While isComplete is
                    // set after a gate entry, no car can hit.
                    for (int j = 0; j < this.maxCars; ++j) {
                        if (this.car[j] != null && this.car[j].active && !this.isDead) {
                            if (this.direction == 1 && !this.isComplete) {
                                if (intersects(this.playerX, this.playerY + 3, this.frameWidth, this.frameHeigth - 6, this.car[j].x, this.car[j].y, this.car[j].width, this.car[j].height)) {
                                    this.isDead = true;
                                    --this.numLives;
                                    this.canMove = false;
                                    if(on){
                                        stopSound(6);
                                        playSound(4);
                                    }
                                }
                            } else if (this.direction == 0 && !this.isComplete) {
                                if (intersects(this.playerX, this.playerY + 3, this.frameWidth, this.frameHeigth - 6, this.car[j].x, this.car[j].y, this.car[j].width, this.car[j].height)) {
                                    this.isDead = true;
                                    --this.numLives;
                                    this.canMove = false;
                                    if(on){
                                        stopSound(6);
                                        playSound(4);
                                    }
                                }
                            } else if ((this.direction == 2 || this.direction == 3) && !this.isComplete
                                    && intersects(this.playerX + 3, this.playerY, this.frameWidth2 - 6, this.frameHeigth2, this.car[j].x, this.car[j].y, this.car[j].width, this.car[j].height)) {
                                this.isDead = true;
                                --this.numLives;
                                this.canMove = false;
                                if(on){
                                    stopSound(6);
                                    playSound(4);
                                }
                            }
                        }
                    }

                    // rocks block the player: push back against movement
                    for (int i = 0; i < this.numMaxRocks; ++i) {
                        if (this.down) {
                            if (intersects(this.playerX, this.playerY, this.frameWidth, this.frameHeigth, this.rocks[i].x, this.rocks[i].y, this.rocks[i].width, this.rocks[i].height)) {
                                this.playerY -= this.fwd;
                            }
                        } else if (this.up) {
                            if (intersects(this.playerX, this.playerY, this.frameWidth, this.frameHeigth / 2, this.rocks[i].x, this.rocks[i].y, this.rocks[i].width, this.rocks[i].height)) {
                                this.playerY += this.fwd;
                            }
                        } else if ((this.left || this.right)
                                && intersects(this.playerX, this.playerY, this.frameWidth2, this.frameHeigth2, this.rocks[i].x, this.rocks[i].y, this.rocks[i].width, this.rocks[i].height)) {
                            if (this.left) {
                                this.playerX += this.fwd;
                            } else {
                                this.playerX -= this.fwd;
                            }
                        }
                    }
                    // Stopping movement after a gate entry brings up the continue button; select
                    // then respawns the next crocodile at the start.
                    if (this.isComplete) {
                        System.out.println("in complete animation");
                        this.canMove = false;
                    }
                    if (!this.canMove) {
                        drawButton(9, gc);
                    }
                    // After the last life is lost, the lose screen appears 20 frames later, which
                    // leaves time for the death animation.
                    if (this.numLives <= 0) {
                        this.lifeDeadTimer++;
                        if (this.lifeDeadTimer >= 20) {
                            this.gamastate = 3;
                            if(on){
                                stopSound(6);
                                playSound(2);
                                this.lifeDeadTimer = 0;
                            }
                        }
                    }
                    // Running out of time also leads to the lose screen.
                    if (timeLeft <= 0L) {
                        this.gamastate = 3;
                        if(on){
                            stopSound(6);
                            playSound(2);
                        }
                    }
                    if (this.occupied == 3) {
                        // Levels 1 to 4 step up; level 1 becomes level 2 with cars at speed 7 and
                        // steps of 7. Filling all gates at level 5 ends the game.
                        if(this.level < 5) {
                            ++this.level;
                            this.difficulty += 2;
                            ++this.fwd;
                            this.gamastate = 4;
                            if (on) {
                                stopSound(6);
                                playSound(1);
                            }

                        } else {
                            this.gamastate = 5;
                            if (on) {
                                stopSound(6);
                                playSound(1);
                            }
                        }
                    }

                    this.drawButton(13, gc);
                } else if (this.isAmor) {
                    // Amor frame: hearts move and are hit-tested first, then come the score bar,
                    // cupid, any pending shot, the arrows and cupid's movement.
                    gc.drawImage(cupidBG, 0, 0, 0);
                    this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
                    gc.setFont(font);
                    this.updateHearts(gc);
                    gc.setColor(0,0,0);
                    gc.fillRect(0, 0, 400, 22);
                    this.drawWrappedText("Score: " + this.heartHitCounter * 10, gc, 2, 315, 0);
                    if (this.showCupid) {
                        if (cupidSprite == null) {
                            try {
                                cupidSprite = Image.createImage("/cupidLeft.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        gc.drawImage(cupidSprite, this.cupidX, this.cupidY, 0);
                    }

                    // A shot uses the first free of the three arrow slots. cupidRight is tested
                    // first, so when the select key has also set cupidLeft, a right-facing cupid
                    // still shoots right, and the pair is put back to one side. Both bow halves
                    // are drawn at cupid's place for this frame.
                    if (this.fire) {
                        for (int i = 0; i < this.maxArrowsTarget; ++i) {
                            if (this.arrow[i] == null || !this.arrow[i].active) {
                                if (this.cupidRight) {
                                    drawClipped(gc, this.cupidX, this.cupidY, cupidRightArrow, 0, 0, cupidRightArrow.getWidth() / 2, cupidRightArrow.getHeight());
                                    drawClipped(gc, this.cupidX, this.cupidY, cupidRightArrow, cupidRightArrow.getWidth() / 2, 0, cupidRightArrow.getWidth() / 2, cupidRightArrow.getHeight());
                                    this.arrow[i] = new DirectionArrow(this, 0);
                                    this.cupidLeft = false;
                                    this.cupidRight = true;
                                } else if (this.cupidLeft) {
                                    drawClipped(gc, this.cupidX, this.cupidY, cupidLeftArrow, 0, 0, cupidLeftArrow.getWidth() / 2, cupidLeftArrow.getHeight());
                                    drawClipped(gc, this.cupidX, this.cupidY, cupidLeftArrow, cupidLeftArrow.getWidth() / 2, 0, cupidLeftArrow.getWidth() / 2, cupidLeftArrow.getHeight());
                                    this.arrow[i] = new DirectionArrow(this, 1);
                                    this.cupidLeft = true;
                                    this.cupidRight = false;
                                }
                                // Setting i to 6 ends the loop after one arrow, since there are
                                // only 3 slots.
                                i = 6;
                            }
                        }
                        this.fire = false;
                        this.showCupid = true;
                    }

                    // Arrows fly diagonally down, 4 pixels a frame on each axis, and go inactive
                    // once they pass the bottom or the side they head for.
                    for (int i = 0; i < this.maxArrowsTarget; ++i) {
                        if (this.arrow[i] != null && this.arrow[i].active) {
                            DirectionArrow shot = this.arrow[i];
                            switch (shot.direction) {
                                case 0:
                                    shot.x += 4;
                                    shot.y += 4;
                                    if (shot.y >= 240) {
                                        shot.active = false;
                                    }
                                    if (shot.x >= 400) {
                                        shot.active = false;
                                    }
                                    break;
                                case 1:
                                    shot.x -= 4;
                                    shot.y += 4;
                                    if (shot.y >= 240) {
                                        shot.active = false;
                                    }
                                    if (shot.x <= -DirectionArrow.leftArrowImage.getWidth()) {
                                        shot.active = false;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            this.arrow[i].draw(gc);
                        }
                    }

                    // Cupid sinks scrollSpeed pixels every frame unless up is held; reaching y 240
                    // ends the game.
                    if(!this.up) {
                        this.cupidY += this.scrollSpeed;
                    }
                    if (this.cupidY >= 240) {
                        this.gamastate = 5;
                        if(on){
                            stopSound(6);
                            playSound(2);
                        }
                    }

                    // Holding down adds scrollSpeed + 2 on top of the normal fall, so at speed 2
                    // cupid drops 6 pixels a frame.
                    if (this.down) {
                        this.cupidY = this.cupidY + this.scrollSpeed + 2;
                        if (this.cupidY >= 240) {
                            this.gamastate = 5;
                            if(on){
                                stopSound(6);
                                playSound(2);
                            }
                        }
                    }
                    // Up lifts cupid by scrollSpeed and stops at 22, just under the black score
                    // bar.
                    if (this.up) {
                        this.cupidY -= this.scrollSpeed;
                        if (this.cupidY <= 22) {
                            this.cupidY = 22;
                        }
                    }
                    // Left and right move 3 pixels a frame within the screen, reload the facing
                    // sprite and set the facing flags that shots use.
                    if (this.left) {
                        try {
                            cupidSprite = Image.createImage("/cupidLeft.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        this.cupidX -= 3;
                        if (this.cupidX <= 0) {
                            this.cupidX = 0;
                        }
                        cupidLeft = true;
                        cupidRight = false;
                    }

                    if (this.right) {
                        try {
                            cupidSprite = Image.createImage("/cupidRight.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        this.cupidX += 3;
                        if (this.cupidX >= 400 - cupidSprite.getWidth()) {
                            this.cupidX = 400 - cupidSprite.getWidth();
                        }
                        cupidLeft = false;
                        cupidRight = true;
                    }

                    // Twenty hearts lost off the top also end the game.
                    if (this.heartCount >= 20) {
                        System.out.println("heartCount"+heartCount);
                        gamastate = 5;
                    }
                    // Past 8 hits, the fall speed is hits / 4: 9 to 11 hits give 2, 12 to 15 give
                    // 3, and 16 gives 4.
                    if (this.heartHitCounter > 8) {
                        this.scrollSpeed = this.heartHitCounter / 4;
                    }

                    // Touch controls are drawn where pointerPressed tests for them; icon2 at the
                    // right edge is the fire area.
                    gc.drawImage(this.arrowBack, 0, 240 - (this.arrowBack.getHeight() * 2), 0);
                    gc.drawImage(this.arrowNext, this.arrowNext.getWidth() * 2 + 10, 240 - (this.arrowNext.getHeight() * 2), 0);
                    gc.drawImage(this.arrowUp, this.arrowUp.getWidth(), 240 - (this.arrowUp.getHeight()) * 3, 0);
                    gc.drawImage(this.icon2, 400 - this.icon2.getWidth(), 120 - this.icon2.getHeight() /2, 0);

                    this.drawButton(13, gc);

                    this.setupFont(gc);
                    System.gc();

                } else if (this.isDartGame) {

                    // While the fire key is held and the arrow is not stuck, the background and
                    // target scroll left by scrollSpeed.
                    if (this.fire && !this.stuck) {

                        if (this.bgX > -400) {
                            this.bgX = this.bgX - this.scrollSpeed;
                        }
                        else {
                            // Wrap of the two copies: at speed 3, bgX goes 0, -3, ..., -399, -402
                            // and then -402 + 800 - 3 = 395, while bg2 goes from -2 to -5, so the
                            // copies stay 400 apart.
                            this.bgX = this.bgX + 800 - this.scrollSpeed;
                        }

                        if (this.bg2 > -400) {
                            this.bg2 = this.bg2 - this.scrollSpeed;
                        }
                        else {
                            this.bg2 = this.bg2 + 800 - this.scrollSpeed;
                        }

                        this.targetScreenX = this.targetScreenX - this.scrollSpeed;

                        // A target scrolled fully off the left comes back at the right edge.
                        if (this.targetScreenX <= -239) {
                            this.targetScreenX = 400;
                        }
                    }

                    // A fixed copy of the background at 0 fills in behind the two moving ones.
                    gc.drawImage(dartBg, 0, 0, 0);
                    gc.drawImage(dartBg, this.bgX, 0, 0);
                    gc.drawImage(dartBg, this.bg2, 0, 0);

                    gc.drawImage(crosshair, this.targetScreenX, targetScreenY - 20,0);
                    gc.drawImage(grass, this.bgX, 240 - grass.getHeight(), 0);
                    gc.drawImage(grass, this.bg2, 240 - grass.getHeight(), 0);
                    gc.setColor(0,0,0);
                    this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
                    gc.setFont(this.font);
                    gc.fillRect(0, 0, 400, 22);
                    this.drawWrappedText("Target:"+this.targetScore,gc,2,3,1);
                    this.drawWrappedText("Score:"+this.roundScore,gc,2,320,1);
                    this.drawWrappedText("Chance:"+this.chances,gc,2,243,1);

                    // Shots continue while fewer than 7 have finished.
                    if (this.stepCounter < 7)
                    {
                        // A new arrow is made whenever none is active.
                        if (this.dart == null || !this.dart.active)
                        {
                            this.dart = new Arrow(this);
                        }

                        if (this.dart != null && this.dart.active)
                        {
                            this.dart.draw(gc);
                        }

                        // Held-key path: Arrow.update runs while the target scrolls in, and once
                        // the target's x is 40 or less, updateArrow starts flying the arrow as
                        // well.
                        if (this.fire && this.shootFlag)
                        {
                            if (!this.dart.finished && this.dart != null && this.dart.active) {
                                this.dart.update();
                            }

                            if (this.targetScreenX <= 40) {
                                this.updateArrow();

                                // A flight that hits or runs out while the key is still held costs
                                // one chance and sends the target back to x 239.
                                if (this.riseSpeed <= 0) {
                                    dart.active = false;
                                    fire = false;
                                    stuck = false;
                                    dart = null;
                                    ++this.stepCounter;
                                    this.riseSpeed = 30;
                                    this.targetScreenX = 239;
                                    --this.chances;

                                    // When chances run out below level 6 with the target score
                                    // reached, the level is passed, once the score display has set
                                    // firstTime. The next level needs 5 more points and scrolls 2
                                    // pixels faster, so level 1 (10 points, speed 3) becomes level
                                    // 2 (15, speed 5). At level 6, reaching the target ends the
                                    // game; falling short loses.
                                    if(this.roundScore >= this.targetScore && this.chances <= 0 && this.level < 6) {
                                        if(this.firstTime) {
                                            this.firstTime = false;
                                            this.gamastate = 4;
                                            if(on) {
                                                stopSound(6);
                                                playSound(1);
                                            }
                                            ++this.level;
                                            this.roundScore = 0;
                                            if (this.dart != null) {
                                                this.dart.y = 160;
                                                this.dart.x = 190;
                                            }
                                            this.chances = 6;
                                            this.targetScore = this.targetScore + 5;
                                            this.scrollSpeed = this.scrollSpeed + 2;
                                            this.resetRound();
                                        }
                                    } else if(level <= 6 && this.roundScore >= this.targetScore && this.chances <= 0) {
                                        this.gamastate = 5;
                                        if(on) {
                                            stopSound(6);
                                            playSound(2);
                                        }
                                    } else if(this.roundScore < this.targetScore && level <= 6 && this.chances <= 0) {
                                        this.gamastate = 3;
                                        if(on) {
                                            stopSound(6);
                                            playSound(2);
                                        }
                                    }
                                    this.aniTime = false;
                                    this.flightFrame = 0;
                                }
                            }
                        }
                        else
                        {
                            // Released path: updateArrow flies the arrow one step per frame. Once
                            // riseSpeed is 0 or less, the arrow is dropped and the fast scroll
                            // begins. Without a hit, the rise totals 30 + 27 + ... + 3 = 165
                            // pixels over 10 frames.
                            if (this.arrowReleased)
                            {
                                if (this.riseSpeed <= 0)
                                {
                                    this.dart.active = false;
                                    this.fire = false;
                                    this.dart = null;
                                    this.riseSpeed = 0;
                                    this.arrowReleased = false;
                                    this.flightFrame = 0;
                                    this.aniTime = true;
                                }

                                this.maxArrowsTarget = 0;

                                // updateArrow does nothing once the arrow has been dropped above.
                                this.updateArrow();
                            }

                            // The fast scroll runs 20 pixels a frame faster than play until the
                            // target is under x 60.
                            if(this.aniTime) {
                                // fast scroll to the next target
                                if (this.bgX > -400) {
                                    this.bgX = this.bgX - (this.scrollSpeed + 20);
                                }
                                else {
                                    this.bgX = this.bgX + 800 - (this.scrollSpeed + 20);
                                }

                                if (this.bg2 > -400) {
                                    this.bg2 = this.bg2 - (this.scrollSpeed + 20);
                                }
                                else {
                                    this.bg2 = this.bg2 + 800 - (this.scrollSpeed + 20);
                                }

                                this.targetScreenX = this.targetScreenX - (this.scrollSpeed + 20);

                                if(this.targetScreenX < 60) {

                                    // Arriving at the next target counts the shot, re-arms the
                                    // fire key and applies the same end-of-level rules as the held
                                    // path.
                                    ++this.stepCounter;
                                    --this.chances;
                                    this.shootFlag = true;
                                    this.stuck = false;
                                    if(this.roundScore >= this.targetScore && this.chances <= 0 && this.level < 6) {
                                        if(this.firstTime) {
                                            this.firstTime = false;
                                            this.gamastate = 4;
                                            if(on) {
                                                stopSound(6);
                                                playSound(1);
                                            }
                                            ++this.level;
                                            this.roundScore = 0;
                                            if (this.dart != null) {
                                                this.dart.y = 240;
                                                this.dart.x = 190;
                                            }
                                            this.chances = 6;
                                            this.targetScore = this.targetScore + 5;
                                            this.scrollSpeed = this.scrollSpeed + 2;
                                            this.resetRound();
                                        }
                                    } else if(level <= 6 && this.roundScore >= this.targetScore && this.chances <= 0) {
                                        this.gamastate = 5;
                                        if(on) {
                                            stopSound(6);
                                            playSound(2);
                                        }
                                    } else if(this.roundScore < this.targetScore && level <= 6 && this.chances <= 0) {
                                        this.gamastate = 3;
                                        if(on) {
                                            stopSound(6);
                                            playSound(2);
                                        }
                                    }
                                    this.aniTime = false;
                                    // riseSpeed then drops by 3 and the target restarts at x 239.
                                    // A negative riseSpeed also drops any arrow still held and
                                    // resets the flight for the next shot.
                                    this.riseSpeed -= 3;
                                    this.targetScreenX = 239;

                                    if (this.riseSpeed < 0) {
                                        if(this.dart != null) {
                                            this.dart.active = false;
                                            this.dart = null;
                                        }

                                        fire = false;
                                        riseSpeed = 30;
                                        arrowReleased = false;
                                        flightFrame = 0;
                                    }
                                }
                            }
                        }

                        // After a hit, lastScore is drawn beside the target for 15 frames; then
                        // the fast scroll starts and firstTime allows the level check.
                        if (this.showVisualEffect) {
                            if (this.counter < 15) {
                                this.drawNumber(this.lastScore, this.targetScreenX + 15, targetScreenY - 12,gc);
                                ++this.counter;
                            }
                            else {
                                counter = 0;
                                this.showVisualEffect = false;
                                this.firstTime = true;
                                this.aniTime = true;
                                this.stuck = false;
                            }
                        }
                    }

                    this.drawButton(10, gc);
                    gc.drawImage(this.icon1, this.icon1.getWidth(), 240 - (this.icon1.getHeight() + 10), 0);
                    this.setupFont(gc);
                    System.gc();
                }
                else if (this.isSubmrine) {
                    // Submarine frame: timers, the submarine and clouds, side marks, enemies,
                    // bombs and walls come first, then life loss, sinking and the end checks, and
                    // finally the top bar.
                    ++this.enemySpawnTimer;
                    gc.drawImage(subBg, 0, 0 , 0);

                    gc.setColor(255, 255, 255);
                    this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
                    gc.setFont(this.font);

                    ++this.frame;
                    // spawnBoost first grows at frame 80, then every 40 frames. At 2 the spawn
                    // interval is 28 frames, and at 3, from frame 80, it is 27.
                    if (this.frame > 40 && this.frame % 40 == 0) {
                        this.spawnBoost++;
                    }

                    try {
                        if(subSprite == null){
                            subSprite = loadImage("/player.png");
                        }

                        drawClipped(gc, this.subX, this.subY, subSprite, 0, 0, subSprite.getWidth(), subSprite.getHeight());
                        // A cloud starts only when 30 frames have passed, depth is a multiple of
                        // 10, and no cloud is active.
                        if(this.cloudTimer >= 30 && this.depth % 10 == 0){
                            if (this.cloud == null || !this.cloud.active) {
                                this.cloud = new Enemy(this, 1);
                            }
                            this.cloudTimer = 0;
                        }

                        this.cloudTimer++;

                        if (this.cloud != null && this.cloud.active) {
                            this.cloud.draw(gc,1);
                            this.cloud.move(1);
                        }

                        // depth advances when depthTimer reaches 5, which restarts the timer at 1.
                        // One foot therefore takes 5 frames, and the 10000-foot goal takes about
                        // 50000.
                        if (this.depthTimer >= 5 && !this.isBomberLoss) {
                            this.depth++;
                            this.depthTimer = 0;
                        }

                        this.depthTimer++;

                        // Motion cycle of 27 frames: timer values 0 to 20 move right 3, values 21
                        // to 25 move right 3 and down 1, and 26 resets without moving. Each cycle
                        // thus travels 78 pixels right and 5 down; while sinking, only the
                        // downward part runs.
                        if (this.subMoveTimer <= 20){
                            this.subMoveTimer++;
                            if (!this.isBomberLoss) {
                                this.subX = this.subX + 3;
                            }
                        }
                        else if (this.subMoveTimer > 19 && this.subMoveTimer < 26 ){
                            this.subMoveTimer++;
                            if (!this.isBomberLoss) {
                                this.subX = this.subX + 3;
                            }
                            this.subY = this.subY + 1;
                        }
                        else {
                            this.subMoveTimer = 0;
                        }

                        // Past x 440, the submarine restarts at the left, at (-10, 60).
                        if (this.subX > 440) {
                            this.subX = -10;
                            this.subY = 60;
                            drawClipped(gc, this.subX, this.subY, subSprite, 0, 0, subSprite.getWidth(), subSprite.getHeight());
                        }
                    }
                    catch (Exception e) {
                        System.out.println("error in creating submarine " + e.toString());
                    }

                    // The two mark sets move up one pixel a frame and jump from -320 back to 320,
                    // so they stay 320 apart.
                    drawScanLines(gc, this.scanLineY1);
                    drawScanLines(gc, this.scanLineY2);

                    this.scanLineY1--;
                    this.scanLineY2--;

                    if (this.scanLineY1 <= -320) {
                        this.scanLineY1 = 320;
                    }

                    if (this.scanLineY2 <= -320) {
                        this.scanLineY2 = 320;
                    }

                    try {
                        this.stepCounter++;

                        if (this.stepCounter >= 80 && !this.isBomberLoss) {

                            // No enemy comes in the first 80 frames; after that one comes each
                            // time the spawn interval has elapsed. Just one enemy is added, into
                            // the first free slot.
                            if (this.enemySpawnTimer >= 30 - this.spawnBoost) {

                                for (int b = 0; b < this.maxEnemies; b++) {
                                    if (this.enemies[b] == null || !this.enemies[b].active) {
                                        this.enemies[b] = new Enemy(this, 0);
                                        b = this.maxEnemies;
                                    }
                                }
                                this.enemySpawnTimer = 0;
                            }
                        }

                    } catch (Exception e) {
                        System.out.println("Exception in calling enemyObject-->"+e.toString());
                    }

                    // Each active enemy moves and is drawn. While the submarine is intact, its
                    // 50-by-22 box is tested against the enemy's 30-by-30 box, and an enemy that
                    // reaches y 0 or above is dropped.
                    for (int b = 0; b < this.maxEnemies; b++) {
                        if (this.enemies[b] != null && this.enemies[b].active) {
                            this.enemies[b].move(0);
                            this.enemies[b].draw(gc,0);

                            if (!this.isBomberLoss) {
                                if (intersects(this.subX, this.subY, 50, 22, this.enemies[b].x, this.enemies[b].y, 30, 30)) {
                                    this.enemies[b].active = false;
                                    this.isBomberLoss = true;
                                    this.bomb = null;
                                    this.lifeLost = true;
                                    // All four explosion frames, columns 4 down to 1 of a
                                    // five-column strip, are drawn at the same place in this one
                                    // paint.
                                    this.explosionFrame = 4;
                                    while (this.explosionFrame > 0) {
                                        drawClipped(gc, this.enemies[b].x, this.enemies[b].y, explosion, this.explosionFrame * explosion.getWidth() / 5, 0, explosion.getWidth() / 5, explosion.getHeight());
                                        this.explosionFrame--;
                                    }

                                    if (this.crashEffectCounter < 20) {
                                        gc.drawImage(bubble, this.enemies[b].x - 10, this.enemies[b].y - 10, 0);
                                        this.crashEffectCounter++;
                                    }
                                    // crashEffectCounter is reset right after counting, so the
                                    // bubble appears once per crash.
                                    this.crashEffectCounter = 0;
                                    if(on) {
                                        stopSound(6);
                                        playSound(7);
                                    }
                                }
                                else if (this.enemies[b].y <= 0) {
                                    this.enemies[b].active = false;
                                }
                            }
                        }
                    }

                    // Holding fire keeps one bomb in flight at a time, and no bomb can be launched
                    // while sinking.
                    if (this.fire && !this.isBomberLoss && (this.bomb == null || !this.bomb.active)) {
                        this.bomb = new Bomb(this);
                    }

                    if (this.bomb != null && this.bomb.active) {

                        this.bomb.update();
                        this.bomb.draw(gc);

                        // A bomb past x 320 and above the bottom edge is spent.
                        if (this.bomb.x > 320 && this.bomb.y < 240) {
                            System.out.println("xxx"+this.bomb.x);
                            System.out.println("yyyy"+this.bomb.y);
                            this.bomb.x = -2;
                            System.out.println("bomb null due to boundary exit");
                            this.bomb.active = false;
                        }

                        // The bomb's 21-by-11 box is tested against 30-by-30 enemy boxes; a hit
                        // removes both and draws explosion column 3.
                        for (int c = 0; c < this.maxEnemies; c++) {
                            if (this.enemies[c] != null && this.enemies[c].active && intersects(this.bomb.x, this.bomb.y, 21, 11, this.enemies[c].x, this.enemies[c].y, 30, 30)) {
                                this.enemies[c].active = false;
                                System.out.println("bomb null due to intersection with objects");
                                this.bomb.active = false;

                                drawClipped(gc, this.enemies[c].x, this.enemies[c].y, explosion, 3 * explosion.getWidth() / 5, 0, explosion.getWidth() / 5, explosion.getHeight());

                                if (this.hitEffectCounter < 20) {
                                    gc.drawImage(bubble, this.enemies[c].x - 10, this.enemies[c].y - 10, 0);
                                    this.hitEffectCounter++;
                                }

                                this.hitEffectCounter = 0;

                                if(on) {
                                    stopSound(6);
                                    playSound(7);
                                }
                            }

                            // Walls are tested with a 17-by-10 bomb box against 12-by-32 wall
                            // pieces; a hit removes the piece and the bomb.
                            for (int q = 0; q < this.maxWalls; q++) {
                                if (this.walls[q] != null && this.walls[q].active && intersects(this.bomb.x, this.bomb.y, 17, 10, this.walls[q].wallX, this.walls[q].wallY, 12, 32)) {
                                    System.out.println("bomb null due to intersection with wall");
                                    this.bomb.active = false;
                                    this.walls[q].active = false;

                                    drawClipped(gc, this.walls[q].wallX, this.walls[q].wallY, explosion, 3 * explosion.getWidth() / 5, 0, explosion.getWidth() / 5, explosion.getHeight());
                                    if(on) {
                                        stopSound(6);
                                        playSound(7);
                                    }
                                }
                            }
                        }
                    }

                    // a column of walls appears every 75 ft, in the frame the depth reaches it
                    if ((this.depth % 75) == 0 && this.depth > 5 && this.depthTimer == 1){
                        // Three 32-pixel pieces are stacked 34 apart at x 70, starting at the
                        // bottom edge, y 240, and continuing below it.
                        walls[0] = new Enemy(this, 3);
                        walls[0].wallX = 70;
                        walls[0].wallY = 240;
                        walls[1] = new Enemy(this, 3);
                        walls[1].wallX = 70;
                        walls[1].wallY = 274;
                        walls[2] = new Enemy(this, 3);
                        walls[2].wallX = 70;
                        walls[2].wallY = 308;
                    }

                    for (int b = 0; b < this.maxWalls; b++) {
                        if (this.walls[b] != null && this.walls[b].active) {
                            this.walls[b].move(3);
                            this.walls[b].draw(gc,3);

                            // A wall hit sinks the submarine like an enemy crash, but the wall
                            // stays.
                            if (!this.isBomberLoss && intersects(this.subX, this.subY, 50, 22, this.walls[b].wallX, this.walls[b].wallY, 12, 32)) {
                                isBomberLoss = true;
                                bomb = null;
                                lifeLost = true;
                                drawClipped(gc, this.subX, this.subY, explosion, 3 * explosion.getWidth() / 5, 0, explosion.getWidth() / 5, explosion.getHeight());
                                if(on) {
                                    stopSound(6);
                                    playSound(7);
                                }
                            }
                        }
                    }

                    // lifeLossTimer counts every frame and restarts only when a life is taken. A
                    // crash therefore costs its life in the first frame with the timer at 10 or
                    // more, at least 10 frames after the previous loss.
                    if (this.lifeLost && this.lifeLossTimer >= 10) {
                        this.subLives--;
                        this.lifeLost = false;
                        this.isDropped = false;
                        this.lifeLossTimer = 0;
                    }

                    this.lifeLossTimer++;

                    // Sinking: the wreck falls 6 pixels a frame. With lives left, it stops at y
                    // 322, below the screen, which takes 44 frames from y 60. With no lives, it
                    // stops at y 92 and the submarine returns to the start.
                    if (this.isBomberLoss) {
                        if (this.sinkEffect == null || !this.sinkEffect.active) {
                            this.sinkEffect = new Enemy(this, 2);
                        }

                        if (this.sinkEffect != null && this.sinkEffect.active) {
                            this.sinkEffect.draw(gc,2);
                            this.sinkEffect.move(2);
                        }

                        gc.drawImage(deadSub, this.subX, this.subY, 0);
                        this.subY = this.subY + 6;
                        if (this.subY >= 322 && this.subLives > 0) {
                            this.isDropped = true;
                            this.isBomberLoss = false;
                        }
                        else if (this.subY >= 92 && this.subLives <= 0) {
                            this.isDropped = true;
                            System.out.println("bomb null ");
                            this.isBomberLoss = false;
                            this.subX = -10;
                            this.subY = 60;
                        }

                        // The respawn at (-10, 60) happens in the frame the sinking ends, provided
                        // bombTimer has reached 20.
                        if (this.bombTimer >= 20 && !this.isBomberLoss) {
                            this.subX = -10;
                            this.subY = 60;
                            drawClipped(gc, this.subX, this.subY, subSprite, 0, 0, subSprite.getWidth(), subSprite.getHeight());
                            this.bombTimer = 0;
                        }

                        this.bombTimer++;
                    }

                    // Game over needs both no lives and a finished drop. isDropped is cleared
                    // either way, so it must be set again.
                    if (this.subLives <= 0) {
                        if (this.isDropped) {
                            this.gamastate = 5;
                            if(on) {
                                stopSound(6);
                                playSound(2);
                            }
                        }

                        this.isDropped = false;
                    }

                    // Reaching the target depth also ends the game, through the same game over
                    // screen.
                    if (this.depth == this.targetDepth) {
                        this.gamastate = 5;

                        if(on) {
                            stopSound(6);
                            playSound(2);
                        }
                    }

                    gc.setColor(0);
                    gc.fillRect(0, 0, 400, 22);
                    this.drawWrappedText("Depth: "+this.depth+"Ft.",gc,2,280,0);
                    this.drawWrappedText("Lives: "+this.subLives,gc,2,5,0);

                    gc.drawImage(this.icon3, 0, 240 - this.icon3.getHeight(), 0);

                    drawButton(10, gc);

                    setupFont(gc);
                    System.gc();
                }
                System.out.println("in game s state...........");
                break;
            }

            // Lose screen: the left soft key retries and the right returns to the menu.
            case 3: {
                System.out.println("in level over un s state...........");
                System.out.println("in level completed ststte");
                if(resultBg == null) {
                    resultBg = loadImage("/menu_bg.png");
                }

                gc.drawImage(resultBg, 0, 0, 0);
                gc.setColor(0);
                gc.fillRect(0, 0, 400, 240);

                if(this.isDartGame) {
                    this.drawWrappedText("You Lose! ", gc, 2, 133, 100);
                    this.drawWrappedText("Your Score : " + this.score, gc, 2, 133, 120);
                } else if(this.isCroco) {
                    this.drawWrappedText("You Lose! ", gc, 2, 133, 105);
                }
                // Type 14 sits at the left soft key and 13 at the right, matching the -6 and -7
                // actions in keyPressed.
                this.drawButton(14, gc);
                this.drawButton(13, gc);

                break;
            }
            case 4: {
                System.out.println("in Level over state...........");
                // Dropping the digit strip frees it; drawNumber reloads it on next use.
                numbersImg = null;
                gc.setColor(0);
                if (menu_bg == null) {
                    menu_bg = loadImage("/menu_bg.png");
                }
                gc.drawImage(menu_bg, 0, 0, 0);
                gc.setColor(0);
                gc.fillRect(0, 0, 400, 240);
                if (this.isDartGame) {
                    this.drawWrappedText("Level: " + this.level, gc, 2, 133, 90);
                    this.drawWrappedText("Total Score: " + this.score, gc, 2, 133, 120);
                    this.drawButton(12, gc);
                    this.drawButton(13, gc);
                } else if (this.isAmor) {
                    if (resultBg == null) {
                        resultBg = loadImage("/menu_bg.png");
                    }

                    gc.drawImage(resultBg, 0, 0, 0);
                    this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
                    gc.setFont(font);
                    gc.setColor(0,0,0);
                    gc.drawString("Your Score:", 41,154, 0);
                    gc.drawString(""+this.NUM_KILLS*10, 157, 154, 0);

                    // Leaving Amor's level screen will not offer Resume.
                    this.inResumeMenu = false;
                    this.mItemSel = 1;
                    this.drawButton(13, gc);
                } else if (this.isCroco) {
                    this.drawWrappedText("Level: " + this.level, gc, 2, 133, 105);
                    this.drawButton(12, gc);
                    this.drawButton(13, gc);
                }
                break;
            }


            // Game over screen, each game with its own result: dart total score, Amor hits × 10,
            // submarine depth.
            case 5: {
                System.out.println("in game over  s state...........");
                gc.setColor(0);
                if(menu_bg == null) {
                    menu_bg = loadImage("/menu_bg.png");
                }
                gc.drawImage(menu_bg, 0, 0, 0);
                gc.setColor(0);
                gc.fillRect(0, 0, 400, 240);
                if(this.isDartGame) {
                    this.drawWrappedText("Game Over!", gc, 2, 133, 100);
                    this.drawWrappedText("Total Score: " + this.score, gc, 2, 123, 120);
                }
                else if(this.isAmor) {
                    this.drawWrappedText("Game Over!", gc, 2, 133, 100);
                    this.drawWrappedText("Your Score: " + this.heartHitCounter*10, gc, 2, 128, 120);
                }
                else if(this.isSubmrine) {
                    this.drawWrappedText("Game Over!", gc, 2, 133, 100);
                    this.drawWrappedText("Depth Attained: " + this.depth, gc, 2, 113, 120);
                }
                else if(this.isCroco) {
                    this.drawWrappedText("Game Over", gc, 2, 72, 110);
                }
                this.drawButton(14, gc);
                this.drawButton(13, gc);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Draws parked crocodiles in filled gates, then the player frame for its facing, alive or
     * dead. It then applies this frame's held direction: moving, cycling the walk frame and
     * entering a gate. Sprites are loaded on demand in case loadImages did not get them.
     */
    private void drawPlayer(Graphics gc) {

        try {
            if(gFrontSprite == null)
            {
                gFrontSprite = loadImage("/player_animation2.png");
            }
            if(gBackSprite == null)
            {
                gBackSprite = loadImage("/player_animation1.png");
            }
            if(gLeftSprite == null)
            {
                gLeftSprite = loadImage("/player_animation_l.png");
            }
            if(gRightSprite == null)
            {
                gRightSprite = loadImage("/player_animation_r.png");
            }
            if(this.deathFrontSprite == null)
            {
                this.deathFrontSprite = loadImage("/death.png");
            }
            if(this.deathBackSprite == null)
            {
                this.deathBackSprite = loadImage("/death_d.png");
            }

            // crocodiles already placed in the lake openings
            if(this.gate1) {
                System.out.println("in hoel 3333");
                // Parked crocodiles sit at y 78 at x 44, 110 and 176, drawn from frame column 5 of
                // the up sprite.
                drawClipped(gc, 44, 78, gFrontSprite, this.frameWidth * 5, 0, this.frameWidth, this.frameHeigth);
            }

            if(this.gate2) {
                System.out.println("in hoel 2222");
                drawClipped(gc, 110, 78, gFrontSprite, this.frameWidth * 5, 0, this.frameWidth, this.frameHeigth);
            }

            if(this.gate3) {
                System.out.println("in hoel 3333");
                drawClipped(gc, 176, 78, gFrontSprite, this.frameWidth * 5, 0, this.frameWidth, this.frameHeigth);
            }

            switch (direction) {
                case 0: {
                    if(this.isDead) {
                        drawClipped(gc,this.playerX,playerY,this.deathFrontSprite,this.deathSpriteW * this.deathAnim ,0,this.deathSpriteW,this.deathSpriteH);

                        // Facing up or down, the death animation plays frames 0 to 2 while
                        // movement is stopped, then holds on frame 2.
                        if(!this.canMove && this.deathAnim < 2) {
                            this.deathAnim += 1;
                        }
                        break;
                    } else {
                        drawClipped(gc,this.playerX,playerY,gFrontSprite,this.frameWidth * this.animIndex ,0,this.frameWidth,this.frameHeigth);
                    }

                    break;
                }

                case 1: {
                    if(this.isDead) {
                        drawClipped(gc,this.playerX,playerY,this.deathBackSprite,this.deathSpriteW * this.deathAnim ,0,this.deathSpriteW,this.deathSpriteH);

                        if(!this.canMove && this.deathAnim < 2) {
                            this.deathAnim += 1;
                        }
                        break;
                    } else {
                        drawClipped(gc,this.playerX,playerY,gBackSprite,this.frameWidth * this.animIndex ,0,this.frameWidth,this.frameHeigth);
                    }

                    break;
                }

                case 2: {
                    if(this.isDead) {
                        // Facing left or right, the death frame comes from the second row of the
                        // side sheet and stops at column 1.
                        drawClipped(gc,this.playerX,playerY,gLeftSprite,this.frameWidth2 * this.deathAnim ,this.frameHeigth2,this.frameWidth2,this.frameHeigth2);

                        if(!this.canMove && this.deathAnim <= 0) {
                            this.deathAnim += 1;
                        }

                        break;
                    } else {
                        drawClipped(gc,this.playerX,playerY,gLeftSprite,this.frameWidth2 * this.animIndex ,0,this.frameWidth2,this.frameHeigth2);
                    }

                    break;
                }

                case 3: {
                    if(this.isDead) {
                        drawClipped(gc,this.playerX,playerY,gRightSprite,this.frameWidth2 * this.deathAnim ,this.frameHeigth2,this.frameWidth2,this.frameHeigth2);

                        if(!this.canMove && this.deathAnim <= 0) {
                            this.deathAnim += 1;
                        }

                        break;
                    } else {
                        drawClipped(gc,this.playerX,playerY,gRightSprite,this.frameWidth2 * this.animIndex ,0,this.frameWidth2,this.frameHeigth2);
                    }

                    break;
                }

                default:
                    break;
            }

        } catch(Exception e) {
            System.out.println("Error in creating images-->"+e.toString());
        }
        if(up && !isDead) {
            System.out.println("in com level"+this.playerX );
            // Up walks while y is above 50. At the top, the player only moves on when inside a
            // free gate's 22-pixel range.
            if(playerY > 50) {
                playerY = playerY - this.fwd;

                if(this.animIndex < 2) {
                    this.animIndex +=1;
                }

                else {
                    this.animIndex = 0;
                }
            } else if((playerX >= 44 && playerX < 66 && !this.gate1) || (playerX >= 110 && playerX < 132 && !this.gate2) || (playerX >= 176 && playerX < 198 && !this.gate3)) {
                // Inside a gate, holding up runs animIndex on to 5 over the next frames. The frame
                // after it reaches 5 marks the gate filled, counts it in occupied and freezes play
                // until the next crocodile.
                if(this.animIndex < 5) {
                    this.animIndex += 1;
                } else {
                    if(playerX >= 44 && playerX < 66) {
                        System.out.println("in hole pass");
                        this.gate1 = true;
                        this.isComplete = true;
                        this.occupied += 1;
                        if(on) {
                            stopSound(6);
                            playSound(5);
                        }
                    } else if(playerX >= 110 && playerX < 132) {
                        this.gate2 = true;
                        this.isComplete = true;
                        this.occupied += 1;
                        if(on) {
                            stopSound(6);
                            playSound(5);
                        }
                    } else if(playerX >= 176) {
                        System.out.println("in com level");
                        this.gate3 = true;
                        this.isComplete = true;
                        this.occupied += 1;
                        if(on) {
                            stopSound(6);
                            playSound(5);
                        }
                    }
                }
            }

        } else if(down && !this.isDead) {
            // Each direction steps only while inside its limit: y below 200, x above 0, x below
            // 400 - 31. The walk frame cycles even when a step is blocked.
            if(playerY < 200) {
                playerY += this.fwd;
            }

            if(this.animIndex < 2) {
                this.animIndex +=1;
            }

            else {
                this.animIndex = 0;
            }

        } else if(left && !this.isDead) {
            if(playerX > 0) {
                playerX -= this.fwd;
            }

            if(this.animIndex < 2) {
                this.animIndex +=1;
            }

            else {
                this.animIndex = 0;
            }

        } else if(right && !this.isDead) {
            if(playerX < 400 - this.frameWidth2 ) {
                playerX += this.fwd;
            }

            if(this.animIndex < 2) {
                this.animIndex +=1;
            }

            else {
                this.animIndex = 0;
            }

        }
    }

    /**
     * Spawns, moves, draws and hit-tests Amor's hearts. Scoring takes two steps: the first arrow
     * hit turns a heart into a cloud, and a heart with 2 hits is removed and counted in the next
     * frame's move.
     */
    private void updateHearts(Graphics gc) {
        this.cloudTimerDelay++;
        // After more than 30 frames, one heart is placed in the first free slot; a = 11 ends the
        // search because there are 10 slots.
        if(this.cloudTimerDelay > 30){
            for(int a = 0; a < this.maxheart; a++){
                if(this.heart[a] == null || !this.heart[a].active) {
                    this.heart[a] = new Heart(this);
                    a = 11;
                    this.cloudTimerDelay = 0;
                }
            }
        }

        for(int i = 0; i < this.maxheart; i++) {
            if(this.heart[i] != null && this.heart[i].active) {
                Heart current = this.heart[i];
                // hearts rise; a heart hit twice scores
                current.y--;
                // Hearts rise one pixel a frame; one reaching y 0 counts as lost in heartCount.
                if (current.y <= 0) {
                    current.active = false;
                    current.game.heartCount++;
                } else if (current.hits == 2) {
                    current.active = false;
                    current.game.heartHitCounter++;
                }

                if (current.active) {
                    try {
                        if (current.hits == 0) {
                            gc.drawImage(Heart.heartImage, current.x, current.y, 0);
                        } else if (current.hits > 0) {
                            try {
                                if (Heart.cloudImage == null) {
                                    Heart.cloudImage = Image.createImage("/heartcloud.png");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            gc.drawImage(Heart.cloudImage, current.x, current.y, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Each active arrow is tested against this heart: the heart's 16-by-12 box against
                // an 8-by-6 tip, taken at (x + 17, y + 17) while cupid faces right and at (x, y +
                // 17) while it faces left. A hit uses up the arrow.
                for(int n = 0; n < this.maxArrowsTarget; ++n) {

                    if(this.arrow[n] != null && this.arrow[n].active) {

                        if(this.cupidRight && intersects(heart[i].x,heart[i].y,16,12,arrow[n].x + 17,arrow[n].y+17,8,6)) {
                            this.heart[i].hits++;
                            this.NUM_KILLS++;
                            this.arrow[n].active = false;
                            if(on) {
                                stopSound(6);
                                playSound(4);
                            }
                        }
                        if(this.cupidLeft && intersects(heart[i].x,heart[i].y,16,12,arrow[n].x,arrow[n].y + 17,8,6)) {
                            this.heart[i].hits++;
                            this.NUM_KILLS++;
                            this.arrow[n].active = false;
                            if(on) {
                                stopSound(6);
                                playSound(4);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves an active dart arrow by one flight frame: it rises by riseSpeed while the scene keeps
     * scrolling. A hit on the target is scored by its distance from the target centre, and callers
     * check riseSpeed afterwards to end the shot.
     */
    private void updateArrow() {
        if(this.dart != null && this.dart.active){
            try{
                // The arrow rises by riseSpeed pixels, and the rise shrinks by 3 each frame: 30,
                // 27, 24 and so on. The flight therefore ends once riseSpeed passes zero.
                this.dart.y -= this.riseSpeed;
                this.riseSpeed -= 3;
                ++this.flightFrame;
                if (this.bgX > -400)
                {
                    this.bgX = this.bgX - this.scrollSpeed;
                }
                else
                {
                    this.bgX = this.bgX + 800 - this.scrollSpeed;
                }

                if (this.bg2 > -400)
                {
                    this.bg2 = this.bg2 - this.scrollSpeed;
                }
                else
                {
                    this.bg2 = this.bg2 + 800 - this.scrollSpeed;
                }

                this.targetScreenX = this.targetScreenX - this.scrollSpeed;

                // The target box starts 2 pixels left of targetScreenX and is 62 by 20; the arrow
                // is tested as a single point.
                if(intersects(targetScreenX - 2,targetScreenY,62,20,this.dart.x,this.dart.y , 1,1)){
                    // Zeroing riseSpeed stops further rise, so the arrow stays where it hit.
                    riseSpeed = 0;
                    this.stuck = true;
                    this.arrowReleased = false;
                    this.showVisualEffect = true;

                    // distance between arrow and target center
                    this.distanceX = (this.targetScreenX + 23 - this.dart.x) * (this.targetScreenX + 23 - this.dart.x);
                    // The centre sits 23 right of and 18 below the target corner. Inside the box,
                    // dx runs from -36 to 25 and dy from -1 to 18, so the squared sum is at most
                    // 1620 and the shift by 16 stays inside an int.
                    this.distanceY = (this.targetScreenY + 18 - this.dart.y) * (this.targetScreenY + 18 - this.dart.y);
                    this.distance = this.distanceX + this.distanceY;
                    // Example: dx 3 and dy 4 give 25, which shifts to 1638400, the 16.16 form of
                    // 25.0.
                    this.distance = this.distance << 16;

                    // fixed-point (16.16) square root by Newton iteration
                    int value = this.distance;
                    int root;
                    if (value == 0) {
                        root = 0;
                    } else {
                        int previous = 0;
                        // The first guess is (value + 1.0) / 2 in 16.16 form; + binds tighter than
                        // >>, so the halving applies to the sum.
                        int guess = value + 65536 >> 1;
                        for (int c = 0; c < 16 && previous != guess; c++) {
                            previous = guess;
                            int dividend = value;
                            int divisor = guess;
                            boolean negative = false;
                            if (dividend < 0 && divisor > 0 || dividend > 0 && divisor < 0) {
                                negative = true;
                            }
                            if (dividend < 0) {
                                dividend = -dividend;
                            }
                            if (divisor < 0) {
                                divisor = -divisor;
                            }
                            // Fixed-point divide: shifting the dividend left 16 before dividing
                            // keeps the quotient in 16.16 form. Each step averages the guess with
                            // value / guess and stops after 16 steps or when the guess repeats;
                            // 25.0 ends at or near 5.0.
                            int quotient = (int) (((long) dividend << 16) / divisor);
                            guess = guess + (negative ? -quotient : quotient) >> 1;
                        }
                        root = guess;
                    }
                    // Dropping the fraction leaves whole pixels: 5 in the example, which scores 9.
                    this.hitDistance = root >> 16;

                    // Bands in pixels: under 3 scores 10, then the bands score 9, 8, 7, 6, 5, 4,
                    // 3, 2 and 1 out to 30, and beyond 30 scores nothing. Points go into both this
                    // level's roundScore and the total score.
                    if(this.hitDistance >= 0 && this.hitDistance < 3){
                        lastScore = 10;
                        this.roundScore = this.roundScore + lastScore;
                        this.score = this.score + lastScore;
                        System.out.println("Score 1---------->"+this.score);
                    }
                    else if(this.hitDistance >= 3 && this.hitDistance < 6){
                        lastScore = 9;
                        this.roundScore = this.roundScore + lastScore;
                        this.score = this.score + lastScore;
                        System.out.println("Score 2---------->"+this.score);
                    }
                    else if(this.hitDistance >= 6 && this.hitDistance < 9){
                        lastScore = 8;
                        this.roundScore = this.roundScore + lastScore;
                        this.score = this.score + lastScore;
                        System.out.println("Score 3---------->"+this.score);
                    }
                    else if(this.hitDistance >= 9 && this.hitDistance < 11){
                        lastScore = 7;
                        this.roundScore = this.roundScore + lastScore;
                        this.score = this.score + lastScore;
                        System.out.println("Score 4---------->"+this.score);
                    }
                    else if(this.hitDistance >= 11 && this.hitDistance < 14){
                        lastScore = 6;
                        this.roundScore = this.roundScore + lastScore;
                        this.score = this.score + lastScore;
                        System.out.println("Score 5---------->"+this.score);
                    }
                    else if(this.hitDistance >= 14 && this.hitDistance < 17){
                        lastScore = 5;
                        this.roundScore = this.roundScore + lastScore;
                        this.score = this.score + lastScore;
                        System.out.println("Score 6---------->"+this.score);
                    }
                    else if(this.hitDistance >= 17 && this.hitDistance < 20){
                        lastScore = 4;
                        this.roundScore = this.roundScore + lastScore;
                        this.score = this.score + lastScore;
                        System.out.println("Score 7---------->"+this.score);
                    }
                    else if(this.hitDistance >= 20 && this.hitDistance < 24){
                        lastScore = 3;
                        this.roundScore = this.roundScore + lastScore;
                        this.score = this.score + lastScore;
                        System.out.println("Score 8---------->"+this.score);
                    }
                    else if(this.hitDistance >= 24 && this.hitDistance < 27){
                        lastScore = 2;
                        this.roundScore = this.roundScore + lastScore;
                        this.score = this.score + lastScore;
                        System.out.println("Score 9---------->"+this.score);
                    }
                    else if(this.hitDistance >= 27 && this.hitDistance <= 30){
                        lastScore = 1;
                        this.roundScore = this.roundScore + lastScore;
                        this.score = this.score + lastScore;
                        System.out.println("Score 10---------->"+this.score);
                    }
                    else if (this.hitDistance > 30){
                        lastScore = 0;
                        System.out.println("Score 0---------->"+this.score);
                    }

                    if (on) {
                        stopSound(6);
                        playSound(3);
                    }
                }

                // Once the rise has run out without a hit, riseSpeed is re-armed at 30 and the
                // shot ends.
                if (this.riseSpeed < 0) {
                    this.riseSpeed = 30;
                    this.arrowReleased = false;
                    this.fire = false;
                }
            }catch(Exception e){
                System.out.println("Error in Arrow movement-->"+e.toString());
            }
        }
    }

    /**
     * Draws number from the digit strip, 7 pixels per digit starting at posX, most significant
     * digit first.
     */
    private void drawNumber(int number, int posX, int posY,Graphics gc)
    {
        try {
            if (numbersImg == null) {
                numbersImg = Image.createImage("/callnumbers.png");
                this.numberW = numbersImg.getWidth() / 10;
                this.numberH = numbersImg.getHeight();
            }
        } catch (Exception e) {
            System.out.println("Exception in create number img=>" + e.toString());
        }

        int counter = 0;
        this.digits[0] = 0;

        // Digits are stored least significant first, and counter ends at the index of the most
        // significant digit. A number of 0 skips the loop and draws one zero glyph from digits[0].
        // digits has room for the ten digits of any int.
        while(number != 0){
            this.digits[counter] = number % 10;

            number /= 10;

            if(number != 0){
                counter++;
            }
        }

        while(counter >= 0){
            // The strip holds 1 to 9, then 0: digit d comes from column d - 1 and 0 from column 9.
            // Drawing 27 takes column 1 at posX, then column 6 at posX + 7.
            if(this.digits[counter] != 0){
                drawClipped(gc, posX, posY, numbersImg, this.numberW * (this.digits[counter] - 1), 0, this.numberW, this.numberH);
            }else{
                drawClipped(gc, posX, posY, numbersImg, 9 * this.numberW, 0, this.numberW, this.numberH);
            }

            counter--;
            posX += 7;
        }
    }

    private int random(int i) {
        // Returns 0 to i - 1: the unsigned shift clears the sign bit before the modulus. i must be
        // positive.
        return (this.random.nextInt() >>> 1) % i;
    }

    /**
     * Leaves the bold medium font and white selected for whatever draws after a game frame.
     */
    private void setupFont(Graphics gc) {
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        gc.setFont(this.font);
        gc.setColor(255, 255, 255);
    }

    /**
     * Draws ten 15-pixel marks at the left edge, from y + 2 and then every 32 pixels down to y +
     * 288.
     */
    private static void drawScanLines(Graphics pen, int y) {
        pen.setColor(0, 0, 0);

        pen.drawLine(0, y + 2, 15, y + 2);
        pen.drawLine(0, y + 32, 15, y + 32);
        pen.drawLine(0, y + 64, 15, y + 64);
        pen.drawLine(0, y + 96, 15, y + 96);
        pen.drawLine(0, y + 128, 15, y + 128);
        pen.drawLine(0, y + 160, 15, y + 160);
        pen.drawLine(0, y + 192, 15, y + 192);
        pen.drawLine(0, y + 224, 15, y + 224);
        pen.drawLine(0, y + 256, 15, y + 256);
        pen.drawLine(0, y + 288, 15, y + 288);
    }

    /**
     * Readies the dart game for the next level: six chances, a fresh arrow, the target back at the
     * right edge and a full rise.
     */
    private void resetRound() {
        this.stepCounter = 0;
        this.chances = 6;
        this.arrowReleased = false;
        this.flightFrame = 0;
        this.dart = null;
        this.targetScreenX = 399;
        this.targetScreenY = 122;
        this.riseSpeed = 30;
    }

    /**
     * Starts a fresh level or game for whichever game flag is set, and zeroes score for all games.
     * For the crocodile, level, difficulty and fwd are kept so a passed level carries on; callers
     * put them back where a whole new game begins.
     */
    private void initLevel() {
        if(this.isCroco) {
            // New empty slot arrays drop every car and rock from the last level.
            this.car = new Vehicle[this.maxCars];
            this.rocks = new Rock[this.numMaxRocks];

            this.isVisible = false;
            this.deathAnim = 0;

            this.occupied = 0;

            this.gate1 = false;
            this.gate2 = false;
            this.gate3 = false;

            this.elapsedTime = 0L;
            // The clock starts here, but canMove is false, so the player begins by pressing
            // select.
            this.startTime = System.currentTimeMillis();
            this.isDead = false;
            this.direction = 0;
            this.animIndex = 0;
            this.score = 0;

            this.numLives = 3;
            this.NUM_KILLS = 0;
            this.canMove = false;
            this.lifeDeadTimer = 0;
            // The second argument is the rock row and the third its column.
            this.rocks[5] = new Rock(this, 0, 0);
            // The row-0 rocks leave columns 2, 5 and 8 open. 2, 5 and 8 times columnWidth (22)
            // give 44, 110 and 176, the left ends of the gate ranges in drawPlayer.
            this.rocks[6] = new Rock(this, 0, 1);
            this.rocks[7] = new Rock(this, 0, 3);
            this.rocks[8] = new Rock(this, 0, 4);
            this.rocks[9] = new Rock(this, 0, 6);
            this.rocks[10] = new Rock(this, 0, 7);
            this.rocks[11] = new Rock(this, 0, 9);
            this.rocks[12] = new Rock(this, 0, 10);

            this.playerX = 192;
            this.playerY = 200;
        } else if(this.isAmor) {
            // Amor gets three arrow slots, ten heart slots, cupid at the top facing right, and a
            // fall speed of 2.
            this.maxArrowsTarget = 3;
            this.heart = new Heart[this.maxheart];
            this.arrow = new DirectionArrow[this.maxArrowsTarget];
            this.cupidX = 200;
            this.cupidY = 10;
            this.right = true;
            this.cupidRight = true;
            this.cupidLeft = false;
            this.scrollSpeed = 2;
            this.maxheart = 10;
            this.heartCount = 0;
            this.heartHitCounter = 0;
        } else if(this.isDartGame) {
            this.score = 0;
            this.roundScore = 0;
            // The dart game starts a whole new game from level 1, with a 10-point target and speed
            // 3.
            this.level = 1;
            this.targetScore = 10;
            this.stepCounter = 0;
            this.scrollSpeed = 3;
            this.chances = 6;
            this.arrowReleased = false;
            this.flightFrame = 0;
            this.dart = null;
            targetScreenX = 399;
            targetScreenY = 122;
            this.riseSpeed = 30;
        } else if(this.isSubmrine) {
            this.isDropped = false;
            // Dropping the wreck image makes it reload, and new enemy and wall arrays clear the
            // last run.
            deadSub = null;
            this.spawnBoost = 2;
            this.frame = 0;
            this.depth = 0;
            this.stepCounter = 0;
            this.subLives = 3;
            this.subX = -20;
            this.subY = 40;
            this.isBomberLoss = false;
            this.enemies = new Enemy[this.maxEnemies];
            this.walls = new Enemy[this.maxWalls];
        }
        this.score = 0;
    }

    /**
     * Appends str as a new record; returns 1 on success and 0 on any failure, which is swallowed.
     */
    private static int recordAdd(RecordStore record, String str) {
        try {
            byte[] array = str.getBytes();
            try {
                record.addRecord(array, 0, array.length);
                return 1;
            } catch(Exception exception) {

            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Overwrites record id 1, the id RMS gives the first record added to a new store; returns 1 on
     * success and 0 on failure.
     */
    private static int recordSet(RecordStore record, String str) {
        try {
            byte[] array = str.getBytes();
            try {
                record.setRecord(1, array, 0, array.length);
                return 1;
            } catch(Exception exception) {

            }
        } catch (Exception e) {

        }
        return 0;
    }


    /**
     * Reads record ids 1 to count into a String array at index id - 1; a record that cannot be
     * read leaves its entry null. Returns null when the store is empty.
     */
    private static String[] retrieveData(RecordStore record) {
        String[] records = null;
        int count = 0;
        try {
            try {
                count = record.getNumRecords();
            }  catch(Exception exception) {
                System.out.println("Recordstore .getNum "+exception.toString());
            }

            int id = 0;

            if(count > 0) {
                records = new String[count];
                try {
                    for (id = 1; id <= count; ++id) {
                        try {
                            // Each buffer is sized from that record's own size.
                            byte data[] = new byte[record.getRecordSize(id)];
                            int length = record.getRecord(id,data,0);
                            records[id-1] = new String(data,0,length);

                        } catch(Exception exception) {

                        }
                    }
                } catch (Exception e) {
                    System.out.println(id);
                }
            }
        } catch (Exception e) {
            System.out.println("Error in Sting Array "+e.toString());
        }
        return records;
    }

    /**
     * Restores level, sound and gamastate from the single saved record, which saveData writes as
     * level#sound#gamestate#. Any other record count leaves the fields unchanged.
     */
    private void loadData() {
        try{
            rs = RecordStore.openRecordStore("gameRMS", true);
            int n = rs.getNumRecords();
            switch (n) {
                case 1: {
                    // record format: level#sound#gamestate#
                    String s = retrieveData(rs)[0];
                    // Example: "3#1#2#" gives level 3, sound on and gamastate 2; each field ends
                    // at the next #.
                    int z = s.indexOf('#');
                    this.level = Integer.parseInt(s.substring(0, z));
                    s = s.substring(z + 1, s.length());
                    z = s.indexOf('#');
                    int sound = Integer.parseInt(s.substring(0, z));
                    if (sound == 1)
                        this.on = true;
                    else
                        this.on = false;
                    s = s.substring(z + 1, s.length());
                    z = s.indexOf('#');
                    this.gamastate = Integer.parseInt(s.substring(0, z));
                    break;
                }
                default:
                    break;
            }
            rs.closeRecordStore();
            rs = null;
        } catch(Exception e) {
            System.out.println("retrieving data");
            System.out.println("Exception in "+e.toString());
        }
    }


    /**
     * Writes level, the sound flag and gamastate as one record, adding it to an empty store and
     * overwriting id 1 otherwise. Level 2 with sound off while playing gives "2#0#2#". Failures
     * are ignored.
     */
    private void saveData() {
        String s = "";
        s += "" + this.level + '#';
        if(this.on)
            s += "1#";
        else
            s += "0#";
        s += "" + this.gamastate + "#";

        try{
            rs = RecordStore.openRecordStore("gameRMS", true);
            int n = rs.getNumRecords();
            if(n == 0)
                recordAdd(rs, s);
            else
                recordSet(rs, s);
            rs.closeRecordStore();
            rs = null;
        } catch(Exception e) {
            rs = null;
        }
    }

    /**
     * Tests two rectangles for overlap with half-open edges: they overlap on an axis when either
     * start lies inside the other's span. (0, 0, 10, 10) and (5, 5, 10, 10) overlap; (0, 0, 10,
     * 10) and (10, 0, 5, 5) only touch, so they do not. Touches use it as a 10-by-10 box at the
     * touch point.
     */
    private static boolean intersects(int x, int y, int width, int heigth, int x1, int y1, int width1, int heigth1) {
        boolean intersects = false;
        if((x1 >= x && x1 < x + width) || (x >= x1 && x < x1 + width1)) {
            if((y1 >= y && y1 < y + heigth ) || (y >= y1 && y < y1 + heigth1)) {
                intersects = true;
            } else {
                intersects = false;
            }
        }

        return intersects;
    }

    /**
     * Called by the platform when the canvas is shown; lets the crocodile clock run again.
     */
    protected final void showNotify() {
        this.isVisible = true;
    }

    /**
     * Called when the canvas is hidden: stops the playing sound and, if a game is being played,
     * parks it in the main menu with Resume selected so it can continue from where it stopped.
     */
    protected final void hideNotify() {
        this.isVisible = false;

        if(on) stopSound(6);
        if(this.gamastate == 2) {
            this.inResumeMenu = true;
            if(on) stopSound(6);
            this.mState = 4;
            this.mItemSel = 0;
            this.loadImages();
            this.scrollLine = 0;
        }
    }

    /**
     * Starts one sound by index: 0 background loop, 1 level passed, 2 game over, 3 arrow hit, 4
     * run over (also used for heart hits), 5 crocodile placed, 7 blast, 8 bad deal. realize and
     * prefetch run before start, and a failure is only printed.
     */
    private void playSound(int sound) {
        try {
            switch (sound) {
                case 0: {
                    this.bgPlayer.realize();
                    this.bgPlayer.prefetch();
                    // A loop count of -1 repeats the background track until it is stopped.
                    this.bgPlayer.setLoopCount(-1);
                    this.bgPlayer.start();
                    break;
                }

                case 1: {
                    this.levelSuccessPlayer.realize();
                    this.levelSuccessPlayer.prefetch();
                    this.levelSuccessPlayer.start();
                    break;
                }

                case 2: {
                    this.gameOverPlayer.realize();
                    this.gameOverPlayer.prefetch();
                    this.gameOverPlayer.start();
                    break;
                }

                case 3: {
                    this.arrowHitPlayer.realize();
                    this.arrowHitPlayer.prefetch();
                    this.arrowHitPlayer.start();
                    break;
                }

                case 4: {
                    this.runOverPlayer.realize();
                    this.runOverPlayer.prefetch();
                    this.runOverPlayer.start();
                    break;
                }

                case 5: {
                    this.crocPlacedPlayer.realize();
                    this.crocPlacedPlayer.prefetch();
                    this.crocPlacedPlayer.start();
                    break;
                }

                case 7: {
                    this.blastPlayer.realize();
                    this.blastPlayer.prefetch();
                    this.blastPlayer.start();
                    break;
                }

                case 8: {
                    this.badDealPlayer.realize();
                    this.badDealPlayer.prefetch();
                    this.badDealPlayer.start();
                    break;
                }

                default:
                    break;
            }
        } catch(Exception e) {
            System.out.println("error in play sound "+e.toString());
        }
    }

    /**
     * Stops sound by index. Indexes 0 to 5 stop, deallocate and drop the stream of that player if
     * it is playing. Index 6 stops the first playing one among background, game over, level
     * passed, run over, arrow hit and crocodile placed, without deallocating. Callers use 6 before
     * each effect, so a new effect replaces at most one running sound.
     */
    private void stopSound(int sound) {
        try {
            switch (sound) {
                case 0: {
                    if(this.bgPlayer.getState() == Player.STARTED) {
                        this.bgPlayer.stop();
                        this.bgPlayer.deallocate();
                        this.bgStream = null;
                    }
                    break;
                }
                case 1: {
                    if(this.levelSuccessPlayer.getState() == Player.STARTED) {
                        this.levelSuccessPlayer.stop();
                        this.levelSuccessPlayer.deallocate();
                        this.levelSuccessStream = null;
                    }
                    break;
                }
                case 2: {
                    if(this.gameOverPlayer.getState() == Player.STARTED) {
                        this.gameOverPlayer.stop();
                        this.gameOverPlayer.deallocate();
                        this.gameOverStream = null;
                    }
                    break;
                }

                case 3: {
                    if(this.arrowHitPlayer.getState() == Player.STARTED) {
                        this.arrowHitPlayer.stop();
                        this.arrowHitPlayer.deallocate();
                        this.arrowHitStream = null;
                    }
                    break;
                }

                case 4: {
                    if(this.runOverPlayer.getState() == Player.STARTED) {
                        this.runOverPlayer.stop();
                        this.runOverPlayer.deallocate();
                        this.runOverStream = null;
                    }
                    break;
                }

                case 5: {
                    if(this.crocPlacedPlayer.getState() == Player.STARTED) {
                        this.crocPlacedPlayer.stop();
                        this.crocPlacedPlayer.deallocate();
                        this.crocPlacedStream = null;
                    }
                    break;
                }

                case 6: {
                    if(this.bgPlayer.getState() == Player.STARTED) {
                        this.bgPlayer.stop();
                    }
                    else if (this.gameOverPlayer.getState() == Player.STARTED) {
                        this.gameOverPlayer.stop();
                    }
                    else if(this.levelSuccessPlayer.getState() == Player.STARTED) {
                        this.levelSuccessPlayer.stop();
                    }
                    else if(this.runOverPlayer.getState() == Player.STARTED) {
                        this.runOverPlayer.stop();
                    }
                    else if(this.arrowHitPlayer.getState() == Player.STARTED) {
                        this.arrowHitPlayer.stop();
                    }
                    else if(this.crocPlacedPlayer.getState() == Player.STARTED) {
                        this.crocPlacedPlayer.stop();
                    }
                    break;
                }

                default:
                    break;
            }
        }catch(Exception e) {

        }
    }

    /**
     * Turns a touch into key codes for keyPressed, using a 10-by-10 box at the touch point and the
     * codes a keypad sends: '2' up, '8' down, '4' left, '6' right, '5' select, -6 and -7 soft
     * keys. Every area the box hits fires its key, and a matching flag remembers it for
     * pointerReleased.
     */
    protected final void pointerPressed(int x, int y) {
        switch(this.mState) {
            case 5:
                // On the instructions page, the top and bottom middle thirds scroll the text.
                // During a game, the soft key areas are 133-by-80 boxes starting at x 0 and at x
                // 370, 30 pixels above the bottom.
                if(this.gamastate == 0) {
                    System.out.println("x"+x);
                    System.out.println("y"+y);

                    //up
                    if(intersects(x, y, 10, 10, screenW - ((screenW / 3) << 1), 0, screenW / 3, screenH / 3)) {
                        keyPressed('2');
                        this.keyPressed_up = true;
                    }

                    //down
                    if(intersects(x, y, 10, 10, screenW - ((screenW / 3) << 1), screenH - (screenH / 3), screenW / 3, screenH / 3)) {
                        keyPressed('8');
                        this.keyPressed_down = true;
                    }
                }

                //soft key left
                if(intersects(x, y, 10, 10, 0, screenH - 30, screenW / 3, screenH / 3))
                {
                    keyPressed(-6);
                    this.keyPressed_left_bot = true;
                }

                //soft key right
                if(intersects(x, y, 10, 10, screenW - 30, screenH - 30, screenW / 3, screenH / 3)) {
                    keyPressed(-7);
                    this.keyPressed_right_bot = true;
                }

                // The dart game adds no area of its own; its shots come from the left soft key
                // area, which sends -6.
                if(this.isDartGame) {
                    System.out.println("xpowe" + x);
                } else if(this.isCroco) {
                    // Crocodile and Amor areas match where paintScreen draws the arrows and the
                    // fire icon.
                    if(intersects(x, y, 10, 10, 0, 240 - (arrowBack.getHeight() * 2), arrowBack.getWidth(), arrowBack.getHeight())) {
                        keyPressed('4');
                        this.keyPressed_left = true;
                    }

                    if(intersects(x, y, 10, 10, (arrowNext.getWidth() * 2 + 10), 240 - (arrowNext.getHeight() * 2), arrowNext.getWidth(), arrowNext.getHeight())) {
                        keyPressed('6');
                        this.keyPressed_right = true;
                    }

                    //up
                    if(intersects(x, y, 10, 10, this.arrowUp.getWidth(), 240 - (this.arrowUp.getHeight()) * 3, this.arrowUp.getHeight(), this.arrowUp.getHeight())) {
                        keyPressed('2');
                        this.keyPressed_up = true;
                    }

                    //down
                    if(intersects(x, y, 10, 10, this.arrowDown.getWidth(), 240 - (this.arrowDown.getHeight() + 10), this.arrowDown.getWidth(), this.arrowDown.getHeight())) {
                        keyPressed('8');
                        this.keyPressed_down = true;
                    }

                } else if(this.isAmor) {
                    if(intersects(x, y, 10, 10, 0, 240 - (this.arrowBack.getHeight() * 2), this.arrowBack.getWidth(), this.arrowBack.getHeight())) {
                        keyPressed('4');
                        this.keyPressed_left = true;
                    }

                    if(intersects(x, y, 10, 10, (this.arrowNext.getWidth() * 2 + 10), 240 - (this.arrowNext.getHeight() * 2), this.arrowNext.getWidth(), this.arrowNext.getHeight())) {
                        keyPressed('6');
                        this.keyPressed_right = true;
                    }

                    //up
                    if(intersects(x, y, 10, 10, this.arrowUp.getWidth(), 240 - (this.arrowUp.getHeight()) * 3, this.arrowUp.getHeight(), this.arrowUp.getHeight())) {
                        keyPressed('2');
                        this.keyPressed_up = true;
                    }

                    //fire
                    if(intersects(x, y, 10, 10, 400 - this.icon2.getWidth(), 120 - this.icon2.getHeight() /2, icon2.getWidth(), icon2.getHeight())) {
                        keyPressed('5');
                        this.keyPressed_center = true;
                    }
                } else if (this.isSubmrine) {
                    if (intersects(x, y, 10, 10, 400 - arrowBack.getWidth()*3 - 10, 240 - arrowBack.getHeight()*3, arrowBack.getWidth(), arrowBack.getHeight())){
                        keyPressed('4');
                        this.keyPressed_left = true;
                    }

                    if (intersects(x, y, 10, 10, 400 - arrowNext.getWidth(), 240 - arrowNext.getHeight()*3, arrowNext.getWidth(), arrowNext.getHeight())){
                        keyPressed('6');
                        this.keyPressed_right = true;
                    }

                    if (intersects(x, y, 10, 10, 400 - (arrowUp.getWidth()*2), 240 - (arrowUp.getHeight()*4), arrowUp.getWidth(), arrowUp.getHeight())){
                        keyPressed('2');
                        this.keyPressed_up = true;
                    }

                    if (intersects(x, y, 10, 10, 400 - (arrowDown.getWidth()*2), 240 - (arrowDown.getHeight()*2) - 10, arrowDown.getWidth(), arrowDown.getHeight())){
                        keyPressed('8');
                        this.keyPressed_down = true;
                    }
                }

                break;

            default: {
                // Outside games, the screen is a 3-by-3 grid of 133-by-80 cells: the top row sends
                // '1', '2', '3'; the middle row sends '4' and '6' from 66-pixel strips at the
                // edges and '5' from the centre; the bottom row sends -6, '8', -7. The centre
                // column starts at 400 - 266 = 134, and the middle row at 240 - 160 = 80.
                if(intersects(x, y, 10, 10, 0, 0, screenW / 3, screenH / 3)) {
                    keyPressed('1');
                    this.keyPressed_1 = true;
                }

                if(intersects(x, y, 10, 10, screenW - screenW / 3, 0, screenW / 3, screenH / 3)) {
                    keyPressed('3');
                    this.keyPressed_3 = true;
                }

                if(intersects(x, y, 10, 10, 0, screenH - ((screenH / 3) << 1), screenW / 6, screenH / 3)) {
                    keyPressed('4');
                    this.keyPressed_left = true;
                }

                if(intersects(x, y, 10, 10, screenW - screenW / 6, screenH - ((screenH / 3) << 1), screenW / 6, screenH / 3)) {
                    keyPressed('6');
                    this.keyPressed_right = true;
                }

                //up
                if(intersects(x, y, 10, 10, screenW - ((screenW / 3) << 1), 0, screenW / 3, screenH / 3)) {
                    keyPressed('2');
                    this.keyPressed_up = true;
                }

                //down
                if(intersects(x, y, 10, 10, screenW - ((screenW / 3) << 1), screenH - (screenH / 3), screenW / 3, screenH / 3)) {
                    keyPressed('8');
                    this.keyPressed_down = true;
                }

                //center
                if(intersects(x, y, 10, 10, screenW - ((screenW / 3) << 1), screenH - ((screenH / 3) << 1), screenW / 3, screenH / 3)) {
                    keyPressed('5');
                    this.keyPressed_center = true;
                }

                //soft key left
                if(intersects(x, y, 10, 10, 0, screenH - (screenH / 3), screenW / 3, screenH / 3)) {
                    keyPressed(-6);
                    this.keyPressed_left_bot = true;
                }

                //soft key right
                if(intersects(x, y, 10, 10, screenW - screenW / 3, screenH - (screenH / 3), screenW / 3, screenH / 3)) {
                    keyPressed(-7);
                    this.keyPressed_right_bot = true;
                }
                break;
            }
        }
    }


    /**
     * Sends a release for each key the last touch pressed and clears its flag. keyReleased clears
     * all direction flags anyway, so a single release is enough to stop movement.
     */
    protected final void pointerReleased(int x, int y) {

        if(this.keyPressed_1) {
            keyReleased('1');
            this.keyPressed_1 = false;
        }
        if(this.keyPressed_3) {
            keyReleased('3');
            this.keyPressed_3 = false;
        }
        if(this.keyPressed_left) {
            keyReleased('4');
            this.keyPressed_left = false;
        }
        if(this.keyPressed_right) {
            keyReleased('6');
            this.keyPressed_right = false;
        }
        if(this.keyPressed_up) {
            keyReleased('2');
            this.keyPressed_up = false;
        }
        if(this.keyPressed_down) {
            keyReleased('8');
            this.keyPressed_down = false;
        }
        if(this.keyPressed_center) {
            keyReleased('5');
            this.keyPressed_center = false;
        }
        if(this.keyPressed_left_bot) {
            keyReleased(-6);
            this.keyPressed_left_bot = false;
        }
        if(this.keyPressed_right_bot) {
            keyReleased(-7);
            this.keyPressed_right_bot = false;
        }

    }

    /**
     * Key codes: -1 up, -2 down, -3 left, -4 right, -5 select, -6 left soft key, -7 right soft
     * key.
     */
    public final void keyPressed(int key) {
        // Dispatches on mState and, in a game, on gamastate. Digits arrive as the KEY_NUM
        // constants, which equal the characters '0' to '9' that pointerPressed passes. Game keys
        // mostly set flags that paint acts on in the next frame.
        switch (this.mState) {

            case 3: {
                switch (key) {

                    // The right soft key leaves the chooser for the main menu, without Resume.
                    case -7: {
                        this.mState = 4;
                        this.inResumeMenu = false;
                        this.loadImages();
                        this.mItemSel = 1;
                        break;
                    }

                    // Select sets the game flags, then opens the instructions. loadImages must
                    // follow the new flags and states, and initLevel then resets the chosen game.
                    case -6:
                    case -5:
                    case KEY_NUM5: {
                        switch (this.menuPos) {
                            case 0: {
                                this.isCroco = false;
                                this.isAmor = false;
                                this.isDartGame = true;
                                this.isSubmrine = false;
                                break;
                            }

                            case 1: {
                                this.isCroco = true;
                                this.isAmor = false;
                                this.isDartGame = false;
                                this.isSubmrine = false;
                                if(isCroco){
                                    this.level = 1;
                                    difficulty = 5;
                                    this.fwd = 6;
                                }
                                break;
                            }

                            case 2: {
                                this.isCroco = false;
                                this.isAmor = true;
                                this.isDartGame = false;
                                this.isSubmrine = false;
                                // Clearing cupidSprite makes it reload and recentre.
                                cupidSprite = null;
                                break;
                            }

                            case 3: {
                                this.isCroco = false;
                                this.isAmor = false;
                                this.isDartGame = false;
                                this.isSubmrine = true;
                                break;
                            }

                            default:
                                break;
                        }

                        // level is set to 1 for every game, and gamastate 0 opens the instructions
                        // page.
                        this.mState = 5;
                        this.level = 1;
                        this.bSave = true;
                        this.gamastate = 0;
                        this.loadImages();
                        this.initLevel();

                        System.out.println("is sound on---->"+this.on);
                        // Stops whatever sound is playing as the game begins.
                        this.stopSound(6);
                        break;
                    }
                    case -2:
                    case KEY_NUM8: {
                        // The cursor wraps: down from 3 goes to 0, and up from 0 goes to 3.
                        if(this.menuPos < 3) {
                            ++this.menuPos;
                        } else {
                            this.menuPos = 0;
                        }
                        break;
                    }

                    case -1:
                    case KEY_NUM2: {
                        if(this.menuPos > 0) {
                            --this.menuPos;
                        } else {
                            this.menuPos = 3;
                        }
                        break;
                    }

                    default:
                        break;
                }
                break;
            }

            case 4: {
                switch (key) {

                    case -6:
                    case -5:
                    case KEY_NUM5: {
                        switch (this.mItemSel) {
                            // Resume: with no level in memory, the saved record is read; if there
                            // is still none, a two-second warning appears, otherwise play
                            // continues at the saved state. With a level in memory, the game
                            // continues in its current gamastate.
                            case 0: {
                                if(this.on) {
                                    stopSound(6);
                                }

                                this.bSave = true;
                                if(this.level == -1)
                                {
                                    // loadData may set level, on and gamastate from the record.
                                    this.loadData();
                                    if(this.level == -1) {
                                        Alert alert = new Alert("Project");
                                        alert.setString("No Previous Level to resume");
                                        alert.setTimeout(2000);
                                        alert.setType(AlertType.WARNING);
                                        this.project.display.setCurrent(alert);
                                    }
                                    else {
                                        this.mState = 5;
                                        this.gamastate = 2;
                                        this.loadImages();
                                    }
                                }
                                else
                                {
                                    this.mState = 5;
                                }
                                this.loadImages();
                                break;
                            }

                            case 1: {
                                this.mState = 3;
                                this.resetText();
                                this.loadImages();
                                break;
                            }

                            case 2: {
                                this.mState = 6;
                                this.loadImages();
                                break;
                            }

                            case 3: {
                                this.mState = 7;
                                this.loadImages();
                                break;
                            }

                            case 4: {
                                // Exit saves when a game was played, stops the background track
                                // and ends the application.
                                if(this.bSave && this.level != 10)
                                {
                                    this.saveData();
                                }
                                stopSound(0);
                                this.project.destroyApp(false);
                                return;
                            }

                            case 9: {
                                this.mState = 8;
                                this.loadImages();
                                break;
                            }

                            default:
                                return;
                        }
                        break;
                    }


                    case -2:
                    case KEY_NUM8: {
                        // Down wraps to 1 without Resume and to 0 with it; from item 4, it goes to
                        // 0 with Resume and to 1 without.
                        if(!this.inResumeMenu) {
                            if(this.mItemSel < this.mStrItems.length - 1)
                                ++this.mItemSel;
                            else
                                this.mItemSel = 1;
                        } else {
                            if(this.mItemSel < this.mStrItems.length - 1)
                                ++this.mItemSel;
                            else
                                this.mItemSel = 0;
                        }
                        break;
                    }

                    case -1:
                    case KEY_NUM2: {
                        // Up wraps from the first reachable item to item 4.
                        if(!this.inResumeMenu){
                            if(this.mItemSel > 1)
                                --this.mItemSel;
                            else
                                this.mItemSel = this.mStrItems.length - 1;
                        } else {
                            if(this.mItemSel > 0)
                                --this.mItemSel;
                            else
                                this.mItemSel = this.mStrItems.length - 1;
                        }
                        break;
                    }

                    default:
                        break;
                }
                break;
            }

            case 5: {
                switch (this.gamastate) {

                    case 0: {
                        switch(key) {

                            // From the instructions, the right soft key returns to the menu and
                            // lets the music start again.
                            case -7: {
                                this.mState = 4;
                                this.loadImages();
                                this.mItemSel = 1;
                                this.playFlag = true;
                                break;
                            }

                            case -6:
                            case -5:
                            case KEY_NUM5: {
                                // Select starts play; the crocodile clock starts now.
                                this.gamastate = 2;
                                if (this.isCroco) {
                                    this.startTime = System.currentTimeMillis();
                                }
                                this.loadImages();
                                break;
                            }

                            case -2:
                            case KEY_NUM8: {
                                // Paging down moves the window by pageDown lines while more lines
                                // remain. With 25 lines, pageUp goes 11 to 21 to 31 and pageOffset
                                // 10, then 20, where 20 + 10 >= 25 hides the down indicator. A
                                // third press finds 30 not below 25 and does nothing.
                                if (this.pageUp - 1 < maxLines) {
                                    this.pageNumber += this.pageDown;
                                    this.pageUp += this.pageDown;
                                    this.pageOffset += this.pageDown;
                                    this.upArrow = true;
                                    if (this.pageOffset + this.pageDown >= maxLines) {
                                        this.downArrow = false;
                                    }
                                }
                                break;
                            }

                            case -1:
                            case KEY_NUM2: {
                                // Paging up moves the window back and hides the up indicator when
                                // the first page is reached.
                                if (this.pageNumber > 0) {
                                    this.pageNumber -= this.pageDown;
                                    this.pageUp -= this.pageDown;
                                    this.downArrow = true;
                                    this.pageOffset -= this.pageDown;
                                    if (this.pageOffset == 0) {
                                        this.upArrow = false;
                                    }
                                }
                                break;
                            }

                            default:
                                break;
                        }
                        break;
                    }

                    case 2: {
                        switch (key) {

                            // Pausing from play returns to the menu with Resume available, and
                            // numbersImg is freed.
                            case -7: {
                                this.mState = 4;
                                this.mItemSel = 1;
                                this.inResumeMenu = true;
                                if(this.on) {
                                    stopSound(6);
                                    this.playFlag = true;
                                }
                                this.loadImages();
                                numbersImg = null;
                                break;
                            }

                            case -6:
                            case -5:
                            case KEY_NUM5: {
                                // For the crocodile, select acts only while frozen: it respawns
                                // the player at the start, facing up. With a full three lives, it
                                // also restarts the clock; with none left, it goes to the lose
                                // screen.
                                if (this.isCroco) {
                                    if(!this.canMove) {
                                        this.canMove = true;
                                        this.deathAnim = 0;
                                        this.playerX = 192;
                                        this.playerY = 200;
                                        this.animIndex = 0;
                                        this.direction = 0;
                                        this.isDead = false;
                                        this.isComplete = false;
                                        this.isVisible = true;
                                        if(this.numLives == 3){
                                            this.startTime = System.currentTimeMillis();
                                        }

                                        if(this.numLives <= 0) {
                                            this.gamastate = 3;
                                            if(on) {
                                                stopSound(6);
                                                playSound(2);
                                                this.lifeDeadTimer = 0;
                                            }
                                        }
                                    }
                                } else if(this.isAmor) {
                                    // Amor's shot; clearing showCupid hides the plain sprite for
                                    // the shooting frame.
                                    this.fire = true;
                                    this.cupidLeft = true;
                                    this.showCupid = false;
                                } else if (this.isDartGame) {
                                    // The dart and submarine games fire while the key is held.
                                    this.fire = true;
                                    this.counter = 0;
                                } else if(this.isSubmrine) {
                                    this.fire = true;
                                }
                                break;
                            }

                            // For the crocodile, a direction also sets the facing, and it only
                            // works while alive and free to move; other games just set the held
                            // flag.
                            case KEY_NUM6:
                            case -4: {
                                if(this.isCroco && !this.isDead && this.canMove) {
                                    this.right = true;
                                    this.direction = 3;
                                } else if(!this.isCroco) {
                                    this.right = true;
                                }
                                break;
                            }

                            case KEY_NUM4:
                            case -3: {
                                if(this.isCroco && !this.isDead && this.canMove) {
                                    this.left = true;
                                    this.direction = 2;
                                } else if(!this.isCroco) {
                                    this.left = true;
                                }
                                break;
                            }

                            case KEY_NUM8:
                            case -2: {
                                if(this.isCroco && !this.isDead && this.canMove) {
                                    this.direction = 1;
                                    this.down = true;
                                } else if(!this.isCroco) {
                                    this.down = true;
                                }
                                break;
                            }

                            case KEY_NUM2:
                            case -1: {
                                if(this.isCroco && !this.isDead && this.canMove) {
                                    this.up = true;
                                    this.direction = 0;
                                } else if(!this.isCroco) {
                                    this.up = true;
                                }
                                break;
                            }

                            default:
                                break;
                        }
                        break;
                    }

                    case 3: {
                        // Lose screen: the left soft key restarts the game through initLevel, with
                        // the crocodile's level, speed and step put back to their starting values;
                        // the right soft key goes to the menu without Resume.
                        if (key == -6) {
                            this.mState = 5;
                            this.initLevel();
                            if(this.isCroco){
                                this.level = 1;
                                this.difficulty = 5;
                                this.fwd = 6;
                            }
                            this.gamastate = 2;
                            this.loadImages();
                            if(on) {
                                stopSound(6);
                                this.playFlag = true;
                            }
                        }

                        if (key == -7) {
                            this.mState = 4;
                            this.inResumeMenu = false;
                            this.mItemSel = 1;
                            this.loadImages();
                            if(on) {
                                stopSound(2);
                                this.playFlag = true;
                            }
                        }
                        break;
                    }

                    case 4: {
                        // Level passed: the right soft key goes to the menu with Resume, and the
                        // left continues. Only the crocodile needs initLevel here, since the dart
                        // game reset its round when it passed.
                        if (key == -7) {
                            this.mState = 4;
                            this.mItemSel = 1;
                            this.inResumeMenu = true;
                            this.loadImages();
                            if(this.on){
                                stopSound(1);
                                this.playFlag = true;
                            }
                        }
                        if (key == -6) {
                            System.out.println("in level over successful left soft key"+this.on);
                            this.gamastate = 2;
                            if(this.isCroco) this.initLevel();
                            this.loadImages();

                            if(this.on){
                                stopSound(6);
                                System.out.println("in level over successful left soft key in else "+this.on);
                                this.playFlag = true;
                                System.out.println("in level over successful left soft key in out"+this.on);
                            }
                        }
                        break;
                    }
                    // Game over: the right soft key goes to the menu, and select or the left soft
                    // key restarts the whole game.
                    case 5: {
                        switch (key) {
                            case -7: {
                                this.mState = 4;
                                this.mItemSel = 1;
                                this.inResumeMenu = false;
                                this.playFlag = true;
                                this.loadImages();
                                break;
                            }
                            case -6:
                            case -5:
                            case KEY_NUM5: {
                                this.mState = 5;
                                this.gamastate = 2;
                                this.initLevel();
                                this.loadImages();
                                if(this.isCroco){
                                    this.level = 1;
                                    this.difficulty = 5;
                                    this.fwd = 6;
                                }
                                if(on){
                                    stopSound(6);
                                    this.playFlag = true;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    }

                    default:
                        break;
                }
                break;
            }

            case 6: {
                switch (key) {
                    case -7: {
                        this.mState = 4;
                        this.mItemSel = 1;
                        this.loadImages();
                        break;
                    }

                    // Turning sound on starts the background track at once and clears playFlag, so
                    // the menu does not start it again.
                    case -6: {
                        if(this.on) {
                            this.on = false;
                            stopSound(6);
                        } else {
                            this.on = true;
                            playSound(0);
                            this.playFlag = false;
                        }
                        break;
                    }

                    default:
                        break;
                }
                break;
            }

            case 7: {
                switch (key) {
                    case -7: {
                        this.mState = 4;
                        this.mItemSel = 1;
                        this.loadImages();
                        this.scrollLine = 0;
                        return;
                    }

                    case -2:
                    case KEY_NUM8: {
                        // Scrolling down is allowed only while textHeight, set by the text page
                        // paint, exceeds 240.
                        if (this.textHeight > 240) {
                            this.scrollLine++;
                        }
                        break;
                    }

                    case -1:
                    case KEY_NUM2: {
                        if (this.scrollLine > 0) {
                            this.scrollLine--;
                            return;
                        }
                        break;
                    }

                    default:
                        break;
                }
                break;
            }

            case 8: {
                switch (key) {
                    case -7: {
                        this.mState = 4;
                        this.mItemSel = 1;
                        this.loadImages();
                        this.scrollLine = 0;
                        break;
                    }

                    case -2:
                    case KEY_NUM8: {
                        if (this.textHeight > 240) {
                            this.scrollLine++;
                        }
                        break;
                    }

                    case -1:
                    case KEY_NUM2: {
                        if (this.scrollLine > 0) {
                            this.scrollLine--;
                        }
                        break;
                    }

                    default:
                        break;
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Any key release stops all movement. In the dart game, releasing a held fire key launches the
     * armed arrow and blocks re-arming until the next target arrives. In the submarine game, it
     * stops firing.
     */
    public final void keyReleased(int key) {
        this.left = false;
        this.right = false;
        this.up = false;
        this.down = false;
        if (this.isDartGame && this.fire) {
            this.fire = false;
            this.shootFlag = false;
            this.arrowReleased = true;
        }
        if (this.isSubmrine) {
            this.fire = false;
        }
    }

    /**
     * Draws one soft key button from the button strip: types 10 and 13 at the right edge and the
     * others at x 0, all 17 pixels from the bottom. The types use strip rows 8→3, 9→4, 10→0, 11→1,
     * 12→5, 13→2, 14→6.
     */
    private void drawButton(int type,Graphics gc) {
        if(buttonsImg == null) {
            buttonsImg = loadImage("/buttons.png");
        }

        // rows of buttons.png: 0 back, 1 menu, 2 next, 3 change, 4 continue, 5 start, 6 retry
        switch (type) {
            case 8: {
                drawClipped(gc, 0, 240 - this.buttonYOffset, buttonsImg, 0, (this.buttonH * 3), this.buttonW, this.buttonH);
                break;
            }
            case 9: {
                drawClipped(gc, 0, 240 - this.buttonYOffset, buttonsImg, 0, (this.buttonH << 2), this.buttonW, this.buttonH);
                break;
            }
            case 10: {
                drawClipped(gc, 400 - buttonsImg.getWidth() + this.buttonXAdjust, 240 - this.buttonYOffset, buttonsImg, 0, 0, this.buttonW, this.buttonH);
                break;
            }

            case 11: {
                drawClipped(gc, 0, 240 - this.buttonYOffset, buttonsImg, 0, this.buttonH, this.buttonW, this.buttonH);
                break;
            }

            case 12: {
                drawClipped(gc, 0, 240 - this.buttonYOffset, buttonsImg, 0, (this.buttonH * 5), this.buttonW, this.buttonH);
                break;
            }

            case 13: {
                drawClipped(gc, 400 - buttonsImg.getWidth() + this.buttonXAdjust, 240 - this.buttonYOffset, buttonsImg, 0, this.buttonH * 2, this.buttonW, this.buttonH);
                break;
            }

            case 14: {
                drawClipped(gc, 0, 240 - this.buttonYOffset, buttonsImg, 0, (this.buttonH * 6), this.buttonW, this.buttonH);
                break;
            }

            default:
                break;
        }
    }


    /**
     * Draws the l-by-h region at (srcX, srcY) of img at (posX, posY). The clip is set to the
     * target rectangle, and the whole image is drawn shifted up and left by the source offset. A
     * glyph at source x 20 drawn at x 100 places the image at x 80, and only 100 to 100 + l shows.
     * The clip is reset to the full 400 by 240 afterwards.
     */
    private static void drawClipped( Graphics g, int posX, int posY, Image img, int srcX, int srcY, int l, int h )
    {
        try
        {
            g.setClip(posX, posY, l, h);

            g.drawImage(img, posX - srcX, posY - srcY, 0);

            g.setClip(0, 0, 400, 240);
        }catch(Exception e){
            System.out.println("exception: "+e);
            e.printStackTrace();
        }
    }

    /**
     * Reads the glyph table: an int count, then a char and a one-byte width for each glyph, then a
     * length-prefixed block. It then loads the strip image and gives each glyph an x offset equal
     * to the sum of the widths before it. Returns true once the table and block have been read.
     */
    private boolean loadFont( String path ) {
        boolean loaded = false;
        try {
            DataInputStream in = new DataInputStream(path.getClass().getResourceAsStream(path));

            // DataInputStream reads big-endian values, so the count is a four-byte int and each
            // char takes two bytes.
            int char_num = in.readInt();

            this.font_chars = new char[char_num];
            this.font_char_width = new byte[char_num];
            this.font_img_dataOff = new int[char_num];

            for(int i=0; i<char_num; i++){
                this.font_chars[i] = in.readChar();
                this.font_char_width[i] = in.readByte();
            }

            byte[] byteRead = new byte[in.readInt()];

            in.read(byteRead, 0, byteRead.length);
            in.close();

            try
            {
                if( this.font_img == null ){
                    this.font_img = Image.createImage("/f.png");
                }
            }catch(Exception e){}

            if(this.font_img != null) {
                this.font_img_h = this.font_img.getHeight();

                // x offset of each glyph in the font strip
                int counter = 0;

                // Example: widths 5, 6 and 4 give offsets 0, 5 and 11.
                for(int i=0; i < char_num; i++){
                    this.font_img_dataOff[i] = counter;

                    counter += this.font_char_width[i];
                }
            }

            loaded = true;

        } catch( Exception ex ) {}

        return loaded;
    }

    /**
     * Draws a string in the bitmap font from (posX, posY). Each character is looked up in
     * font_chars by linear search, and characters without a glyph are skipped without taking any
     * width. Returns false if drawing threw.
     */
    private boolean drawFontText( String inText, Graphics g, int posX, int posY ) {
        boolean noerror = false;
        try{
            int[] inMap = new int[inText.length()];

            for(int c=0; c < inText.length(); c++){
                char character = inText.charAt(c);

                boolean found = false;

                int position = -1;

                // The search stops at the first match, so a repeated character in the table always
                // uses its first glyph.
                for(int i = 0; !found && i < this.font_chars.length; i++) {
                    if(this.font_chars[i] == character) {
                        found = true;
                        position = i;
                    }
                }

                if(!found) position = -1;

                inMap[c] = position;
            }

            int xOff = 0;
            for(int j=0; j < inMap.length; j++) {
                if(inMap[j] != -1) {
                    drawClipped(g, posX+xOff, posY, this.font_img, this.font_img_dataOff[inMap[j]], 0, this.font_char_width[inMap[j]], this.font_img_h);

                    xOff += this.font_char_width[inMap[j]];
                }
            }

            noerror = true;
        }catch(Exception e){}

        return noerror;
    }

    // align: 0 centered and paged, 1 left aligned and paged, 2 single line at x, y
    private boolean drawWrappedText(String msg, Graphics g, int align, int x, int y) {
        // Breaks msg into lines of at most 40 characters, breaking at the last space in each
        // 40-character window, and draws them in the bitmap font. Each line is numbered in
        // pageLine, and maxLines keeps the largest count seen. Align 0 and 1 draw only lines
        // inside the page window, 20 pixels apart; align 2 draws every line at the same point, so
        // it suits one-line text. It always returns false.
        char[] inBuff = msg.toCharArray();
        int lastWhiteSpace = 0;
        int lastBuffPos = 0;
        int buffPos = 0;
        boolean signalEndDraw = false;
        boolean whiteSpaceExists = true;
        this.pageLine = 0;

        char[] drawBuff = new char[40];
        char[] inLineBuff = new char [40];
        try {
            for(; ;) {
                int i=0;

                // Copies up to 40 characters into drawBuff, remembering the last space's index in
                // the window and its index in msg.
                for (; i < 40; ++i) {
                    if (buffPos > inBuff.length-1) {
                        signalEndDraw = true;
                        lastBuffPos = i;
                        break;
                    }

                    drawBuff[i] = inBuff[buffPos];

                    if (drawBuff[i] == ' ') {
                        whiteSpaceExists = true;
                        lastWhiteSpace = i;
                        lastBuffPos = buffPos;
                    }
                    ++buffPos;
                }

                // On the last window, everything left is copied.
                if(signalEndDraw) {
                    for (int j = 0; j < lastBuffPos; ++j) {
                        inLineBuff[j] = drawBuff[j];
                    }
                } else if (whiteSpaceExists) {
                    // The line ends before the last space, and the next line starts just after it.
                    for (int j = 0; j < lastWhiteSpace; ++j) {
                        inLineBuff[j] = drawBuff[j];
                    }
                    buffPos = lastBuffPos + 1;
                } else {
                    // No white space, dash it
                    int j = 0;
                    // A window with no space breaks after 39 characters with a dash; buffPos steps
                    // back one so the 40th character begins the next line.
                    for (; j < 39; ++j) {
                        inLineBuff[j] = drawBuff[j];
                    }
                    inLineBuff[j] = '-';
                    --buffPos;
                }

                String outBuff = new String(inLineBuff);
                // inLineBuff is reset to spaces so a shorter next line carries no leftovers.
                for (int j = 0; j < 40; ++j) {
                    inLineBuff[j] = ' ';
                }
                this.pageLine ++;

                // trim removes every char at or below U+0020, so it drops the padding spaces and
                // any zero chars left from the fresh buffer.
                outBuff = outBuff.trim();

                if( this.pageLine > maxLines ) maxLines = this.pageLine;

                switch(align){
                    case 0: {
                        if(this.pageLine > this.pageNumber && this.pageLine < this.pageUp){
                            this.drawFontText(outBuff, g, (400 - (outBuff.length() * 10))/2, y);
                            y += 20;
                        }
                        break;
                    }
                    case 1: {
                        if(this.pageLine > this.pageNumber && this.pageLine < this.pageUp){
                            this.drawFontText(outBuff, g, x, y);
                            y+=20;
                        }
                        break;
                    }
                    case 2: {
                        this.drawFontText(outBuff, g, x, y);
                        break;
                    }
                    default:{}
                }

                if(signalEndDraw){
                    break;
                }
                whiteSpaceExists = false;
            }
        }
        catch(Exception ex){}
        return false;
    }

    /**
     * Resets paging to the first page of 10 lines, with pageUp 11 and a step of 10, and clears
     * maxLines. It is called when the game chooser opens, so each instruction text is paged from
     * its start.
     */
    private boolean resetText() {
        boolean noerror = false;
        try {
            this.pageNumber = 0;
            this.pageUp = 11;
            this.pageDown = this.pageUp - 1;
            this.pageLine = 0;
            maxLines = 0;
            this.pageOffset = 0;
            this.downArrow = false;
            this.upArrow = false;

            noerror = true;
        }catch(Exception e){}

        return noerror;
    }
}
