package com.dortelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

public class WotcardView extends SurfaceView implements SurfaceHolder.Callback {

	public class WotcardThread extends Thread {
		
		long mLastTime;

		public WotcardThread(SurfaceHolder surfaceHolder, Context context) {
			mSurfaceHolder = surfaceHolder;
			
			// Cleared here so run() enters its loop.
			setDeactivated(false);
			
			status = 2;
			
			highscoreName = "John Doe";
			taunt = "I am the best at whot...you better ask somebody...";

			setRunning(true);
		}

		@Override
		public void run() {
			// Exceptions are swallowed each frame, so the loop ends only when setDeactivated(true)
			// is called.
			while (!getDeactivated()) {
				Canvas c = null;
				try {
					// lockCanvas can return null while the surface is not ready, so the null check
					// below is what keeps unlockCanvasAndPost from being called without a canvas.
					c = mSurfaceHolder.lockCanvas(null);
					// Update and draw both run while holding the holder's lock, so other code that
					// synchronizes on mSurfaceHolder never sees state between the two steps.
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
		
	}
	
	ArrayList<WhotCard> board;
	ArrayList<WhotCard> player;
	ArrayList<WhotCard> opponent;
	ArrayList<WhotCard> market;
	ArrayList<WhotCard> opponentsMove;
	ArrayList<WhotCard> all;
	
	public static SharedPreferences settings;
	SharedPreferences.Editor editor;
	
	String opponentsName, opponentsTaunt;
	
	WhotCard transCard;
	private int currentFrame, frameType, frameCards;
	private int cardX;
	boolean frameForward;
	
	private int selectedMenu;
	private int selectedCard;
	
	boolean gameRunning = false;
	
	private int status;
	
	private int tableY;
	private int versusHeight;
	
	private int marketX;
	private int boardX;
	private int boardSize;
	
	private int playerX, playerY;
	boolean playersTurn;
	private int opponentX, opponentY;
	boolean showOpponent;
	private int opponentWins;
	private int playerWins;
	private int opponentWait;
	boolean playAny;
	boolean noPick;
	boolean isOnline;
	
	private int blockingCards;
	private int addupCards;
	boolean isBlocking;
	boolean isAddingUp;
	
	boolean quitTranslation;
	private int confirmStatus;
	
	private int previousStatus;
	
	Bitmap opponentPhoto;
	
	private int currentStage, cardsToTrans, numberOfWins;
	private int wantedSuit;
	
	boolean autoMarket, autoMarketing, isJavaDemon;
	
	String highscoreName;
	String taunt;
	
	private int[] options;
	
	/**
	 * Staged on editor; nothing is removed until a commit.
	 */
	void ResetHolder(String N){
		
		editor.remove(N + "NS");
	}
	
	/**
	 * Reads a card list saved by SaveHolder. A missing or empty key splits to one empty string,
	 * parseInt throws, and an empty list comes back. With an odd field count the exception is
	 * caught and the cards parsed so far are returned.
	 */
	ArrayList<WhotCard> GetHolder(String N){
		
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
	
	/**
	 * Two cards (1,2) and (5,3) become "1,2,5,3". This only stages the value on editor; the caller
	 * must commit.
	 */
	void SaveHolder(String N, ArrayList<WhotCard> Mdata){
		
		try{
			
			String din = "";
			
			for(int x = 0; x < Mdata.size(); x++){
				
				if(din.length() > 0) din += ",";
				
				din = din + Mdata.get(x).getNumber() + "," +  Mdata.get(x).getSuit();
			}
			
			editor.putString(N + "NS", din);
			
			}catch(Exception e){
			
			}
	}
	
	boolean firstTime;
	boolean LoadGame(String slotName) {
	        
		boolean retval = false;
		
		try {
							
				String[] Tprop = new String[]{slotName + "player", 
				slotName + "opponent", slotName + "board", 
				slotName + "market", slotName + "opponentsmove",
				slotName + "all"};
				
				player = GetHolder(Tprop[0]);
				
				opponent = GetHolder(Tprop[1]);
				
				board = GetHolder(Tprop[2]);
				
				market = GetHolder(Tprop[3]);
				
				opponentsMove = GetHolder(Tprop[4]);
				
				all = GetHolder(Tprop[5]);
				
				// Must be read in exactly the order SaveGame writes: 26 ints, then the transit
				// card's number and suit, 28 fields in all. A missing key gives "", so parseInt
				// throws and the load reports false.
				Tprop = GetValue(slotName + "IntValues").split(",");
				
				int x = 0;
				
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
				
				// Thirteen flags, indices 0 to 12, in the order SaveGame writes them.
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
				
				LoadProfile(slotName);
				LoadOptions(slotName + "Options");
				
				// currentStage indexes displayPicture; an out-of-range stage throws here and the
				// load reports false.
				opponentPhoto = BitmapFactory.decodeResource(
						mContext.getResources(), 
						new WhotPlayers().displayPicture[currentStage]);
				
				PlaySound(R.raw.sound0);
				// retval is already true, so if confirmStatus is missing or unparsable the load
				// still reports success and confirmStatus and isJavaDemon keep their previous
				// values.
				retval = true;
				
				confirmStatus = Integer.parseInt(GetValue(slotName + "confirmStatus"));
				isJavaDemon = Boolean.parseBoolean(GetValue(slotName + "isJavaDemon"));
				
			} catch (Exception e) {
	    		}
		
			return retval;

	}
	
	/**
	 * Everything here is staged on editor only; the caller must commit, and editor must be set
	 * first.
	 */
	void SaveGame(String slotName) {

		String[] Tprop = new String[]{slotName + "player", 
				slotName + "opponent", slotName + "board", 
				slotName + "market", slotName + "opponentsmove",
				slotName + "all"};

			for(int x = 0; x < Tprop.length; x++){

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

			// The order of this array is the on-disk format read back by LoadGame; a field added
			// here must be added at the same index there.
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
			
			if(transCard != null){
				xrg += "," + transCard.getNumber();
				xrg += "," + transCard.getSuit();
			}
			else {
				xrg += ",0";
				xrg += ",0";
			}

			AddValue(slotName + "IntValues", xrg);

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

			SaveProfile(slotName);
			SaveOptions("GameOptions");

		}

	/**
	 * Returns "" when the key is absent, which callers' parseInt turns into an exception.
	 */
	String GetValue(String N){
		
		String retval = "";
		
		if(settings.contains(N))
			retval = settings.getString(N, "");
		
		return retval;
	}
	
	void AddValue(String N, String V){
		
		if(settings.contains(N))
			editor.remove(N);
		
		editor.putString(N, V);
		
	}
	
	/**
	 * Uses its own editor and commits it, unlike the other save methods. scores must have at least
	 * as many entries as names.
	 */
	void SaveHighscores(String[] names, int[] scores){
		
		SharedPreferences.Editor zEditor = settings.edit();
		
		for(int x = 0; x < names.length; x++){
			
			if(settings.contains("Name" + x)) zEditor.remove("Name" + x);
			zEditor.putString("Name" + x, names[x]);
			
			if(settings.contains("Score" + x)) zEditor.remove("Score" + x);
			zEditor.putString("Score" + x, scores[x] + "");
			
		}
		
		zEditor.commit();
		
	}
	
	private int[] highscores;
	String[] highscoreNames; 
	void LoadHighscores(){
		
		// seed the default table the first time
		if(!settings.contains("Score7")){
			
			SaveHighscores(new String[]{"Ada Sample", "Bola Sample", "Chidi Sample", 
					"Dayo Sample", "Emeka Sample", "Funmi Sample", "Gbenga Sample", "Hadiza Sample"}, 
			new int[]{16, 13, 10, 8, 5, 3, 2, 1});
			
		}
		
		highscoreNames = new String[8];
		highscores = new int[highscoreNames.length];
		
		for(int x = 0; x < highscoreNames.length; x++){
			
			highscoreNames[x] = settings.getString("Name" + x, "");
			
			String score = settings.getString("Score" + x, "");
			
			// A missing or non-numeric score throws here; nothing in this method catches it.
			highscores[x] = Integer.parseInt(score);
		}
		
	}
	
	void SaveOptions(String N){
		
		for(int x = 0; x < options.length; x++){
			
			if(settings.contains(N + (x))) editor.remove(N + (x));
			editor.putString(N + (x), "" + options[x]);
			
		}
		
	}
	
	void LoadOptions(String N){
		
		// write the current options first if none are stored yet
		if(!settings.contains(N + (options.length - 1))){
			
			// This replaces the shared editor field, so changes staged on the previous editor are
			// no longer reachable through it.
			editor = settings.edit();
			SaveOptions(N);
			editor.commit();
		}
		
		for(int x = 0; x < options.length; x++){
			
			String score = settings.getString(N + (x), "");
			
			options[x] = Integer.parseInt(score);
		}
		
	}
	
	//handle to the application context
	private Context mContext;
	//holder used for manipulating surface of canvas
	private SurfaceHolder mSurfaceHolder;

	//A boolean that tells if game is running or not
	boolean isRunning;

	/**
	 * Synchronized so the game thread and the UI thread see each other's writes.
	 */
	public synchronized void setRunning(boolean isRun){
		isRunning = isRun;
	}

	public synchronized boolean getRunning(){
		return isRunning;
	}

	boolean isDeactivated;

	public synchronized void setDeactivated(boolean isDeact){
		isDeactivated = isDeact;
	}

	public synchronized boolean getDeactivated(){
		return isDeactivated;
	}
	
}
