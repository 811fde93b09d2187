/*
 * Starts UnderwaterMemoryMatchFreeActivity in Robolectric and finds its views by position. The
 * content root's first child holds a ViewFlipper whose child 0 is the menu and child 1 the game
 * page. Buttons are found by their text and views by type with a recursive search. A tap calls
 * performClick directly, card faces are read from isFirstImage and the visibility of the card's
 * children, and time moves by idling the main looper.
 */
package com.velrevex.underwaterfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app in Robolectric, finds its views, taps them and waits. */
final class Play
{
	final ActivityController<UnderwaterMemoryMatchFreeActivity> controller;
	final ViewGroup main;
	final ViewFlipper flipper;
	final ViewGroup menu;
	final ViewGroup game;

	Play()
	{
		// Robolectric decodes no sound; a long clip keeps the looping music from wrapping
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		// setup drives the activity through creation until it is resumed and visible.
		controller = Robolectric.buildActivity(UnderwaterMemoryMatchFreeActivity.class).setup();
		// Relies on the layout's shape; if the layout changes, these casts throw
		// ClassCastException or the lookups give null.
		main = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		flipper = (ViewFlipper) main.getChildAt(0);
		menu = (ViewGroup) flipper.getChildAt(0);
		game = (ViewGroup) flipper.getChildAt(1);
	}

	boolean menuShowing()
	{
		return flipper.getDisplayedChild() == 0;
	}

	/** What the game page shows: a board, or the about screen. */
	ViewGroup page()
	{
		// The current page is child 0; the overlay, when it is shown, is child 1.
		return (ViewGroup) game.getChildAt(0);
	}

	/** The game-over overlay, or null. */
	ViewGroup overlay()
	{
		return game.getChildCount() > 1 ? (ViewGroup) game.getChildAt(1) : null;
	}

	List<CardFlipperView> cards()
	{
		return all(page(), CardFlipperView.class);
	}

	void choose(String level)
	{
		tap(button(menu, level));
	}

	static Button button(View root, String word)
	{
		for (Button b : all(root, Button.class))
		{
			// contentEquals compares the text whatever CharSequence type getText returns; the
			// first match in depth-first order wins.
			if (word.contentEquals(b.getText())) return b;
		}
		throw new AssertionError("no button " + word);
	}

	static void tap(View v)
	{
		// Runs the click handling at once, with no touch events.
		v.performClick();
	}

	/** Taps the card's face-down image. */
	static void tap(CardFlipperView card)
	{
		// Clicks child 0, the face-down image, not the CardFlipperView itself.
		card.getChildAt(0).performClick();
	}

	static boolean faceDown(CardFlipperView card)
	{
		// The flag and both visibilities must all agree, so a card caught mid-turn is neither face
		// down nor face up.
		return card.isFirstImage && card.getChildAt(0).getVisibility() == View.VISIBLE
				&& card.getChildAt(1).getVisibility() == View.GONE;
	}

	static boolean faceUp(CardFlipperView card)
	{
		return !card.isFirstImage && card.getChildAt(0).getVisibility() == View.GONE
				&& card.getChildAt(1).getVisibility() == View.VISIBLE;
	}

	static void waitMs(int ms)
	{
		// Advances Robolectric's clock for the main looper by ms and runs every task due by then,
		// including posted runnables.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static <T extends View> List<T> all(View root, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// The root itself counts first, then its descendants depth first, so the list follows the
		// order of the view tree.
		if (type.isInstance(root)) found.add(type.cast(root));
		if (root instanceof ViewGroup)
		{
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) found.addAll(all(g.getChildAt(i), type));
		}
		return found;
	}
}
