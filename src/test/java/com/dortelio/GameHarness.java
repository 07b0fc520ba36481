package com.dortelio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as the host does: WotcardActivity, then its view's surface handed a canvas, and
 * the game thread running. Acts on the game while holding the holder's lock, between frames.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHarness {
	WotcardActivity activity;
	WotcardView view;
	CanvasHolder holder;

	@Before
	public void startGame() throws Exception {
		Preview.cameraImage = null;
		FileChooser.fileImage = null;
		activity = Robolectric.buildActivity(WotcardActivity.class).setup().get();
		view = activity.mWotcardView;
		holder = new CanvasHolder();
		view.surfaceCreated(holder);
		waitFor(() -> status() == 4 && menusIn());
	}

	@After
	public void stopGame() throws Exception {
		Thread thread = view.getThread();
		view.setDeactivated(true);
		thread.join(5000);
	}

	boolean menusIn() throws Exception {
		int[] menusX = get("menusX");
		return menusX[menusX.length - 1] == 500;
	}

	/** Waits, frame by frame, until the condition holds between two frames. */
	void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			synchronized (holder) {
				if (condition.call())
					return;
			}
			Thread.sleep(2);
		}
		assertTrue("timed out in status " + status() + ", " + get("title") + ": " + get("message"), false);
	}

	interface Action {
		void run() throws Exception;
	}

	/** Runs code between two frames. */
	void between(Action code) throws Exception {
		synchronized (holder) {
			code.run();
		}
	}

	void touch(int action, int x, int y) throws Exception {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		between(() -> view.onTouchEvent(event));
	}

	/** A press and a release at one place of the 800x480 screen. */
	void tap(int x, int y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps a menu row (main, more and pause menus) and waits for its slide-out to act. */
	void menu(int row) throws Exception {
		waitFor(() -> menusIn());
		tap(600, 20 + row * 80 + 40);
		waitFor(() -> !(Boolean) get("reverseMenu"));
	}

	/** Drags card `index` of the player's hand (as the hand is shown from its start) to the board. */
	void drag(int index) throws Exception {
		between(() -> set("selectedCard", 0));
		frames();
		touch(MotionEvent.ACTION_DOWN, 200 + 47 * index, 400);
		touch(MotionEvent.ACTION_MOVE, 340, 240);
		touch(MotionEvent.ACTION_UP, 340, 240);
	}

	/** The Back key, as the activity gets it. */
	void back() throws Exception {
		between(() -> activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
	}

	/** Waits until the game has drawn two more frames. */
	void frames() throws Exception {
		int frame = holder.frames;
		waitFor(() -> holder.frames > frame + 1);
	}

	/** Taps the OK or Yes button of the message or confirm box on the screen. */
	void yes() throws Exception {
		frames();
		tap(LanderAlpha.yesX + 10, LanderAlpha.yesNoY + 10);
	}

	void no() throws Exception {
		frames();
		tap(LanderAlpha.noX + 10, LanderAlpha.yesNoY + 10);
	}

	/** From the main menu through the profile and the settings to the versus screen of stage 1. */
	void versusScreen() throws Exception {
		menu(1);
		waitFor(() -> status() == 5);
		tap(600, 245);
		tap(400, 450);
		waitFor(() -> status() == 18);
	}

	/** From the main menu to the first deal of stage 1. */
	void startMatch() throws Exception {
		versusScreen();
		tap(400, 240);
		waitFor(() -> status() == 20 && !(Boolean) get("showMessage"));
	}

	/** The surface goes and comes back, as when another activity covers the game and returns. */
	void leaveAndReturn() throws Exception {
		Thread thread = view.getThread();
		between(() -> view.surfaceDestroyed(holder));
		thread.join(5000);
		view.surfaceCreated(holder);
	}

	void idleMainLooper() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	int status() throws Exception {
		return (Integer) get("status");
	}

	ArrayList<WhotCard> cards(String name) throws Exception {
		return get(name);
	}

	/** A list of cards as "number/suit" pairs. */
	String describe(String name) throws Exception {
		StringBuilder text = new StringBuilder();
		for (WhotCard card : cards(name))
			text.append(card.getNumber()).append('/').append(card.getSuit()).append(' ');
		return text.toString();
	}

	/** Replaces a list of cards, each given as number and suit. */
	void deal(String name, int... numberAndSuit) throws Exception {
		ArrayList<WhotCard> list = cards(name);
		list.clear();
		for (int i = 0; i < numberAndSuit.length; i += 2)
			list.add(new WhotCard(numberAndSuit[i], numberAndSuit[i + 1]));
	}

	@SuppressWarnings("unchecked")
	<T> T get(String name) throws Exception {
		return (T) field(name).get(view);
	}

	void set(String name, Object value) throws Exception {
		field(name).set(view, value);
	}

	static Field field(String name) throws Exception {
		Field field = WotcardView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	Object call(String name, Object... args) throws Exception {
		for (Method method : WotcardView.class.getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				method.setAccessible(true);
				return method.invoke(view, args);
			}
		}
		throw new NoSuchMethodException(name);
	}
}
