package com.dortelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

public class WotcardView extends SurfaceView implements SurfaceHolder.Callback {
    /* WotcardView contains the const values for the custom types */
    public static final int HOLD_ON = 0;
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

    private static final int CAMERA_MODE = 10;
    private static final int BROWSE_MODE = 16;

    /**
     * Screen and menu values repeat too: MORE_MENU, CREDITS and INITIALIZING are all 3, and
     * ONLINE_PLAY and HIGH_SCORES are 2. Only the context of the comparison tells them apart.
     */
    private static final int TUTORIAL = 0;
    private static final int QUICK_START = 1;
    private static final int ONLINE_PLAY = 2;
    private static final int MORE_MENU = 3;
    private static final int CREDITS = 3;
    private static final int MAIN_SCREEN = 4;
    private static final int PLAYER_PROFILE = 5;
    private static final int START_MENU = 6;
    private static final int TUTORIAL_MODE = 7;
    private static final int SETTINGS = 1;
    private static final int SETTINGS_MENU = 9;
    private static final int SHOW_CREDITS = 14;

    private static final int LOAD_GAME = 0;
    private static final int HIGH_SCORES = 2;

    private static final int TUTORIAL_PAUSED = 13;
    private static final int GAME_PAUSED = 12;
    private static final int GAMEOVER = 97;
    private static final int GAME_WON = 27;
    private static final int INITIALIZING = 3;
    private static final int EASY = 0;
    private static final int NORMAL = 1;
    private static final int HARD = 2;
    private static final int VERY_HARD = 3;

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

    private static final int JAVADEMON_MENU = 99;
    private static final int RESET_HIGHSCORES = 98;
    private static final int GAMEOVER_MESSAGE = 96;
    public static final int ON = 1;
    public static final int OFF = 0;

    private static final int DEVELOPER = 2;
    private int noOfFrames = 5;
    private int currentFrame;
    private int frameType;
    private int frameCards;
    boolean frameForward;

    boolean quitTranslation;
    public static boolean highlight = false;
    private SurfaceHolder mSurfaceHolder;
    private int v1;
    private int v2;
    private WotcardThread thread;
    WhotCard transCard;
    public static int deviceWidth;
    public static int deviceHeight;
    private Context mContext;
    private int playerX;
    private int playerY;
    private int opponentX;
    private int opponentY;
    private int playerWins;
    private int opponentWins;
    int diffX;
    int diffY;
    private int addupCards;
    private int blockingCards;
    int dragX;
    int dragY;
    private int cardX;
    int selectedCardX;
    private int selectedCard;
    char selectedChar;
    private int wotcardX;
    private int marketX;
    private int boardX;
    private int boardSize;
    private int tableY;
    private int cardsToTrans;
    private int selectedMenu;
    private int numberOfWins;
    private int opponentWait;
    int previousX;
    private int confirmStatus;
    private int currentStage;
    private int previousStatus;
    private int wantedSuit;
    private int tutorialIndex;
    private int tutorialMode;
    private int position;
    private int gameoverId;
    private int gameWonId;
    private int soundtrack;
    private int currentSound;
    private int dealId;
    private int tilePositionX;
    private int tilePositionY;
    private int versusHeight;
    long elapsed;
    SharedPreferences.Editor editor;
    boolean isRunning;
    boolean isDeactivated;
    boolean isTutorial;
    boolean isJavaDemon;
    boolean isSmile;
    boolean isArcade;
    boolean isOnline;
    boolean isCheating;
    boolean isLowerCase;
    boolean isAddingUp;
    boolean isBlocking;
    boolean reverseMenu;
    Camera mCamera;
    boolean keySwitched;
    boolean dragging = false;
    boolean gameRunning = false;
    boolean sound;
    boolean showConfirm;
    boolean showMessage;
    boolean showOpponent;
    boolean showOther;
    boolean noPick;
    boolean playAny;
    boolean playersTurn;
    boolean retrievedMove;
    boolean startAfter;
    boolean setAccelerometerX;
    private int status;
    boolean isBack;
    boolean endGame;
    boolean useAccelerometer;

