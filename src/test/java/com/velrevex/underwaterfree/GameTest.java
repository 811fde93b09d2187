/*
 * Drives the whole game through Play: choose a level on the menu, tap cards, and advance the main
 * looper by fixed times so animations and delayed model steps run. The tests check the board size
 * for each level, that a tap plays the animal's first clip and blocks other taps until it is done,
 * that pairs stay up and mismatches turn back, and that the last pair raises an overlay and later
 * a win clip. They also check that the buttons on the board and on the overlay deal again or
 * return to the menu. Played sounds are read from the shadow of AppModel.soundPool.
 */
package com.velrevex.underwaterfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	/** The raw sounds of animals 0 to 12, in the order that AppModel.initSounds loads them. */
	private static final String[] SOUNDS = {"coral", "crab", "dolphin", "fish", "jellyfish", "octopus", "orca",
			"seahorse", "seaturtle", "shark", "snail", "starfish", "stingray"};

	/**
	 * JUnit makes a new instance for each test method, so every test starts with its own freshly
	 * built activity.
	 */
	private final Play play = new Play();

	@Test
	public void eachLevelDealsItsBoardFaceDownInPairs()
	{
		String[] levels = {"Easy", "Medium", "Hard"};
		int[] sizes = {6, 12, 20};
		for (int i = 0; i < levels.length; i++)
		{
			// Each later level gets a new Play, so every level is chosen from a freshly started
			// menu.
			Play fresh = i == 0 ? play : new Play();
			fresh.choose(levels[i]);
			// Advances the looper 600 ms so the switch to the board has run before the board is
			// inspected.
			Play.waitMs(600);

			assertFalse(fresh.menuShowing());
			// Easy deals 6 cards, Medium 12 and Hard 20, which is 3, 6 and 10 pairs.
			assertEquals(levels[i], sizes[i], fresh.cards().size());
			assertDealt(fresh.cards());
			assertTrue(Play.button(fresh.page(), "Quit").isShown());
			assertTrue(Play.button(fresh.page(), "New Game").isShown());
		}
	}

	@Test
	public void aTapTurnsACardAndPlaysItsFirstSoundWhileOtherTapsWait()
	{
		play.choose("Easy");
		Play.waitMs(600);
		CardFlipperView card = play.cards().get(0);
		CardFlipperView other = play.cards().get(1);

		// The second tap comes before the looper moves, while the first card is still turning; the
		// check after the wait shows that tap was ignored.
		Play.tap(card);
		Play.tap(other);
		// sound(animal, 1) is the animal's clip with suffix 1; for example, animal 2 gives
		// dolphin1.
		assertTrue(sounds().wasResourcePlayed(sound(card.animal, 1)));
		Play.waitMs(1000);

		assertTrue(Play.faceUp(card));
		assertTrue(Play.faceDown(other));
	}

	@Test
	public void aPairStaysUpAndAMismatchTurnsBack()
	{
		play.choose("Easy");
		Play.waitMs(600);
		List<CardFlipperView> cards = play.cards();
		CardFlipperView first = cards.get(0);
		CardFlipperView mate = mateOf(first, cards);

		turn(first);
		// Cleared so the check below sees only what the matching tap played: the mate's clip with
		// suffix 2.
		sounds().clearPlayed();
		turn(mate);
		assertTrue(Play.faceUp(first));
		assertTrue(Play.faceUp(mate));
		assertTrue(sounds().wasResourcePlayed(sound(mate.animal, 2)));

		// cards is a fresh list from Play.all, so removing from it leaves the board untouched and
		// keeps only unmatched cards.
		cards.remove(first);
		cards.remove(mate);
		CardFlipperView a = cards.get(0);
		// b is any card with a different animal, so a and b are a mismatch.
		CardFlipperView b = cards.stream().filter(c -> c.animal != a.animal).findFirst().get();
		turn(a);
		turn(b);
		assertTrue(Play.faceDown(a));
		assertTrue(Play.faceDown(b));
		assertTrue(Play.faceUp(first));

		turn(b);
		assertTrue(Play.faceUp(b));
		// There is no wait here, yet isFirstImage is already false, so the flag changes at the
		// tap, before any animation runs.
		Play.tap(a);
		assertFalse(a.isFirstImage);
	}

	@Test
	public void theLastPairEndsTheGameAndTheBoardButtonsWait()
	{
		play.choose("Easy");
		Play.waitMs(600);
		winEasy();
		assertNotNull(play.overlay());
		// At 905 ms after the last tap the overlay is already up but no win clip has played; by
		// 1405 ms one has.
		assertFalse(winPlayed());
		Play.waitMs(500);
		assertTrue(winPlayed());

		// Both board buttons are tapped while the overlay is up, and neither acts: the menu stays
		// hidden and every card stays up.
		Play.tap(Play.button(play.page(), "New Game"));
		Play.tap(Play.button(play.page(), "Quit"));
		Play.waitMs(1000);
		assertFalse(play.menuShowing());
		assertNotNull(play.overlay());
		play.cards().forEach(c -> assertTrue(Play.faceUp(c)));
	}

	@Test
	public void theOverlaysButtonsDealAnewOrLeave()
	{
		play.choose("Easy");
		Play.waitMs(600);
		winEasy();
		Play.tap(Play.button(play.overlay(), "Play Again"));
		Play.waitMs(1000);
		assertNull(play.overlay());
		assertDealt(play.cards());

		// Winning a second time shows that the fresh board can be played to the end again.
		winEasy();
		Play.tap(Play.button(play.overlay(), "Quit"));
		Play.waitMs(1000);
		assertNull(play.overlay());
		assertTrue(play.menuShowing());
	}

	@Test
	public void theBoardsNewGameDealsAnewAndQuitLeaves()
	{
		play.choose("Medium");
		Play.waitMs(600);
		CardFlipperView first = play.cards().get(0);
		turn(first);
		// One pair is matched first, so New Game must turn those cards back down.
		turn(mateOf(first, play.cards()));

		Play.tap(Play.button(play.page(), "New Game"));
		Play.waitMs(1000);
		assertDealt(play.cards());
		turn(play.cards().get(0));
		assertTrue(Play.faceUp(play.cards().get(0)));

		Play.tap(Play.button(play.page(), "Quit"));
		Play.waitMs(600);
		assertTrue(play.menuShowing());
	}

	@Test
	public void aboutAndEachLevelReplaceWhatTheGamePageShowed()
	{
		play.choose("About");
		Play.waitMs(600);
		assertFalse(play.menuShowing());
		// The about screen holds exactly two ImageViews.
		assertEquals(2, Play.all(play.page(), ImageView.class).size());
		Play.tap(Play.button(play.page(), "Quit"));
		Play.waitMs(600);
		assertTrue(play.menuShowing());

		play.choose("Easy");
		Play.waitMs(600);
		// One child only: the about page was replaced, not stacked under the board.
		assertEquals(1, play.game.getChildCount());
		assertEquals(6, play.cards().size());
		Play.tap(Play.button(play.page(), "Quit"));
		Play.waitMs(600);

		play.choose("Hard");
		Play.waitMs(600);
		assertEquals(1, play.game.getChildCount());
		assertEquals(20, play.cards().size());
		assertSame(play.page(), Play.button(play.page(), "Quit").getParent().getParent());
	}

	/** Every card face down, each animal on none or two of them. */
	private static void assertDealt(List<CardFlipperView> cards)
	{
		// Thirteen slots, one for each animal index from 0 to 12, the same range as SOUNDS.
		int[] count = new int[13];
		for (CardFlipperView c : cards)
		{
			assertTrue(Play.faceDown(c));
			count[c.animal]++;
		}
		int pairs = 0;
		for (int n : count)
		{
			// For example, an Easy board gives three counts of 2 and the rest 0, so pairs is 3,
			// which equals 6 / 2.
			assertTrue(n == 0 || n == 2);
			pairs += n / 2;
		}
		assertEquals(cards.size() / 2, pairs);
	}

	/** Taps a card and waits until the model has acted on it. */
	private static void turn(CardFlipperView card)
	{
		Play.tap(card);
		Play.waitMs(1000);
	}

	private static CardFlipperView mateOf(CardFlipperView card, List<CardFlipperView> cards)
	{
		// If the card has no mate, get throws NoSuchElementException and the test fails.
		return cards.stream().filter(c -> c != card && c.animal == card.animal).findFirst().get();
	}

	/** Turns up every pair of the easy board, stopping before the win sound plays. */
	private void winEasy()
	{
		sounds().clearPlayed();
		for (CardFlipperView c : play.cards())
		{
			// Cards already turned up as an earlier card's mate are skipped.
			if (Play.faceDown(c))
			{
				turn(c);
				// The mate gets only a 905 ms wait rather than turn's 1000 ms, so when winEasy
				// returns the last pair's win clip has not played yet.
				Play.tap(mateOf(c, play.cards()));
				Play.waitMs(905);
			}
		}
	}

	private boolean winPlayed()
	{
		// Any of the three win clips counts.
		return sounds().wasResourcePlayed(R.raw.win1) || sounds().wasResourcePlayed(R.raw.win2)
				|| sounds().wasResourcePlayed(R.raw.win3);
	}

	private static ShadowSoundPool sounds()
	{
		return shadowOf(AppModel.soundPool);
	}

	private int sound(int animal, int which)
	{
		// Looks the clip up by name: SOUNDS[4] with which 2 gives the raw resource jellyfish2.
		// getIdentifier gives 0 when no such name exists.
		return play.controller.get().getResources().getIdentifier(SOUNDS[animal] + which, "raw",
				play.controller.get().getPackageName());
	}
}
