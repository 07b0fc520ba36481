package com.dortelio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

/**
 * SurfaceView for Whot card Games
 *
 * SurfaceView whose inner thread draws the menu screens on an 800x480 layout; which screen is
 * shown depends on status.
 *
 * Game screen on a SurfaceView. The draw helpers in the inner thread lay everything out for an
 * 800x480 canvas.
 */
public class WotcardView extends SurfaceView implements SurfaceHolder.Callback {
    /* WotcardView contains the const values for the custom types */
    public static final int HOLD_ON = 0;
    /**
     * Card and rule codes in this block share values across groups: BLOCK and GENERAL_MARKET are
     * both 2, and PICK_TWO and ADD_UP are both 3. A value only has meaning inside the group it is
     * compared against.
     */
    public static final int GENERAL_HOLD_ON = 1;
    public static final int BLOCK = 2;
    public static final int PICK_TWO = 3;
    public static final int GENERAL_MARKET = 2;
    public static final int PICK_THREE = 4;
    public static final int WHOT = 5;
    public static final int NUMBER_OF_CARDS = 6;
    public static final int NUMBER_OF_WINS = 7;
    public static final int MARKET_TYPE = 8;
    public static final int ADD_UP = 3;
    public static final int BACK = 9;

    private static final int MARKET_EMPTY = 250;

    /**
     * Status values held while another activity takes or picks a photo. surfaceCreated checks for
     * them to copy the returned image into playerPhoto and go back to PLAYER_PROFILE.
     */
    private static final int CAMERA_MODE = 10;
    private static final int BROWSE_MODE = 16;

    private static final int TUTORIAL = 0;
    private static final int QUICK_START = 1;
    private static final int ONLINE_PLAY = 2;
    private static final int MORE_MENU = 3;
    private static final int CREDITS = 3;
    /**
     * Values from MAIN_SCREEN onward are stored in status. Status 2 is written as a plain literal
     * in many places and is the opening splash screen, which OnUpdate turns into MAIN_SCREEN once
     * the tiles have scrolled far enough.
     */
    private static final int MAIN_SCREEN = 4;
    private static final int PLAYER_PROFILE = 5;
    private static final int START_MENU = 6;
    private static final int TUTORIAL_MODE = 7;
    private static final int SETTINGS = 1;
    private static final int SETTINGS_MENU = 9;
    private static final int SHOW_CREDITS = 14;

    private static final int LOAD_GAME = 0;
    private static final int HIGH_SCORES = 2;

    /**
     * While one of these pause screens is shown, previousStatus holds the screen to go back to;
     * DoBack and the Resume row restore it.
     */
    private static final int TUTORIAL_PAUSED = 13;
    private static final int GAME_PAUSED = 12;
    private static final int GAMEOVER = 97;
    private static final int GAME_WON = 27;
    private static final int INITIALIZING = 3;
    private static final int EASY = 0;
    private static final int NORMAL = 1;
    private static final int HARD = 2;
    private static final int VERY_HARD = 3;

    /**
     * Entered when a finite market runs dry. Tapping then makes DoFire compare card totals to
     * decide who takes the round.
     */
    private static final int SHOW_CARD_SCORES = 217;
    private static final int EDIT_NAME = 15;
    private static final int EDIT_TAUNT = 17;
    private static final int VERSUS = 18;
    private static final int SHARING = 19;
    private static final int GAME_IN_PROGRESS = 20;
    private static final int PLAY_CARD = 21;
    private static final int TRANSLATE = 22;
    private static final int ROUND_OVER = 23;
    private static final int STAGE_OVER = 24;
    private static final int SELECT_SUIT = 25;
    private static final int SELECT_CARD = 26;
    private static final int OPPONENT_STATUS = 28;
    private static final int SHOW_SCORES = 29;
    private static final int SELECT_SOUNDTRACK = 30;
    private static final int ADD_HIGHSCORE = 31;
    private static final int VERSUS_SHARING = 32;
    private static final int SHOW_SETTINGS = 33;

    /**
     * JAVADEMON_MENU is reached from the settings DONE row when the profile name is the special
     * player and isJavaDemon is set.
     */
    private static final int JAVADEMON_MENU = 99;
    private static final int RESET_HIGHSCORES = 98;
    private static final int GAMEOVER_MESSAGE = 96;
    public static final int ON = 1;
    public static final int OFF = 0;

    private static final int DEVELOPER = 2;
    /**
     * Number of steps a card takes between two places. translateCard divides each distance by it
     * and wraps currentFrame back to 0 after this many steps.
     */
    private int noOfFrames = 5;
    /**
     * 0 means the animation has finished and the move should be applied on the next draw step;
     * callers set 1 to start a new animation.
     */
    private int currentFrame;
    /**
     * Direction of the current card animation in translateCard: 0 market to player, 1 market to
     * opponent, 2 opponent to board, 3 player to board.
     */
    private int frameType;
    private int frameCards;
    boolean frameForward;

    boolean quitTranslation;
    /**
     * Static so the draw code can show pressed buttons; set on a press inside a menu row and
     * cleared on every release.
     */
    public static boolean highlight = false;
	//holder used for manipulating surface of canvas
    private SurfaceHolder mSurfaceHolder;
    /**
     * Advanced by elapsed in OnUpdate and wrapped to 0 at 200. Draw code compares it against
     * thresholds such as 20, 60, 70, 100 and 130 to make labels, arrows and cards blink.
     */
    private int blinkTimer;
    /**
     * Shared counter. It holds idle time before the market hint, how long the credits or versus
     * screen has been rubbed, and the frame count of the cheat banner. The value 2000 marks that
     * the versus rub has already fired.
     */
    private int waitTimer;
    private WotcardThread thread;
    /**
     * Card in flight or just placed: picked up by a drag, taken from the opponent queue, or chosen
     * in SELECT_CARD. doCardAction reads it and then sets it to null.
     */
    WhotCard transCard;
    /**
     * Read from the canvas every frame. The touch handlers divide by these to map screen pixels
     * into the 800x480 layout.
     */
    public static int deviceWidth;
    public static int deviceHeight;
	//handle to the application context
	/** Handle to the application context,
	 * used to load assets.
	 */
    private Context mContext;
    /**
     * Layout positions of the hands, set by resetBoard from the card sprite size and stored and
     * restored with saved games.
     */
    private int playerX;
    private int playerY;
    private int opponentX;
    private int opponentY;
    /**
     * Rounds won in the current game. The game ends when either count reaches options[7].
     */
    private int playerWins;
    private int opponentWins;
    /**
     * Offset from the finger to the dragged card's top-left corner, so the card stays under the
     * finger while it moves.
     */
    int diffX;
    int diffY;
    /**
     * Pending pick count in add-up mode: plus 2 for each pick-2 card and plus 3 for each pick-3
     * card, reset to 0 when someone finally draws. blockingCards is the number of cards offered by
     * the card chooser.
     */
    private int addupCards;
    private int blockingCards;
    /**
     * Draw position of the card being dragged, in 800x480 units.
     */
    int dragX;
    int dragY;
    private int cardX;
    /**
     * x of the selected hand card as drawn in the last frame. Touches measure hand movement from
     * it, and drawBoard rewrites it every frame.
     */
    int selectedCardX;
    /**
     * Index into player of the selected card. Code that shrinks the hand clamps it to 0 .. size-1.
     */
    private int selectedCard;
    /**
     * Key shown pressed on the on-screen keyboard. 'K' matches no key, because the key arrays hold
     * lowercase letters; '\r' marks shift, '\b' backspace, '\t' the smiley key and '\n' the
     * 123/ABC switch.
     */
    char selectedChar;
    /**
     * x of the sliding logo on the main screen and of the profile photo. OnUpdate moves it right
     * until it passes 40.
     */
    private int wotcardX;
    private int marketX;
    private int boardX;
    /**
     * Number of half-card slots available for the player's hand; drawBoard never shows more cards
     * than this. With a 95x150 card sprite it is (800 - 190) / 47 - 1 = 11.
     */
    private int boardSize;
    private int tableY;
    /**
     * Cards still to move in the current TRANSLATE. doTranslate subtracts one each time a card
     * lands.
     */
    private int cardsToTrans;
    /**
     * Row or item picked on the current screen; its meaning depends on status. In SETTINGS_MENU,
     * 0-5 are the rule columns and 6-9 the lower rows. In SELECT_CARD it indexes all.
     */
    private int selectedMenu;
    /**
     * Games won in the current tournament. This is the value compared against and written into the
     * highscore table.
     */
    private int numberOfWins;
    /**
     * Delay accumulator for the computer's move. It needs more than 120 units offline and 150 when
     * playing queued moves online.
     */
    private int opponentWait;
    int previousX;
    /**
     * 28 means a "last card" message is open and doCardAction must run once it is dismissed.
     * DoFire then sets it to -100.
     */
    private int confirmStatus;
    /**
     * Index into the WhotPlayers tables for the opponent's name, taunt and photo. Stages 0 to 18
     * are played, and passing 18 ends the tournament.
     */
    private int currentStage;
    private int previousStatus;
    /**
     * Suit demanded after a Whot, 0 to 4. canPlay treats a Whot on the board as card number 100 of
     * this suit, so only the suit, or another Whot, matches.
     */
    private int wantedSuit;
    private int tutorialIndex; // the current tutorial
    private int tutorialMode; // the tutorial mode
    /**
     * Row at which the last score entered the highscore table; -100 means it did not place.
     */
    private int position;
    private int gameoverId;
    private int gameWonId;
    /**
     * Resource id of the looping track last started by PlaySound, saved when the view is
     * deactivated.
     */
    private int soundtrack;
    private int currentSound;
    private int dealId;
    /**
     * Scroll offsets of the splash background tile. They wrap at -600 and -240, which are the tile
     * repeat distances used by drawTile.
     */
    private int tilePositionX;
    private int tilePositionY;
    /**
     * Side length, in 800x480 units, of the two photos on the versus and round screens. 380 is
     * full size; it shrinks to the card height while cards are dealt and grows back in ROUND_OVER.
     */
    private int versusHeight;
    /**
     * Time step of the last frame in 20 ms units, never less than 2. Every timer and slide speed
     * is scaled by it.
     */
    long elapsed;
    /**
     * Shared editor written by AddValue, SaveProfile, SaveOptions, ResetHolder and SaveHolder.
     * Callers must assign settings.edit() to it first and commit afterwards.
     */
    SharedPreferences.Editor editor;
	//A boolean that tells if game is running or not
    boolean isRunning;
    /**
     * The draw loop runs until this is set. Both flags are read and written through the
     * synchronized accessors, because the UI thread and the game thread share them.
     */
    boolean isDeactivated;
    boolean isTutorial;
    /**
     * Set when the player is playing as the special profile, unlocked by rubbing the credits
     * screen. It enables the extra menu and the noPick rule.
     */
    boolean isJavaDemon;
    /**
     * Smiley picker is open over the keyboard. Presses are ignored and a release picks a smiley.
     */
    boolean isSmile;
    boolean isArcade;
    boolean isOnline;
    /**
     * A cheat banner is showing for the opponent. doDraw clears it after 50 counted frames.
     */
    boolean isCheating;
    /**
     * When false, typed letters are upper-cased and the keyboard shows capitals; the shift key
     * toggles it.
     */
    boolean isLowerCase;
    /**
     * A pick chain is under way. The offline opponent only moves while one is set if a reply is
     * already queued in opponentsMove.
     */
    boolean isAddingUp;
    boolean isBlocking;
    /**
     * Menu buttons are sliding off screen. Presses and releases are ignored until OnUpdate ends
     * the slide and calls DoBack or DoFire.
     */
    boolean reverseMenu;
    Camera mCamera;
    /**
     * Keyboard rows show the second half of each key array, which holds digits and symbols,
     * instead of the first half.
     */
    boolean keySwitched;
    boolean dragging = false;
    boolean gameRunning = false;
    boolean sound;
    /**
     * A dialog is drawn over everything and takes every touch first. Its title chooses what DoFire
     * does when it is dismissed.
     */
    boolean showConfirm;
    boolean showMessage;
    /**
     * Draws the opponent's hand and the next market card face up in offline games.
     */
    boolean showOpponent;
    /**
     * An overlay (suit chooser, card chooser or smiley picker) is open. Its value is part of the
     * tint flag that dims the sprites behind the overlay.
     */
    boolean showOther;
    /**
     * With isJavaDemon set, pick-2 and pick-3 cards played by the opponent make the player draw
     * nothing: doCardAction returns before any pick.
     */
    boolean noPick;
    /**
     * Lets a dropped card be played even when canPlay rejects it.
     */
    boolean playAny;
    /**
     * True while the player is the side to act. Dealing, drawing and card actions flip it as each
     * step ends.
     */
    boolean playersTurn;
    boolean retrievedMove;
    /**
     * Settings was opened on the way into a game. DONE then starts a game, and back returns to the
     * profile instead of the start menu.
     */
    boolean startAfter;
    boolean setAccelerometerX;
    /**
     * Current screen or phase code. doDraw, both touch handlers, DoFire and DoBack all branch on
     * it.
     */
    private int status;
    // STATUSES:
    // 20 = PLAYING
    // 22 = CARDS TRANSITION
    // 23 = ROUND COMPLETE
    boolean isBack;
    boolean endGame;
    boolean useAccelerometer;

    /**
     * Horizontal drag distance gathered over the hand strip. Each half card width of it moves the
     * selection by one.
     */
    int moveLeft;
    int moveRight;
    /**
     * Draws text, card numbers, suits and dialogs. Its messageStatus records the pressed dialog
     * button: 0 none, 1 No, 2 Yes, 3 the single button of a message.
     */
    LanderAlpha landerAlpha;
    JavaSprite background;
    JavaSprite tile;
    JavaSprite landalogo;
    JavaSprite fressialogo;
    JavaSprite wotcardlogo;
    JavaSprite buttons1;
    JavaSprite buttons2;
    JavaSprite buttons3;
    JavaSprite buttons4;
    JavaSprite cardback;
    JavaSprite cardfront;

    /**
     * menu objects
     */
    String title;
    /**
     * Dialog text. The title also selects the action in DoFire through case-insensitive
     * comparisons, so changing a dialog title changes what its buttons do.
     */
    String message;
    /**
     * Profile name shown in play and written into the highscore table. The keyboard stops adding
     * to it once landerAlpha.length reaches 16.
     */
    String highscoreName;
    /**
     * Eight-entry highscore table in descending order, loaded and saved under the keys Name0-7 and
     * Score0-7.
     */
    String[] highscoreNames;
    private int[] highscores;
    String opponentsName;
    String opponentsTaunt;
    /**
     * Player's taunt, limited to a landerAlpha.length of 60 while typing.
     */
    String taunt;
    Bitmap playerPhoto;
    Bitmap opponentPhoto;
    JavaSprite versus;
    public static JavaSprite buttons;
    public static JavaSprite textForButtons;
    public static JavaSprite titleBar;
    JavaSprite extraicons;
    /**
     * x of each of the four menu buttons. 500 is the resting place; ResetMenus puts them off
     * screen to the right so they can slide in.
     */
    private int[] menusX;
    /**
     * Beyond the indexes listed below: 6 is the number of cards dealt to each side (4 to 10), 7
     * the round wins needed for a game (1 to 3), and 8 the market type (1 finite, 0 infinite).
     */
    private int[] options;
    // Rule switches by index:
    // 0. card 1, 1. card 8, 2. card 14 (1 = active)
    // 3. pick 2, 4. pick 3 (1 = pick, 2 = block, 3 = add up)
    // 5. whot (1 = active)
    boolean firstTime;
    public static SharedPreferences settings;
    /**
     * Cards offered by the card chooser. drawSelectCard rebuilds it every frame from the player's
     * cards that match the top card's number.
     */
    ArrayList<WhotCard> all;
    /**
     * Queue of the opponent's cards to play, head first. The AI methods fill it and OnUpdate plays
     * one card each time the wait runs out.
     */
    ArrayList<WhotCard> opponentsMove;

    /**
     * marketplace objects
     */
    boolean autoMarket;
    /**
     * An automatic market draw is under way; the "Auto Market" banner shows until the card lands.
     */
    boolean autoMarketing;
    /**
     * The market hint has not been shown yet in this game.
     */
    boolean firstMarket;
    private final int MARKET_PLAYER = 0;
    private final int MARKET_OPPONENT = 1;
    private final int OPPONENT_BOARD = 2;
    private final int PLAYER_BOARD = 3;
    private final int PLAY_A_CARD = 0;
    private final int GO_TO_MARKET = 1;
    private final int HOLDON = 2;
    private final int ALL_HOLDON = 3;
    private final int ALL_MARKET = 4;
    private final int WHOT_PLAY = 5;
    private final int PICK_2_AND_3 = 6;
    private final int BLOCKING = 7;
    private final int ADDING = 8;
    private final int EXIT = 0;
    private final int RESUME = 0;
    private final int SAVE_GAME = 1;
    private final int SOUNDTRACK = 2;
    private final int BACK_TO_MENU = 3;
    private final int TAKE_PHOTO = 0;
    private final int SELECT_PHOTO = 1;
    private final int PROCEED = 2;
    private final int SAVE_PROFILE = 3;
    /**
     * board.get(0) is the top card and market.get(0) the next card drawn. Cards entering a hand
     * are inserted at index 0.
     */
    ArrayList<WhotCard> market;
    ArrayList<WhotCard> board;
    ArrayList<WhotCard> player;
    ArrayList<WhotCard> opponent;
    /**
     * Keyboard rows. In rows one to three, only the first half of each array is shown normally and
     * only the second half when keySwitched is set; for example keys1 has 20 entries, shown as 10
     * letters or 10 digits.
     */
    final char[] keys1 = { 'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p',
            '1', '2', '3', '4', '5', '6', '7', '8', '9', '0' };
    final char[] keys2 = { 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', '*',
            '#', '?', '!', ':', ';', '+', '(', ')' };
    final char[] keys3 = { 'z', 'x', 'c', 'v', 'b', 'n', 'm', '%', '&', '>',
            '<', '\'', '/', '"' };
    /**
     * Bottom-row keys, always shown to the right of the space bar.
     */
    final char[] keys4 = { '.', ',', '@', '-', '_'
    };

    /**
     * mediaPlayer plays one looping music track at a time. soundPool plays the short deal, won and
     * game-over effects.
     */
    MediaPlayer mediaPlayer;
    private SoundPool soundPool;
    /**
     * Host activity. It is used to start the camera and file chooser activities and to show or
     * hide ads every frame, so it must be set before the thread draws.
     */
    public WotcardActivity wotcardActivity;

    /**
     * Lesson titles indexed by tutorialMode. The tutorial pause menu offers the next lesson only
     * while tutorialMode is below the last index.
     */
    final String[] HOWTOPLAY = { "1 Play A Card", "2 Go To Market",
            "3 Hold On", "4 All Hold On", "5 All Market", "6 Whot",
            "7 Pick 2 And 3", "8 Blocking", "9 Adding"
    };