    int moveLeft;
    int moveRight;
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
    String message;
    String highscoreName;
    String[] highscoreNames;
    private int[] highscores;
    String opponentsName;
    String opponentsTaunt;
    String taunt;
    Bitmap playerPhoto;
    Bitmap opponentPhoto;
    JavaSprite versus;
    public static JavaSprite buttons;
    public static JavaSprite textForButtons;
    public static JavaSprite titleBar;
    JavaSprite extraicons;
    private int[] menusX;
    private int[] options;
    boolean firstTime;
    public static SharedPreferences settings;
    ArrayList<WhotCard> all;
    ArrayList<WhotCard> opponentsMove;

    /**
     * marketplace objects
     */
    boolean autoMarket;
    boolean autoMarketing;
    boolean firstMarket;
    private final int MARKET_PLAYER = 0;
    private final int MARKET_OPPONENT = 1;
    private final int OPPONENT_BOARD = 2;
    private final int PLAYER_BOARD = 3;
    /**
     * Entry i of HOWTOPLAY is the text for the constant with value i, from PLAY_A_CARD (0) through
     * ADDING (8).
     */
    private final int PLAY_A_CARD = 0;
    private final int GO_TO_MARKET = 1;
    private final int HOLDON = 2;
    private final int ALL_HOLDON = 3;
    private final int ALL_MARKET = 4;
    private final int WHOT_PLAY = 5;
    private final int PICK_2_AND_3 = 6;
    private final int BLOCKING = 7;
    private final int ADDING = 8;
    /**
     * EXIT and RESUME, like TAKE_PHOTO, are 0; each group indexes a different menu.
     */
    private final int EXIT = 0;
    private final int RESUME = 0;
    private final int SAVE_GAME = 1;
    private final int SOUNDTRACK = 2;
    private final int BACK_TO_MENU = 3;
    private final int TAKE_PHOTO = 0;
    private final int SELECT_PHOTO = 1;
    private final int PROCEED = 2;
    private final int SAVE_PROFILE = 3;
    ArrayList<WhotCard> market;
    ArrayList<WhotCard> board;
    ArrayList<WhotCard> player;
    ArrayList<WhotCard> opponent;
    final char[] keys1 = { 'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p',
            '1', '2', '3', '4', '5', '6', '7', '8', '9', '0' };
    final char[] keys2 = { 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', '*',
            '#', '?', '!', ':', ';', '+', '(', ')' };
    final char[] keys3 = { 'z', 'x', 'c', 'v', 'b', 'n', 'm', '%', '&', '>',
            '<', '\'', '/', '"' };
    final char[] keys4 = { '.', ',', '@', '-', '_'
    };

    MediaPlayer mediaPlayer;
    private SoundPool soundPool;
    public WotcardActivity wotcardActivity;

    final String[] HOWTOPLAY = { "1 Play A Card", "2 Go To Market",
            "3 Hold On", "4 All Hold On", "5 All Market", "6 Whot",
            "7 Pick 2 And 3", "8 Blocking", "9 Adding"
    };

