package com.dortelio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

public class WotcardView extends SurfaceView implements SurfaceHolder.Callback {


    public static JavaSprite buttons;
    private Context mContext;
    JavaSprite cardback;
    String title, message, highscoreName, taunt;
    int dragX, dragY, moveRight, moveLeft;
    WhotCard transCard;
    MediaPlayer mediaPlayer;
    private SoundPool soundPool;
    private int soundtrack;
    char selectedChar;
    LanderAlpha landerAlpha;
    boolean reverseMenu, showOther, keySwitched, startAfter, showMessage, showConfirm;
    private int previousStatus;
    private int selectedMenu;

    ArrayList<WhotCard> all;
    ArrayList<WhotCard> player;
    boolean playersTurn, playAny, gameRunning = false, isTutorial, isSmile, isLowerCase, isOnline, sound, isBack;
    private int status, v2;

    JavaSprite buttons2, buttons3;
    public static int deviceWidth, deviceHeight;

    boolean dragging = false;
    private int selectedCard;

    public static boolean highlight = false;
    int selectedCardX, previousX, diffX, diffY;
    private int boardX, marketX, tableY, wantedSuit, currentFrame;


    private int[] menusX;
    final char[] keys1, keys2, keys3, keys4;

    /**
     * Press and move only mark what is held or scroll the hand; release runs the action. type is
     * the MotionEvent action, and only status 20 tells ACTION_DOWN from ACTION_MOVE. Nothing is
     * handled while reverseMenu runs the menu slide-out.
     */
    void ProcessTouchDown(MotionEvent event, int type) {
        if (!reverseMenu) {
            // scale touch coordinates to the 800x480 virtual screen
            int y = (int) (event.getY() * 480.0f / deviceHeight), x = (int) (event.getX() * 800.0f / deviceWidth);
            if (isSmile) {
                // the smiley picker reacts on release only
            } else if (showMessage) {
                // A message box has a single button at yesX. Holding it sets messageStatus 3, and
                // any other press clears it to 0.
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
                // In a confirm box, messageStatus 2 marks yes held, 1 marks no held and 0 neither.
                // The action itself runs on release.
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
            } else if (status == 4 || status == 6 || status == 12 || status == 13) {
                // Menu rows are 80px tall from y=20. For example, y=185 gives (185 - 20) / 80 = 2,
                // and y=340 gives 4.
                if (y >= 20 && y <= 340 && x >= 500) {
                    highlight = true;
                    selectedMenu = (y - 20) / 80;
                }
            } else if (status == 5) {
                int picsX = 500, picY = 50;
                if (x >= picsX && x <= picsX + buttons.getWidth() && y >= picY && y < 370) {
                    selectedMenu = (y - picY) / 80;
                    highlight = true;
                }
                // Items 4 and 5 sit below the three stacked buttons. With a 60px button, picY
                // becomes 50 + 70 * 3 = 260, item 4 is the 40px strip left of x=500, and item 5 is
                // anything below 320.
                picY += (buttons.getHeight() + 10) * 3;
                if (y >= picY && y <= picY + 40 && x < picsX) {
                    selectedMenu = 4;
                } else if (y > picY + 60) {
                    selectedMenu = 5;
                }
            } else if (status == 15 || status == 17) {
                // on-screen keyboard: highlight the pressed key
                if (y >= 160) {
                    // Each key row array holds two halves, and only one half is shown, centred on
                    // the 800px width. keySwitched selects the second half. For example, 20 keys
                    // of 70px show 10 keys 700px wide at offsetX 50. Rows stack down from y=160,
                    // one key height each. test stays empty until a row matches, and later rows
                    // skip once one has.
                    int offsetX = ((800 - (buttons3.getWidth() * (keys1.length / 2))) / 2), offsetY = 160, strtChar = 0;
                    String test = "";
                    if (keySwitched) {
                        strtChar = keys1.length / 2;
                    }
                    if (y <= offsetY + buttons3.getHeight()) {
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
                    // The third row stops short of the backspace key on the right.
                    if (y <= offsetY + buttons3.getHeight() && x >= offsetX && test.length() == 0 && x < 800 - buttons2.getWidth()) {
                        test = "" + keys3[((x - offsetX) / buttons3.getWidth()) + strtChar];
                    }
                    // selectedChar only marks which key to draw pressed, and 'K' means none. '\r'
                    // marks the case key at the left of the third row and '\b' marks backspace at
                    // the right. The release handler performs the matching action.
                    if (y <= offsetY + buttons2.getHeight() && x <= buttons2.getWidth() && test.length() == 0 && y >= offsetY) {
                        selectedChar = '\r';
                    } else if (y <= offsetY + buttons2.getHeight() && x >= 800 - buttons2.getWidth() && test.length() == 0) {
                        selectedChar = '\b';
                    } else {
                        offsetX = 0;
                        offsetY += buttons3.getHeight();
                        if (y <= offsetY + buttons3.getHeight() && test.length() == 0) {
                            if (x < 800 && y > offsetY) {
                                // Bottom row: key 0 ('\t') opens the smiley picker, key 1 ('\n')
                                // switches key halves, keys 2 to 4 are space, and key 5 onward
                                // maps to keys4[count - 5].
                                int count = (int) ((x - offsetX) / buttons3.getWidth());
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
                            selectedChar = 'K';
                        }
                    }
                } else {
                    selectedChar = 'K';
                }
            } else if (status == 7) {
                if (y >= 55 && y < 442) {
                    selectedMenu = (y - 55) / 43;
                    highlight = true;
                }
            } else if (status == 9) {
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
            } else if (status == 20) {
                if (type == MotionEvent.ACTION_DOWN && y > 480 - cardback.getHeight()) {
                    if (!dragging && playersTurn) {
                        int cardY = (cardback.getHeight() / 2) + 10;
                        // This steps from the last touch point in half-card-width units. Integer
                        // division truncates toward zero, so a touch left of selectedCardX takes
                        // one extra step back. With 100px cards, a touch 30px left gives -30/50 =
                        // 0, then -1.
                        selectedCard += (int) ((x - selectedCardX) / (cardback.getWidth() / 2));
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
                        // The card leaves the hand while it is dragged. Every release path either
                        // plays it or re-inserts it at the current selectedCard, which is clamped
                        // to 0..size-1 of the smaller hand and so is a valid add index.
                        diffY = cardback.getHeight() / 2;
                        diffX = cardback.getWidth() / 2;
                        dragX = selectedCardX;
                        dragY = y - cardback.getHeight() / 2;
                        transCard = player.get(selectedCard);
                        player.remove(selectedCard);
                    } else {
                        selectedCard += (int) ((x - selectedCardX) / (cardback.getWidth() / 2));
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
                            if (moveRight > diff) {
                                int sel = (int) (moveRight / diff);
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
                                int sel = (int) (moveLeft / diff);
                                moveLeft = 0;
                                for (int i = sel; i > 0; i--) {
                                    if ((selectedCard > 0)) {
                                        selectedCard--;
                                    }
                                }
                            }
                        }
                    } else if (gameRunning && playersTurn && dragging) {
                        dragX = x - diffX;
                        dragY = y - diffY;
                    }
                }
            } else if (status == 14 || status == 18) {
                doSpecial(type);
            }
        }
    }

    /**
     * Actions run here, on release. Pressed-key, highlight and back flags are cleared first, so
     * each release ends the press feedback even while reverseMenu makes the touch otherwise
     * ignored.
     */
    void ProcessTouchRelease(MotionEvent event) {
        selectedChar = 'K';
        highlight = false;
        isBack = false;
        if (!reverseMenu) {
            // Release uses the same 800x480 scaling as press. For example, x=1000 on a 1600px-wide
            // screen becomes 500.
            int y = (int) (event.getY() * 480.0f / deviceHeight), x = (int) (event.getX() * 800.0f / deviceWidth);
            if (isSmile) {
                // smiley grid: 6 columns of 100px, rows of 60px
                int decr = 100, down = 30, xSmilies = 0, ySmilies = 0;
                // The grid covers x 100..699 and y 30..449. The index is column + row * 6. For
                // example, x=350, y=150 gives column 2 and row 2, so index 14. A tap outside the
                // grid leaves the picker open.
                if (x >= decr && x < 700 &&
                        (y >= down && y < 450)) {
                    xSmilies = ((x - decr) / 100);
                    ySmilies = ((y - down) / 60) * 6;
                    int imageIndex = xSmilies + ySmilies;
                    // Smilies are only added while the name stays under 16 and the taunt under 60,
                    // as counted by landerAlpha.length.
                    if (status == 15 && landerAlpha.length(highscoreName) < 16) {
                        highscoreName += LanderAlpha.smilies[imageIndex];
                    } else if (status == 17 && landerAlpha.length(taunt) < 60) {
                        taunt += LanderAlpha.smilies[imageIndex];
                    }
                    isSmile = false;
                    showOther = false;
                }
            } else if (showMessage) {
                if (y >= LanderAlpha.yesNoY && y <= LanderAlpha.yesNoY + buttons.getHeight()) {
                    if (x >= LanderAlpha.yesX && x <= LanderAlpha.yesX + buttons.getWidth()) {
                        // Both branches call DoFire, so a release anywhere in the button row
                        // fires. Outside the row only the held state is cleared.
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
            } else if (status == 4 || status == 6 || status == 12 || status == 13) {
                if (y >= 20 && y <= 340 && x >= 500) {
                    int yMenu = (int) ((y - 20) / 80);
                    // The action fires only if the finger lifts on the same row it went down on,
                    // so sliding off a row cancels. Instead of changing status here, the menu
                    // starts its slide-out. menusX[0] is nudged the same way in DoBackButton.
                    if (yMenu == selectedMenu) {
                        // start the slide-out animation of the chosen menu
                        menusX[selectedMenu] -= (buttons.getWidth() / 2);
                        reverseMenu = true;
                        menusX[0] -= 1;
                    }
                } else if (y > 400 && y < 464 && (x > 720 && x < 784)) {
                    Sound(!sound);
                }
            } else if (status == 5) {
                int picsX = 500, picY = 50;
                if (x >= picsX && x <= picsX + buttons.getWidth() && y >= picY && y < 370) {
                    DoFire();
                }
                picY += (buttons.getHeight() + 10) * 3;
                if (y >= picY && y <= picY + 40 && x < picsX) {
                    selectedMenu = 4;
                    DoFire();
                } else if (y > picY + 60) {
                    selectedMenu = 5;
                    DoFire();
                }
            } else if (status == 15 || status == 17) {
                if (y >= 160) {
                    int offsetX = ((800 - (buttons3.getWidth() * (keys1.length / 2))) / 2), offsetY = 160, strtChar = 0;
                    String test = "";
                    if (keySwitched) {
                        strtChar = keys1.length / 2;
                    }
                    if (y <= offsetY + buttons3.getHeight()) {
                        test = "" + keys1[((x - offsetX) / buttons3.getWidth()) + strtChar];
                    }
                    offsetX = ((800 - (buttons3.getWidth() * (keys2.length / 2))) / 2);
                    offsetY += buttons3.getHeight();
                    strtChar = 0;
                    if (keySwitched) {
                        strtChar = keys2.length / 2;
                    }
                    if (y <= offsetY + buttons3.getHeight() && x >= offsetX && test.length() == 0 && x <= (keys2.length / 2) * buttons3.getWidth() + offsetX) {
                        test = "" + keys2[((x - offsetX) / buttons3.getWidth()) + strtChar];
                    }
                    offsetX = ((800 - (buttons3.getWidth() * (keys3.length / 2))) / 2);
                    offsetY += buttons3.getHeight();
                    strtChar = 0;
                    if (keySwitched) {
                        strtChar = keys3.length / 2;
                    }
                    if (y <= offsetY + buttons3.getHeight() && x >= offsetX && test.length() == 0 && x <= 800 - buttons2.getWidth()) {
                        test = "" + keys3[((x - offsetX) / buttons3.getWidth()) + strtChar];
                    }
                    // On release the case key and backspace act directly. Backspace only runs when
                    // the text is non-empty. Limits are measured with landerAlpha.length, not
                    // String.length.
                    if (y <= offsetY + buttons2.getHeight() && x <= buttons2.getWidth() && test.length() == 0) {
                        isLowerCase = !isLowerCase;
                    }
                    if (y <= offsetY + buttons2.getHeight() && x >= 800 - buttons2.getWidth() && test.length() == 0) {
                        if (status == 15) {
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
                            int count = (int) ((x - offsetX) / buttons3.getWidth());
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
                        // Keys are added as stored when lower case is on and upper-cased
                        // otherwise.
                        if (!isLowerCase) {
                            test = test.toUpperCase();
                        }
                        if (status == 15) {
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
            } else if (status == 7) {
                if (y >= 55 && y < 442) {
                    DoFire();
                }
            } else if (status == 20) {
                if (!dragging && playersTurn) {
                    // tapping the market draws a card
                    if (x >= marketX && x <= marketX + cardback.getWidth() && y >= tableY && y <= tableY + cardback.getHeight()) {
                        doSpecial(3);
                    }
                } else if (dragging && playersTurn) {
                    // dropping on the board plays the card, anywhere else puts it back
                    if (x >= boardX && x <= boardX + cardback.getWidth()) {
                        if (y >= tableY && y <= tableY + cardback.getHeight()) {
                            // An unplayable card goes back into its slot and an "Invalid Move"
                            // message is shown, unless playAny allows any card.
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
                                // The hand is one card shorter now, so selectedCard is clamped
                                // again. playCard receives null while the dropped card is still
                                // held in transCard.
                                if (selectedCard > player.size() - 1) {
                                    selectedCard = player.size() - 1;
                                }
                                if (selectedCard < 0) {
                                    selectedCard = 0;
                                }
                                playCard(null);
                            }
                        } else {
                            dragging = false;
                            player.add(selectedCard, transCard);
                        }
                    } else {
                        dragging = false;
                        player.add(selectedCard, transCard);
                    }
                }
            } else if (status == 25) {//CHOOSE WANTED CARD_SUIT
                // Five suit buttons are centred, each buttons2 wide, and wantedSuit is the column
                // 0..4. For example, 100px buttons put xSuit at 150, so x=420 picks 2.
                int xSuit = (800 - (buttons2.getWidth() * 5)) / 2, ySuit = 90;
                if (x >= xSuit && x < xSuit + (buttons2.getWidth() * 5) && y >= ySuit && y < buttons2.getWidth() + ySuit) {
                    wantedSuit = (int) ((x - xSuit) / buttons2.getWidth());
                    DoFire();
                }
            } else if (status == 9) {
                int xStart = 55;
                // Six 115px columns from x=55 give 0..5, and 50px rows below y=275 give 6..9.
                // Lower than that, DoFire still runs with the previous selectedMenu.
                if (y >= 55 && y <= 225 && x >= xStart && x < 745) {
                    selectedMenu = (int) ((x - xStart) / 115);
                    DoFire();
                } else if (y > 275) {
                    int selected = (int) ((y - 275) / 50) + 6;
                    if (selected < 10) {
                        selectedMenu = selected;
                    }
                    DoFire();
                }
            } else if (status == 26) {
                // Cards are centred using 5px gaps, but hits are counted in slots of card width +
                // 10. For example, 3 cards 100px wide give xS = (800 - 310) / 2 = 245, and the
                // index is (x - 245) / 110.
                int ch = cardback.getHeight() + 10 + 35, yS = ((480 - ch) / 2 + 5) + 25, xS = (all.size() * cardback.getWidth()) + ((all.size() - 1) * 5);
                xS = (800 - xS) / 2;
                if (x >= xS && x <= xS + (all.size() * (cardback.getWidth() + 10)) && y >= yS && y <= yS + cardback.getHeight() + 10) {
                    selectedMenu = (int) ((x - xS) / (cardback.getWidth() + 10));
                    DoFire();
                }
            } else if (status == 18) {
                if (v2 == 20000) {
                    v2 = 0;
                } else {
                    status = 32;
                }
            } else if (status == 29) {
                DoFire();
            } else if (status == 217) {
                DoFire();
            } else if (status == 23) {
                DoFire();
            } else if (status == 27) {
                DoFire();
            } else if (status == 97 || (status == 18 && !isOnline)) {
                DoFire();
            } else if (status == 99) {
                // Rows are 70px tall from y=55, so indices run 0..4, and y=335 exactly gives 4.
                if (y >= 55 && y <= 335 && x >= 20 && x <= 760) {
                    selectedMenu = (int) ((y - 55) / 70);
                    DoFire();
                }
            }
        }
    }

    /**
     * On these screens, back plays the slide-out with isBack set instead of switching status at
     * once. Only DoBack can return true, asking to exit.
     */
    public boolean DoBackButton() {
        boolean exit = false;
        if (status == 6 || status == 5 || status == 12 || status == 13) {
            isBack = true;
            reverseMenu = true;
            menusX[0] -= 1;
        } else {
            exit = DoBack();
        }
        return exit;
    }

    /**
     * The smiley picker closes first, and an open message or confirm box blocks all other back
     * handling. Only status 4 or 2 returns true.
     */
    public boolean DoBack() {
        boolean exit = false;
        if (isSmile) {
            isSmile = false;
            showOther = false;
        } else if (!showMessage && !showConfirm) {
            if (status == 4 || status == 2) {
                exit = true;
            } else if (status == 10) {
                status = 5;
            } else if (status == 6 || status == 5 || status == 7) {
                status = 4;
                ResetMenus();
            } else if (status == 15 || status == 17) {
                // Leaving name entry never keeps an empty name or taunt; each is replaced by a
                // default.
                if (highscoreName.length() == 0) {
                    highscoreName = "Jane Doe";
                }
                if (taunt.length() == 0) {
                    taunt = "nerdSorry.....i don't talk with losers!!!!!!:(:(";
                }
                status = 5;
            } else if (status == 14 || status == 29 || (status == 9 && !startAfter)) {
                status = 6;
                ResetMenus();
            } else if (status == 9 && startAfter) {
                status = 5;
                if (highscoreName.equalsIgnoreCase("IAmJava>=)")) {
                    status = 4;
                    ResetMenus();
                }
            } else if (status == 12 || status == 13) {
                // leave the pause menu and resume the previous screen
                status = previousStatus;
                selectedMenu = 0;
                // Entering pause clears showOther, so the suit and card pickers need it set again
                // on resume.
                if (status == 25 || status == 26) {
                    showOther = true;
                }
            } else if (status == 33) {
                status = 12;
            } else if (gameRunning && !showMessage && !showConfirm && status != 12) {
                // status is saved so leaving 12 or 13 returns to it. Tutorials pause into 13,
                // other games into 12.
                previousStatus = status;
                if (!isTutorial) {
                    status = 12;
                } else {
                    status = 13;
                }
                selectedMenu = 0;
                ResetMenus();
                showOther = false;
            }
        }
        return exit;
    }

    /**
     * This replaces the current looping track. soundtrack only changes once the new track has
     * started; if creation fails, the exception is swallowed and the previous id stays.
     */
    void PlaySound(int sound) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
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
     * The effect is played at the current music stream level on both channels. For example, 6 of
     * 15 gives 0.4. It uses priority 1, no loop and normal rate, and sound is a SoundPool sound
     * id.
     */
    void PlayEffect(int sound) {
        final AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = actualVolume / maxVolume;
        soundPool.play(sound, volume, volume, 1, 0, 1.0f);
    }

}
