package com.dortelio;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public class WotcardView extends SurfaceView implements SurfaceHolder.Callback {
    boolean playersTurn;
    /**
     * The suit required after a Whot, read by canPlay.
     */
    private int wantedSuit;
    boolean noPick, isJavaDemon, isAddingUp, isBlocking;
    /**
     * addupCards holds the running total of cards owed in an add-up chain, and cardsToTrans is the
     * count for the draw now running.
     */
    private int addupCards, cardsToTrans, frameType, currentFrame;
    private int playerWins, opponentWins;
    private int tutorialIndex, tutorialMode;
    LanderAlpha landerAlpha;
    boolean firstTime;
    boolean autoMarket, autoMarketing;
    private int status;
    // STATUSES:
    // 20 = PLAYING
    // 22 = CARDS TRANSITION
    // 23 = ROUND COMPLETE
    private int options[];
    // Rule switches by index:
    // 0. card 1, 1. card 8, 2. card 14 (1 = active)
    // 3. pick 2, 4. pick 3 (1 = pick, 2 = block, 3 = add up)
    // 5. whot (1 = active)
    boolean endGame;
    ArrayList<WhotCard> all, board;
    ArrayList<WhotCard> market;
    SurfaceHolder holder;
    ArrayList<WhotCard> opponent;
    String opponentsName;
    ArrayList<WhotCard> player;
    WhotCard transCard;
    boolean showConfirm, showOther, showMessage;
    String message, title;
    boolean retrievedMove, isOnline;
    ArrayList<WhotCard> opponentsMove;
    boolean isTutorial, isCheating;

    /**
     * Starts a one-card draw from market when it is the player's turn, auto market is on and
     * hasMove reports no playable card. The turn flag is cleared while the draw runs.
     */
    private void doAutoMarket() {
        if (playersTurn) {
            if (autoMarket) {
                if (!hasMove(player)) {
                    retrievedMove = false;
                    status = 22;// STATUS - CARD TRANSITION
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
     * Returns a new list of the matching cards in hand order, or an empty list when none match.
     */
    private ArrayList<WhotCard> GetCards(ArrayList<WhotCard> cards, int number) {ArrayList<WhotCard> all = new ArrayList<WhotCard>(); for(int index = 0; index < cards.size(); index++) {WhotCard card = cards.get(index); if(card.getNumber() == number) all.add(card); } return all; }

    /**
     * A card fits when it matches the number or suit of the compared card. A card of suit 5 fits
     * anything.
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
        // Index 0 of board is the card played on, and an empty board throws here.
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
     * Pick 2 is card number 2, the same test doCardAction uses.
     */
    private boolean hasPick2(ArrayList<WhotCard> cards) {boolean has = false; for(int index = 0; index < cards.size(); index++) {WhotCard card = cards.get(index); if(card.getNumber() == 2) { has = true; break; } } return has; }

    /**
     * Pick 3 is card number 5, matching the pick 3 branches in doCardAction.
     */
    private boolean hasPick3(ArrayList<WhotCard> cards) {boolean has = false; for(int index = 0; index < cards.size(); index++) {WhotCard card = cards.get(index); if(card.getNumber() == 5) { has = true; break; } } return has; }

    /**
     * Every mode shows its intro message and restarts at tutorialIndex 1. Modes above 0 also set
     * firstTime and turn auto market off so the player draws by hand. Mode 0 leaves both as they
     * were, and unknown modes fall to the rules lesson.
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

        // A lone playable card that is a Whot is held back while the market has more than 15 cards
        // and the opponent holds more than 10, so the opponent goes to market instead.
        if (sequence.size() == 1 && whots(sequence) == 1 && market.size() > 15 && opponent.size() > 10)
            can = false;


        if (!can) {
            // No move: ordinary opponents go to market; the special opponents may
            // cheat instead while they hold more than two cards
            if (!(opponentsName.equalsIgnoreCase("IAmJava>=)") ||
                    opponentsName.equalsIgnoreCase("<3<3Boutique;;)O:)"))
                    || Math.abs(random.nextInt()) % 100 <= 30 || opponent.size() <= 2) {
                // Reached when neither special name matches, on a draw of 0 to 30 out of 0 to 99
                // (about 31 in 100), or with two or fewer cards left.
                status = 22;// STATUS - CARD TRANSITION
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
            // Read only in the one-card check, where the first playable card is the whole hand.
            WhotCard lastCard = sequence.get(0);

            // Draws instead of playing when every card in hand is a playable Whot, or when the
            // only card left is an action card under the current options.
            if (whots == opponent.size()
                    || (opponent.size() == 1 && lastCard.isActionCard(options))) {// Has only whots or has one action card
                status = 22;// STATUS - CARD TRANSITION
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
                    int highest = 0;
                    int cardTot;
                    for (int i = 0; i < size; i++) {
                        card = sequence.get(i);

                        if (card.getSuit() == 3)// suit 3 counts double
                            cardTot = (card.getNumber() * 2);
                        else
                            cardTot = card.getNumber();

                        // Strict greater-than keeps the earliest card on ties, and this choice
                        // overrides the Whot avoidance above. Example: a 5 of suit 3 scores 10 and
                        // beats an 8 of another suit.
                        if (cardTot > highest) {
                            highest = cardTot;
                            result = i;
                        }
                    }
                }

                // Only one card is queued, and nothing is taken from the hand here.
                opponentsMove.add(sequence.get(result));
            }
        }
    }

    /**
     * Starts one chain from each action card that is playable on the board, with room for 50. Each
     * chain grows with action cards that fit its last card, then takes at most one plain card. The
     * longest chain is queued whole, and ties keep the earlier start.
     */
    private void doOpponentActionAI() {
        boolean can = false;
        Vector sequence = new Vector();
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
                    // Membership uses WhotCard.equals, so a card equal to one already in the chain
                    // is left out.
                    if (!((ArrayList<WhotCard>) sequence.get(a)).contains(card))
                        holder.add(card);
                }

                for (int i = 0; i < holder.size(); i++) {
                    WhotCard card = holder.get(i);
                    WhotCard card2 = ((ArrayList<WhotCard>) sequence.get(a)).get(((ArrayList<WhotCard>) sequence.get(a)).size() - 1);
                    if (canPlay(card, card2) && card.isActionCard(options)) {
                        ((ArrayList<WhotCard>) sequence.get(a)).add(card);
                        // After a removal the next card slides into index i, so i is stepped back
                        // to test it. Cards passed over earlier are not rechecked when the chain's
                        // last card changes.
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

            for (int i = 0; i < ((ArrayList<WhotCard>) sequence.get(result)).size(); i++) {
                opponentsMove.add(((ArrayList<WhotCard>) sequence.get(result)).get(i));
            }
        } else {
            doOpponentAI();
        }
    }

    /**
     * Queues a random non-action card without checking canPlay against the board, and marks the
     * move as cheating. With only action cards left it takes the first card in hand.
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

            int result = Math.abs(random.nextInt()) % sequence.size();

            opponentsMove.add(sequence.get(result));
        }
        isCheating = true;
    }

    /**
     * Ranks the opponent's cards of the given number (2 or 5) by the longest chain that can follow
     * each one, then queues only the first card of the best chain. Callers check hasPick2 or
     * hasPick3 first. With no card of this number the first chain is empty and get(0) throws.
     */
    private void doOpponentPickAI(int number) {
        Vector sequence = new Vector();
        for (int i = 0; i < 50; i++)
            sequence.add(new ArrayList<WhotCard>());

        int current = 0;
        for (int i = 0; i < opponent.size(); i++) {
            WhotCard card = opponent.get(i);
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

        // Only the leading pick card is queued. The rest of the chain served only to rank it.
        opponentsMove.add(((ArrayList<WhotCard>) sequence.get(result)).get(0));

    }

    /**
     * Picks the suit the opponent asks for after its Whot. With one card left it names that card's
     * suit (1 for a Whot) so the card can go out next.
     */
    private void selectSuit() {
        boolean can = false;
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
            // Whots are excluded, so chains start only from non-Whot action cards that fit the
            // board.
            if (canPlay(card) && card.isActionCard(options) && !card.isWhot()) {
                can = true;
                ((ArrayList<WhotCard>) sequence.get(current)).add(card);
                current++;
            }
        }

        if (!can) {
            // With no chain, takes the first card's suit, skipping suit 5, which canPlay accepts
            // on anything. If every card is suit 5 the value stays 5.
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

            // The suit of the best chain's first card, so that chain can be played under the new
            // suit.
            wantedSuit = ((WhotCard) ((ArrayList<WhotCard>) sequence.get(result)).get(0)).getSuit();
            if (wantedSuit == 5)
                wantedSuit = 1;
        }
    }

    /**
     * Resolves transCard once it has landed. Each action runs only when its rule switch in options
     * is on. The win checks further down are reached only when the card was not handled as an
     * enabled action, so going out on an active action card does not end the round here.
     */
    private void doCardAction() {
        int number = transCard.getNumber();
        int suit = transCard.getSuit();
        if (number == 1 && options[0] == 1) {// Same side plays again
            status = 20;// STATUS - PLAYING
            // Set only when the card was played on the player's turn.
            if (playersTurn)
                endGame = true;
            doAutoMarket();
        } else if (number == 8 && options[1] == 1) {// Same side plays again
            status = 20;// STATUS - PLAYING
            if (playersTurn)
                endGame = true;
            doAutoMarket();
        } else if (number == 14 && options[2] == 1) {// Other side picks one card from market
            status = 22;// STATUS - CARD TRANSITION
            cardsToTrans = 1;
            currentFrame = 1;
            if (playersTurn) {
                frameType = 1;
                endGame = true;
            } else {
                frameType = 0;
            }
        } else if (number == 2 && options[3] == 1) {// Pick 2
            // Early returns in the pick branches leave status as it is and skip both the reset of
            // transCard and the tutorial hook at the end.
            if (isJavaDemon && !playersTurn && noPick)
                return;

            if (opponentsName.equalsIgnoreCase("IAmJava>=)") && playersTurn) {
                isCheating = true;
                return;
            }

            status = 22;// STATUS - CARD TRANSITION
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

            opponentsMove.clear();
            // A pick card arriving while isBlocking is set answers an earlier one: no cards are
            // drawn and the turn flips.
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
                        status = 22;// STATUS - CARD TRANSITION
                        cardsToTrans = 2;
                        currentFrame = 1;
                        frameType = 0;
                        isBlocking = false;

                        endGame = true;
                    }
                } else {// opponents turn
                    if (hasPick2(opponent)) {
                        // The opponent answers with its own pick card. Status goes back to playing
                        // so that queued move is played next.
                        doOpponentPickAI(2);
                        isBlocking = true;
                        playersTurn = false;
                        status = 20;// STATUS - PLAYING
                        playersTurn = false;
                    } else {// doesn't have the means to block
                        status = 22;// STATUS - CARD TRANSITION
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
            // Pending picks accumulate until someone cannot answer. Example: the first pick 2
            // makes this 2 and offers "addup 4" or "pick 2". An answering pick 2 makes it 4.
            addupCards += 2;
            if (!playersTurn) {// Waiting for player to pick
                if (hasPick2(player)) {// Has the card to add up
                    showConfirm = true;
                    message = "Yes to addup " + (addupCards + 2) + ", No to pick " + addupCards;
                    title = "AddUp Pick 2";
                    landerAlpha.messageStatus = 0;
                } else {// Doesn't have the means to add up
                    status = 22;// STATUS - CARD TRANSITION
                    cardsToTrans = addupCards;
                    currentFrame = 1;
                    frameType = 0;
                    // Cleared once the draw starts, so the next add-up chain starts from zero.
                    addupCards = 0;
                    isAddingUp = false;
                    endGame = true;
                }
            } else {// opponents turn
                if (hasPick2(opponent)) {
                    doOpponentPickAI(2);
                    isAddingUp = true;
                    playersTurn = false;
                    status = 20;// STATUS - PLAYING
                } else {// doesn't have the means to add up
                    status = 22;// STATUS - CARD TRANSITION
                    cardsToTrans = addupCards;
                    currentFrame = 1;
                    frameType = 1;
                    addupCards = 0;
                    isAddingUp = false;
                }
            }
        } else if (number == 5 && options[4] == 1) {// Pick 3
            if (isJavaDemon && !playersTurn && noPick)
                return;

            // Unlike the pick 2 branches, this named-opponent skip applies only offline.
            if (opponentsName.equalsIgnoreCase("IAmJava>=)") && playersTurn && !isOnline) {
                isCheating = true;
                return;
            }

            status = 22;// STATUS - CARD TRANSITION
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
                isCheating = true;
                return;
            }

            if (opponentsName.equalsIgnoreCase("IAmJava>=)") && playersTurn && !isOnline) {
                isBlocking = false;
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
                        status = 22;// STATUS - CARD TRANSITION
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
                        status = 20;// STATUS - PLAYING
                    } else {// doesn't have the means to block
                        status = 22;// STATUS - CARD TRANSITION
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
            addupCards += 3;
            if (!playersTurn) {// Waiting for player to pick
                if (hasPick3(player)) {// Has the card to add up
                    showConfirm = true;
                    message = "Yes to addup " + (addupCards + 3) + ", No to pick " + addupCards;
                    title = "AddUp Pick 3";
                    landerAlpha.messageStatus = 0;
                } else {// Doesn't have the means to add up
                    status = 22;// STATUS - CARD TRANSITION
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
                    status = 20;
                } else {// doesn't have the means to add up
                    status = 22;// STATUS - CARD TRANSITION
                    cardsToTrans = addupCards;
                    currentFrame = 1;
                    frameType = 1;
                    addupCards = 0;
                    isAddingUp = false;
                }
            }

        } else if (number == 20 && options[5] == 1) {// Whot - change suit of board

            opponentsMove.clear();

            // The player chooses the suit. wantedSuit starts at 1 until a choice is made, and the
            // turn does not pass here.
            if (playersTurn) {
                status = 25;
                wantedSuit = 1;
                showOther = true;
            } else {
                selectSuit();

                if (wantedSuit < 1 || wantedSuit > 0)
                    wantedSuit = 1;

                // After the opponent's Whot the suit is already set, so the turn passes straight
                // to the player.
                playersTurn = !playersTurn;

                opponentsMove.clear();
                doAutoMarket();
            }
        } else if (playersTurn && player.size() == 0) {// Player Wins
            status = 23;// STATUS - ROUND COMPLETE
            playerWins++;
        } else if (!playersTurn && opponent.size() == 0) {// Opponent wins
            status = 23;// STATUS - ROUND COMPLETE
            opponentWins++;
        } else {
            status = 20;// STATUS - PLAYING
            // A plain card passes the turn. Auto market is checked only when the turn comes to the
            // player.
            if (!playersTurn) {
                playersTurn = !playersTurn;
                doAutoMarket();
            } else {
                playersTurn = !playersTurn;
            }
        }

        // Reached only on paths without an early return.
        transCard = null;
        // The tutorial hook runs only after the card's effect has been applied.
        if (isTutorial && !isOnline)
            cardActionTutorial();
    }
}