    public WotcardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        mContext = context;
        setFocusable(true);
        // The view starts in status 2, the same value wotActivated treats as a fresh start
        // (alongside MAIN_SCREEN), so a first launch and a cleared restore land in the same place.
        status = 2;
    }

    SurfaceHolder holder;

    /**
     * Size changes are ignored; nothing here reacts to a new surface size.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // LoadContent must run before wotActivated: it builds the card lists and default options
        // that a restored game and LoadOptions then overwrite.
        LoadContent();
        setDeactivated(false);
        setRunning(true);
        thread = new WotcardThread(holder, mContext);
        thread.start();
        wotActivated();

        // returning from the camera or the file chooser back to the profile
        if (status == CAMERA_MODE) {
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
        // sounds can be played later.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        dealId = soundPool.load(mContext, R.raw.deal, 1);
        gameWonId = soundPool.load(mContext, R.raw.gamewon, 1);
        gameoverId = soundPool.load(mContext, R.raw.gameover, 1);
    }

    protected void LoadContent() {
        Resources res = mContext.getResources();
        // This has its own try, so a failure here does not stop the sprites below from loading.
        try{landerAlpha = new LanderAlpha(res);}catch(Exception exlg){}
        // If one sprite throws, every later one in this block stays null.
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
            playerPhoto = BitmapFactory.decodeResource(res, R.drawable.penguins);
            opponentPhoto = BitmapFactory.decodeResource(res,
                    R.drawable.penguins);
            titleBar = new JavaSprite(res, R.drawable.titlebar, 800, 40);
            extraicons = new JavaSprite(res, R.drawable.extraiconsnew, 64, 64);
            versus = new JavaSprite(res, R.drawable.versus, 128, 128);
        } catch (Exception e1) {
        }

        sound = true;
        // This has four slots, matching the buttons that ResetMenus lays out.
        menusX = new int[4];
        selectedChar = 'K';
        LoadProfile("Profile");
        options = new int[9];

        // These are defaults; LoadOptions runs after them, so stored values take precedence.
        options[7] = 2;

        options[6] = 4;
        options[0] = 1;
        options[1] = 0;
        options[2] = 1;
        options[3] = 1;
        options[4] = 3;
        options[5] = 1;
        options[8] = 1;
        LoadOptions("Options");
        LoadHighscores();
        market = new ArrayList<WhotCard>();
        board = new ArrayList<WhotCard>();
        opponent = new ArrayList<WhotCard>();
        player = new ArrayList<WhotCard>();
        opponentsMove = new ArrayList<WhotCard>();
        all = new ArrayList<WhotCard>();
        PlaySound(R.raw.sound1);
        loadSounds();
    }

    protected void wotDeactivated() {
        try {
            editor = settings.edit();
            // The settings screen is saved as GAME_PAUSED, so the restore reopens the pause screen
            // instead of settings.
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
            // A null title or message is stored as the text "null" by the string concatenation.
            AddValue("tombtitle", title + "");

            AddValue("tombmessage", message + "");
            AddValue("tombisJavaDemon", isJavaDemon + "");

            // These three groups must match the branches in wotActivated, which reads back exactly
            // the keys written here for the same status.
            if (status == BACK || status == PLAYER_PROFILE
                    || status == EDIT_NAME || status == EDIT_TAUNT
                    || status == BROWSE_MODE || status == CAMERA_MODE) {
                SaveProfile("tombProfile");
                SaveOptions("tombProfile");
                AddValue("tombstartAfter", startAfter + "");
            } else if (status == VERSUS || status == VERSUS_SHARING
                    || status == GAME_WON || status == GAMEOVER) {
                SaveProfile("tombProfile");
                AddValue("tombwins", numberOfWins + "");
                AddValue("tombstage", currentStage + "");
            } else if (gameRunning || status == TUTORIAL_PAUSED
                    || status == GAME_PAUSED)
                SaveGame("tombGame");

            // All values go out in one commit. If any save throws first, nothing is committed, but
            // the finally block still releases the music.
            editor.commit();
        } catch (Exception ex) {
        } finally {
            ReleaseSound();
        }

    }

    protected void wotActivated() {
        try {
            position = -100;
            showOther = false;

            String stat = GetValue("tombstatus");
            if (stat.length() > 0)
                status = Integer.parseInt(stat);
            editor = settings.edit();
            // Status is reset to 2 right after reading, so a launch that follows no fresh save
            // starts at the main screen instead of replaying an old state.
            AddValue("tombstatus", 2 + "");
            editor.commit();
            if (status == MAIN_SCREEN || status == 2) {
                status = 2;
                sound = true;
            } else {

                if (status == GAMEOVER) {
                    PlaySound(R.raw.sound1);
                }
                String stat1 = GetValue("tombsound");
                boolean loud = true;
                if (stat1.length() > 0)
                    loud = Boolean.parseBoolean(stat1);
                sound = loud;

                stat1 = GetValue("tombgameRunning");
                if (stat1.length() > 0)
                    gameRunning = Boolean.parseBoolean(stat1);

                // Each one-shot flag is read and then stored back as "false", so it is honoured
                // only by the first restore after a save.
                editor = settings.edit();
                AddValue("tombgameRunning", "false");
                editor.commit();

                stat1 = GetValue("tombshowConfirm");
                if (stat1.length() > 0)
                    showConfirm = Boolean.parseBoolean(stat1);

                editor = settings.edit();
                AddValue("tombshowConfirm", "false");
                editor.commit();

                stat1 = GetValue("tombshowMessage");
                if (stat1.length() > 0)
                    showMessage = Boolean.parseBoolean(stat1);

                editor = settings.edit();
                AddValue("tombshowMessage", "false");
                editor.commit();

                stat1 = GetValue("useAccelerometer");
                if (stat1.length() > 0)
                    useAccelerometer = Boolean.parseBoolean(stat1);

                editor = settings.edit();
                AddValue("useAccelerometer", "false");
                editor.commit();

                title = GetValue("tombtitle");

                message = GetValue("tombmessage");
                stat1 = GetValue("tombisJavaDemon");
                if (stat1.length() > 0 && status != HIGH_SCORES)
                    isJavaDemon = Boolean.parseBoolean(stat1);

                if (status == BACK || status == PLAYER_PROFILE
                        || status == EDIT_NAME || status == EDIT_TAUNT
                        || status == BROWSE_MODE || status == CAMERA_MODE) {
                    LoadProfile("tombProfile");
                    LoadOptions("tombProfile");
                    startAfter = Boolean.parseBoolean(GetValue("tombstartAfter"));
                } else if (status == VERSUS || status == VERSUS_SHARING
                        || status == GAME_WON || status == GAMEOVER) {
                    LoadProfile("tombProfile");
                    // parseInt throws on an empty or missing value; the outer catch then skips
                    // everything below, including the tutorial flag, the pause step and
                    // tutorialMode.
                    numberOfWins = Integer.parseInt(GetValue("tombwins"));
                    currentStage = Integer.parseInt(GetValue("tombstage"));

                    // The saved screen is held across startGame so that status ends up as it was
                    // saved, whatever startGame leaves in it.
                    previousStatus = status;
                    startGame();
                    status = previousStatus;
                } else if (gameRunning || status == TUTORIAL_PAUSED
                        || status == GAME_PAUSED) {
                    startGame();
                    LoadGame("tombGame");
                }
                if (isJavaDemon) {
                    highscoreName = "IAmJava>=)";
                    playerPhoto = BitmapFactory.decodeResource(mContext.getResources(),
                            R.drawable.player18);
                }
                stat1 = GetValue("tombisTutorial");
                if (stat1.length() > 0)
                    isTutorial = Boolean.parseBoolean(stat1);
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

                // This stays last, so a missing value, which makes parseInt throw, loses only
                // tutorialMode.
                tutorialMode = Integer.parseInt(GetValue("tutorialMode"));
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The view is marked deactivated before state is saved, and the loop flag is cleared only
        // after saving finishes.
        setDeactivated(true);
        wotDeactivated();
        setRunning(false);

    }

    /**
     * All touch events are being checked here
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // MOVE is routed to the same handler as DOWN and told apart by the mode argument, 0 for a
        // press and 2 for a drag.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ProcessTouchDown(event, 0);
        } else if (action == MotionEvent.ACTION_MOVE) {
            ProcessTouchDown(event, 2);
        } else if (action == MotionEvent.ACTION_UP) {
            ProcessTouchRelease(event);
        }

        // Returning true for every event, including ACTION_DOWN, keeps the MOVE and UP events of
        // the same gesture coming to this view.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        // Every key release is consumed, while key presses fall through to the default SurfaceView
        // handling.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    }

    void Sound(boolean ssound) {
        // Turning sound off stops and frees the music player. Turning it on starts the track that
        // matches the current screen.
        sound = ssound;
        if (!sound) {

            ReleaseSound();
        } else {
            ResumeSound();
        }
    }

    void ReleaseSound() {
        // The catch covers a player that is null, already released or not in a stoppable state.
        // Setting the field to null afterwards makes a second call a no-op.
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {
        }
    }

    void ResumeSound() {
        // Pause screens get sound0; every other state gets sound1.
        if (status == GAME_PAUSED || status == TUTORIAL_PAUSED)
            PlaySound(R.raw.sound0);
        else
            PlaySound(R.raw.sound1);

    }

    private void ResetMenus() {
        for (int s = 0; s < menusX.length; s++)
            menusX[s] = 800 + buttons.getWidth() / 2 * s;

    }
}