    /**
     * Registers the view for its own surface callbacks and starts on the splash status 2. Sprites,
     * sounds and the thread wait until the surface exists.
     */
    public WotcardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        mContext = context;
        setFocusable(true);
        status = 2;
    }

    SurfaceHolder holder;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    /**
     * Runs each time the surface appears, including on return from the camera or file chooser. It
     * builds a new thread, reloads every sprite and setting, restores the saved "tomb" state in
     * wotActivated, and only then starts the thread, so the first frame sees the restored state.
     * The status checked below is the one wotActivated restored.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The thread sets the default name and taunt before LoadContent loads the saved profile.
        thread = new WotcardThread(holder, mContext);
        LoadContent();
        setDeactivated(false);
        setRunning(true);
        wotActivated();
        thread.start();

        // returning from the camera or the file chooser back to the profile
        if (status == CAMERA_MODE) {
            // An image left by the camera screen replaces the profile photo; without one, the
            // current photo stays.
            if (Preview.cameraImage != null) {
                playerPhoto = Preview.cameraImage;

            }
            status = PLAYER_PROFILE;
        } else if (status == BROWSE_MODE) {
            if (FileChooser.fileImage != null) {
                playerPhoto = FileChooser.fileImage;
            }
            status = PLAYER_PROFILE;
        }
    }

    private void loadSounds() {
        // At most 10 sounds play at once, on the music stream. The returned ids are kept so the
        // sounds can be played later. The pool of an earlier surface is released first.
        if (soundPool != null)
            soundPool.release();
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        dealId = soundPool.load(mContext, R.raw.deal, 1);
        gameWonId = soundPool.load(mContext, R.raw.gamewon, 1);
        gameoverId = soundPool.load(mContext, R.raw.gameover, 1);
    }

    /**
     * Builds every sprite with its frame size, then sets default profile, options and highscores,
     * overlays the stored ones, creates empty piles, and starts the menu music and effects. A
     * failure while creating sprites is swallowed and leaves the remaining sprites unset.
     */
    protected void LoadContent() {
        Resources res = mContext.getResources();
        // Kept in its own try, so a failure here does not stop the sprites below from loading.
        try{landerAlpha = new LanderAlpha(res);}catch(Exception exlg){}
        try {
            background = new JavaSprite(res, R.drawable.backgroundnew, 800, 480);
            tile = new JavaSprite(res, R.drawable.tile, 370, 81);
            landalogo = new JavaSprite(res, R.drawable.logo, 480, 400);
            fressialogo = new JavaSprite(res, R.drawable.freesianetworks, 480,
                    400);
            wotcardlogo = new JavaSprite(res, R.drawable.wotcardlogo1, 448, 439);
            buttons = new JavaSprite(res, R.drawable.buttons, 283, 70);
            buttons1 = new JavaSprite(res, R.drawable.buttons1, 240, 80);
            buttons2 = new JavaSprite(res, R.drawable.buttons2, 120, 80);
            buttons3 = new JavaSprite(res, R.drawable.buttons3, 80, 80);
            buttons4 = new JavaSprite(res, R.drawable.buttons4, 700, 40);
            textForButtons = new JavaSprite(res, R.drawable.textforbuttons, 187,
                    40);
            cardback = new JavaSprite(res, R.drawable.cardback, 95, 150);
            cardfront = new JavaSprite(res, R.drawable.cardfront, 95, 150);
            // Both photos start from the same bundled picture; LoadProfile or startGame replace
            // them.
            playerPhoto = BitmapFactory.decodeResource(res, R.drawable.penguins);
            opponentPhoto = BitmapFactory.decodeResource(res,
                    R.drawable.penguins);
            titleBar = new JavaSprite(res, R.drawable.titlebar, 800, 40);
            extraicons = new JavaSprite(res, R.drawable.extraiconsnew, 64, 64);
            versus = new JavaSprite(res, R.drawable.versus, 128, 128);
        } catch (Exception e1) {
        }

        sound = true;
        menusX = new int[4];
        selectedChar = 'K';
        // Stored profile values replace the default name and taunt set by the thread constructor.
        LoadProfile("Profile");
        options = new int[9];

        // Defaults: 2 wins per game, 4 cards each, hold-on (1) on, card 8 off, card 14 on, plain
        // pick 2, add-up pick 3, Whot on, and a finite market.
        options[7] = 2;

        options[6] = 4;
        options[0] = 1;
        options[1] = 0;
        options[2] = 1;
        options[3] = 1;
        options[4] = 3;
        options[5] = 1;
        options[8] = 1;
        // If options were stored before, they replace these defaults; otherwise these defaults are
        // written so later loads find them.
        LoadOptions("Options");
        LoadHighscores();
        market = new ArrayList<WhotCard>();
        board = new ArrayList<WhotCard>();
        opponent = new ArrayList<WhotCard>();
        player = new ArrayList<WhotCard>();
        opponentsMove = new ArrayList<WhotCard>();
        all = new ArrayList<WhotCard>();
        // Menu music starts here; startGame and startTutorial switch to the game track.
        PlaySound(R.raw.sound1);
        loadSounds();
    }

    /**
     * Snapshot taken when the surface goes away. Common flags are always written, and the extra
     * data depends on the screen being left. Everything goes through one editor committed at the
     * end, and the music is released even if saving fails.
     */
    protected void wotDeactivated() {
        try {
            editor = settings.edit();
            // The in-game settings view is stored as the pause menu, so a restore lands on a
            // screen with its own back path.
            if (status == SHOW_SETTINGS) {

                status = GAME_PAUSED;
            }
            AddValue("useAccelerometer", useAccelerometer + "");
            AddValue("tutorialMode", tutorialMode + "");

            AddValue("soundtrack", soundtrack + "");
            AddValue("tombstatus", status + "");
            AddValue("tombsound", sound + "");
            AddValue("tombgameRunning", gameRunning + "");
            AddValue("tombisTutorial", isTutorial + "");
            AddValue("tombshowConfirm", showConfirm + "");

            AddValue("tombshowMessage", showMessage + "");
            AddValue("tombtitle", title + "");

            AddValue("tombmessage", message + "");
            AddValue("tombisJavaDemon", isJavaDemon + "");

            // Profile and keyboard screens save the edited profile and options under the
            // "tombProfile" prefix, so unsaved edits survive.
            if (status == BACK || status == PLAYER_PROFILE
                    || status == EDIT_NAME || status == EDIT_TAUNT
                    || status == BROWSE_MODE || status == CAMERA_MODE) {
                SaveProfile("tombProfile");
                SaveOptions("tombProfile");
                AddValue("tombstartAfter", startAfter + "");
            } else if (status == VERSUS || status == VERSUS_SHARING
                    || status == GAME_WON || status == GAMEOVER) {
                // Versus and end-of-game screens keep the tournament counters; wotActivated
                // rebuilds the opponent with startGame. A running or paused game is instead saved
                // whole under "tombGame".
                SaveProfile("tombProfile");
                AddValue("tombwins", numberOfWins + "");
                AddValue("tombstage", currentStage + "");
            } else if (gameRunning || status == TUTORIAL_PAUSED
                    || status == GAME_PAUSED)
                SaveGame("tombGame");

            // If any write above throws, the catch skips this commit and none of this call's edits
            // are stored.
            editor.commit();
        } catch (Exception ex) {
        } finally {
            ReleaseSound();
        }

    }

    /**
     * Restores the snapshot written by wotDeactivated. Each stored flag is read and then reset in
     * storage, so a later start without a fresh snapshot does not pick it up again. Any exception
     * ends the restore at that point.
     */
    protected void wotActivated() {
        try {
            position = -100;
            showOther = false;

            // The stored status is overwritten with 2 straight away, so the next cold start opens
            // on the splash screen unless a new snapshot is written.
            String stat = GetValue("tombstatus");
            if (stat.length() > 0)
                status = Integer.parseInt(stat);
            editor = settings.edit();
            AddValue("tombstatus", 2 + "");
            editor.commit();
            // Leaving from the main or splash screen restores nothing else and restarts on the
            // splash with sound on.
            if (status == MAIN_SCREEN || status == 2) {
                status = 2;
                sound = true;
            } else {

                if (status == GAMEOVER) {
                    PlaySound(R.raw.sound1);
                }
                // Sound defaults to on when no value was stored.
                String stored = GetValue("tombsound");
                boolean loud = true;
                if (stored.length() > 0)
                    loud = Boolean.parseBoolean(stored);
                sound = loud;

                stored = GetValue("tombgameRunning");
                if (stored.length() > 0)
                    gameRunning = Boolean.parseBoolean(stored);

                editor = settings.edit();
                AddValue("tombgameRunning", "false");
                editor.commit();

                stored = GetValue("tombshowConfirm");
                if (stored.length() > 0)
                    showConfirm = Boolean.parseBoolean(stored);

                editor = settings.edit();
                AddValue("tombshowConfirm", "false");
                editor.commit();

                stored = GetValue("tombshowMessage");
                if (stored.length() > 0)
                    showMessage = Boolean.parseBoolean(stored);

                editor = settings.edit();
                AddValue("tombshowMessage", "false");
                editor.commit();

                stored = GetValue("useAccelerometer");
                if (stored.length() > 0)
                    useAccelerometer = Boolean.parseBoolean(stored);

                editor = settings.edit();
                AddValue("useAccelerometer", "false");
                editor.commit();

                // Missing keys read back as empty strings through GetValue.
                title = GetValue("tombtitle");

                message = GetValue("tombmessage");
                stored = GetValue("tombisJavaDemon");
                if (stored.length() > 0 && status != HIGH_SCORES)
                    isJavaDemon = Boolean.parseBoolean(stored);

                // These groups of screens must match the groups in wotDeactivated, because each
                // group reads back exactly the keys its group wrote.
                if (status == BACK || status == PLAYER_PROFILE
                        || status == EDIT_NAME || status == EDIT_TAUNT
                        || status == BROWSE_MODE || status == CAMERA_MODE) {
                    LoadProfile("tombProfile");
                    LoadOptions("tombProfile");
                    startAfter = Boolean.parseBoolean(GetValue("tombstartAfter"));
                } else if (status == VERSUS || status == VERSUS_SHARING
                        || status == GAME_WON || status == GAMEOVER) {
                    LoadProfile("tombProfile");
                    // These parse with no fallback; a missing key throws, and the outer catch ends
                    // the restore here.
                    numberOfWins = Integer.parseInt(GetValue("tombwins"));
                    currentStage = Integer.parseInt(GetValue("tombstage"));

                    // startGame forces status to VERSUS, so the saved screen is kept aside and put
                    // back afterwards.
                    previousStatus = status;
                    startGame();
                    status = previousStatus;
                } else if (gameRunning || status == TUTORIAL_PAUSED
                        || status == GAME_PAUSED) {
                    // startGame resets the board and opponent first; LoadGame then overwrites
                    // piles, counters and flags from the tomb slot.
                    startGame();
                    LoadGame("tombGame");
                }
                // The special profile keeps its own name and photo whatever the restored profile
                // held.
                if (isJavaDemon) {
                    highscoreName = "IAmJava>=)";
                    playerPhoto = BitmapFactory.decodeResource(mContext.getResources(),
                            R.drawable.player18);
                }
                stored = GetValue("tombisTutorial");
                if (stored.length() > 0)
                    isTutorial = Boolean.parseBoolean(stored);
                editor = settings.edit();
                AddValue("tombisTutorial", "false");
                editor.commit();
                // a restored running game comes back paused
                if (!showConfirm && !showMessage && status != GAME_PAUSED
                        && status != TUTORIAL_PAUSED) {
                    if (gameRunning && isTutorial) {
                        previousStatus = status;
                        status = TUTORIAL_PAUSED;
                    } else if (gameRunning) {
                        previousStatus = status;
                        status = GAME_PAUSED;
                    }
                }

                // Parsed last; if the key is missing the parse throws after everything above has
                // already been restored.
                tutorialMode = Integer.parseInt(GetValue("tutorialMode"));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sets the deactivated flag first so the draw loop ends on its next check, then saves the
     * snapshot and releases music. The thread is not joined here.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        setDeactivated(true);
        wotDeactivated();
        setRunning(false);

    }

    /**
     * All touch events are being checked here
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // ACTION_DOWN and ACTION_MOVE are passed on as 0 and 2, their own MotionEvent values,
        // which ProcessTouchDown compares against MotionEvent constants. Every event is reported
        // as handled.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ProcessTouchDown(event, 0);
        } else if (action == MotionEvent.ACTION_MOVE) {
            ProcessTouchDown(event, 2);
        } else if (action == MotionEvent.ACTION_UP) {
            ProcessTouchRelease(event);
        }

        return true;
    }

    /**
     * Key presses get default handling; every key release is consumed and ignored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    }

    /**
     * Turning sound off stops and frees the music. Turning it on starts the track that fits the
     * current screen.
     */
    void Sound(boolean ssound) {
        sound = ssound;
        if (!sound) {

            ReleaseSound();
        } else {
            ResumeSound();
        }
    }

    /**
     * With no player created, the call on null throws and the catch ignores it.
     */
    void ReleaseSound() {
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {
        }
    }

    /**
     * Pause screens get the in-game track (sound0); every other screen gets the menu track
     * (sound1).
     */
    void ResumeSound() {
        if (status == GAME_PAUSED || status == TUTORIAL_PAUSED)
            PlaySound(R.raw.sound0);
        else
            PlaySound(R.raw.sound1);

    }

    /**
     * Puts the four buttons off screen to the right, each half a button width behind the previous
     * one, so OnUpdate slides them in one after another. With a 283-wide button they start at 800,
     * 941, 1082 and 1223.
     */
    private void ResetMenus() {
        for (int s = 0; s < menusX.length; s++)
            menusX[s] = 800 + buttons.getWidth() / 2 * s;

    }

    /**
     * A press, or a move with type 2, only highlights or selects; actions happen on release. In
     * game play it also picks up and drags cards. Everything is ignored while menu buttons are
     * sliding out.
     */
    void ProcessTouchDown(MotionEvent event, int type) {
        if (!reverseMenu) {
            // scale touch coordinates to the 800x480 virtual screen
            int y = (int) (event.getY() * 480.0f / deviceHeight), x = (int) (event.getX() * 800.0f / deviceWidth);
            if (isSmile) {
                // the smiley picker reacts on release only
            } else if (showMessage) {
                // A message has one button, marked with messageStatus 3 while it is pressed; a
                // press anywhere else clears the highlight.
                if (y >= LanderAlpha.yesNoY && y <= LanderAlpha.yesNoY + buttons.getHeight()) {
                    if (x >= LanderAlpha.yesX && x <= LanderAlpha.yesX + buttons.getWidth()) {
                        landerAlpha.messageStatus = 3;
                    } else {
                        landerAlpha.messageStatus = 0;
                    }
                } else {
                    landerAlpha.messageStatus = 0;
                }
            } else if (showConfirm) {
                // Yes is marked 2 and No 1. DoFire later treats 1 as No and any other value as
                // Yes.
                if (y >= LanderAlpha.yesNoY && y <= LanderAlpha.yesNoY + buttons.getHeight()) {
                    if (x >= LanderAlpha.yesX && x <= LanderAlpha.yesX + buttons.getWidth()) {
                        landerAlpha.messageStatus = 2;
                    } else if (x >= LanderAlpha.noX && x <= LanderAlpha.noX + buttons.getWidth()) {
                        landerAlpha.messageStatus = 1;
                    } else {
                        landerAlpha.messageStatus = 0;
                    }
                } else {
                    landerAlpha.messageStatus = 0;
                }
            } else if (status == MAIN_SCREEN || status == START_MENU || status == GAME_PAUSED || status == TUTORIAL_PAUSED) {
                // Menu rows are 80px tall from y=20. For example, y=185 gives (185 - 20) / 80 = 2,
                // and y=339 gives 3.
                if (y >= 20 && y < 340 && x >= 500) {
                    highlight = true;
                    selectedMenu = (y - 20) / 80;
                }
            } else if (status == PLAYER_PROFILE) {
                // Four profile buttons stand at x 500, 80 units apart from y 50. Rows 0 to 3 are
                // take photo, choose photo, proceed and versus.
                int picsX = 500, picY = 50;
                if (x >= picsX && x <= picsX + buttons.getWidth() && y >= picY && y < 370) {
                    selectedMenu = (y - picY) / 80;
                    highlight = true;
                }
                // Below the buttons, the name strip left of x 500 selects 4 (edit name), and
                // anything more than 60 units below it selects 5 (edit taunt). With a 70-high
                // button the strip starts at y 290.
                picY += (buttons.getHeight() + 10) * 3;
                if (y >= picY && y <= picY + 40 && x < picsX) {
                    selectedMenu = 4;
                } else if (y > picY + 60) {
                    selectedMenu = 5;
                }
            } else if (status == EDIT_NAME || status == EDIT_TAUNT) {
                // on-screen keyboard: highlight the pressed key
                if (y >= 160) {
                    // Each row is centred. With 80-wide keys, row one (10 keys) starts at x 0, row
                    // two (9 keys) at 40 and row three (7 keys) at 120. This geometry must stay
                    // equal to DrawKeyboard and the release handler.
                    int offsetX = ((800 - (buttons3.getWidth() * (keys1.length / 2))) / 2), offsetY = 160, strtChar = 0;
                    String test = "";
                    if (keySwitched) {
                        strtChar = keys1.length / 2;
                    }
                    // Column plus the half offset gives the key. For example, x 250 in row one is
                    // column 3: 'r', or '4' when keySwitched is set.
                    if (y <= offsetY + buttons3.getHeight() && x >= offsetX && x < (keys1.length / 2) * buttons3.getWidth() + offsetX) {
                        test = "" + keys1[((x - offsetX) / buttons3.getWidth()) + strtChar];
                    }
                    offsetX = ((800 - (buttons3.getWidth() * (keys2.length / 2))) / 2);
                    offsetY += buttons3.getHeight();
                    strtChar = 0;
                    if (keySwitched) {
                        strtChar = keys2.length / 2;
                    }
                    // Each row only checks that y is above its bottom edge, so a touch in an upper
                    // row also passes the lower rows' tests; the empty-test condition keeps the
                    // first match.
                    if (y <= offsetY + buttons3.getHeight() && x >= offsetX && test.length() == 0 && x < (keys2.length / 2) * buttons3.getWidth() + offsetX) {
                        test = "" + keys2[((x - offsetX) / buttons3.getWidth()) + strtChar];
                    }
                    offsetX = ((800 - (buttons3.getWidth() * (keys3.length / 2))) / 2);
                    offsetY += buttons3.getHeight();
                    strtChar = 0;
                    if (keySwitched) {
                        strtChar = keys3.length / 2;
                    }
                    // Row three stops short of the right edge, which belongs to the backspace
                    // button.
                    if (y <= offsetY + buttons3.getHeight() && x >= offsetX && test.length() == 0 && x < 800 - buttons2.getWidth()) {
                        test = "" + keys3[((x - offsetX) / buttons3.getWidth()) + strtChar];
                    }
                    // The wide buttons at both ends of row three are shift and backspace. They are
                    // highlighted through marker characters that DrawKeyboard looks for.
                    if (y <= offsetY + buttons2.getHeight() && x <= buttons2.getWidth() && test.length() == 0 && y >= offsetY) {
                        selectedChar = '\r';
                    } else if (y <= offsetY + buttons2.getHeight() && x >= 800 - buttons2.getWidth() && test.length() == 0) {
                        selectedChar = '\b';
                    } else {
                        // Bottom row from the left: column 0 smiley, 1 key-set switch, 2 to 4 the
                        // space bar (three keys wide), then keys4. For example x 420 gives column
                        // 5, the first keys4 entry '.'.
                        offsetX = 0;
                        offsetY += buttons3.getHeight();
                        if (y <= offsetY + buttons3.getHeight() && test.length() == 0) {
                            if (x < 800 && y > offsetY) {
                                int count = (x - offsetX) / buttons3.getWidth();
                                if (count == 0) {
                                    test = "\t";
                                } else if (count == 1) {
                                    test = "\n";
                                } else if (count > 4) {
                                    test = "" + keys4[count - 5];
                                } else {
                                    test = " ";
                                }
                            }
                        }
                        if (test.length() > 0) {
                            selectedChar = test.toCharArray()[0];
                        } else {
                            // Nothing under the finger, so no key is highlighted.
                            selectedChar = 'K';
                        }
                    }
                } else {
                    selectedChar = 'K';
                }
            } else if (status == TUTORIAL_MODE) {
                // Nine lesson rows 43 units tall from y 55; y 441 still falls in row 8.
                if (y >= 55 && y < 442) {
                    selectedMenu = (y - 55) / 43;
                    highlight = true;
                }
            } else if (status == SETTINGS_MENU) {
                // Six rule columns 115 units wide from x 55 give 0 to 5. Rows 50 units tall from y
                // 275 give 6 to 9; for example y 330 selects 7.
                int xStart = 55;
                if (y >= 55 && y <= 225 && x >= xStart && x < 745) {
                    selectedMenu = (x - xStart) / 115;
                    highlight = true;
                } else if (y > 275) {
                    int selected = (y - 275) / 50 + 6;
                    if (selected < 10) {
                        selectedMenu = selected;
                        highlight = true;
                    }
                }
            } else if (status == GAME_IN_PROGRESS) {
                // A press on the hand strip along the bottom of the screen.
                if (type == MotionEvent.ACTION_DOWN && y > 480 - cardback.getHeight()) {
                    if (!dragging && playersTurn) {
                        int cardY = (cardback.getHeight() / 2) + 10;
                        // The selection moves by half-card steps measured from the selected card's
                        // drawn x. With a 95-wide card, a press 100 units to its right moves two
                        // cards. A press 20 units to its left gives 0 from the division and then 1
                        // less.
                        selectedCard += (x - selectedCardX) / (cardback.getWidth() / 2);
                        if (x < selectedCardX) {
                            selectedCard -= 1;
                        }
                        if (selectedCard < 0) {
                            selectedCard = 0;
                        } else if (selectedCard > player.size() - 1) {
                            selectedCard = player.size() - 1;
                        }
                        previousX = x;
                        selectedCardX = x;
                        // pick the selected card up from the hand
                        dragging = true;
                        diffY = cardback.getHeight() / 2;
                        diffX = cardback.getWidth() / 2;
                        dragX = selectedCardX;
                        dragY = y - cardback.getHeight() / 2;
                        // The card leaves the hand here. Every release path either plays it or
                        // puts it back at selectedCard.
                        transCard = player.get(selectedCard);
                        player.remove(selectedCard);
                    } else {
                        // Already dragging or not the player's turn: the press only moves the
                        // selection.
                        selectedCard += (x - selectedCardX) / (cardback.getWidth() / 2);
                        if (x < selectedCardX) {
                            selectedCard -= 1;
                        }
                        if (selectedCard < 0) {
                            selectedCard = 0;
                        } else if (selectedCard > player.size() - 1) {
                            selectedCard = player.size() - 1;
                        }
                        previousX = x;
                        selectedCardX = x;
                    }
                } else if (type == MotionEvent.ACTION_MOVE) {
                    if (y > 480 - cardback.getHeight()) {
                        // scroll through the hand by half a card width per step
                        int diff = cardback.getWidth() / 2;
                        if (x > previousX) {
                            moveLeft = 0;
                            moveRight += x - previousX;
                            previousX = x;
                            // With a 95-wide card, a slide of 100 units moves two cards; the
                            // leftover distance is dropped when the counter resets.
                            if (moveRight > diff) {
                                int sel = moveRight / diff;
                                moveRight = 0;
                                for (int i = sel; i > 0; i--) {
                                    if ((selectedCard < player.size() - 1)) {
                                        selectedCard++;
                                    }
                                }
                            }
                        } else if (x < previousX) {
                            moveRight = 0;
                            moveLeft += previousX - x;
                            previousX = x;
                            if (moveLeft > diff) {
                                int sel = moveLeft / diff;
                                moveLeft = 0;
                                for (int i = sel; i > 0; i--) {
                                    if ((selectedCard > 0)) {
                                        selectedCard--;
                                    }
                                }
                            }
                        }
                    } else if (gameRunning && playersTurn && dragging) {
                        // Above the hand, the dragged card follows the finger, kept at the offset
                        // set when it was picked up.
                        dragX = x - diffX;
                        dragY = y - diffY;
                    }
                }
            } else if (status == SHOW_CREDITS || status == VERSUS) {
                // Credits and versus screens count rubbing toward their cheats through doSpecial.
                doSpecial(type);
            }
        }
    }

    /**
     * Clears key and menu highlights, then performs whatever the release lands on. Like a press,
     * it is ignored while a menu is sliding out.
     */
    void ProcessTouchRelease(MotionEvent event) {
        selectedChar = 'K';
        highlight = false;
        isBack = false;
        if (!reverseMenu) {
            int y = (int) (event.getY() * 480.0f / deviceHeight), x = (int) (event.getX() * 800.0f / deviceWidth);
            if (isSmile) {
                // smiley grid: 6 columns of 100px, rows of 60px
                int decr = 100, down = 30, xSmilies = 0, ySmilies = 0;
                if (x >= decr && x < 700 &&
                        (y >= down && y < 450)) {
                    // Columns are 100 units wide from x 100 and rows 60 units tall from y 30, six
                    // smileys per row. For example (350, 150) gives column 2, row 2, index 14.
                    xSmilies = ((x - decr) / 100);
                    ySmilies = ((y - down) / 60) * 6;
                    int imageIndex = xSmilies + ySmilies;
                    // The smiley is only added while the landerAlpha.length limit of the field
                    // being edited is not reached: 16 for the name, 60 for the taunt.
                    if (status == EDIT_NAME && landerAlpha.length(highscoreName) < 16) {
                        highscoreName += LanderAlpha.smilies[imageIndex];
                    } else if (status == EDIT_TAUNT && landerAlpha.length(taunt) < 60) {
                        taunt += LanderAlpha.smilies[imageIndex];
                    }
                    isSmile = false;
                    showOther = false;
                }
            } else if (showMessage) {
                // A message closes from either side of the button band; only Yes and No differ in
                // confirms.
                if (y >= LanderAlpha.yesNoY && y <= LanderAlpha.yesNoY + buttons.getHeight()) {
                    if (x >= LanderAlpha.yesX && x <= LanderAlpha.yesX + buttons.getWidth()) {
                        DoFire();
                    } else {
                        DoFire();
                    }
                } else {
                    landerAlpha.messageStatus = 0;
                }
            } else if (showConfirm) {
                if (y >= LanderAlpha.yesNoY && y <= LanderAlpha.yesNoY + buttons.getHeight()) {
                    if (x >= LanderAlpha.yesX && x <= LanderAlpha.yesX + buttons.getWidth()) {
                        DoFire();
                    } else if (x >= LanderAlpha.noX && x <= LanderAlpha.noX + buttons.getWidth()) {
                        DoFire();
                    } else {
                        landerAlpha.messageStatus = 0;
                    }
                } else {
                    landerAlpha.messageStatus = 0;
                }
            } else if (status == MAIN_SCREEN || status == START_MENU || status == GAME_PAUSED || status == TUTORIAL_PAUSED) {
                if (y >= 20 && y < 340 && x >= 500) {
                    int yMenu = (y - 20) / 80;
                    // A menu only fires when the release lands on the row that was pressed.
                    if (yMenu == selectedMenu) {
                        // start the slide-out animation of the chosen menu
                        menusX[selectedMenu] -= (buttons.getWidth() / 2);
                        reverseMenu = true;
                        // The chosen button moves half a width left and button 0 is nudged one
                        // unit off 500. The slide in OnUpdate leaves buttons sitting exactly at
                        // 500 or at 500 minus half a width, so without the nudge nothing would
                        // start moving.
                        menusX[0] -= 1;
                    }
                } else if (y > 400 && y < 464 && (x > 720 && x < 784)) {
                    // The sound icon at (720, 400), 64 units square, toggles music and effects.
                    Sound(!sound);
                }
            } else if (status == PLAYER_PROFILE) {
                int picsX = 500, picY = 50;
                // The action uses the row recorded on the press; DoFire runs at once here, because
                // profile buttons do not slide out first.
                if (x >= picsX && x <= picsX + buttons.getWidth() && y >= picY && y < 370) {
                    DoFire();
                }
                picY += (buttons.getHeight() + 10) * 3;
                // The same two strips as on press: selectedMenu 4 edits the name and 5 edits the
                // taunt.
                if (y >= picY && y <= picY + 40 && x < picsX) {
                    selectedMenu = 4;
                    DoFire();
                } else if (y > picY + 60) {
                    selectedMenu = 5;
                    DoFire();
                }
            } else if (status == EDIT_NAME || status == EDIT_TAUNT) {
                if (y >= 160) {
                    int offsetX = ((800 - (buttons3.getWidth() * (keys1.length / 2))) / 2), offsetY = 160, strtChar = 0;
                    String test = "";
                    if (keySwitched) {
                        strtChar = keys1.length / 2;
                    }
                    if (y <= offsetY + buttons3.getHeight() && x >= offsetX && x < (keys1.length / 2) * buttons3.getWidth() + offsetX) {
                        test = "" + keys1[((x - offsetX) / buttons3.getWidth()) + strtChar];
                    }
                    offsetX = ((800 - (buttons3.getWidth() * (keys2.length / 2))) / 2);
                    offsetY += buttons3.getHeight();
                    strtChar = 0;
                    if (keySwitched) {
                        strtChar = keys2.length / 2;
                    }
                    if (y <= offsetY + buttons3.getHeight() && x >= offsetX && test.length() == 0 && x < (keys2.length / 2) * buttons3.getWidth() + offsetX) {
                        test = "" + keys2[((x - offsetX) / buttons3.getWidth()) + strtChar];
                    }
                    offsetX = ((800 - (buttons3.getWidth() * (keys3.length / 2))) / 2);
                    offsetY += buttons3.getHeight();
                    strtChar = 0;
                    if (keySwitched) {
                        strtChar = keys3.length / 2;
                    }
                    if (y <= offsetY + buttons3.getHeight() && x >= offsetX && test.length() == 0 && x < 800 - buttons2.getWidth()) {
                        test = "" + keys3[((x - offsetX) / buttons3.getWidth()) + strtChar];
                    }
                    // The left wide button toggles letter case; the right one deletes the last
                    // character through landerAlpha.backspace.
                    if (y <= offsetY + buttons2.getHeight() && x <= buttons2.getWidth() && test.length() == 0) {
                        isLowerCase = !isLowerCase;
                    }
                    if (y <= offsetY + buttons2.getHeight() && x >= 800 - buttons2.getWidth() && test.length() == 0) {
                        if (status == EDIT_NAME) {
                            if (highscoreName.length() > 0) {
                                highscoreName = landerAlpha.backspace(highscoreName);
                            }
                        } else {
                            if (taunt.length() > 0) {
                                taunt = landerAlpha.backspace(taunt);
                            }
                        }
                    }
                    offsetX = 0;
                    offsetY += buttons3.getHeight();
                    if (y <= offsetY + buttons3.getHeight() && test.length() == 0) {
                        if (x < 800 && y > offsetY) {
                            // Column 0 opens the smiley picker and column 1 switches key sets;
                            // neither types a character.
                            int count = (x - offsetX) / buttons3.getWidth();
                            if (count == 0) {
                                showOther = true;
                                isSmile = true;
                            } else if (count == 1) {
                                keySwitched = !keySwitched;
                            } else if (count > 4) {
                                test = "" + keys4[count - 5];
                            } else {
                                test = " ";
                            }
                        }
                    }
                    if (test.length() > 0) {
                        // Letters are added as capitals unless lowercase is on.
                        if (!isLowerCase) {
                            test = test.toUpperCase();
                        }
                        if (status == EDIT_NAME) {
                            if (landerAlpha.length(highscoreName) < 16) {
                                highscoreName += test;
                            }
                        } else {
                            if (landerAlpha.length(taunt) < 60) {
                                taunt += test;
                            }
                        }
                    }
                }
            } else if (status == TUTORIAL_MODE) {
                if (y >= 55 && y < 442) {
                    DoFire();
                }
            } else if (status == GAME_IN_PROGRESS) {
                if (!dragging && playersTurn) {
                    // tapping the market draws a card
                    if (x >= marketX && x <= marketX + cardback.getWidth() && y >= tableY && y <= tableY + cardback.getHeight()) {
                        // A tap on the market pile while not dragging asks doSpecial for a draw.
                        doSpecial(3);
                    }
                } else if (dragging && playersTurn) {
                    // dropping on the board plays the card, anywhere else puts it back
                    if (x >= boardX && x <= boardX + cardback.getWidth()) {
                        if (y >= tableY && y <= tableY + cardback.getHeight()) {
                            // A card that does not match the top card goes back to its old place
                            // in the hand, and an "Invalid Move" message opens. The tutorial looks
                            // for that exact text.
                            if (!canPlay(transCard) && !playAny) {
                                dragging = false;
                                player.add(selectedCard, transCard);
                                showMessage = true;
                                message = "Invalid Move";
                                title = "Message";
                                landerAlpha.messageStatus = 0;
                            } else {
                                dragging = false;
                                currentFrame = 0;
                                // The hand is one card shorter now, so the selection is pulled
                                // back into range.
                                if (selectedCard > player.size() - 1) {
                                    selectedCard = player.size() - 1;
                                }
                                if (selectedCard < 0) {
                                    selectedCard = 0;
                                }
                                // With currentFrame 0, playCard lands the card at once, because
                                // the drag was the animation.
                                playCard(null);
                            }
                        } else {
                            // Dropped in the board column but above or below the table row: back
                            // into the hand.
                            dragging = false;
                            player.add(selectedCard, transCard);
                        }
                    } else {
                        dragging = false;
                        player.add(selectedCard, transCard);
                    }
                }
            } else if (status == SELECT_SUIT) {//CHOOSE WANTED CARD_SUIT
                // Five suit buttons side by side, centred, at y 90. With 120-wide buttons they
                // start at x 100, so x 350 picks suit 2. The vertical band uses the button width,
                // 90 to 210 in that case.
                int xSuit = (800 - (buttons2.getWidth() * 5)) / 2, ySuit = 90;
                if (x >= xSuit && x < xSuit + (buttons2.getWidth() * 5) && y >= ySuit && y < buttons2.getWidth() + ySuit) {
                    wantedSuit = (x - xSuit) / buttons2.getWidth();
                    DoFire();
                }
            } else if (status == SETTINGS_MENU) {
                int xStart = 55;
                if (y >= 55 && y <= 225 && x >= xStart && x < 745) {
                    selectedMenu = (x - xStart) / 115;
                    DoFire();
                } else if (y > 275) {
                    int selected = (y - 275) / 50 + 6;
                    if (selected < 10) {
                        selectedMenu = selected;
                    }
                    DoFire();
                }
            } else if (status == SELECT_CARD) {
                // Mirrors the card row drawn by drawSelectCard. With a 150-high card the row
                // starts at y 172, and the cards are centred across the width.
                int ch = cardback.getHeight() + 10 + 35, yS = ((480 - ch) / 2 + 5) + 25, xS = (all.size() * cardback.getWidth()) + ((all.size() - 1) * 5);
                xS = (800 - xS) / 2;
                if (x >= xS && x < xS + (all.size() * (cardback.getWidth() + 10)) && y >= yS && y <= yS + cardback.getHeight() + 10) {
                    selectedMenu = (x - xS) / (cardback.getWidth() + 10);
                    DoFire();
                }
            } else if (status == VERSUS) {
                // The release that ends a versus rub only clears the 2000 marker; the next tap
                // starts shrinking the photos and dealing.
                if (waitTimer == 2000) {
                    waitTimer = 0;
                } else {
                    status = VERSUS_SHARING;
                }
            } else if (status == SHOW_SCORES) {
                DoFire();
            } else if (status == SHOW_CARD_SCORES) {
                DoFire();
            } else if (status == ROUND_OVER) {
                DoFire();
            } else if (status == GAME_WON) {
                DoFire();
            } else if (status == GAMEOVER || (status == VERSUS && !isOnline)) {
                DoFire();
            } else if (status == JAVADEMON_MENU) {
                // Four rows 70 units tall from y 55: play any, no pick, show cards, start.
                if (y >= 55 && y <= 335 && x >= 20 && x <= 760) {
                    selectedMenu = (y - 55) / 70;
                    DoFire();
                }
            }
        }
    }

    /**
     * On menus that slide, back first slides the buttons out with isBack set, and OnUpdate calls
     * DoBack when they are gone. Elsewhere DoBack runs at once. Returns true only when the caller
     * should leave the app.
     */
    public boolean DoBackButton() {
        boolean exit = false;
        if (status == START_MENU || status == PLAYER_PROFILE || status == GAME_PAUSED || status == TUTORIAL_PAUSED) {
            isBack = true;
            reverseMenu = true;
            menusX[0] -= 1;
        } else {
            exit = DoBack();
        }
        return exit;
    }

    /**
     * Back navigation. An open smiley picker closes; an open dialog blocks back completely.
     * Otherwise each screen moves to its parent, and a running game goes to its pause menu.
     */
    public boolean DoBack() {
        boolean exit = false;
        if (isSmile) {
            isSmile = false;
            showOther = false;
        } else if (!showMessage && !showConfirm) {
            // Only the main and splash screens report that the app should exit.
            if (status == MAIN_SCREEN || status == 2) {
                exit = true;
            } else if (status == CAMERA_MODE) {
                status = PLAYER_PROFILE;
            } else if (status == START_MENU || status == PLAYER_PROFILE || status == TUTORIAL_MODE) {
                status = MAIN_SCREEN;
                ResetMenus();
            } else if (status == EDIT_NAME || status == EDIT_TAUNT) {
                // An empty name or taunt is replaced with a fixed default, so the profile never
                // goes back with blank text.
                if (highscoreName.length() == 0) {
                    highscoreName = "Jane Doe";
                }
                if (taunt.length() == 0) {
                    taunt = "nerdSorry.....i don't talk with losers!!!!!!:(:(";
                }
                status = PLAYER_PROFILE;
            } else if (status == SHOW_CREDITS || status == SHOW_SCORES || (status == SETTINGS_MENU && !startAfter)) {
                status = START_MENU;
                ResetMenus();
            } else if (status == SETTINGS_MENU && startAfter) {
                // The special profile skips the profile screen and returns to the main menu.
                status = PLAYER_PROFILE;
                if (highscoreName.equalsIgnoreCase("IAmJava>=)")) {
                    status = MAIN_SCREEN;
                    ResetMenus();
                }
            } else if (status == GAME_PAUSED || status == TUTORIAL_PAUSED) {
                // leave the pause menu and resume the previous screen
                status = previousStatus;
                selectedMenu = 0;
                if (status == SELECT_SUIT || status == SELECT_CARD) {
                    showOther = true;
                }
            } else if (status == SHOW_SETTINGS) {
                status = GAME_PAUSED;
            } else if (gameRunning && !showMessage && !showConfirm && status != GAME_PAUSED) {
                // From any running game screen, back opens the pause menu and remembers the screen
                // to resume.
                previousStatus = status;
                if (!isTutorial) {
                    status = GAME_PAUSED;
                } else {
                    status = TUTORIAL_PAUSED;
                }
                selectedMenu = 0;
                ResetMenus();
                showOther = false;
            }
        }
        return exit;
    }

    /**
     * Stops and frees any current track, then creates, loops and starts the new one. A failure
     * while creating the player is swallowed, and soundtrack is only updated on success.
     */
    void PlaySound(int sound) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = MediaPlayer.create(mContext, sound);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            soundtrack = sound;
        } catch (Exception e) {
        }
    }

    /**
     * Plays an effect at the music stream's current loudness as a fraction of its maximum; for
     * example 7 of 15 gives about 0.47 on both channels, played once at normal rate.
     */
    void PlayEffect(int sound) {
        final AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = actualVolume / maxVolume;
        soundPool.play(sound, volume, volume, 1, 0, 1.0f);
    }
	
	/**
	 * Ends a tournament. It finds where numberOfWins belongs in the table, shows a hint and plays
	 * the fitting sound, then either returns to the main screen after the final stage or shows
	 * GAMEOVER and inserts the score.
	 */
	private void checkHighscores() {
		position = -100;
		LoadHighscores();
		// The first entry strictly beaten marks the place, so a tie with an entry does not place
		// above it. With scores 16, 13, 10, 8, 5, 3, 2, 1 and 9 wins the position is 3.
		for (int i = 0; i < highscores.length; i++) {
			if (numberOfWins > highscores[i]) {
				position = i;
				break;
			}
		}
		// Reached from GAME_WON once the stage counter passes 18, that is, after the last opponent
		// has been beaten.
		if (playerWins == options[7] && currentStage > 18) {
			status = MAIN_SCREEN;
			showMessage = true;
			title = "IAmJava>=) Cheat";
			message = "Go to options then credits. While viewing, rub the screen for 15 secs to play as IAmJava>=)";
			if (sound) {
				PlayEffect(gameWonId);
			}
		} else {
			// On a lost game, stage 17 and later stages show a hint for the next hidden opponent.
			if (currentStage == 17) {
				showMessage = true;
				title = "<3<3Boutique;;)O:) Cheat";
				message = "At versus screen, rub the screen for 15 secs to play against <3<3Boutique;;)O:)";
			} else if (currentStage > 17) {
				showMessage = true;
				title = "IAmJava>=) Cheat";
				message = "At <3<3Boutique;;)O:) versus screen, rub the screen for 15 secs to play against IAmJava>=)";
			}
			if (sound) {
				PlayEffect(gameoverId);
			}
			status = GAMEOVER;
			gameRunning = false;
			if (position != -100) {
				// The new entry goes in at position, later entries move down one place and the
				// last one drops off. The example above becomes 16, 13, 10, 9, 8, 5, 3, 2.
				String newNames[] = new String[8];
				int newScores[] = new int[8];
				for (int i = 0; i < highscores.length; i++) {
					if (i < position) {
						newNames[i] = highscoreNames[i];
						newScores[i] = highscores[i];
					} else if (i == position) {
						newNames[i] = highscoreName;
						newScores[i] = numberOfWins;
					} else {
						newNames[i] = highscoreNames[i - 1];
						newScores[i] = highscores[i - 1];
					}
				}
				highscoreNames = newNames;
				highscores = newScores;
				SaveHighscores(highscoreNames, highscores);
				status = GAMEOVER;
				gameRunning = false;
			}
			PlaySound(R.raw.sound1);
		}
	}
	
	/**
	 * One animation step: the card is drawn at currentFrame steps along a straight line, each step
	 * a fifth of the distance when noOfFrames is 5, with step sizes clamped at zero. With a 95x150
	 * card, a market draw moves 43 left and 32 down per step, so frame 2 is at (319, 229).
	 */
	public void translateCard(Canvas canvas) {
		JavaSprite card = cardback;
		int transX, transY;
		int yGap = (playerY - tableY) / noOfFrames;
		if (yGap < 0)
			yGap = 0;
		// Market to player: only the back of the card is drawn, because it is not revealed yet.
		if (frameType == 0) {
			transX = (marketX - playerX) / noOfFrames;
			if (transX < 0)
				transX = 0;
			transX = marketX - (currentFrame * transX);
			transY = tableY + (currentFrame * yGap);
			card.setRefPixelPosition(transX, transY);
			if (canvas != null)
				card.paint(canvas);
		} else if (frameType == 3) {
			// Player to board, face up. It starts at the hand's left edge; at frame 4 it is at
			// (278, 197) in the 95x150 layout.
			transX = Math.abs(boardX - playerX) / noOfFrames;
			if (transX < 0)
				transX = 0;
			transX = playerX + (currentFrame * transX);
			transY = playerY - (currentFrame * yGap);
			if (canvas != null)
				drawCard(canvas, transCard.getSuit(), transCard.getNumber(), transX, transY, (showConfirm | showMessage | showOther));
		} else if (frameType == 2) {
			// Opponent to board, face up, from the opponent's hand position down to the table.
			transX = (opponentX - boardX) / noOfFrames;
			transY = (tableY - opponentY) / noOfFrames;
			if (transX < 0)
				transX = 0;
			if (transY < 0)
				transY = 0;
			transX = opponentX - (currentFrame * transX);
			transY = opponentY + (currentFrame * transY);
			if (canvas != null)
				drawCard(canvas, transCard.getSuit(), transCard.getNumber(), transX, transY, (showConfirm | showMessage | showOther));
		} else {
			// Market to opponent, face down, moving right and up.
			transX = (opponentX - marketX) / noOfFrames;
			transY = (tableY - opponentY) / noOfFrames;
			if (transX < 0)
				transX = 0;
			if (transY < 0)
				transY = 0;
			transX = marketX + (currentFrame * transX);
			transY = tableY - (currentFrame * transY);
			card.setRefPixelPosition(transX, transY);
			if (canvas != null)
				card.paint(canvas, showMessage|showConfirm);
		}
		// After the last step the frame wraps to 0. The caller sees 0 on the next draw and applies
		// the move, which puts the card into its list.
		currentFrame++;
		if (currentFrame == noOfFrames) {
			currentFrame = 0;
		}
	}

	/**
	 * Draws a face-up card: the number in two corners, small suit marks beside them (except on
	 * Whots, number 20) and a large suit in the middle.
	 */
	private void drawCard(Canvas canvas, int suit, int number, int x, int y, boolean indiglo) {
		int deltaX, deltaY;
		// Ordinary suits use a 64x64 large symbol and the Whot suit an 80x48 one, both centred; on
		// a 95x150 card the ordinary symbol sits 15 and 43 in from the corner.
		if (suit < 5) {
			deltaX = (cardfront.getWidth() - 64) / 2;
			deltaY = (cardfront.getHeight() - 64) / 2;
		} else {
			deltaX = (cardfront.getWidth() - 80) / 2;
			deltaY = (cardfront.getHeight() - 48) / 2;
		}
		cardfront.setRefPixelPosition(x, y);
		cardfront.paint(canvas, indiglo);
		landerAlpha.drawCardNumber(canvas, "" + number, x + 10, y + 10, indiglo);
		// Two-digit numbers move the lower-right number and both suit marks further in to make
		// room.
		if (number > 9) {
			landerAlpha.drawCardNumber(canvas, "" + number, x + cardfront.getWidth() - 42, y + cardfront.getHeight() - 30, indiglo);
			if (cardfront.getWidth() > 50 && number != 20) {
				landerAlpha.drawSuit(canvas, suit, x + 54, y + 10, indiglo);
				landerAlpha.drawSuit(canvas, suit, x + cardfront.getWidth() - 70, y + cardfront.getHeight() - 34, indiglo);
			}
		} else {
			landerAlpha.drawCardNumber(canvas, "" + number, x + cardfront.getWidth() - 26, y + cardfront.getHeight() - 30, indiglo);
			if (cardfront.getWidth() > 50 && number != 20) {
				landerAlpha.drawSuit(canvas, suit, x + 30, y + 10, indiglo);
				landerAlpha.drawSuit(canvas, suit, x + cardfront.getWidth() - 54, y + cardfront.getHeight() - 34, indiglo);
			}
		}
		landerAlpha.drawBigSuit(canvas, suit, x + deltaX, y + deltaY, indiglo);
	}
	
	/**
	 * When the animation is done, the card goes on top of the board. If the opponent played it and
	 * now holds two or one cards, a message announces that first and confirmStatus 28 defers the
	 * rule handling until the message is dismissed; otherwise doCardAction runs now.
	 */
	private void playCard(Canvas canvas) {
		setAccelerometerX = false;
		if (currentFrame == 0) {
			if (sound) {
				PlayEffect(dealId);
			}
			status = GAME_IN_PROGRESS;
			board.add(0, transCard);
			// The opponent's hand size is counted after the card left it.
			int ncards = opponent.size();
			if (ncards == 2 && !playersTurn) {
				showMessage = true;
				message = opponentsName + " is on semi last card";
				title = "OPPONENT";
				landerAlpha.messageStatus = 0;
				confirmStatus = 28;
			} else if (ncards == 1 && !playersTurn) {
				showMessage = true;
				message = opponentsName + " is on last card";
				title = "OPPONENT";
				landerAlpha.messageStatus = 0;
				confirmStatus = 28;
			} else {
				doCardAction();
			}
		} else {
			translateCard(canvas);
		}
	}
	
	/**
	 * Central action step. An open message is handled first, then an open confirm (decided by its
	 * title and the pressed button), then the current status with selectedMenu. It is called from
	 * touch releases and at the end of menu slides.
	 */
	void DoFire() {
		if (showMessage) {
			setAccelerometerX = false;
			showMessage = false;
			if (isTutorial) {
				messageTutorial();
			}
			// The rule of a card announced by a last-card message is applied now that the message
			// is closed.
			if (confirmStatus == 28) {
				confirmStatus = -100;
				doCardAction();
			}
			// The lesson-complete message returns to the lesson list.
			if (title.equalsIgnoreCase("TUTORIAL COMPLETE")) {
				status = TUTORIAL_MODE;
				PlaySound(R.raw.sound1);
			}
		} else if (showConfirm) {
			setAccelerometerX = false;
			showConfirm = false;
			// 1 is the No button; every title below is matched against its No meaning, and the
			// else part handles Yes.
			if (landerAlpha.messageStatus == 1) {
				if (title.equalsIgnoreCase("Auto Market")) {
					status = TRANSLATE;
					// No to Auto Market: draw this one card by hand; auto mode stays off and the
					// question is not asked again this game.
					cardsToTrans = 1;
					currentFrame = 1;
					playersTurn = !playersTurn;
					frameType = 0;
				} else if (title.equalsIgnoreCase("Block Pick 2")) {
					status = TRANSLATE;
					cardsToTrans = 2;
					currentFrame = 1;
					frameType = 0;
				} else if (title.equalsIgnoreCase("Block Pick 3")) {
					// The blocking lesson insists on Yes; returning here skips the final reset, so
					// the confirm reopens with new text.
					if (isTutorial && !isOnline && tutorialMode == 7) {
						showConfirm = true;
						message = "Trainer says you must block. Yes to block pick 3";
						return;
					}
					status = TRANSLATE;
					cardsToTrans = 3;
					currentFrame = 1;
					frameType = 0;
				} else if (title.equalsIgnoreCase("AddUp Pick 2")) {
					status = TRANSLATE;
					// No to adding up: draw the whole accumulated count now and clear it.
					cardsToTrans = addupCards;
					currentFrame = 1;
					frameType = 0;
					addupCards = 0;
				} else if (title.equalsIgnoreCase("AddUp Pick 3")) {
					if (isTutorial && !isOnline && tutorialMode == 8) {
						showConfirm = true;
						message = "Trainer says you must add up 6 cards. Yes to add up 6 cards";
						return;
					}
					status = TRANSLATE;
					cardsToTrans = addupCards;
					currentFrame = 1;
					frameType = 0;
					addupCards = 0;
				} else if (title.equalsIgnoreCase("CONFIRM NEXT")) {
					// No to the next lesson: back to the lesson list with the next lesson
					// highlighted.
					gameRunning = false;
					status = TUTORIAL_MODE;
					tutorialMode++;
					selectedMenu = tutorialMode;
					PlaySound(R.raw.sound1);
				}
			} else {
				// Yes to Auto Market: draw now, and later turns draw by themselves whenever the
				// player has no playable card.
				if (status == GAME_IN_PROGRESS && title.equalsIgnoreCase("Auto Market")) {
					autoMarket = true;
					status = TRANSLATE;
					cardsToTrans = 1;
					currentFrame = 1;
					playersTurn = !playersTurn;
					frameType = 0;
				} else if (title.equalsIgnoreCase("Block Pick 2")) {
					// Yes to blocking or adding up opens the card chooser with the player's cards
					// of the same number.
					status = SELECT_CARD;
					selectedMenu = 0;
					isBlocking = true;
					playersTurn = true;
					showOther = true;
				} else if (title.equalsIgnoreCase("Block Pick 3")) {
					status = SELECT_CARD;
					selectedMenu = 0;
					isBlocking = true;
					playersTurn = true;
					showOther = true;
				} else if (title.equalsIgnoreCase("AddUp Pick 2")) {
					status = SELECT_CARD;
					selectedMenu = 0;
					isAddingUp = true;
					playersTurn = true;
					showOther = true;
				} else if (title.equalsIgnoreCase("AddUp Pick 3")) {
					status = SELECT_CARD;
					selectedMenu = 0;
					isAddingUp = true;
					playersTurn = true;
					showOther = true;
				} else if (title.equalsIgnoreCase("Confirm End Game")) {
					status = MAIN_SCREEN;
					gameRunning = false;
					selectedMenu = 0;
					PlaySound(R.raw.sound1);
				} else if (title.equalsIgnoreCase("Confirm Save")) {
					// Explicit save slot "Game", committed at once, followed by a confirmation
					// message.
					editor = settings.edit();
					SaveGame("Game");
					editor.commit();
					showMessage = true;
					message = "Game Successfully Saved";
					title = "Message";
					landerAlpha.messageStatus = 0;
				} else if (title.equalsIgnoreCase("CONFIRM NEXT")) {
					tutorialMode++;
					selectedMenu = tutorialMode;
					startTutorial();
				} else if (title.equalsIgnoreCase("Confirm Load")) {
					// Loads the "Game" slot. The message says whether anything was stored there.
					boolean loaded = LoadGame("Game");
					showMessage = true;
					if (loaded) {
						selectedMenu = 0;
						message = "Saved game sucessfully loaded";
					} else {
						message = "No saved game to load";
					}
					title = "Message";
					landerAlpha.messageStatus = 0;
				} else if (title.equalsIgnoreCase("Confirm Restart")) {
					selectedMenu = tutorialMode;
					startTutorial();
				} else if (title.equalsIgnoreCase("Confirm Proceed")) {
					tutorialMode++;
					selectedMenu = tutorialMode;
					startTutorial();
				} else if (title.equalsIgnoreCase("Confirm End Tutorial")) {
					status = TUTORIAL_MODE;
					isTutorial = false;
					gameRunning = false;
					selectedMenu = tutorialMode;
					PlaySound(R.raw.sound1);
				}
			}
			landerAlpha.messageStatus = 0;
		} else if (status == MAIN_SCREEN) {
			// Main menu rows: 0 lessons, 1 quick start through the profile, 2 load a saved game, 3
			// the start menu of extra options.
			if (selectedMenu == 0) {
				status = TUTORIAL_MODE;
			} else if (selectedMenu == 1) {
				status = PLAYER_PROFILE;
				ResetMenus();
				wotcardX = -310;
				isArcade = true;
				// The special profile skips the profile screen and goes to settings on the way
				// into a game.
				if (highscoreName.equalsIgnoreCase("IAmJava>=)") && isJavaDemon) {
					LoadOptions("Options");
					status = SETTINGS_MENU;
					startAfter = true;
				}
			} else if (selectedMenu == 2) {
				showConfirm = true;
				message = "Are you sure you want to load the save game?";
				title = "Confirm Load";
				landerAlpha.messageStatus = 0;
			} else if (selectedMenu == 3) {
				status = START_MENU;
				selectedMenu = -1;
				ResetMenus();
			}
		} else if (status == START_MENU) {
			// Start menu rows: 0 load, 1 settings without starting a game afterwards, 2
			// highscores, 3 credits.
			if (selectedMenu == 0) {
				showConfirm = true;
				message = "Are you sure you want to load the save game?";
				title = "Confirm Load";
				landerAlpha.messageStatus = 0;
			} else if (selectedMenu == 1) {
				LoadOptions("Options");
				status = SETTINGS_MENU;
				startAfter = false;
			} else if (selectedMenu == 2) {
				LoadHighscores();
				status = SHOW_SCORES;
			} else if (selectedMenu == 3) {
				waitTimer = 0;
				status = SHOW_CREDITS;
			}
		} else if (status == PLAYER_PROFILE) {
			// status is set before the other activity starts, so surfaceCreated knows to take its
			// photo on return.
			if (selectedMenu == 0) {
				status = CAMERA_MODE;
				Intent myIntent = new Intent(wotcardActivity.getBaseContext(),
						CameraActivity.class);
				wotcardActivity.startActivityForResult(myIntent, 0);
			} else if (selectedMenu == 1) {
				// Same as above for the file chooser; surfaceCreated copies its image on return.
				status = BROWSE_MODE;
				Intent myIntent = new Intent(wotcardActivity.getBaseContext(),
						FileChooser.class);
				wotcardActivity.startActivityForResult(myIntent, 0);
			} else if (selectedMenu == 2) {
				// Proceed saves the edited profile, then opens settings with startAfter, so DONE
				// starts the game.
				editor = settings.edit();
				SaveProfile("Profile");
				editor.commit();
				LoadOptions("Options");
				status = SETTINGS_MENU;
				startAfter = true;
			} else if (selectedMenu == 3) {
				editor.commit();
				showMessage = true;
				message = "Versus Mode allows you to player against another human player via the internet but not available in this version.";
				title = "Unavailable";
				landerAlpha.messageStatus = 0;
			} else if (selectedMenu == 4) {
				status = EDIT_NAME;
			} else if (selectedMenu == 5) {
				status = EDIT_TAUNT;
			}
		} else if (status == GAME_PAUSED) {
			// Pause rows: 0 resume (reopening the suit or card chooser if one was open), 1 save, 2
			// view settings, 3 end the game.
			if (selectedMenu == 0) {
				status = previousStatus;
				if (status == SELECT_SUIT || status == SELECT_CARD) {
					showOther = true;
				}
			} else if (selectedMenu == 1) {
				showConfirm = true;
				message = "Are you sure you want to save current game?";
				title = "Confirm Save";
				landerAlpha.messageStatus = 0;
			} else if (selectedMenu == 2) {
				status = SHOW_SETTINGS;
			} else if (selectedMenu == 3) {
				showConfirm = true;
				message = "Are you sure you want to end this game?";
				title = "Confirm End Game";
				landerAlpha.messageStatus = 0;
			}
		} else if (status == TUTORIAL_PAUSED) {
			// Tutorial pause rows: 0 resume, 1 restart this lesson, 2 go to the next lesson if
			// there is one, 3 end the tutorial.
			if (selectedMenu == 0) {
				status = previousStatus;
			} else if (selectedMenu == 1) {
				showConfirm = true;
				message = "Are you sure you want to restart "+ HOWTOPLAY[tutorialMode] + "?";
				title = "Confirm Restart";
				landerAlpha.messageStatus = 0;
			} else if (selectedMenu == 2 && tutorialMode < HOWTOPLAY.length - 1) {
				showConfirm = true;
				message = "Are you sure you want to proceed to "+ HOWTOPLAY[tutorialMode + 1] + "?";
				title = "Confirm Proceed";
				landerAlpha.messageStatus = 0;
			} else if (selectedMenu == 3) {
				showConfirm = true;
				message = "Are you sure you want to end this tutorial?";
				title = "Confirm End Tutorial";
				landerAlpha.messageStatus = 0;
			}
		} else if (status == SETTINGS_MENU) {
			// Rule columns cycle through their ranges: 0, 1, 2 and 5 switch between 0 and 1; 3 and
			// 4 run 0 to 3 (off, on, block, add), so 3 becomes 0.
			if (selectedMenu == 0 || selectedMenu == 1 || selectedMenu == 2 || selectedMenu == 5) {
				options[selectedMenu]++;
				if (options[selectedMenu] > 1) {
					options[selectedMenu] = 0;
				}
			} else if (selectedMenu == 4 || selectedMenu == 3) {
				options[selectedMenu]++;
				if (options[selectedMenu] > 3) {
					options[selectedMenu] = 0;
				}
			} else if (selectedMenu == 6) {
				// Cards per hand run from 4 to 10 and then wrap back to 4.
				options[6]++;
				if (options[6] > 10) {
					options[6] = 4;
				}
			} else if (selectedMenu == 7) {
				// Wins per game run 1 to 3 and then wrap to 1.
				options[7]++;
				if (options[7] > 3) {
					options[7] = 1;
				}
			} else if (selectedMenu == 8) {
				// Market type toggles between finite (1) and infinite (0).
				if(options[8] == 0) {
					options[8] = 1;
				} else {
					options[8] = 0;
				}
			} else if (selectedMenu == 9) {
				editor = settings.edit();
				SaveOptions("Options");
				editor.commit();
				// DONE saves the options, then either starts the game (through the extra menu for
				// the special profile) or returns to the start menu.
				if (startAfter) {
					if (highscoreName.equalsIgnoreCase("IAmJava>=)") && isJavaDemon) {
						status = JAVADEMON_MENU;
					} else {
						startNewGame();
					}
				} else {
					status = START_MENU;
					reverseMenu = false;
					ResetMenus();
				}
			}
		} else if (status == JAVADEMON_MENU) {
			// Rows 0 to 2 toggle the special player's options; any other row starts a new
			// tournament.
			if (selectedMenu == 0) {
				playAny = !playAny;
			} else if (selectedMenu == 1) {
				noPick = !noPick;
			} else if (selectedMenu == 2) {
				showOpponent = !showOpponent;
			} else {
				startNewGame();
			}
		} else if (status == TUTORIAL_MODE) {
			startTutorial();
		} else if (status == SELECT_SUIT) {
			// In the tutorial, only suit 1 is accepted; the message repeats until that suit is
			// chosen.
			if (isTutorial && !isOnline && wantedSuit != 1) {
				showMessage = true;
				message = "This tutorial requires you to change the board suit to cross";
				title = "WHOT";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			} else {
				// Once a suit is chosen the turn passes to the opponent.
				status = GAME_IN_PROGRESS;
				playersTurn = !playersTurn;
				showOther = false;
			}
		} else if (status == SELECT_CARD) {
			// The chosen block or add-up card leaves the hand and animates from the hand to the
			// board through PLAY_CARD. playCard and doCardAction then handle it with isBlocking or
			// isAddingUp still set.
			showOther = false;
			WhotCard card = all.get(selectedMenu);
			transCard = card;
			// all holds references taken from player, so indexOf finds the same object.
			int index = player.indexOf(card);
			player.remove(index);
			currentFrame = 1;
			frameType = 3;
			status = PLAY_CARD;
			if (selectedCard > player.size() - 1)
				selectedCard = player.size() - 1;
			if (selectedCard < 0)
				selectedCard = 0;
		} else if (status == SHOW_CARD_SCORES) {
			showOther = false;
			// Sums the card values per suit 0 to 5; totalNumber already doubles suit 3.
			int playerTotal = 0, opponentTotal = 0;
			for (int i = 0; i <= 5; i++) {
				int playerCount = totalNumber(player, i);
				int opponentCount = totalNumber(opponent, i);
				playerTotal += playerCount;
				opponentTotal += opponentCount;
			}
			// The lower total takes the round and a tie goes to the player; the round's loser is
			// set as playersTurn, which startRound flips.
			if (playerTotal > opponentTotal) {
				opponentWins++;
				playersTurn = false;
			} else {
				playerWins++;
				playersTurn = true;
			}
			status = ROUND_OVER;
		} else if (status == ROUND_OVER) {
			// Checks whether the game is over: the player's win counts one more game, the
			// opponent's ends the tournament through checkHighscores, and otherwise the next round
			// starts.
			int num = options[7];
			if (playerWins == num) {
				if (sound) {
					PlayEffect(gameWonId);
				}
				status = GAME_WON;
				numberOfWins++;
				gameRunning = false;
			} else if (opponentWins == num) {
				checkHighscores();
			} else {
				status = VERSUS_SHARING;
			}
		} else if (status == GAMEOVER) {
			// A placed score goes to the highscore table with the new row blinking; otherwise back
			// to the main menu.
			if (position != -100) {
				status = SHOW_SCORES;
				if (sound) {
					PlayEffect(gameWonId);
				}
			} else {
				status = MAIN_SCREEN;
			}
			selectedMenu = 0;
		} else if (status == GAME_WON && !isOnline) {
			// The next stage; beating stage 18 finishes the tournament.
			currentStage++;
			if (currentStage > 18) {
				checkHighscores();
			} else {
				startGame();
			}
		}
	}
	
	/**
	 * True when any card matches the top card by number or suit, or is a Whot (suit 5). It reads
	 * board.get(0), so the board must not be empty.
	 */
	private boolean hasMove(ArrayList<WhotCard> cards) {
		boolean hasmove = false;
		WhotCard boardCard = board.get(0);
		// A Whot on top is replaced by a card of number 100 and the wanted suit, so only the suit,
		// or another Whot, can match.
		if (boardCard.isWhot()) {
			boardCard = new WhotCard(100, wantedSuit);
		}
		for (int i = 0; i < cards.size(); i++) {
			WhotCard card = cards.get(i);
			if (boardCard.getNumber() == card.getNumber() || boardCard.getSuit() == card.getSuit() || card.getSuit() == 5) {
				hasmove = true;
				break;
			}
		}
		return hasmove;
	}
	
	public WotcardThread getThread() {
		return thread;
	}
	
	/**
	 * Handles a market tap during play, plus the rub gestures on the credits and versus screens,
	 * which count move events until a cheat triggers. It does nothing while a dialog is open.
	 */
	private void doSpecial(int touchType) {
		setAccelerometerX = false;
		if (!showMessage && !showConfirm) {
			// Outside the tutorial, and in the market lesson (tutorialMode 1), a market tap draws
			// one card on the player's turn while the market is not empty.
			if ((status == GAME_IN_PROGRESS && !isTutorial) || (tutorialMode == 1)) {
				if (playersTurn && market.size() > 0) {
					// The first draw of an offline game asks about Auto Market instead of drawing.
					if (firstTime && !autoMarket && !isOnline) {
						firstTime = false;
						showConfirm = true;
						message = "Allow phone to automatically go to market if you have no move?";
						title = "Auto Market";
						landerAlpha.messageStatus = 0;
					} else {
						// The draw passes the turn and animates one card from the market to the
						// player.
						isCheating = false;
						status = TRANSLATE;
						cardsToTrans = 1;
						currentFrame = 1;
						playersTurn = !playersTurn;
						frameType = 0;
						endGame = true;
					}
				}
			} else if (isTutorial && tutorialMode != 1) {
				showMessage = true;
				message = "Going to market not allowed in this lesson";
				title = "NOT ALLOWED";
				landerAlpha.messageStatus = 0;
			} else if (status == SHOW_CREDITS && touchType == MotionEvent.ACTION_MOVE) {
				// waitTimer accumulates how long the screen has been rubbed
				waitTimer += elapsed;
				// Each move event adds the last frame's elapsed, at least 2, so the cheat needs at
				// most 501 move events.
				if (waitTimer > 1000) {
					isJavaDemon = true;
					showMessage = true;
					message = "You are now playing as IAmJava>=)";
					highscoreName = "IAmJava>=)";
					title = "CHEAT";
					landerAlpha.messageStatus = 0;
					waitTimer = 0;
					playerPhoto = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.player18);
				}
			} else if (status == VERSUS && !isOnline && touchType == MotionEvent.ACTION_MOVE && waitTimer != 2000) {
				// Offline, rubbing the versus screen jumps straight to stage 17, or from 17 to 18,
				// and restarts the tournament counters there.
				waitTimer += elapsed;
				if (waitTimer > 1000) {
					if (currentStage < 17) {
						currentStage = 17;
					} else if (currentStage == 17) {
						currentStage = 18;
					}
					numberOfWins = 0;
					autoMarket = false;
					firstTime = true;
					isOnline = false;
					position = -100;
					startGame();
					// 2000 stops the rub from firing again and makes the next release only clear
					// the marker.
					waitTimer = 2000;
				}
			}
		}
	}

    /**
     * On the player's turn with auto mode on and no playable card, starts a one-card draw from the
     * market to the player. playersTurn is cleared because drawing ends the player's turn.
     */
    private void doAutoMarket() {
        if (playersTurn) {
            if (autoMarket) {
                if (!hasMove(player)) {
                    retrievedMove = false;
                    status = TRANSLATE;// STATUS - CARD TRANSITION
                    cardsToTrans = 1;
                    currentFrame = 1;
                    playersTurn = false;
                    frameType = 0;// market to player
                    autoMarketing = true;
                }
            }
        }
    }

    /**
     * Collects references to the cards of the given number, keeping their order in the source
     * list.
     */
    private ArrayList<WhotCard> GetCards(ArrayList<WhotCard> cards, int number) {ArrayList<WhotCard> all = new ArrayList<WhotCard>(); for(int index = 0; index < cards.size(); index++) {WhotCard card = cards.get(index); if(card.getNumber() == number) all.add(card); } return all; }

    /**
     * Same matching rule as hasMove, for one card against a given top card.
     */
    private boolean canPlay(WhotCard card, WhotCard boardCard) {
        boolean canplay = false;
        WhotCard compare = boardCard;
        if (boardCard.isWhot())
            compare = new WhotCard(100, wantedSuit);
        if (compare.getNumber() == card.getNumber()
                || compare.getSuit() == card.getSuit() || card.getSuit() == 5) {
            canplay = true;
        }
        return canplay;
    }

    private boolean canPlay(WhotCard card) {
        WhotCard boardCard = board.get(0);
        return canPlay(card, boardCard);
    }

    private int whots(ArrayList<WhotCard> cards) {
        int no = 0;
        for (int i = 0; i < cards.size(); i++) {
            WhotCard card = cards.get(i);
            if (card.isWhot())
                no++;
        }
        return no;
    }

    /**
     * Pick-2 cards are those numbered 2.
     */
    private boolean hasPick2(ArrayList<WhotCard> cards) {boolean has = false; for(int index = 0; index < cards.size(); index++) {WhotCard card = cards.get(index); if(card.getNumber() == 2) { has = true; break; } } return has; }

    /**
     * Pick-3 cards are those numbered 5.
     */
    private boolean hasPick3(ArrayList<WhotCard> cards) {boolean has = false; for(int index = 0; index < cards.size(); index++) {WhotCard card = cards.get(index); if(card.getNumber() == 5) { has = true; break; } } return has; }

    /**
     * Opens each lesson with its introduction message and sets tutorialIndex to 1, so
     * messageTutorial shows the next explanation when it is closed. Every lesson except the first
     * turns off auto market.
     */
    private void BeginTutorial() {
        if (tutorialMode == 0) {
            showMessage = true;
            message = "Welcome to wotcard. In this lesson we are going to learn how to play a card.";
            title = "PLAY A CARD";
            landerAlpha.messageStatus = 0;
            tutorialIndex = 1;
        } else if (tutorialMode == 1) {
            showMessage = true;
            message = "We are going to learn how to pick a card from the market";
            title = "GO TO MARKET";
            landerAlpha.messageStatus = 0;
            tutorialIndex = 1;
            firstTime = true;
            autoMarket = false;
        } else if (tutorialMode == 2) {
            showMessage = true;
            message = "We are going to learn about the action card 'Hold On'";
            title = "HOLD ON";
            landerAlpha.messageStatus = 0;
            tutorialIndex = 1;
            firstTime = true;
            autoMarket = false;
        } else if (tutorialMode == 3) {
            showMessage = true;
            message = "We are going to learn about the action card 'All Hold On'";
            title = "ALL HOLD ON";
            landerAlpha.messageStatus = 0;
            tutorialIndex = 1;
            firstTime = true;
            autoMarket = false;
        } else if (tutorialMode == 4) {
            showMessage = true;
            message = "We are going to learn about the action card 'All Market'";
            title = "ALL MARKET";
            landerAlpha.messageStatus = 0;
            tutorialIndex = 1;
            firstTime = true;
            autoMarket = false;
        } else if (tutorialMode == 5) {
            showMessage = true;
            message = "We are going to learn about the action card 'Whot'";
            title = "WHOT";
            landerAlpha.messageStatus = 0;
            tutorialIndex = 1;
            firstTime = true;
            autoMarket = false;
        } else if (tutorialMode == 6) {
            showMessage = true;
            message = "We are going to learn about the action cards 'Pick 2' And 'Pick 3'";
            title = "PICK 2 AND PICK 3";
            landerAlpha.messageStatus = 0;
            tutorialIndex = 1;
            firstTime = true;
            autoMarket = false;
        } else if (tutorialMode == 7) {
            showMessage = true;
            message = "We are going to learn about blocking action cards 'Pick 2' And 'Pick 3'";
            title = "BLOCKING";
            landerAlpha.messageStatus = 0;
            tutorialIndex = 1;
            firstTime = true;
            autoMarket = false;
        } else if (tutorialMode == 8) {
            showMessage = true;
            message = "We are going to learn about adding up action cards 'Pick 2' And 'Pick 3'";
            title = "PICK 2 AND PICK 3";
            landerAlpha.messageStatus = 0;
            tutorialIndex = 1;
            firstTime = true;
            autoMarket = false;
        } else {
            showMessage = true;
            message = "We are going to learn about setting up your game rules";
            title = "PICK 2 AND PICK 3";
            landerAlpha.messageStatus = 0;
            tutorialIndex = 1;
            firstTime = true;
            autoMarket = false;
        }
    }

    /**
     * Offline move for stages 0 to 4: picks one playable card, mostly at random, with a few holds,
     * and queues it in opponentsMove. When it will not or cannot play, it sets up a one-card
     * market draw, or lets the special opponents cheat instead.
     */
    private void doOpponentAI() {
        Random random = new Random();
        boolean can = false;
        ArrayList<WhotCard> sequence = new ArrayList<WhotCard>();
        for (int i = 0; i < opponent.size(); i++) {
            WhotCard card = opponent.get(i);
            if (canPlay(card)) {
                can = true;
                sequence.add(card);
            }
        }

        // A lone playable Whot is kept while the market holds more than 15 cards and the hand more
        // than 10.
        if (sequence.size() == 1 && whots(sequence) == 1 && market.size() > 15 && opponent.size() > 10)
            can = false;


        if (!can) {
            // No move: ordinary opponents go to market; the special opponents may
            // cheat instead while they hold more than two cards
            if (!(opponentsName.equalsIgnoreCase("IAmJava>=)") ||
                    opponentsName.equalsIgnoreCase("<3<3Boutique;;)O:)"))
                    || Math.abs(random.nextInt()) % 100 <= 30 || opponent.size() <= 2) {
                // About 31 draws in 100 (remainders 0 to 30) still send the special opponents to
                // the market, as does a hand of two or fewer.
                status = TRANSLATE;// STATUS - CARD TRANSITION
                cardsToTrans = 1;
                currentFrame = 1;
                playersTurn = !playersTurn;
                frameType = 1;// Market to opponent
            } else {// Cheats player.
                doJavaDemonAI();
            }
        } else {// Has move

            int result = 0;
            int whots = whots(sequence);
            int size = sequence.size();
            WhotCard lastCard = sequence.get(0);

            // A hand made only of Whots, or a single action card as the last card, is not played;
            // the opponent draws instead. sequence.get(0) is that only card when the hand size is
            // 1.
            if (whots == opponent.size()
                    || (opponent.size() == 1 && lastCard.isActionCard(options))) {// Has only whots or has one action card
                status = TRANSLATE;// STATUS - CARD TRANSITION
                cardsToTrans = 1;
                currentFrame = 1;
                playersTurn = !playersTurn;
                frameType = 1;// Market to opponent
            } else {
                if (size > 1)// Only has one card its not nesesary to do the random
                    result = Math.abs(random.nextInt()) % sequence.size();

                WhotCard card = sequence.get(result);// For holding the card it is reading

                if (card.isWhot() && whots != size && market.size() > 10) { // if it has a whot, and not only whots, and there are more than 10 cards in the market
                    for (int i = 0; i < size; i++) {// Try to get a non-whot card
                        card = sequence.get(i);
                        if (!card.isWhot()) {
                            result = i;
                            break;
                        }
                    }
                }

                if (market.size() < 12) {// Market is running low: play the highest value card
                    // For example, 7 of suit 1 scores 7 and 5 of suit 3 scores 10, so the suit-3
                    // card is played.
                    int highest = 0;
                    int cardTot;
                    for (int i = 0; i < size; i++) {
                        card = sequence.get(i);

                        if (card.getSuit() == 3)// suit 3 counts double
                            cardTot = (card.getNumber() * 2);
                        else
                            cardTot = card.getNumber();

                        if (cardTot > highest) {
                            highest = cardTot;
                            result = i;
                        }
                    }
                }

                // Only one card is queued; OnUpdate plays it after the wait.
                opponentsMove.add(sequence.get(result));
            }
        }
    }

    /**
     * Offline move from stage 5: starts a chain from each playable action card, extends it, keeps
     * the longest chain and queues all of its cards, so they are played one after another. Without
     * a playable action card it falls back to doOpponentAI.
     */
    private void doOpponentActionAI() {
        boolean can = false;
        Vector sequence = new Vector();
        // Fifty chains are made up front; the first empty chain marks the end of those used.
        for (int i = 0; i < 50; i++)
            sequence.add(new ArrayList<WhotCard>());

        int current = 0;
        for (int i = 0; i < opponent.size(); i++) {
            WhotCard card = opponent.get(i);
            if (canPlay(card) && card.isActionCard(options)) {
                can = true;
                ((ArrayList<WhotCard>) sequence.get(current)).add(card);
                current++;
            }
        }

        if (can) {
            for (int a = 0; a < sequence.size(); a++) {//loop until sequence has no moves
                if (((ArrayList<WhotCard>) sequence.get(a)).size() == 0)
                    break;

                ArrayList<WhotCard> holder = new ArrayList<WhotCard>();
                // Add opponent cards that are not in list
                for (int s = 0; s < opponent.size(); s++) {
                    WhotCard card = opponent.get(s);
                    if (!((ArrayList<WhotCard>) sequence.get(a)).contains(card))
                        holder.add(card);
                }

                // Extends the chain with any remaining action cards that fit the last card in the
                // chain. Scanning stays in hand order, so one pass may miss a card that would fit
                // a card added later.
                for (int i = 0; i < holder.size(); i++) {
                    WhotCard card = holder.get(i);
                    WhotCard card2 = ((ArrayList<WhotCard>) sequence.get(a)).get(((ArrayList<WhotCard>) sequence.get(a)).size() - 1);
                    if (canPlay(card, card2) && card.isActionCard(options)) {
                        ((ArrayList<WhotCard>) sequence.get(a)).add(card);
                        holder.remove(i);
                        i--;//Might skip one out
                    }
                }

                // Then one more card of any kind that fits the last card ends the chain.
                for (int i = 0; i < holder.size(); i++) {
                    WhotCard card = holder.get(i);
                    WhotCard card2 = ((ArrayList<WhotCard>) sequence.get(a)).get(((ArrayList<WhotCard>) sequence.get(a)).size() - 1);
                    if (canPlay(card, card2)) {
                        ((ArrayList<WhotCard>) sequence.get(a)).add(card);
                        break;
                    }
                }
            }

            int result = 0;
            int highest = 0;

            for (int i = 0; i < sequence.size(); i++) {
                if (((ArrayList<WhotCard>) sequence.get(i)).size() == 0)
                    break;

                // The longest chain wins; on equal length the earlier one stays.
                if (((ArrayList<WhotCard>) sequence.get(i)).size() > highest) {
                    highest = ((ArrayList<WhotCard>) sequence.get(i)).size();
                    result = i;
                }
            }

            // The whole chain goes into the queue, head first.
            for (int i = 0; i < ((ArrayList<WhotCard>) sequence.get(result)).size(); i++) {
                opponentsMove.add(((ArrayList<WhotCard>) sequence.get(result)).get(i));
            }
        } else {
            doOpponentAI();
        }
    }

    /**
     * Cheat move: queues a random card that is not an action card, whatever the top card is, or
     * the first card if the whole hand is action cards. The cheat banner turns on.
     */
    private void doJavaDemonAI() {
        Random random = new Random();
        ArrayList<WhotCard> sequence = new ArrayList<WhotCard>();
        for (int i = 0; i < opponent.size(); i++) {
            WhotCard card = opponent.get(i);
            if (!card.isActionCard(options)) {
                sequence.add(card);
            }
        }

        if (sequence.size() == 0) {// Has only action cards: cheat and remove one.
            opponentsMove.add(opponent.get(0));
        } else {

            // The remainder gives an index into the non-action cards.
            int result = Math.abs(random.nextInt()) % sequence.size();

            opponentsMove.add(sequence.get(result));
        }
        isCheating = true;
    }

    /**
     * Reply to a pick card when blocking or adding up: builds chains starting at each card of the
     * given number, extends them as in doOpponentActionAI, and queues only the first card of the
     * longest chain, which is a card of that number. Callers check with hasPick2 or hasPick3
     * first, so at least one chain exists.
     */
    private void doOpponentPickAI(int number) {
        Vector sequence = new Vector();
        for (int i = 0; i < 50; i++)
            sequence.add(new ArrayList<WhotCard>());

        int current = 0;
        for (int i = 0; i < opponent.size(); i++) {
            WhotCard card = opponent.get(i);
            // Each matching card starts its own chain.
            if (card.getNumber() == number) {
                ((ArrayList<WhotCard>) sequence.get(current)).add(card);
                current++;
            }
        }

        for (int a = 0; a < sequence.size(); a++) {//loop until sequence has no moves
            if (((ArrayList<WhotCard>) sequence.get(a)).size() == 0)
                break;

            ArrayList<WhotCard> holder = new ArrayList<WhotCard>();
            // Add opponent cards that are not in list
            for (int s = 0; s < opponent.size(); s++) {
                WhotCard card = opponent.get(s);
                if (!((ArrayList<WhotCard>) sequence.get(a)).contains(card))
                    holder.add(card);
            }

            for (int i = 0; i < holder.size(); i++) {
                WhotCard card = holder.get(i);
                WhotCard card2 = ((ArrayList<WhotCard>) sequence.get(a)).get(((ArrayList<WhotCard>) sequence.get(a)).size() - 1);
                if (canPlay(card, card2) && card.isActionCard(options)) {
                    ((ArrayList<WhotCard>) sequence.get(a)).add(card);
                    holder.remove(i);
                    i--;//Might skip one out
                }
            }

            for (int i = 0; i < holder.size(); i++) {
                WhotCard card = holder.get(i);
                WhotCard card2 = ((ArrayList<WhotCard>) sequence.get(a)).get(((ArrayList<WhotCard>) sequence.get(a)).size() - 1);
                if (canPlay(card, card2)) {
                    ((ArrayList<WhotCard>) sequence.get(a)).add(card);
                    break;
                }
            }
        }

        int result = 0;
        int highest = 0;

        for (int i = 0; i < sequence.size(); i++) {
            if (((ArrayList<WhotCard>) sequence.get(i)).size() == 0)
                break;

            if (((ArrayList<WhotCard>) sequence.get(i)).size() > highest) {
                highest = ((ArrayList<WhotCard>) sequence.get(i)).size();
                result = i;
            }
        }

        // Only the chain's first card, the pick card, is queued.
        opponentsMove.add(((ArrayList<WhotCard>) sequence.get(result)).get(0));

    }

    /**
     * Chooses wantedSuit after the opponent plays a Whot. With one card left, its suit (1 for a
     * Whot). With no playable non-Whot action card, the first non-Whot suit in the hand. Otherwise
     * the suit of the first card of the longest action chain.
     */
    private void selectSuit() {
        boolean can = false;
        // With one card left, the suit is chosen so that card can be played next.
        if (opponent.size() == 1) {
            WhotCard card = opponent.get(0);
            if (card.isWhot())
                wantedSuit = 1;
            else
                wantedSuit = card.getSuit();
            return;
        }

        Vector sequence = new Vector();
        for (int i = 0; i < 50; i++)
            sequence.add(new ArrayList<WhotCard>());

        int current = 0;
        for (int i = 0; i < opponent.size(); i++) {
            WhotCard card = opponent.get(i);
            if (canPlay(card) && card.isActionCard(options) && !card.isWhot()) {
                can = true;
                ((ArrayList<WhotCard>) sequence.get(current)).add(card);
                current++;
            }
        }

        // The loop walks the hand until a suit other than 5 turns up; if every card is a Whot it
        // ends at 5, and the caller replaces out-of-range suits with 1.
        if (!can) {
            wantedSuit = opponent.get(0).getSuit();
            for (int i = 0; wantedSuit == 5 && i < opponent.size(); i++)
                wantedSuit = opponent.get(i).getSuit();
        } else {
            for (int a = 0; a < sequence.size(); a++) {//loop until sequence has no moves
                if (((ArrayList<WhotCard>) sequence.get(a)).size() == 0)
                    break;

                ArrayList<WhotCard> holder = new ArrayList<WhotCard>();
                // Add opponent cards that are not in list
                for (int s = 0; s < opponent.size(); s++) {
                    WhotCard card = opponent.get(s);
                    if (!((ArrayList<WhotCard>) sequence.get(a)).contains(card))
                        holder.add(card);
                }

                for (int i = 0; i < holder.size(); i++) {
                    WhotCard card = holder.get(i);
                    WhotCard card2 = ((ArrayList<WhotCard>) sequence.get(a)).get(((ArrayList<WhotCard>) sequence.get(a)).size() - 1);
                    if (canPlay(card, card2) && card.isActionCard(options)) {
                        ((ArrayList<WhotCard>) sequence.get(a)).add(card);
                        holder.remove(i);
                        i--;//Might skip one out
                    }
                }

                for (int i = 0; i < holder.size(); i++) {
                    WhotCard card = holder.get(i);
                    WhotCard card2 = ((ArrayList<WhotCard>) sequence.get(a)).get(((ArrayList<WhotCard>) sequence.get(a)).size() - 1);
                    if (canPlay(card, card2)) {
                        ((ArrayList<WhotCard>) sequence.get(a)).add(card);
                        break;
                    }
                }
            }

            int result = 0;
            int highest = 0;

            for (int i = 0; i < sequence.size(); i++) {
                if (((ArrayList<WhotCard>) sequence.get(i)).size() == 0)
                    break;

                if (((ArrayList<WhotCard>) sequence.get(i)).size() > highest) {
                    highest = ((ArrayList<WhotCard>) sequence.get(i)).size();
                    result = i;
                }
            }

            // A Whot at the head of the chain cannot name its own suit, so 1 is used.
            wantedSuit = ((WhotCard) ((ArrayList<WhotCard>) sequence.get(result)).get(0)).getSuit();
            if (wantedSuit == 5)
                wantedSuit = 1;
        }
    }

    /**
     * Applies the rule of the card just placed on top of the board, then decides what happens
     * next: the same side plays again, the other side draws, a block or add-up exchange, a suit
     * choice, the end of the round, or simply the next turn. Active action cards are checked
     * before the empty-hand test, so a round only ends when the last card played is not an active
     * action card. transCard is cleared at the end.
     */
    private void doCardAction() {
        int number = transCard.getNumber();
        int suit = transCard.getSuit();
        // Hold-on (1) and card 8 keep playersTurn as it is, so the same side moves again; an
        // automatic draw may start if that side is the player with nothing to play.
        if (number == 1 && options[0] == 1) {// Same side plays again
            status = GAME_IN_PROGRESS;// STATUS - PLAYING
            if (playersTurn)
                endGame = true;
            doAutoMarket();
        } else if (number == 8 && options[1] == 1) {// Same side plays again
            status = GAME_IN_PROGRESS;// STATUS - PLAYING
            if (playersTurn)
                endGame = true;
            doAutoMarket();
        } else if (number == 14 && options[2] == 1) {// Other side picks one card from market
            status = TRANSLATE;// STATUS - CARD TRANSITION
            cardsToTrans = 1;
            currentFrame = 1;
            if (playersTurn) {
                frameType = 1;
                endGame = true;
            } else {
                frameType = 0;
            }
        } else if (number == 2 && options[3] == 1) {// Pick 2
            // Against the special player with noPick, an opponent's pick card makes the player
            // draw nothing.
            if (isJavaDemon && !playersTurn && noPick)
                return;

            // The special opponent ignores the player's pick card and shows the cheat banner;
            // status stays as playCard set it.
            if (opponentsName.equalsIgnoreCase("IAmJava>=)") && playersTurn) {
                isCheating = true;
                return;
            }

            status = TRANSLATE;// STATUS - CARD TRANSITION
            cardsToTrans = 2;
            currentFrame = 1;
            if (playersTurn) {
                frameType = 1;
                endGame = true;
            } else {
                frameType = 0;
            }
        } else if (number == 2 && options[3] == 2) {// Block Pick 2
            if (isJavaDemon && !playersTurn && noPick) {
                isBlocking = false;
                return;
            }

            if (opponentsName.equalsIgnoreCase("IAmJava>=)") && playersTurn) {
                isBlocking = false;
                isCheating = true;
                return;
            }

            // With isBlocking already set, this card was a block reply, so the exchange ends and
            // the turn passes.
            opponentsMove.clear();
            if (isBlocking) {// Block played back: hand the turn over
                isBlocking = false;
                playersTurn = !playersTurn;
            } else {
                if (!playersTurn) {// Waiting for player to pick
                    if (hasPick2(player)) {// Has the card to block
                        showConfirm = true;
                        message = "Yes to block pick 2, No to pick 2";
                        title = "Block Pick 2";
                        landerAlpha.messageStatus = 0;
                    } else {// Doesn't have the means to block
                        // The player cannot block and draws 2 cards.
                        status = TRANSLATE;// STATUS - CARD TRANSITION
                        cardsToTrans = 2;
                        currentFrame = 1;
                        frameType = 0;
                        isBlocking = false;

                        endGame = true;
                    }
                } else {// opponents turn
                    // The opponent can block: one matching card is queued, and OnUpdate plays it
                    // with isBlocking set.
                    if (hasPick2(opponent)) {
                        doOpponentPickAI(2);
                        isBlocking = true;
                        playersTurn = false;
                        status = GAME_IN_PROGRESS;// STATUS - PLAYING
                        playersTurn = false;
                    } else {// doesn't have the means to block
                        status = TRANSLATE;// STATUS - CARD TRANSITION
                        cardsToTrans = 2;
                        currentFrame = 1;
                        frameType = 1;
                        isBlocking = false;
                    }
                }
            }

        } else if (number == 2 && options[3] == 3) {// Add Up Pick 2
            if (isJavaDemon && !playersTurn && noPick) {
                isAddingUp = false;
                addupCards = 0;
                return;
            }

            if (opponentsName.equalsIgnoreCase("IAmJava>=)") && playersTurn) {
                isAddingUp = false;
                addupCards = 0;
                isCheating = true;
                return;
            }

            opponentsMove.clear();
            // The pending count grows with each pick 2. For example, the opponent plays a 2 (2),
            // the player adds one (4), and an opponent with no 2 draws 4.
            addupCards += 2;
            if (!playersTurn) {// Waiting for player to pick
                if (hasPick2(player)) {// Has the card to add up
                    showConfirm = true;
                    // With 2 pending, this reads "Yes to addup 4, No to pick 2".
                    message = "Yes to addup " + (addupCards + 2) + ", No to pick " + addupCards;
                    title = "AddUp Pick 2";
                    landerAlpha.messageStatus = 0;
                } else {// Doesn't have the means to add up
                    status = TRANSLATE;// STATUS - CARD TRANSITION
                    // Without a 2 to add, the player draws the whole pending count and the chain
                    // resets.
                    cardsToTrans = addupCards;
                    currentFrame = 1;
                    frameType = 0;
                    addupCards = 0;
                    isAddingUp = false;
                    endGame = true;
                }
            } else {// opponents turn
                if (hasPick2(opponent)) {
                    // The opponent adds up: its 2 is queued and the chain goes on.
                    doOpponentPickAI(2);
                    isAddingUp = true;
                    playersTurn = false;
                    status = GAME_IN_PROGRESS;// STATUS - PLAYING
                } else {// doesn't have the means to add up
                    status = TRANSLATE;// STATUS - CARD TRANSITION
                    cardsToTrans = addupCards;
                    currentFrame = 1;
                    frameType = 1;
                    addupCards = 0;
                    isAddingUp = false;
                }
            }
        } else if (number == 5 && options[4] == 1) {// Pick 3
            // Plain pick 3 (number 5): the other side draws 3 cards.
            if (isJavaDemon && !playersTurn && noPick)
                return;

            // The special opponent's refusal to pick applies only offline.
            if (opponentsName.equalsIgnoreCase("IAmJava>=)") && playersTurn && !isOnline) {
                isCheating = true;
                return;
            }

            status = TRANSLATE;// STATUS - CARD TRANSITION
            cardsToTrans = 3;
            currentFrame = 1;
            if (playersTurn) {
                frameType = 1;
                endGame = true;
            } else {
                frameType = 0;
            }
        } else if (number == 5 && options[4] == 2) {// Block Pick 3
            if (isJavaDemon && !playersTurn && noPick) {
                isBlocking = false;
                return;
            }

            if (opponentsName.equalsIgnoreCase("IAmJava>=)") && playersTurn && !isOnline) {
                isBlocking = false;
                isCheating = true;
                return;
            }

            opponentsMove.clear();//We clear the opponents move to start new
            if (isBlocking) {// Block played back: hand the turn over
                isBlocking = false;
                playersTurn = !playersTurn;
            } else {
                if (!playersTurn) {// Waiting for player to pick
                    if (hasPick3(player)) {// Has the card to block
                        showConfirm = true;
                        message = "Yes to block pick 3, No to pick 3";
                        title = "Block Pick 3";
                        landerAlpha.messageStatus = 0;
                    } else {// Doesn't have the means to block
                        status = TRANSLATE;// STATUS - CARD TRANSITION
                        cardsToTrans = 3;
                        currentFrame = 1;
                        frameType = 0;
                        isBlocking = false;
                        endGame = true;
                    }
                } else {// opponents turn
                    if (hasPick3(opponent)) {
                        doOpponentPickAI(5);
                        isBlocking = true;
                        playersTurn = false;
                        status = GAME_IN_PROGRESS;// STATUS - PLAYING
                    } else {// doesn't have the means to block
                        status = TRANSLATE;// STATUS - CARD TRANSITION
                        cardsToTrans = 3;
                        currentFrame = 1;
                        frameType = 1;
                        isBlocking = false;
                    }
                }
            }

        } else if (number == 5 && options[4] == 3) {// Add Up Pick 3
            if (isJavaDemon && !playersTurn && noPick) {
                isAddingUp = false;
                addupCards = 0;
                return;
            }

            if (opponentsName.equalsIgnoreCase("IAmJava>=)") && playersTurn && !isOnline) {
                isAddingUp = false;
                addupCards = 0;
                isCheating = true;
                return;
            }

            opponentsMove.clear();
            // The add-up pick 3 works like add-up pick 2, with 3 added per card.
            addupCards += 3;
            if (!playersTurn) {// Waiting for player to pick
                if (hasPick3(player)) {// Has the card to add up
                    showConfirm = true;
                    message = "Yes to addup " + (addupCards + 3) + ", No to pick " + addupCards;
                    title = "AddUp Pick 3";
                    landerAlpha.messageStatus = 0;
                } else {// Doesn't have the means to add up
                    status = TRANSLATE;// STATUS - CARD TRANSITION
                    cardsToTrans = addupCards;
                    currentFrame = 1;
                    frameType = 0;
                    addupCards = 0;
                    isAddingUp = false;
                    endGame = true;
                }
            } else {// opponents turn
                if (hasPick3(opponent)) {
                    doOpponentPickAI(5);
                    isAddingUp = true;
                    playersTurn = false;
                    status = GAME_IN_PROGRESS;
                } else {// doesn't have the means to add up
                    status = TRANSLATE;// STATUS - CARD TRANSITION
                    cardsToTrans = addupCards;
                    currentFrame = 1;
                    frameType = 1;
                    addupCards = 0;
                    isAddingUp = false;
                }
            }

        } else if (number == 20 && options[5] == 1) {// Whot - change suit of board

            // After a Whot the opponent's queue is emptied, so the next move is planned against
            // the new suit.
            opponentsMove.clear();

            if (playersTurn) {
                // The player chooses the suit on the suit chooser, with 1 preset; DoFire passes
                // the turn once a suit is picked.
                status = SELECT_SUIT;
                wantedSuit = 1;
                showOther = true;
            } else {
                selectSuit();

                // The opponent's choice is kept within the five suits 0 to 4 before the turn
                // passes.
                if (wantedSuit < 0 || wantedSuit > 4)
                    wantedSuit = 1;

                playersTurn = !playersTurn;

                opponentsMove.clear();
                doAutoMarket();
            }
        } else if (playersTurn && player.size() == 0) {// Player Wins
            // An empty hand ends the round, counted for whichever side just played.
            status = ROUND_OVER;// STATUS - ROUND COMPLETE
            playerWins++;
        } else if (!playersTurn && opponent.size() == 0) {// Opponent wins
            status = ROUND_OVER;// STATUS - ROUND COMPLETE
            opponentWins++;
        } else {
            // An ordinary card passes the turn; when it comes back to the player, an automatic
            // draw may start at once.
            status = GAME_IN_PROGRESS;// STATUS - PLAYING
            if (!playersTurn) {
                playersTurn = !playersTurn;
                doAutoMarket();
            } else {
                playersTurn = !playersTurn;
            }
        }

        // Cleared here, so doCardAction must be the last reader of the played card.
        transCard = null;
        if (isTutorial && !isOnline)
            cardActionTutorial();
    }

	// display tutorial messages
	private void messageTutorial() {
		// tutorial messages
		if (tutorialMode == 0) {
			// An "Invalid Move" message just closed sends the lesson back to its first
			// explanation.
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			// Each closed message shows the next step of the lesson; step 3 has no message, which
			// ends the chain.
			if (tutorialIndex == 1) {
				showMessage = true;
				message = "You can only play a card of the same number or suit as the board";
				title = "PLAY A CARD";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				message = "Drag a card you want to play to the board to play ";
				title = "PLAY A CARD";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 1) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				showMessage = true;
				message = "You pick a card from the market when you have no moves or dont want to play.";
				title = "GO TO MARKET";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				message = "Click on the market when its your turn to play to pick card from market.";
				title = "GO TO MARKET";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 2 && player.size() > 2) {
			// Lessons 2 to 4 explain only while the hand holds more than two cards, and lessons 5,
			// 7 and 8 only while it holds exactly four, so later messages add nothing.
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				// show holdOn card message
				showMessage = true;
				message = "Cards with number '1' makes your opponent lose a turn";
				title = "HOLD ON";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show play holdOn card message
				message = "Play your number 1 cards to make you keep playing";
				title = "HOLD ON";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 3 && player.size() > 2) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				// show allHoldOn card message
				showMessage = true;
				message = "Cards with number '8' makes all your opponent lose a turn in multiplayer mode";
				title = "ALL_HOLD ON";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show play allHoldOn card message
				message = "Play your number 8 cards to keep playing";
				title = "ALL_HOLD ON";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 4 && player.size() > 2) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				// show allMarket card message
				showMessage = true;
				message = "Cards with number '14' makes all your opponents pick a card from the market";
				title = "ALL_HOLD ON";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show play allMarket card message
				message = "Play your number 14 cards to send your opponent to the market";
				title = "ALL_HOLD ON";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 5 && player.size() == 4) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				// show whot card message
				showMessage = true;
				message = "Cards with number '20' allows you to change the suit on the board";
				title = "WHOT";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show play whot card message
				message = "Play your number 20 card then change the board suit to cross";
				title = "WHOT";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 6) {
			// In the pick lesson an invalid move restarts the pick-2 pair of messages when at step
			// 3, and otherwise the pick-3 pair from step 4.
			if (message.equalsIgnoreCase("INVALID MOVE")) {
				if (tutorialIndex == 3)
					tutorialIndex = 1;
				else
					tutorialIndex = 4;
			}
			if (tutorialIndex == 1) {
				// show pick two card message
				showMessage = true;
				message = "Cards with number '2' makes your opponent to pick 2 cards from the market";
				title = "PICK 2 AND PICK 3";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show play pick two card message
				message = "Play your number 2 cards to make your opponent pick 2 cards from the market";
				title = "PICK 2 AND PICK 3";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			} else if (tutorialIndex == 4) {
				// show pick three card message
				showMessage = true;
				message = "Cards with number '5' makes your opponent to pick 3 cards from the market";
				title = "PICK 2 AND PICK 3";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 5;
			} else if (tutorialIndex == 5) {
				showMessage = true;
				// show play pick three card message
				message = "Play your number 5 cards to make your opponent pick 3 cards from the market";
				title = "PICK 2 AND PICK 3";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 6;
			}
		} else if (tutorialMode == 7 && player.size() == 4) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				// show block three message
				showMessage = true;
				message = "Pick 2 And Pick 3 can be set to blockable so you can avoid picking by blocking it";
				title = "BLOCKING";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show block three message
				message = "Block The Pick 3 your opponent plays and avoid picking 3 cards";
				title = "BLOCKING";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 8 && player.size() == 4) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				// show add three message
				showMessage = true;
				message = "Pick 2 And Pick 3 can be set to addup so that cards to be picked add up back to your opponent";
				title = "ADDING";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show add three message
				message = "Add Up 6 cards back when your opponent plays pick 3";
				title = "ADDING";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		}
	}

	// confirm next tutorial
	private void cardActionTutorial() {
		// confirm Proceed to go to market
		if (tutorialMode == 0 && status == ROUND_OVER) {
			// After a card action in the tutorial, a finished round in lessons 0 to 8 offers the
			// next lesson through a CONFIRM NEXT dialog. Step 4 matches no message step in lessons
			// 0 to 5, 7 and 8.
			showConfirm = true;
			message = "Stage Completed. Proceed to Go To Market?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// confirm proceed to hold on
		else if (tutorialMode == 1 && status == ROUND_OVER) {
			showConfirm = true;
			message = "Stage Completed. Proceed to Hold On?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// confirm proceed to allHoldOn
		else if (tutorialMode == 2 && status == ROUND_OVER) {
			showConfirm = true;
			message = "Stage Completed. Proceed to All Hold On?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// confirm proced to allMarket stage.
		else if (tutorialMode == 3 && status == ROUND_OVER) {
			showConfirm = true;
			message = "Stage Completed. Proceed to All Market?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// confirm proceed to Whot stage.
		else if (tutorialMode == 4 && status == ROUND_OVER) {
			showConfirm = true;
			message = "Stage Completed. Proceed to Whot?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// confirm proceed to pick two and three stage
		else if (tutorialMode == 5 && status == ROUND_OVER) {
			showConfirm = true;
			message = "Stage Completed. Proceed to Pick 2 and pick 3?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// move on to the pick three messages when a suit 0 seven or ten is on the board
		else if (tutorialMode == 6 && player.size() > 0) {
			// This check comes before the lesson 6 round-over check, so lesson 6 only offers
			// Blocking once the player's hand is empty.
			WhotCard c = board.get(0);
			if (c.getSuit() == 0 && (c.getNumber() == 7 || c.getNumber() == 10)) {
				tutorialIndex = 4;
				messageTutorial();
			}
		}
		// confirm proceed to blocking stage
		else if (tutorialMode == 6 && status == ROUND_OVER) {
			showConfirm = true;
			message = "Stage Completed. Proceed to Blocking?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// confirm proceed to adding stage
		else if (tutorialMode == 7 && status == ROUND_OVER) {
			showConfirm = true;
			message = "Stage Completed. Proceed to Adding?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// success adding stage completed
		else if (tutorialMode == 8 && status == ROUND_OVER) {
			// The title "TUTORIAL COMPLETE" is matched by DoFire to return to the lesson list.
			showMessage = true;
			message = "Final tutorial Complete. Now start normal game and play against opponents.";
			title = "TUTORIAL COMPLETE";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}

	}

	// get total number in array of WhotCards.
	private int totalNumber(ArrayList<WhotCard> holder, int suit) {
		// Adds the numbers of the cards in one suit; Whots count 20 each. Suit 3 counts double, so
		// a 4 and a 7 of suit 3 give 22.
		int total = 0;
		for (int i = 0; i < holder.size(); i++) {
			WhotCard c = holder.get(i);
			if (c.getSuit() == suit)
				total += c.getNumber();
		}
		if (suit == 3)
			total *= 2;
		return total;
	}

	// reset board and card positions
	public void resetBoard() {
		// Empties every pile and the opponent queue, then lays the table out from the card sprite
		// size. With a 95x150 card: player hand at (190, 325), opponent hand at (535, 5), board at
		// (300, 165), market at (405, 165).
		opponent.clear();
		player.clear();
		market.clear();
		board.clear();
		opponentsMove.clear();
		playerX = cardback.getHeight() + 40;
		playerY = 480 - (cardback.getHeight() + 5);
		opponentX = 800 - (cardback.getWidth() + cardback.getHeight() + 20);
		opponentY = 5;
		tableY = (480 - cardback.getHeight()) / 2;
		boardX = (800 - (cardback.getWidth() * 2 + 10)) / 2;
		marketX = boardX + cardback.getWidth() + 10;
		// The hand strip runs from playerX to the right edge, one slot per half card, minus one.
		boardSize = (800 - playerX) / (cardback.getWidth() / 2) - 1; // use to check when table size is reached.
	}

	// start new round.
	public void startRound() {
		// Builds and shuffles a fresh deck, clears pending picks and starts dealing in SHARING.
		createWhotDeck();
		market = shuffle(market);
		cardsToTrans = 0;
		addupCards = 0;
		isAddingUp = false;
		isBlocking = false;
		// doSharing deals to the side in playersTurn and flips it after every card, so after equal
		// hands are dealt the flag is back to this value: the side dealt first also moves first.
		// The side set as playersTurn at the end of the last round is flipped here.
		playersTurn = !playersTurn;
		gameRunning = true;
		currentFrame = 0;
		quitTranslation = false;
		status = SHARING;

		selectedCard = 0;
		addupCards = 0;
		if (playersTurn)
			frameType = 0;
		else
			frameType = 1;
	}

	// start a new game
	public void startNewGame() {
		// A new tournament: stage 0, no wins, auto market off, and no highscore position.
		currentStage = 0;
		numberOfWins = 0;
		currentSound = -1;
		autoMarket = false;
		firstTime = true;
		isOnline = false;
		position = -100;
		startGame();
	}

	// start a game against the current stage's opponent
	public void startGame() {
		// set the oppoennt name and photo
		waitTimer = 0;
		// Opens the versus screen for the current stage's opponent with both round counts at zero
		// and the game track playing; the round itself starts after the versus screen.
		resetBoard();
		status = VERSUS;
		playerWins = 0;
		opponentWins = 0;
		gameRunning = false;
		isTutorial = false;
		firstTime = true;
		firstMarket = true;
		PlaySound(R.raw.sound0);
		// WhotPlayers tables are indexed by stage, so currentStage must be within their length.
		opponentsName = new WhotPlayers().players[currentStage];
		opponentsTaunt = new WhotPlayers().taunts[currentStage];
		Resources res = mContext.getResources();
		opponentPhoto = BitmapFactory.decodeResource(res,
				new WhotPlayers().displayPicture[currentStage]);
		// Full-size photos on the versus screen; VERSUS_SHARING shrinks them to card size before
		// dealing.
		versusHeight = 380;
		menusX[0] = 0;
		menusX[1] = 460;
	}

	// start a tutorial
	public void startTutorial() {
		// Sets up a scripted lesson: the lesson's rules are switched on and the market is filled
		// in a fixed order without shuffling, so the deal and the first top card are always the
		// same.
		versusHeight = cardback.getHeight();
		playerWins = 0;
		opponentWins = 0;
		gameRunning = true;
		isTutorial = true;
		firstTime = false;
		autoMarket = false;
		selectedCard = 2;
		PlaySound(R.raw.sound0);
		opponentsName = "Trainer";
		opponentsTaunt = "Try Again";
		resetBoard();
		// The lesson row picked in the list chooses the lesson.
		tutorialMode = selectedMenu;
		tutorialIndex = 0;
		// Four cards each, whatever the stored option says.
		options[6] = 4;

		int[] number;
		int[] suit;

		if (tutorialMode == 0) {
			// play a card step
			number = new int[9];
			// Dealing alternates starting with the side in playersTurn, so here the player gets
			// cards 0, 2, 4 and 6, the opponent 1, 3, 5 and 7, and card 8 is next in line to open
			// the board.
			number[0] = 3;
			number[1] = 13;
			number[2] = 7;
			number[3] = 10;
			number[4] = 10;
			number[5] = 7;
			number[6] = 13;
			number[7] = 14;
			number[8] = 13;
			suit = new int[9];
			suit[0] = 3;
			suit[1] = 1;
			suit[2] = 2;
			suit[3] = 2;
			suit[4] = 1;
			suit[5] = 3;
			// Entries left unassigned stay 0, which is suit 0.
			suit[7] = 4;
			suit[8] = 4;
			playersTurn = true;
		} else if (tutorialMode == 1) {
			// go to market step
			number = new int[14];
			number[0] = 11;
			number[1] = 1;
			number[2] = 3;
			number[3] = 2;
			number[4] = 13;
			number[5] = 1;
			number[6] = 8;
			number[7] = 1;
			number[8] = 7;
			number[9] = 13;
			number[10] = 1;
			number[11] = 3;
			number[12] = 4;
			number[13] = 1;
			suit = new int[14];
			suit[0] = 1;
			suit[1] = 4;
			suit[2] = 1;
			suit[3] = 4;
			suit[5] = 1;
			suit[6] = 4;
			suit[7] = 2;
			suit[8] = 3;
			suit[9] = 1;
			suit[11] = 2;
			suit[13] = 3;
			playersTurn = true;
		} else if (tutorialMode == 2) {
			// Each lesson switches on the rule it teaches by writing into options.
			options[0] = 1;
			// hold on step
			number = new int[9];
			number[0] = 1;
			number[1] = 3;
			number[2] = 1;
			number[3] = 2;
			number[4] = 3;
			number[5] = 1;
			number[6] = 3;
			number[7] = 1;
			number[8] = 4;
			suit = new int[9];
			suit[0] = 3;
			suit[1] = 3;
			suit[2] = 1;
			suit[3] = 4;
			suit[4] = 1;
			suit[5] = 4;
			suit[8] = 3;
			playersTurn = true;
		} else if (tutorialMode == 3) {
			options[1] = 1;
			// all hold on step
			number = new int[9];
			number[0] = 8;
			number[1] = 13;
			number[2] = 8;
			number[3] = 1;
			number[4] = 4;
			number[5] = 2;
			number[6] = 13;
			number[7] = 3;
			number[8] = 7;
			suit = new int[9];
			suit[0] = 3;
			suit[3] = 2;
			suit[5] = 2;
			suit[6] = 4;
			suit[7] = 2;
			suit[8] = 3;
			playersTurn = true;
		} else if (tutorialMode == 4) {
			options[2] = 1;
			// all market step
			number = new int[11];
			number[0] = 14;
			number[1] = 1;
			number[2] = 14;
			number[3] = 1;
			number[4] = 10;
			number[5] = 4;
			number[6] = 7;
			number[7] = 3;
			number[8] = 3;
			number[9] = 2;
			number[10] = 3;
			suit = new int[11];
			suit[0] = 4;
			suit[1] = 1;
			suit[2] = 1;
			suit[3] = 3;
			suit[4] = 1;
			suit[5] = 3;
			suit[6] = 3;
			suit[8] = 4;
			playersTurn = true;
		} else if (tutorialMode == 5) {
			options[5] = 1;
			// whot step
			number = new int[10];
			number[0] = 20;
			number[1] = 14;
			number[2] = 1;
			number[3] = 14;
			number[4] = 1;
			number[5] = 1;
			number[6] = 7;
			number[7] = 4;
			number[8] = 3;
			number[9] = 3;
			suit = new int[10];
			suit[0] = 5;
			suit[1] = 4;
			suit[2] = 1;
			suit[3] = 2;
			suit[4] = 4;
			suit[5] = 2;
			suit[6] = 4;
			suit[7] = 3;
			suit[9] = 4;
			playersTurn = true;
		} else if (tutorialMode == 6) {
			options[2] = 1;
			options[3] = 1;
			options[4] = 1;
			// pick two and pick three step
			number = new int[22];
			number[0] = 2;
			number[1] = 14;
			number[2] = 2;
			number[3] = 14;
			number[4] = 3;
			number[5] = 7;
			number[6] = 5;
			number[7] = 10;
			number[8] = 7;
			number[9] = 1;
			number[10] = 13;
			number[11] = 7;
			number[12] = 10;
			number[13] = 5;
			number[14] = 11;
			number[15] = 1;
			number[16] = 4;
			number[17] = 5;
			number[18] = 7;
			number[19] = 8;
			number[20] = 10;
			number[21] = 11;
			suit = new int[22];
			suit[0] = 1;
			suit[1] = 4;
			suit[2] = 4;
			suit[3] = 0;
			suit[4] = 4;
			suit[5] = 0;
			suit[6] = 0;
			suit[7] = 0;
			suit[8] = 1;
			suit[9] = 1;
			suit[10] = 1;
			suit[11] = 1;
			suit[12] = 1;
			suit[13] = 1;
			suit[14] = 1;
			suit[15] = 4;
			suit[16] = 4;
			suit[17] = 4;
			suit[18] = 4;
			suit[19] = 4;
			suit[20] = 4;
			suit[21] = 4;
			playersTurn = true;
		} else if (tutorialMode == 7) {
			options[0] = 1;
			options[3] = 1;
			options[4] = 2;
			// blocking step
			number = new int[11];
			number[0] = 5;
			number[1] = 5;
			number[2] = 1;
			number[3] = 5;
			number[4] = 1;
			number[5] = 3;
			number[6] = 13;
			number[7] = 3;
			number[8] = 4;
			number[9] = 5;
			number[10] = 11;
			suit = new int[11];
			suit[0] = 0;
			suit[1] = 1;
			suit[2] = 1;
			suit[3] = 3;
			suit[4] = 3;
			suit[5] = 2;
			suit[6] = 4;
			suit[7] = 4;
			suit[8] = 0;
			suit[9] = 2;
			suit[10] = 4;
			// In the blocking lesson the opponent is dealt first and moves first, so the player
			// faces a pick card to block.
			playersTurn = false;
		} else if (tutorialMode == 8) {
			options[0] = 1;
			options[4] = 3;
			// adding step
			number = new int[17];
			number[0] = 5;
			number[1] = 5;
			number[2] = 7;
			number[3] = 1;
			number[4] = 1;
			number[5] = 10;
			number[6] = 1;
			number[7] = 1;
			number[8] = 10;
			number[9] = 5;
			number[10] = 5;
			number[11] = 5;
			number[12] = 4;
			number[13] = 11;
			number[14] = 5;
			number[15] = 8;
			number[16] = 2;
			suit = new int[17];
			suit[0] = 0;
			suit[1] = 1;
			suit[2] = 3;
			suit[3] = 1;
			suit[4] = 2;
			suit[5] = 4;
			suit[6] = 3;
			suit[7] = 4;
			suit[8] = 0;
			suit[9] = 0;
			suit[10] = 1;
			suit[11] = 3;
			suit[12] = 1;
			suit[13] = 0;
			suit[14] = 1;
			suit[15] = 3;
			suit[16] = 1;
			// The adding lesson also lets the opponent start.
			playersTurn = false;
		} else {
			// default step
			number = new int[9];
			number[0] = 1;
			number[1] = 3;
			number[2] = 1;
			number[3] = 2;
			number[4] = 3;
			number[5] = 1;
			number[6] = 3;
			number[7] = 1;
			number[8] = 4;
			suit = new int[9];
			suit[0] = 0;
			suit[1] = 1;
			suit[2] = 3;
			suit[3] = 1;
			suit[4] = 2;
			suit[5] = 4;
			suit[6] = 3;
			suit[7] = 4;
			suit[8] = 0;
			playersTurn = true;
		}

		// The scripted cards go into the market in array order; doSharing takes them from index 0.
		for (int i = 0; i < suit.length; i++) {
			WhotCard c = new WhotCard(number[i], suit[i]);
			market.add(c);
		}
		status = SHARING;
	}

	// create a whot game deck
	public void createWhotDeck() {
		// Rebuilds the market as an unshuffled deck: 9 cards each of suits 1 and 2, 12 each of
		// suits 4 and 0, 7 of suit 3, plus five Whots (number 20, suit 5) when that rule is on, 54
		// cards in all.
		resetBoard();
		int[] crossNumber = { 1, 2, 3, 5, 7, 10, 11, 13, 14 };
		int[] triangleNumber = { 1, 2, 3, 4, 5, 7, 8, 10, 11, 12, 13, 14 };
		int[] starNumber = { 1, 2, 3, 4, 5, 7, 8 };
		WhotCard cards[];
		if (options[5] == 1) {
			// five whot is used.
			cards = new WhotCard[49 + 5];
			for (int x = 49; x < cards.length; x++) {
				cards[x] = new WhotCard(20, 5);
				market.add(cards[x]);
			}
		} else
			cards = new WhotCard[49];
		// 9 cards each of suits 1 and 2 on deck
		for (int x = 0; x < 9; x++) {
			// Indexes 0-8 hold suit 1 and 9-17 suit 2.
			cards[x] = new WhotCard(crossNumber[x], 1);
			market.add(cards[x]);
			cards[x + 9] = new WhotCard(crossNumber[x], 2);
			market.add(cards[x + 9]);
		}
		// 12 cards each of suits 4 and 0 on deck
		for (int x = 18; x < 30; x++) {
			cards[x] = new WhotCard(triangleNumber[x - 18], 4);
			market.add(cards[x]);
			// Indexes 18-29 hold suit 4 and 30-41 suit 0, using the same number list.
			cards[x - 18 + 30] = new WhotCard(triangleNumber[x - 18], 0);
			market.add(cards[x - 18 + 30]);
		}
		// 7 star cards (suit=3) on deck
		for (int x = 42; x < 49; x++) {
			// Indexes 42-48 hold suit 3.
			cards[x] = new WhotCard(starNumber[x - 42], 3);
			market.add(cards[x]);
		}
	}

	// shuffle array list of whot cards
	public ArrayList<WhotCard> shuffle(ArrayList<WhotCard> hold) {
		// Returns a new list holding every card once, in random order; the input list is left as
		// it was. Each pick starts at a random index and, if that card is taken, steps forward,
		// wrapping at the end, to the next free one.
		Random r = new Random();
		int[] marker = new int[hold.size()];
		for (int x = 0; x < marker.length; x++)
			marker[x] = 0;
		int check;
		// shuffle array list here...
		ArrayList<WhotCard> newHold = new ArrayList<WhotCard>();
		for (int x = 0; x < marker.length; x++) {
			// For example, with 5 cards, 0 and 2 taken and a draw of 2, the loop moves on to 3.
			check = Math.abs(r.nextInt()) % marker.length;
			if (marker[check] != 0) {
				while (marker[check] == 1) {
					check++;
					check = check % marker.length;
				}
				newHold.add(hold.get(check));
				marker[check] = 1;
			} else {
				newHold.add(hold.get(check));
				marker[check] = 1;
			}
		}
		return newHold;
	}

	// save and load profiles to preference.
	void SaveProfile(String code) {
		// Writes the name, taunt and photo under the given prefix through the shared editor; the
		// caller opens and commits it.
		if (settings.contains(code + "Name"))
			editor.remove(code + "Name");
		editor.putString(code + "Name", highscoreName);

		if (settings.contains(code + "Taunt"))
			editor.remove(code + "Taunt");
		editor.putString(code + "Taunt", taunt);

		if (settings.contains(code + "Picture"))
			editor.remove(code + "Picture");
		// save profile picture
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The photo is stored as JPEG at quality 100, encoded as Base64 text so it fits a string
		// preference.
		playerPhoto.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		try {
			String temp = Base64.encodeToString(b, Base64.DEFAULT);
			editor.putString(code + "Picture", temp);
		} catch (Exception e) {

		}

	}

	/**
	 * Replaces only the profile parts that were stored under this prefix, so missing keys keep the
	 * current values.
	 */
	void LoadProfile(String code) {
		if (settings.contains(code + "Name"))
			highscoreName = settings.getString(code + "Name", "");

		if (settings.contains(code + "Taunt"))
			taunt = settings.getString(code + "Taunt", "");

		if (settings.contains(code + "Picture")) {
			// Load profile picture here
			String temp = settings.getString(code + "Picture", "");
			// The reverse of SaveProfile: Base64 text back to bytes, then decoded into a bitmap.
			byte[] b = Base64.decode(temp, Base64.DEFAULT);
			playerPhoto = BitmapFactory.decodeByteArray(b, 0, b.length);

		}
	}
	
	void ResetHolder(String N){
		
		// Drops the stored card list for this key through the shared editor.
		editor.remove(N + "NS");
	}
	
	ArrayList<WhotCard> GetHolder(String N){
		
		// Returns the stored cards in order. A missing key splits into one empty string, which
		// fails to parse and yields an empty list; an odd count stops after the last complete
		// pair.
		ArrayList<WhotCard> Zretval = new ArrayList<WhotCard>();
		
		try{
			
			// stored as "number,suit,number,suit,..."
			String[] cardsArray = settings.getString(N + "NS", "").split(",");
			
			for(int x = 0; x < cardsArray.length; x += 2)
				Zretval.add(new WhotCard(Integer.parseInt(cardsArray[x]), Integer.parseInt(cardsArray[x + 1])));
			
			return Zretval;
			
			}catch(Exception e){
			
			}
		
		return Zretval;
	}
	
	void SaveHolder(String N, ArrayList<WhotCard> Mdata){
		
		try{
			
			String din = "";
			
			// Writes "number,suit" pairs joined by commas; for example a 3 of suit 1 and a Whot
			// give "3,1,20,5".
			for(int x = 0; x < Mdata.size(); x++){
				
				if(din.length() > 0) din += ",";
				
				din = din + Mdata.get(x).getNumber() + "," +  Mdata.get(x).getSuit();
			}
			
			editor.putString(N + "NS", din);
			
			}catch(Exception e){
			
			}
	}
	boolean LoadGame(String slotName) {
	        
		// Returns false without touching anything when the slot has no integer record. Otherwise
		// it replaces piles, counters, flags, names, profile and options in the order SaveGame
		// wrote them. A failure partway leaves the earlier values loaded.
		boolean retval = false;
		
		// with nothing saved in the slot, the current game stays as it is
		if (GetValue(slotName + "IntValues").length() == 0)
			return retval;
		try {
							
				String[] Tprop = new String[]{slotName + "player", 
				slotName + "opponent", slotName + "board", 
				slotName + "market", slotName + "opponentsmove",
				slotName + "all"};
				
				// All six piles are replaced first, each with a new list.
				player = GetHolder(Tprop[0]);
				
				opponent = GetHolder(Tprop[1]);
				
				board = GetHolder(Tprop[2]);
				
				market = GetHolder(Tprop[3]);
				
				opponentsMove = GetHolder(Tprop[4]);
				
				all = GetHolder(Tprop[5]);
				
				Tprop = GetValue(slotName + "IntValues").split(",");
				
				int x = 0;
				
				// The index order here must match the array built in SaveGame, value for value.
				status = Integer.parseInt(Tprop[x]);
				x += 1;
				previousStatus = Integer.parseInt(Tprop[x]);
				x += 1;
				selectedMenu = Integer.parseInt(Tprop[x]);
				x += 1;
				playerX = Integer.parseInt(Tprop[x]);
				x += 1;
				playerY = Integer.parseInt(Tprop[x]);
				x += 1;
				opponentX = Integer.parseInt(Tprop[x]);
				x += 1;
				opponentY = Integer.parseInt(Tprop[x]);
				x += 1;
				
				tableY = Integer.parseInt(Tprop[x]);
				x += 1;
				
				marketX = Integer.parseInt(Tprop[x]);
				x += 1;
				boardX = Integer.parseInt(Tprop[x]);
				x += 1;
				boardSize = Integer.parseInt(Tprop[x]);
				x += 1;
				selectedCard = Integer.parseInt(Tprop[x]);
				x += 1;
				currentFrame = Integer.parseInt(Tprop[x]);
				x += 1;
				frameType = Integer.parseInt(Tprop[x]);
				x += 1;
				frameCards = Integer.parseInt(Tprop[x]);
				x += 1;
				cardX = Integer.parseInt(Tprop[x]);
				x += 1;
				currentStage = Integer.parseInt(Tprop[x]);
				x += 1;
				cardsToTrans = Integer.parseInt(Tprop[x]);
				x += 1;
				numberOfWins = Integer.parseInt(Tprop[x]);
				x += 1;
				playerWins = Integer.parseInt(Tprop[x]);
				x += 1;
				opponentWins = Integer.parseInt(Tprop[x]);
				x += 1;
				opponentWait = Integer.parseInt(Tprop[x]);
				x += 1;
				wantedSuit = Integer.parseInt(Tprop[x]);
				x += 1;
				
				blockingCards = Integer.parseInt(Tprop[x]);
				x += 1;
				addupCards = Integer.parseInt(Tprop[x]);
				x += 1;
				versusHeight = Integer.parseInt(Tprop[x]);
				x += 1;
				
				int cardNumber = Integer.parseInt(Tprop[x]);
				x += 1;
				int cardSuit = Integer.parseInt(Tprop[x]);
				x += 1;
				
				// a number of 0 means no card was in transit when saved
				if(cardNumber != 0)
					transCard = new WhotCard(cardNumber, cardSuit);
				else
					transCard = null;
				
				// The 13 flags, in SaveGame's order.
				Tprop = GetValue(slotName + "BoolValues").split(",");
				
				frameForward = Boolean.parseBoolean(Tprop[0]);
				gameRunning = Boolean.parseBoolean(Tprop[1]);
				isOnline = Boolean.parseBoolean(Tprop[2]);
				playersTurn = Boolean.parseBoolean(Tprop[3]);
				quitTranslation = Boolean.parseBoolean(Tprop[4]);
				showOpponent = Boolean.parseBoolean(Tprop[5]);
				noPick = Boolean.parseBoolean(Tprop[6]);
				playAny = Boolean.parseBoolean(Tprop[7]);
				firstTime = Boolean.parseBoolean(Tprop[8]);
				autoMarket = Boolean.parseBoolean(Tprop[9]);
				autoMarketing = Boolean.parseBoolean(Tprop[10]);
				
				isBlocking = Boolean.parseBoolean(Tprop[11]);
				isAddingUp = Boolean.parseBoolean(Tprop[12]);
				
				opponentsTaunt = GetValue(slotName + "opponentTaunt");
				opponentsName = GetValue(slotName + "opponentname");
				
				// The profile and options stored with the slot replace the current ones.
				LoadProfile(slotName);
				LoadOptions(slotName + "Options");
				
				opponentPhoto = BitmapFactory.decodeResource(
						mContext.getResources(), 
						new WhotPlayers().displayPicture[currentStage]);
				
				PlaySound(R.raw.sound0);
				// Success is recorded here, so the two reads below can fail without changing the
				// result.
				retval = true;
				
				confirmStatus = Integer.parseInt(GetValue(slotName + "confirmStatus"));
				isJavaDemon = Boolean.parseBoolean(GetValue(slotName + "isJavaDemon"));
				
			} catch (Exception e) {
	    		}
		
			return retval;

	}
	
	void SaveGame(String slotName) {

		// Writes the six piles, 28 integers, 13 flags, the opponent's name and taunt,
		// confirmStatus, the special-player flag, and the profile and options, all under the slot
		// prefix. It uses the shared editor, which the caller opens and commits.
		String[] Tprop = new String[]{slotName + "player", 
				slotName + "opponent", slotName + "board", 
				slotName + "market", slotName + "opponentsmove",
				slotName + "all"};

			for(int x = 0; x < Tprop.length; x++){

				// Each pile key is removed and then rewritten in the same editor.
				ResetHolder(Tprop[x]);

				if(x == 0)
					SaveHolder(Tprop[x], player);
				else if(x == 1)
					SaveHolder(Tprop[x], opponent);
				else if(x == 2)
					SaveHolder(Tprop[x], board);
				else if(x == 3)
					SaveHolder(Tprop[x], market);
				else if(x == 4)
					SaveHolder(Tprop[x], opponentsMove);
				else if(x == 5)
					SaveHolder(Tprop[x], all);

			}

			// 26 integers, joined below by commas into one string.
			Tprop = new String[]{"" +  status, 
					"" +  previousStatus, "" +  selectedMenu,
					"" +  playerX, "" +  playerY, 
					"" +  opponentX, "" +  opponentY, 
					"" +  tableY, 
					"" +  marketX,
					"" +  boardX,
					"" +  boardSize,
					"" +  selectedCard, 
					"" +  currentFrame, 
					"" +  frameType, "" +  frameCards, 
					"" +  cardX, "" +  currentStage, 
					"" +  cardsToTrans, "" +  numberOfWins, 
					"" +  playerWins, "" +  opponentWins, 
					"" +  opponentWait, "" +  wantedSuit, 
					"" +  blockingCards, "" +  addupCards, 
					"" +  versusHeight 
					};

			int x = 0;

			// The joins below append each later value with a comma in front, giving one
			// comma-separated string.
			String xrg = Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			
			// The card in flight adds two more values, written as 0,0 when there is none, so the
			// record always holds 28 numbers.
			if(transCard != null){
				xrg += "," + transCard.getNumber();
				xrg += "," + transCard.getSuit();
			}
			else {
				xrg += ",0";
				xrg += ",0";
			}

			AddValue(slotName + "IntValues", xrg);

			// The 13 flags, written in the order LoadGame reads them.
			Tprop = new String[]{frameForward + "", 
					gameRunning + "", isOnline + "",
					playersTurn + "", quitTranslation + "", 
					showOpponent + "",
					noPick + "",
					playAny + "",
					firstTime + "",
					autoMarket + "",
					autoMarketing + "",
					isBlocking + "",
					isAddingUp + ""};

			x = 0;

			xrg = Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];
			x += 1;
			xrg += "," + Tprop[x];

			AddValue(slotName + "BoolValues", xrg);

			AddValue(slotName + "opponentTaunt", opponentsTaunt);
			AddValue(slotName + "opponentname", opponentsName);

			AddValue(slotName + "confirmStatus", confirmStatus + "");

			AddValue(slotName + "isJavaDemon", isJavaDemon + "");

			// The profile uses the bare slot name as prefix and the options use slot name plus
			// "Options", as in LoadGame.
			SaveProfile(slotName);
			SaveOptions(slotName + "Options");

		}

	String GetValue(String N){
		
		// An empty string stands for a missing key; callers test its length before parsing.
		String retval = "";
		
		if(settings.contains(N))
			retval = settings.getString(N, "");
		
		return retval;
	}
	
	void AddValue(String N, String V){
		
		// Stages the value in the shared editor; nothing is stored until the caller commits.
		if(settings.contains(N))
			editor.remove(N);
		
		editor.putString(N, V);
		
	}
	
	void SaveHighscores(String[] names, int[] scores){
		
		// Uses its own editor and commits at once, so it does not depend on the shared editor.
		SharedPreferences.Editor zEditor = settings.edit();
		
		for(int x = 0; x < names.length; x++){
			
			if(settings.contains("Name" + x)) zEditor.remove("Name" + x);
			zEditor.putString("Name" + x, names[x]);
			
			if(settings.contains("Score" + x)) zEditor.remove("Score" + x);
			zEditor.putString("Score" + x, scores[x] + "");
			
		}
		
		zEditor.commit();
		
	}
	void LoadHighscores(){
		
		// seed the default table the first time
		if(!settings.contains("Score7")){
			
			// "Score7" is the marker that a full table exists; without it a default eight-entry
			// table is stored first.
			SaveHighscores(new String[]{"Ada Sample", "Bola Sample", "Chidi Sample", 
					"Dayo Sample", "Emeka Sample", "Funmi Sample", "Gbenga Sample", "Hadiza Sample"}, 
			new int[]{16, 13, 10, 8, 5, 3, 2, 1});
			
		}
		
		highscoreNames = new String[8];
		highscores = new int[highscoreNames.length];
		
		for(int x = 0; x < highscoreNames.length; x++){
			
			highscoreNames[x] = settings.getString("Name" + x, "");
			
			String score = settings.getString("Score" + x, "");
			
			// Scores are stored as strings and parsed back to ints.
			highscores[x] = Integer.parseInt(score);
		}
		
	}
	
	void SaveOptions(String N){
		
		// One key per option, the prefix followed by the index 0 to 8.
		for(int x = 0; x < options.length; x++){
			
			if(settings.contains(N + (x))) editor.remove(N + (x));
			editor.putString(N + (x), "" + options[x]);
			
		}
		
	}
	
	void LoadOptions(String N){
		
		// write the current options first if none are stored yet
		if(!settings.contains(N + (options.length - 1))){
			
			// The last option's key is the marker. When it is missing, the current values are
			// stored first, so the first load keeps the defaults. This replaces the shared editor,
			// so pending edits on the old one must be committed before calling it.
			editor = settings.edit();
			SaveOptions(N);
			editor.commit();
		}
		
		for(int x = 0; x < options.length; x++){
			
			String score = settings.getString(N + (x), "");
			
			// Values are parsed back in index order into the existing array.
			options[x] = Integer.parseInt(score);
		}
		
	}

	/**
	 * Synchronized, because the UI thread and the game thread both use these flags.
	 */
	public synchronized void setRunning(boolean isRun){
		isRunning = isRun;
	}

	public synchronized boolean getRunning(){
		return isRunning;
	}

	public synchronized void setDeactivated(boolean isDeact){
		isDeactivated = isDeact;
	}

	public synchronized boolean getDeactivated(){
		return isDeactivated;
	}

	/**
	 * The thread that updates and draws the game.
	 *
	 * Draw routines that read the outer view's state. None of them change game state, except
	 * drawCardScores, which sets versusHeight.
	 *
	 * Steps the card dealing and sharing animations and updates the game state
	 * as cards move between the market, board, player and opponent.
	 */
    public class WotcardThread extends Thread {
		
		/**
		 * Time of the previous update in milliseconds; 0 until the first update.
		 */
		long mLastTime;

		public WotcardThread(SurfaceHolder surfaceHolder, Context context) {
			// The holder goes into the outer view's field, which run locks on.
			mSurfaceHolder = surfaceHolder;
			
			setDeactivated(false);
			
			status = 2;
			
			// Defaults for a first run; LoadContent replaces them with any stored profile.
			highscoreName = "John Doe";
			taunt = "I am the best at whot...you better ask somebody...";

			setRunning(true);
		}

		@Override
		public void run() {
			// Each pass locks the canvas, updates and draws while holding the holder lock, and
			// posts the canvas in finally, even after an exception, as long as one was obtained.
			while (!getDeactivated()) {
				Canvas c = null;
				try {
					c = mSurfaceHolder.lockCanvas(null);
					synchronized (mSurfaceHolder) {
						OnUpdate();
						doDraw(c);
					}
				} catch (Exception e) {}
				finally {
					if (c != null) mSurfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}

		private void OnUpdate() {		

			// Turns wall time into steps of 20 ms, at least 2. For example 45 ms gives 2 and 110
			// ms gives 5.
			long now = System.currentTimeMillis();
			// A clock that moved backwards skips the whole update for this pass.
			if(mLastTime > now) return;
			if(mLastTime==0) mLastTime=now;
			double slop  = (now - mLastTime)/20.0;
			elapsed = (long)slop;
			mLastTime  = now;			
			if (elapsed < 2) elapsed = 2;

			try{	
				// Cycles through 0 to 199 for the blink thresholds used by the draw code.
				blinkTimer +=elapsed;							
				if (blinkTimer>=200)blinkTimer=0;
				tilePositionX-=elapsed;
				tilePositionY-=elapsed;
				// The splash lasts until the tile has scrolled 600 units, then shows the main menu
				// with the logo starting off screen to the left.
				if(tilePositionX<=-600){
					tilePositionX=0;
					if((status==2)){						
						status=MAIN_SCREEN;
						wotcardX=0-wotcardlogo.getWidth();
						ResetMenus();
					}
				}
				if(tilePositionY<=-240)tilePositionY=0;	
				/* slide the logo in */
				if(wotcardX<40)wotcardX+=(4*elapsed);

				if(status==ROUND_OVER){						
					// The round-over screen grows the photos by 8 units per step up to full size.
					versusHeight +=(8 * elapsed);
					if(versusHeight >= 380)versusHeight=380;
				}else if(status==VERSUS_SHARING){							
					// Between rounds the photos shrink to card size; when they get there the next
					// round starts dealing.
					versusHeight -=(8 * elapsed);
					if(versusHeight <= cardback.getHeight()) {
						versusHeight = cardback.getHeight();
						// Against the special opponent, a warning about its rules opens as the
						// round starts.
						startRound();	 
						if(opponentsName.equalsIgnoreCase("IAmJava>=)")){
							WotcardView.this.showMessage = true;
							message = "IAmJavaDemon does not pick 2 or 3 and can play any card on board at will";
							title = "BOSS WARNING";
							landerAlpha.messageStatus = 0;	

						}
					}
				}
				else if(status==MAIN_SCREEN || status==START_MENU ||
						status==GAME_PAUSED || status==TUTORIAL_PAUSED ||
						status==PLAYER_PROFILE){
					// Menu slide. Going in, each button moves left 8 units per step and stops at
					// 500. Going out, buttons move right 16 units per step, but one resting at
					// 500, or the chosen one at 500 minus half a width, waits until the button
					// before it passes 500 plus a full width and pulls it one unit. The buttons
					// therefore leave in a cascade.
					for(int i=0; i < menusX.length; i++){
						if((reverseMenu)){
							if(menusX[i]!=500 && menusX[i]!=500-buttons.getWidth()/2)menusX[i]+=(16 * elapsed);
							/* pull the next button along once this one has left */ 
							if(i < (menusX.length - 1) && menusX[i] != 500 && (menusX[i] != (500-buttons.getWidth()/2)) && menusX[i]>= 500+buttons.getWidth())
								menusX[i+1]--;


							// Once the last button is off screen the slide ends, and the screen
							// runs back navigation or its chosen action. The profile screen is
							// excluded, because it acts on release.
							if(menusX[(menusX.length-1)] >= 800){
								reverseMenu = false;
								if(isBack) DoBack();
								else if(status != PLAYER_PROFILE) DoFire();
							}

						}else { 
							menusX[i]-=(8 * elapsed);
							if(menusX[i]<500)menusX[i]=500;
						}						
					}
				}
				else if(status == GAME_IN_PROGRESS){
					// On the player's first stuck turn of stage 0 outside the tutorial, a market
					// hint appears after about 1000 idle units.
					if(playersTurn && !showConfirm && !showMessage && firstMarket){
						if(!hasMove(player)){
							// waitTimer counts idle time while the player has no move. After 1000 units,
							// the market hint is shown once, and only in the first stage outside
							// the tutorial.
							if(waitTimer<1000)waitTimer += elapsed;						
							else{
								if(!isTutorial && currentStage== 0 && !dragging){
									firstMarket = false; showConfirm = false;
									showMessage = true; 
									message ="Click on the market when its your turn to play to pick card from market.";
									title ="Market Help";
									landerAlpha.messageStatus = 0;
								}
							}							

						}

					}else if(!playersTurn && !showConfirm && !showMessage){
						// offline game: let the AI move
						if(!isOnline){
							// Offline: after more than 120 units of waiting, the opponent plans a
							// move if none is queued and plays the head of the queue. During a
							// block or add-up exchange it only moves once a reply is queued.
							opponentWait+= (1 * elapsed);
									if(((!isBlocking && !isAddingUp) || 
											(opponentsMove.size()!= 0))&&
											opponentWait > 120){
										opponentWait = 0;
										// Stages 0 to 4 use the simple AI and later stages the
										// chain AI.
										if(opponentsMove.size()== 0){
											if(currentStage < 5)doOpponentAI();
											else doOpponentActionAI();
										}

										// The queued card leaves the hand and animates to the
										// board through PLAY_CARD; a plan that chose the market
										// queues nothing and has already set up the draw.
										if(opponentsMove.size()>0){
											transCard = opponentsMove.get(0);
											int index = opponent.indexOf(transCard);
											opponent.remove(index);
											opponentsMove.remove(0);
											currentFrame = 1;
											frameType =2;
											status = PLAY_CARD;
										}
									} 				



						}
						else if(opponentsMove.size() >0){
							opponentWait+= (1 * elapsed);
							if(opponentWait >= 150){
								opponentWait = 0;
								transCard = opponentsMove.get(0);
								// Here the queued card is matched by number and suit rather than
								// by reference.
								for(int i =0; i < opponent.size(); i++){
									WhotCard temp = opponent.get(i);
									if(transCard.getNumber() == temp.getNumber()
											&& transCard.getSuit() == temp.getSuit()){
										opponent.remove(i);
										break;
									}
								}
								opponentsMove.remove(0);
								currentFrame = 1;
								frameType =2;
								status = PLAY_CARD;
							}
						}
					}
				}
			}catch(Exception e){ 
				// Any failure during an update opens a message and returns to the splash status.
				WotcardView.this.showMessage = true; title = "Reboot"; message = "An Error occurred so game was reset"; status = 2; }

		}


		private void doDraw(Canvas c){			

			try{
				// saved here for the restore that ends the frame
				c.save();
				// Canvas size is refreshed every frame for the touch scaling.
				deviceWidth = c.getWidth();
				deviceHeight = c.getHeight();
				
				// The font and paint are built once, on the first frame with a real size. The text
				// size scales 30 units to the canvas width, so a 1280-wide canvas gets 48.
				if(deviceWidth > 0 && landerAlpha.paint == null) {
					landerAlpha.type = Typeface.createFromAsset(mContext.getAssets(), "Peric.ttf");

				landerAlpha.paint = new Paint();
				landerAlpha.paint.setColor(Color.WHITE);
				landerAlpha.paint.setStyle(Paint.Style.FILL);
				landerAlpha.paint.setAntiAlias(true);
				landerAlpha.paint.setTypeface(landerAlpha.type);
				landerAlpha.paint.setTextSize((deviceWidth * 30/800));
				landerAlpha.paint.setTextAlign(Paint.Align.LEFT);
				}

				background.setRefPixelPosition(0,0);		
				background.setFrame(0);

				// Everything painted is dimmed while a dialog or overlay is open, through the
				// boolean passed to paint.
				background.paint(c, showConfirm |showMessage | showOther);
				if(status==2){ 						
					drawTile(c);
					DrawDeveloper(c);
				}
				else if(status == MAIN_SCREEN || status == START_MENU || 
						status == GAME_PAUSED || status == TUTORIAL_PAUSED){							
					if(status == GAME_PAUSED){
						DrawTitle(c, "Stage " + (currentStage + 1), 5, showConfirm | showMessage | showOther);
						landerAlpha.displayString(c, highscoreName, 10, 70, (showConfirm | showMessage) | showOther);
						// The leading "0" assumes single-digit counts, as wins per game run 1 to
						// 3.
						landerAlpha.displayString(c, "Won: 0" + playerWins + " of 0" + options[7], 10, 100, (showConfirm | showMessage) | showOther);
						landerAlpha.displayString(c, opponentsName, 10, 200, (showConfirm | showMessage) | showOther);
						landerAlpha.displayString(c, "Won: 0" + opponentWins + " of 0" + options[7], 10, 230, (showConfirm | showMessage) | showOther);
						landerAlpha.displayString(c, "Games Won:" + numberOfWins, 10, 400, (showConfirm | showMessage) | showOther);
					}
					else if(status == TUTORIAL_PAUSED){
						landerAlpha.displayString(c, HOWTOPLAY[tutorialMode], 10, 225, (showConfirm | showMessage) | showOther);
					}
					else DrawWotcard(c);

					
					DrawMenus(c,20);
				}

				else if(status==PLAYER_PROFILE){
					DrawPlayerProfile(c);
				}
				else if(status ==EDIT_NAME){
					DrawTitle(c, "EDIT PROFILE NAME", 0);
					landerAlpha.displayString(c, highscoreName, 60, showConfirm | showMessage | showOther);
					DrawKeyboard(c, 160);
				}
				else if(status ==EDIT_TAUNT){
					DrawTitle(c, "EDIT PROFILE TAUNT", 0);
					landerAlpha.DrawString(c, taunt, 5, 55, 790, (showConfirm | showMessage) | showOther);
					DrawKeyboard(c, 160);
				}
				else if(status == SHOW_CREDITS){
					DrawCredits(c);
				}
				else if(status == SHOW_SCORES){
					DrawHighscores(c);
				}
				else if(status == SETTINGS_MENU || status == SHOW_SETTINGS){
					DrawSettings(c);
				}
				else if(status == TUTORIAL_MODE){
					DrawTutorialMode(c);
				}
				else if(status == VERSUS){
					DrawBoardVersus(c);
				}
				else if(status == SHOW_CARD_SCORES){
					drawCardScores(c);
				}
				else if(status == ROUND_OVER && !isTutorial){
					drawRoundOver(c);
				}
				else if(status == GAMEOVER ||
						status == GAME_WON ){
					drawGameOverWon(c);
				}else if(status == JAVADEMON_MENU){
					drawJavaDemon(c);
				}
				else if(status == CAMERA_MODE ||
						status == BROWSE_MODE){
					// nothing to draw for these states

				}else{			

					// Game screens draw the table first and then run the phase step. Dealing,
					// playing and market draws therefore advance one frame each time a frame is
					// drawn.
					drawBoard(c);
					if(autoMarketing){
						landerAlpha.displayString(c, "Auto Market", 450, showConfirm | showMessage);
					}
					// These steps change game state, such as piles, status and turn, from inside
					// the draw pass.
					if(status == SHARING)doSharing(c);
					else if(status == PLAY_CARD)playCard(c);
					else if(status == TRANSLATE)doTranslate(c);
					else if(status == SELECT_SUIT)drawSelectSuit(c);
					else if(status == SELECT_CARD)drawSelectCard(c);
					else if(!(status == SELECT_SUIT) && !(status == SELECT_CARD))
					{
						String title = "";
						if(status == SHARING){						
							title = "SHARING";
						}

						else if((status == GAME_IN_PROGRESS||
								status ==PLAY_CARD ||
								status == TRANSLATE)&& !isCheating){
							title = "YOUR MOVE";	
							if(!playersTurn){
								title = opponentsName + "'s";
								String string = "Move";
								if(isBlocking)string = "Blocking";
								else if(isAddingUp)string = "Adding Up +"+addupCards;
								landerAlpha.displayString(c, string, 130, showConfirm | showMessage | showOther);
							}
						}
						if(isCheating){
							title = opponentsName;
							landerAlpha.displayString(c, "Cheated", 130, showConfirm | showMessage | showOther);
							// The cheat banner lasts 50 frames, counted only while no message is
							// showing. It shares waitTimer with the market timer.
							if(!showMessage)waitTimer++;
							if(waitTimer>50){
								waitTimer=0;
								isCheating = false;
							}
						}
						landerAlpha.displayString(c, title, 100, showConfirm | showMessage | showOther);
					}
				}

				// Dialogs and the smiley picker are drawn last so they sit above the table.
				if(showMessage){
					landerAlpha.showMessage(c, title, message, 0);
				}else if (showConfirm){
					landerAlpha.showMessage(c, title, message, 1);
				}else if (isSmile){
					drawSelectSmiley(c);
				}
				// Ads only show during active play with no dialog, chooser, score screen or pause
				// menu open.
				if(gameRunning && !showMessage &&
						!showConfirm &&
						!(status == GAME_PAUSED ||
								status == TUTORIAL_PAUSED ||
								status == SELECT_SUIT ||
								status == SELECT_CARD ||
								status == SHOW_CARD_SCORES ||
								status == ROUND_OVER || status == SHOW_SETTINGS )){
					wotcardActivity.showAd();
				}else wotcardActivity.hideAd();
				c.restore();
			}catch(Exception e){ }
		}

		/* Draws a bitmap scaled to the given size, in 800x480 screen coordinates. */

		void DrawScaledImage(Canvas c, Bitmap bitmap, int x, int y, int scrWidth, int scrHeight)
		{	
			// Tinted whenever a dialog or overlay is open.
			DrawScaledImage(c, bitmap, x, y, scrWidth, scrHeight, showConfirm | showMessage | showOther);
		}

		void DrawScaledImage(Canvas c, Bitmap bitmap, int x, int y, int scrWidth, int scrHeight, boolean glow)
		{	

			// Landscape and square images are scaled to fit the width, portrait images to fit the
			// height.
			float scale = 1.0f * scrWidth/ (bitmap.getWidth() * 1.0f);
			if(bitmap.getHeight() > bitmap.getWidth()) scale = 1.0f * scrHeight / (bitmap.getHeight() * 1.0f);

			Paint color = null;


			// The lighting filter multiplies each colour by the violet and adds a small offset,
			// tinting the whole image.
			if(glow){	        
				color = new Paint();
				color.setColor(Color.rgb(138, 43, 226));
				ColorFilter filter = new LightingColorFilter(Color.rgb(138, 43, 226),1);
				color.setColorFilter(filter);			

			}


			Rect dest = new Rect();
			// Corners are converted from 800x480 units to canvas pixels. For example, a 400x300
			// image fitted to 280 at (10, 60) on a 1600x960 canvas fills pixels 20,120 to 580,540.
			dest.left = c.getWidth()*x / 800;
			dest.top = c.getHeight()*y / 480;
			dest.right = (x+ (int)((bitmap.getWidth() * scale) )) * c.getWidth() / 800;
			dest.bottom = (y+ (int)((bitmap.getHeight() * scale)) ) * c.getHeight() / 480;

			c.drawBitmap(bitmap, null, dest, color);
		}



		private void drawSelectSmiley(Canvas c) {
			// Six smileys per row, 100 apart, rows 60 apart, matching the picker's touch grid.
			int x =100 ;
			int y =  30;

			for(int i=0; i < LanderAlpha.smilies.length; i ++ ){
				landerAlpha.emoticons.setRefPixelPosition(x+((i % 6)*100) + 9,
						y+((i/6) *60) + 5);
				landerAlpha.emoticons.setFrame(i);
				landerAlpha.emoticons.paint(c, false);

			}
		}


		private void drawSelectCard(Canvas c) {
			// The chooser lists the player's cards whose number matches the top card, rebuilt
			// every frame; the touch handler reads the same list.
			WhotCard crt = board.get(0);
			// Despite its name, this local holds a card number.
			int wantedSuit = crt.getNumber();
			all = GetCards(player, wantedSuit);
			blockingCards = all.size();
			int dWidth = cardback.getWidth()*4 + 5 * 5 ;
			int dHeight = cardback.getHeight() + 9 * 5 ;
			int startX = (800 - dWidth) / 2 ;
			int startY = (480 - dHeight) / 2 ;
			startY+=5;			

			landerAlpha.displayString(c,"SELECT CARD", startY, showMessage);
			startY+=25;

			// The row of cards is centred, each card 5 units from the next.
			int textWidth = ((all.size() * cardback.getWidth()) + ((all.size()-1)*5));
			startX = (800 - textWidth)/2;

			for(int i=0; i < all.size(); i ++ ){
				if(i == selectedMenu){
				}
				WhotCard card = all.get(i);
				drawCard(c, card.getSuit(),
						card.getNumber(),
						startX + ((cardback.getWidth()+5) * i), 
						startY + 5, false || showMessage);
			}
		}
		
		private void DrawMenus(Canvas canvas,int y) {
			int yStart=y;
			// Button labels are centred on each button.
			int textX=(buttons.getWidth()-textForButtons.getWidth())/2;
			int textY=(buttons.getHeight()-textForButtons.getHeight())/2;
			
			// Label frames come in groups of four: main menu from 0, start menu from 4, tutorial
			// pause from 8, game pause from 12.
			int start=0;
			if(status==START_MENU)
				start=4;
			else if(status==TUTORIAL_PAUSED)
				start=8;
			else if(status==GAME_PAUSED)
				start=12;
			for(int i=0;i<4;i++){
				if(i==selectedMenu && (highlight || reverseMenu) && !isBack)
					buttons.setFrame(1);
				else
					buttons.setFrame(0);
				buttons.setRefPixelPosition(menusX[i],yStart+i*80);
				buttons.paint(canvas,showConfirm |showMessage | showOther);
				textForButtons.setFrame(start+i);
				textForButtons.setRefPixelPosition(menusX[i]+textX,yStart+i*80+textY);
				textForButtons.paint(canvas,showConfirm |showMessage | showOther);
			}
			// Sound icon: frame 0 when on, 2 when off; frame 1 is drawn beside it at 640.
			if(sound)
				extraicons.setFrame(0);
			else
				extraicons.setFrame(2);
			extraicons.setRefPixelPosition(720,400);
			extraicons.paint(canvas,showConfirm |showMessage | showOther);
			extraicons.setFrame(1);
			extraicons.setRefPixelPosition(640,400);
			extraicons.paint(canvas,showConfirm |showMessage | showOther);
		}
		void DrawKeyboard(Canvas canvas,int y){
			// The same row geometry as the touch handlers, so the drawn keys line up with the hit
			// areas.
			int xStart=(800-(buttons3.getWidth()*(keys1.length/2)))/2;
			int yStart=y;
			int keyX=(buttons3.getWidth()-24)/2;
			int keyY=(buttons3.getHeight()-30)/2;
			int keyStart=0;
			if(keySwitched)
				keyStart=keys1.length/2;
			String key="";
			int i;
			for(i=0;i<keys1.length/2;i++){
				key=""+keys1[i+keyStart];
				buttons3.setFrame(0);
				if(selectedChar==keys1[i+keyStart] && !isSmile)
					buttons3.setFrame(1);
				if(!isLowerCase)
					key=key.toUpperCase();
				buttons3.setRefPixelPosition(buttons3.getWidth()*i+xStart,yStart);
				buttons3.paint(canvas,showConfirm |showMessage | showOther);
				landerAlpha.displayString(canvas,key, buttons3.getWidth()*i+xStart+keyX,yStart+keyY,showConfirm |showMessage | showOther);
			}
			xStart=(800-(buttons3.getWidth()*(keys2.length/2)))/2;
			yStart+=buttons3.getHeight();
			keyStart=0;
			if(keySwitched)
				keyStart=keys2.length/2;
			for(i=0;i<keys2.length/2;i++){
				key=""+keys2[i+keyStart];
				buttons3.setFrame(0);
				if(selectedChar==keys2[i+keyStart] && !isSmile)
					buttons3.setFrame(1);
				if(!isLowerCase)
					key=key.toUpperCase();
				buttons3.setRefPixelPosition(buttons3.getWidth()*i+xStart,yStart);
				buttons3.paint(canvas,showConfirm |showMessage | showOther);
				landerAlpha.displayString(canvas,key, buttons3.getWidth()*i+xStart+keyX,yStart+keyY,showConfirm |showMessage | showOther);
			}
			xStart=(800-(buttons3.getWidth()*(keys3.length/2)))/2;
			yStart+=buttons3.getHeight();
			keyStart=0;
			if(keySwitched)
				keyStart=keys3.length/2;
			for(i=0;i<keys3.length/2;i++){
				key=""+keys3[i+keyStart];
				buttons3.setFrame(0);
				if(selectedChar==keys3[i+keyStart] && !isSmile)
					buttons3.setFrame(1);
				if(!isLowerCase)
					key=key.toUpperCase();
				buttons3.setRefPixelPosition(buttons3.getWidth()*i+xStart,yStart);
				buttons3.paint(canvas,showConfirm |showMessage | showOther);
				landerAlpha.displayString(canvas,key, buttons3.getWidth()*i+xStart+keyX,yStart+keyY,showConfirm |showMessage | showOther);
			}
			
			// The wide shift and backspace buttons at both ends of row three show arrow glyphs.
			buttons2.setFrame(0);
			if(selectedChar=='\r' && !isSmile)
				buttons2.setFrame(1);
			buttons2.setRefPixelPosition(0,yStart);
			buttons2.paint(canvas,showConfirm |showMessage | showOther);
			landerAlpha.drawArrow(canvas,0,48,yStart+keyY,showConfirm |showMessage | showOther);
			buttons2.setFrame(0);
			if(selectedChar=='\b' && !isSmile)
				buttons2.setFrame(1);
			buttons2.setRefPixelPosition(800-buttons2.getWidth(),yStart);
			buttons2.paint(canvas,showConfirm |showMessage | showOther);
			landerAlpha.drawArrow(canvas,1,800-buttons2.getWidth()+48,yStart+keyY,showConfirm |showMessage | showOther);
			
			// Bottom row: smiley key, key-set switch labelled with the other set, the
			// three-key-wide space bar, then keys4.
			xStart=0;
			yStart+=buttons3.getHeight();
			buttons3.setFrame(0);
			if(selectedChar=='\t' && !isSmile)
				buttons3.setFrame(1);
			buttons3.setRefPixelPosition(xStart,yStart);
			buttons3.paint(canvas,showConfirm |showMessage | showOther);
			landerAlpha.displayString(canvas,":)", xStart+24,yStart+keyY,showConfirm |showMessage | showOther);
			xStart+=buttons3.getWidth();
			
			buttons3.setFrame(0);
			if(selectedChar=='\n' && !isSmile)
				buttons3.setFrame(1);
			buttons3.setRefPixelPosition(xStart,yStart);
			buttons3.paint(canvas,showConfirm |showMessage | showOther);
			String value="123";
			if(keySwitched)
				value="ABC";
			landerAlpha.displayString(canvas,value, xStart+16,yStart+keyY,showConfirm |showMessage | showOther);
			xStart+=buttons3.getWidth();
			
			buttons1.setFrame(0);
			if(selectedChar==' ' && !isSmile)
				buttons1.setFrame(1);
			buttons1.setRefPixelPosition(xStart,yStart);
			buttons1.paint(canvas,showConfirm |showMessage | showOther);
			xStart+=buttons1.getWidth();
			
			for(i=0;i<keys4.length;i++){
				key=""+keys4[i];
				buttons3.setFrame(0);
				if(selectedChar==keys4[i] && !isSmile)
					buttons3.setFrame(1);
				if(!isLowerCase)
					key=key.toUpperCase();
				buttons3.setRefPixelPosition(buttons3.getWidth()*i+xStart,yStart);
				buttons3.paint(canvas,showConfirm |showMessage | showOther);
				landerAlpha.displayString(canvas,key, buttons3.getWidth()*i+xStart+keyX,yStart+keyY,showConfirm |showMessage | showOther);
			}
		}
		void DrawTitle(Canvas canvas,String str,int y){
			DrawTitle(canvas,str,y,showConfirm |showMessage | showOther);
		}
		void DrawTitle(Canvas canvas,String str,int y,boolean mode){
			// Draws the title bar at y and centres the text on it; the bar itself is never tinted.
			titleBar.setRefPixelPosition(0,y);
			titleBar.paint(canvas);
			landerAlpha.displayString(canvas,str, y,mode);
		}
		void DrawTutorialMode(Canvas canvas){
			DrawTitle(canvas,"HOW TO PLAY",5);
			int xStart=150;
			int yStart=55;
			// The same lesson titles as the field, written with dots for display.
			String[] HOWTOPLAY={"1.Play A Card","2.Go To Market",
					"3.Hold On","4.All Hold On",
					"5.All Market","6.Whot",
					"7.Pick 2 And 3","8.Blocking",
					"9.Adding"};
				for(int i=0;i<HOWTOPLAY.length;i++){
					buttons4.setFrame(0);
					if(i==selectedMenu && (highlight || reverseMenu) && !isBack)
						buttons4.setFrame(1);
					buttons4.setRefPixelPosition(50, yStart);
					buttons4.paint(canvas,showConfirm |showMessage | showOther);
					landerAlpha.displayString(canvas,HOWTOPLAY[i],xStart,yStart,showConfirm |showMessage | showOther);
					yStart+=43;
				}
		}
		void DrawSettings(Canvas canvas){
			DrawTitle(canvas,"SETTINGS",5);
			// Six rule columns, each a sample card of that rule's number, with suits 0 to 5, and
			// its setting text below.
			int xStart=50+5;
			int[] numbers={1,8,14,2,5,20};
			int cX=(115-cardback.getWidth())/2;
			int i=0;
			String[] opt={"Off","On","Blk","Add"};
			for(i=0;i<numbers.length;i++){
				drawCard(canvas,i,numbers[i],xStart+cX,65,showConfirm |showMessage | showOther);
				// The setting indexes the labels directly: 0 Off, 1 On, 2 Blk, 3 Add. Two-letter
				// labels move 12 units right to stay centred.
				String ch=opt[options[i]];
				int x=21;
				if(ch.length()==2)
					x=x+12;
				landerAlpha.displayString(canvas,ch,x+xStart,225,showConfirm |showMessage);
				xStart=xStart+115;
			}
			
			i=0;
			int yStart=275;
			// Lower rows show the cards per hand, wins per game, market type (1 or Infinite) and
			// DONE.
			String[] menus={"Number Of Cards:"+options[6],"Number Of Wins:"+options[7],"Market Type:","DONE"};
			if(options[8]==1)
				menus[2]+=1;
			else
				menus[2]+="Infinite";
			
			for(;i<menus.length;i++){
				buttons4.setFrame(0);
				// Rows are numbered 6 to 9 in selectedMenu, hence the offset.
				if(i==selectedMenu-6 && highlight && !showConfirm & !showMessage)
					buttons4.setFrame(1);
				buttons4.setRefPixelPosition(50,yStart);
				buttons4.paint(canvas,showConfirm |showMessage | showOther);
				landerAlpha.displayString(canvas,menus[i],yStart,showConfirm |showMessage | showOther);
				if(i==2 && options[8]==0){
				}
				// The in-game settings view stops before DONE, so the settings can only be viewed
				// there.
				if(status==SHOW_SETTINGS && i==menus.length-2)
					break;
				yStart+=50;
			}
		}
		void DrawHighscores(Canvas canvas){
			DrawTitle(canvas,"Highscores",10);
			int y=55;
			int xNames=58;
			int xScores=632;
			landerAlpha.displayString(canvas,"NAMES", xNames,y,false);
			landerAlpha.displayString(canvas,"SCORES", xScores,y,false);
			y+=45;
			xScores+=48;
			xNames=10;
			for(int i=0;i<highscoreNames.length;i++){
				// Scores are padded to two digits.
				String score="";
				if(highscores[i]<10)
					score="0";
				score+=highscores[i];
				// the entry at the current position blinks
				if(!(i==position && blinkTimer>=60)){
					landerAlpha.displayString(canvas,(i+1)+"."+highscoreNames[i], xNames,y,false);
					landerAlpha.displayString(canvas,score, xScores,y,false);
					
				}
				y+=40;
			}
		}
		private void drawSelectSuit(Canvas canvas) {
			landerAlpha.displayString(canvas,"SELECT SUIT", 10,showMessage);
			// Draws the same five-button row the suit touch handler checks.
			JavaSprite suits=landerAlpha.bigSuits;
			int x=(800-(buttons2.getWidth()*5))/2;
			int y=90;
			int suitX=(buttons2.getWidth()-suits.getWidth())/2;
			int suitY=(buttons2.getHeight()-suits.getHeight())/2;
			for(int i=0;i<5;i++){
				buttons2.setFrame(1);
				buttons2.setRefPixelPosition(x, y);
				buttons2.paint(canvas,showMessage);
				suits.setFrame(i);
				suits.setRefPixelPosition(x+suitX,y+suitY);
				suits.paint(canvas, showMessage);
				x+=buttons2.getWidth();
			}
		}
		void DrawCredits(Canvas canvas){
			DrawTitle(canvas,"ACME GAMES",10);
			landerAlpha.displayString(canvas,"CEO", 55, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Jane Doe", 85, showMessage | showConfirm | showOther);
			DrawTitle(canvas,"examplestudio", 125);
			landerAlpha.displayString(canvas,"Programmer", 180, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"John Roe", 210, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Graphics", 250, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Alex Poe", 280, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Sound", 320, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Sam Loe", 350, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Special Thanks", 400, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Chris Moe", 430, showMessage | showConfirm | showOther);
		}
		void DrawBoardVersus(Canvas canvas){
			// The opponent's photo sits top right and the player's bottom left, both sized by
			// versusHeight.
			int vOppX=800-(versusHeight+15);
			int vPlaY=480-(versusHeight+5);
			DrawScaledImage(canvas,opponentPhoto,vOppX,opponentY,versusHeight,versusHeight);
			DrawScaledImage(canvas,playerPhoto,10,vPlaY,versusHeight,versusHeight);
			if(status==VERSUS){
				landerAlpha.displayString(canvas,opponentsName, vOppX,opponentY+versusHeight, showMessage | showConfirm | showOther);
				landerAlpha.displayString(canvas,highscoreName, 10,vPlaY-35, showMessage | showConfirm | showOther);
				landerAlpha.displayString(canvas,"STAGE"+(currentStage+1), 440, showMessage | showConfirm | showOther);
				versus.setRefPixelPosition((800-versus.getWidth())/2,(480-versus.getHeight())/2);
				versus.paint(canvas,showMessage | showConfirm | showOther);
			}
		}

        void DrawPlayerProfile(Canvas canvas){
        	
            DrawTitle(canvas, "PROFILE",0);
            
        	int y = 50;
        	int x = (800-(WotcardView.buttons.getWidth()+310))/2;
        	
        	// The photo slides in with wotcardX.
        	DrawScaledImage(canvas, playerPhoto, wotcardX+80, y, 280, 280);
        	
        	int sx = (WotcardView.buttons.getWidth()-WotcardView.textForButtons.getWidth())/2;
    		int sy = (WotcardView.buttons.getHeight()-WotcardView.textForButtons.getHeight())/2;
    		
    		x+=310;

    		// The buttons use menusX, so they slide like the other menus; their labels start at
    		// frame 19.
    		for(int c = 0; c<=3; c++){
    			
    			int xx = menusX[c];
    			
    			WotcardView.buttons.setFrame(0);
    			
    			if(selectedMenu==c && (highlight || reverseMenu) && !isBack) WotcardView.buttons.setFrame(1);

        		WotcardView.buttons.setRefPixelPosition(xx, y+c*80);
        		WotcardView.buttons.paint(canvas, showConfirm || showMessage | showOther);
        		WotcardView.textForButtons.setFrame(c+19);
        		WotcardView.textForButtons.setRefPixelPosition(xx+sx, y+c*80+sy);
        		WotcardView.textForButtons.paint(canvas, showConfirm || showMessage | showOther);
    		}
    		
    		// Name and taunt move with the first button's x, resting at y 285 when it is at 500.
    		y = menusX[0] - 215;
    		
    		landerAlpha.displayString(canvas, highscoreName, 20, y, showConfirm || showMessage | showOther);

    		y+=50;
    		
    		landerAlpha.displayString(canvas, "TAUNT", 20, y, showConfirm || showMessage | showOther);
    		
    		y+=45;
    		
    		landerAlpha.DrawString(canvas, taunt, 5, y, 790, showMessage || showConfirm | showOther);
    		
        }
        
		
		
		private void DrawDeveloper(Canvas canvas) {
			
			// The first logo shows until the tile has scrolled 300 units, then the second logo
			// takes its place.
			if(tilePositionX>-300){
				int y = (480-fressialogo.getHeight())/2; 
				int x = (800-fressialogo.getWidth())/2;
				fressialogo.setRefPixelPosition(x, y);
				fressialogo.paint(canvas, showMessage || showConfirm | showOther);
				y+=fressialogo.getHeight()+5;
				landerAlpha.displayString(canvas, "PRESENTS", y, showMessage || showConfirm | showOther);
			}
			
			else{
			
				int y = (480-landalogo.getHeight())/2; 
				int x = (800-landalogo.getWidth())/2;
	
				landalogo.setRefPixelPosition(x, y);
				landalogo.paint(canvas, showMessage || showConfirm | showOther);
			}
		}

		private void DrawWotcard(Canvas canvas) {
			
			int y = (480-wotcardlogo.getHeight())/2;
			
			wotcardlogo.setRefPixelPosition(wotcardX, y);
			wotcardlogo.paint(canvas, showMessage || showConfirm | showOther);
		}

		        
        private void drawTile(Canvas canvas) {

			// Tiles repeat every 600 units across and 240 down from the negative scroll offsets,
			// so the scrolling pattern has no gaps.
			int startX = tilePositionX, startY = tilePositionY;
			while (startY < 480) {
				int cornerX = tilePositionX;
				do{
					tile.setRefPixelPosition(cornerX, startY);
					tile.paint(canvas, showMessage || showConfirm | showOther);
					cornerX += 600;
				}while(cornerX<=800);
				startY += 240;
			}
		}

		private void drawCardScores(Canvas canvas) {

			String sc;
			
			JavaSprite suit = landerAlpha.bigSuits;
			
			// Also resets the photo size for the next screens.
			versusHeight = cardback.getHeight();
			
			int breathx = 85;
			
			int marginLeft = 10;
			
			// Vertically centres a block made of the suit header and the two photo rows.
			int marginTop = (480 - (cardback.getHeight()*2+20+buttons2.getHeight()))/2;
			
			int x = marginLeft, y = marginTop; // x,y holds the screen coordinates
			
			int cardx = (85-suit.getWidth())/2;
			
			int startY  = (buttons2.getHeight()-suit.getHeight())/2;
			
			y+=10 + buttons2.getHeight();
			
			DrawTitle(canvas, "CARD SCORES", 5, showConfirm || showMessage);
			
			DrawScaledImage(canvas, playerPhoto, marginLeft, y, versusHeight,  versusHeight, false);

			y+=versusHeight+10;
			
			DrawScaledImage(canvas, opponentPhoto, marginLeft, y, versusHeight,  versusHeight, false);
			
			x+= versusHeight;
			
			int pScore = 0, oScore = 0;
			
			// One 85-unit column per suit 0 to 4, then the Whot column, each showing the
			// multiplier and both players' totals padded to three digits; for example 7 becomes
			// "007".
			for (int c = 0; c <= 5; c++) {
				
				
				if(c<5) suit.setFrame(c);
				else{
					suit = landerAlpha.bigWhot;
					cardx = (85-suit.getWidth()) / 2;
					startY = (buttons2.getHeight()-suit.getHeight())/2;
				}
				
				suit.setRefPixelPosition(x+cardx, marginTop+startY);
				Paint paint = new Paint();
				paint.setColor(Color.rgb(75, 0, 130));
				suit.paint(canvas, paint);
				
				y = marginTop + 10 + buttons2.getHeight();

				int tor = totalNumber(player, c); //total of player cards
				int tto = totalNumber(opponent, c); //total of opponent cards
					
				// Suit 3 shows "X02" because totalNumber doubles it.
				if (c == 3) {
					landerAlpha.displayString(canvas, "X02", x+6, y+5, false);
				}else{
					landerAlpha.displayString(canvas, "X01", x+6, y+5, false);
				}
				
				if(tor<10) sc = "00"+tor;
				else if(tor<100) sc = "0"+tor;
				else sc = ""+tor;
				
				landerAlpha.displayString(canvas, sc, x+6, y+40, false);
				
				if (c == 3) {
					landerAlpha.displayString(canvas, "X02", x+6, y + 15 + versusHeight, false);
				}else{
					landerAlpha.displayString(canvas, "X01", x+6, y + 15 + versusHeight, false);
				}
				if(tto<10) sc = "00"+tto;
				else if(tto<100) sc = "0"+tto;
				else sc = ""+tto;
				
				landerAlpha.displayString(canvas, sc, x+6, y + 50 + versusHeight, false);
				
				pScore+=tor;
				oScore+=tto;
				
				x+=breathx;
				
			}

			y = marginTop + (buttons2.getHeight()-30)/2;
			
			landerAlpha.displayString(canvas, "All", x+6, y, false);
			
			y = marginTop + 10 + buttons2.getHeight();
			
			if(pScore<10) sc = "00"+pScore;
			else if(pScore<100) sc = "0"+pScore;
			else sc = ""+pScore;
			
			// The higher total is always shown. Otherwise, and on a tie, visibility depends only
			// on blinkTimer: the player's total while blinkTimer < 130, the opponent's while blinkTimer > 70.
			if(pScore>oScore || blinkTimer<130) landerAlpha.displayString(canvas, sc, x+6, y + 40, false);
			
			if(oScore<10) sc = "00"+oScore;
			else if(oScore<100) sc = "0"+oScore;
			else sc = ""+oScore;
			
			if(oScore>pScore || blinkTimer>70) landerAlpha.displayString(canvas, sc, x+6, y + 50 + versusHeight, false);
			
			
		}
		
		public void drawGameOverWon(Canvas canvas) {
			
			String text = "YOU WON!!!!", text2;
			
			if(status==GAMEOVER) text = "GAMEOVER";
			
			DrawTitle(canvas, text, 5);
			
			// The loser's photo is tinted: the player's on GAMEOVER, the opponent's on GAME_WON.
			// The winner's taunt is quoted below.
			DrawScaledImage(canvas, playerPhoto, 60, 60, 280, 280, (status==GAMEOVER | showMessage | showConfirm | showOther));
			
			DrawScaledImage(canvas, opponentPhoto, 460, 60, 280, 280, (status==GAME_WON | showMessage | showConfirm | showOther));
			
			text2 = "You said:";
			
			if(status==GAMEOVER) text2 = opponentsName + " said:";
			
			landerAlpha.displayString(canvas, text2, 290, showMessage || showConfirm | showOther);
			
			
			
			text2 =  taunt;
			
			if(status==GAMEOVER) text2 = opponentsTaunt;

			landerAlpha.DrawString(canvas, text2, 5, 320, 790, showMessage || showConfirm | showOther);	
			
			// The prompt blinks, shown while blinkTimer is above 70.
			if(blinkTimer>70) landerAlpha.displayString(canvas, "Click To Proceed", 445, showMessage || showConfirm | showOther);
		}

		public void drawRoundOver(Canvas canvas) {

			// The field is copied into a local of the same name for the layout below.
			int versusHeight = WotcardView.this.versusHeight;
			
			int startX = 10;
			
			int y = 480 - (versusHeight+5);
			
			DrawScaledImage(canvas, playerPhoto, startX, y, versusHeight, versusHeight, true);
			
			// The count of the side that took the round blinks. After the card scores, playersTurn
			// is true when the player won; after an empty hand, it is true when the player played
			// the last card.
			if(blinkTimer <= 130 || !playersTurn) landerAlpha.displayString(canvas, "WINS:0"+playerWins+" of 0"+options[7], 44, y+(versusHeight-30)/2, false);
			
			startX = 800 - (versusHeight+15);

			DrawScaledImage(canvas, opponentPhoto, startX, opponentY, versusHeight, versusHeight, true);
			
			startX+=34;
			
			if(blinkTimer<=130 || playersTurn) landerAlpha.displayString(canvas, "WINS:0"+opponentWins+" of 0"+options[7], startX, opponentY+(versusHeight-30)/2, false);
			
			landerAlpha.displayString(canvas, opponentsName, startX-34, opponentY+versusHeight, showMessage || showConfirm | showOther);
			
			landerAlpha.displayString(canvas, highscoreName, 10, y-35, showMessage || showConfirm | showOther);
			
			landerAlpha.displayString(canvas, "STAGE"+(currentStage+1), 440, showMessage || showConfirm | showOther);
			
		}

		private void drawJavaDemon(Canvas canvas) {
			
			DrawTitle(canvas, "IAmJava>=) Menus",5);
			
			int xx = 55, versusSpace = 70;
			
			int yy = 0;
			
			// One label is reused for the YES/NO text of all three toggles; the rows stand at
			// fixed heights that match the touch rows 70 apart.
			String playAny = "NO";
			
			yy = xx+(selectedMenu*versusSpace);
			
			landerAlpha.displayString(canvas, "Play Any Card", 60, showMessage || showConfirm | showOther);
			
			if(WotcardView.this.playAny) playAny = "YES";
			
			landerAlpha.displayString(canvas, playAny, 90, showMessage || showConfirm | showOther);
			
			xx+=versusSpace;
			
			landerAlpha.displayString(canvas, "Dont Pick 2 Or 3", 130, showMessage || showConfirm | showOther);
			
			playAny = "NO";
			
			if(noPick) playAny = "YES";
			
			landerAlpha.displayString(canvas, playAny, 160, showMessage || showConfirm | showOther);
			
			xx+=versusSpace;
			
			landerAlpha.displayString(canvas, "Show All Cards", 200, showMessage || showConfirm | showOther);
			
			playAny = "NO";
			
			if(showOpponent) playAny = "YES";
			
			landerAlpha.displayString(canvas, playAny, 230, showMessage || showConfirm | showOther);
			
			xx+=versusSpace;
			
			landerAlpha.displayString(canvas, "Start", 270, showMessage || showConfirm | showOther);
			
			landerAlpha.displayString(canvas, "Tournament", 300, showMessage || showConfirm | showOther);
			
			yy = xx+versusSpace;

		}

		public void drawBoard(Canvas canvas) {

			// Draws the photos, then the opponent's hand, the top card, the market pile and count,
			// the player's window of the hand, and finally the dragged card above all.
			int max = 0, x = 0, y = 0;

			DrawBoardVersus(canvas);

			// The opponent's cards overlap by half a width, going left from opponentX.
			if (opponent.size() > 0) {
				for (int c = 0; c < opponent.size(); c++) {
					x = opponentX - (cardback.getWidth() / 2) * c;
					// Cards that would start left of x 5 are not drawn; a blinking arrow shows
					// there are more.
					if (x < 5) {
						if(blinkTimer<100) landerAlpha.drawArrow(canvas, 1, 5, opponentY+60, showMessage || showConfirm | showOther);
						break; // make sure card is on the screen
					}

					if (showOpponent && !isOnline) {
						WhotCard wcard = opponent.get(c);
						drawCard(canvas, wcard.getSuit(),
								wcard.getNumber(), x, opponentY, showConfirm || showMessage | showOther);
					} 
					else {
						cardback.setRefPixelPosition(x, opponentY);
						cardback.paint(canvas, showConfirm || showMessage | showOther);
					}
				}
			}

			if(board.size()>0){
				WhotCard wcard =  board.get(0);
				// A Whot on top alternates with a number-20 card of the wanted suit, shown while
				// blinkTimer is 70 or more, so the demanded suit is visible.
				if(wcard.isWhot() && blinkTimer>=70 && status!=SELECT_SUIT && !showMessage) wcard = new WhotCard(20, wantedSuit);
				drawCard(canvas, wcard.getSuit(), wcard.getNumber(), boardX,
						tableY, showConfirm || showMessage | showOther);
			}

			// While the last market card is in flight the pile is not drawn, because the moving
			// card is that card.
			if (market.size() > 1 || status!=TRANSLATE) {
				
				if (showOpponent && !isOnline && market.size() > 1) {
					WhotCard wcard =  market.get(0);
					drawCard(canvas, wcard.getSuit(), wcard.getNumber(),marketX, tableY, showConfirm || showMessage | showOther);
				}
				else {
					cardback.setRefPixelPosition(marketX, tableY);
					cardback.paint(canvas, showConfirm || showMessage | showOther);
				}
			}
			
			// The remaining count shows only for a finite market outside the tutorial, padded to
			// two digits; with exactly 10 left it blinks, because the count must be above 10 to
			// stay on.
			if (options[8] == 1 && !isTutorial) {
				
				
				String nocards = ""+market.size();
				
				if(market.size()<10) nocards = "0"+nocards;
				
				// Exactly 10 cards fails > 10, so that count shows only while blinkTimer > 70.
				if(market.size()>10 || blinkTimer>70) landerAlpha.displayString(canvas, "remains:" + nocards, marketX +cardback.getWidth()+10, tableY+15, showConfirm || showMessage | showOther);
			}
			
			if(player.size()>0){

				// Shows at most boardSize cards and keeps the selection near the middle of the
				// window. With 11 slots and 20 cards, selecting card 15 starts the window at 9,
				// and selecting card 4 starts it at 0.
				max = boardSize;

				int start = 0, noCard = player.size();
				
				if (noCard > max) {
					if (noCard - selectedCard > max / 2) {
						start = selectedCard - max / 2;
					}else start = noCard - max;
				}

				if (start < 0)
					start = 0;

				// A left arrow blinks when cards are hidden before the window.
				if(start!=0 && blinkTimer>20) landerAlpha.drawArrow(canvas, 1, playerX-26, playerY+60, showMessage || showConfirm | showOther);

				int c;
				for (c = 0; c < max; c++) {
					if (start + c > player.size() - 1)
						break;
					WhotCard wcard =  player.get(start + c);
					x = playerX + (cardback.getWidth() / 2) * c;
					y = playerY;

					// selectedCardX : Used to store the x position of the selected card. i.e the reference of the card to move
					// cardX : Holds x position of the selected card
					if (start + c == selectedCard && !dragging) { // already selected card
						selectedCardX = x;
						cardX = x;
					}
					
					drawCard(canvas, wcard.getSuit(), wcard.getNumber(), x, y, showConfirm || showMessage | showOther);
				}
				
				// A right arrow blinks when cards are hidden after the window.
				if(start+c!=player.size() && blinkTimer<60) landerAlpha.drawArrow(canvas, 2, 775, playerY+60, showMessage || showConfirm | showOther);
				
			}
			
			// The dragged card is drawn last, above the hand.
			if(dragging) drawCard(canvas, transCard.getSuit(), transCard.getNumber(), dragX, dragY, showConfirm || showMessage | showOther);
		}
		/**
		 * Market draw step. After each animation the top market card joins the target hand. An
		 * empty market either ends the round, moves to card scores, or reshuffles the played cards
		 * back into the market. When cardsToTrans reaches 0, play resumes, with an automatic draw
		 * check for the player.
		 */
		private void doTranslate(Canvas canvas) {
			if (currentFrame == 0) {
				if (sound)
					PlayEffect(dealId);
				// For example, a pick 3 runs this landing three times, restarting the animation
				// after each card.
				cardsToTrans = cardsToTrans - 1;
				autoMarketing = false;
				// frameType 1 sends the card to the opponent; any other value sends it to the
				// player.
				if (frameType == 1)
					opponent.add(0, market.get(0));
				else
					player.add(0, market.get(0));
				market.remove(0);
				// With the market empty: the market lesson ends its round, a finite market goes to
				// card scores, and otherwise the played cards under the top card become the new
				// market.
				if (market.size() == 0) {
					if (isTutorial && tutorialMode == 1) {
						status = ROUND_OVER;
						cardActionTutorial();
						return;
					} else if (options[8] == 1 && !isTutorial) {
						status = SHOW_CARD_SCORES;
						return;
					} else if (!isTutorial && isOnline && !endGame) {
						status = SHOW_CARD_SCORES;
						return;
					} else if (board.size() < 2 && !isOnline)
						return;
					else {
						// Keep the top card on the board and reshuffle the rest into the market
						WhotCard hold = board.get(0);
						board.remove(0);
						market = shuffle(board);
						board.clear();
						board.add(hold);
					}
				}
				// All cards have landed and play resumes.
				if (cardsToTrans == 0) {
					WhotCard card = board.get(0);
					status = GAME_IN_PROGRESS;
					// If the player's move is next, an automatic draw may start straight away.
					if (retrievedMove && opponentsMove.size() == 0)
						doAutoMarket();
					else if (playersTurn)
						doAutoMarket();
				} else
					currentFrame = 1;
			} else
				translateCard(canvas);
		}

		/**
		 * Deals one card per animation, alternating sides. frameType is set for the next card,
		 * which goes to the other side, and dealing ends when both hands hold options[6] cards;
		 * with 4 that is after 8 cards.
		 */
		private void doSharing(Canvas canvas) {
			if (currentFrame == 0) {
				if (sound)
					PlayEffect(dealId);
				// The card goes to the side in playersTurn, and the next card animates toward the
				// other side.
				if (playersTurn == true) {
					player.add(0, market.get(0));
					frameType = 1;
				} else {
					opponent.add(0, market.get(0));
					frameType = 0;
				}
				market.remove(0);
				// Flipping after every card makes the sides alternate.
				playersTurn = !playersTurn;

				// Has the dealing completed
				if (player.size() == opponent.size()
						&& player.size() == options[6]) {
					WhotCard card;
					// Open the board with the first card that is not an action card
					do {
						card = market.get(0);
						board.add(0, market.get(0));
						market.remove(0);
					} while (card.isActionCard(options));
					status = GAME_IN_PROGRESS;
					// Stages 17 and 18 warn at the start of each round that the opponent cheats.
					if (currentStage > 16) {
						title = "WARNING";
						showMessage = true;
						message = opponentsName + " CHEATS";
					}
					if (isTutorial)
						BeginTutorial();
				} else
					currentFrame = 1;
			} else
				translateCard(canvas);
		}
    }
}
