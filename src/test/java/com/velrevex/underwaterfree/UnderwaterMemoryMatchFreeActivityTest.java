/*
 * Checks the activity outside the game: the start screen shows the menu with one image, the four
 * level buttons and one ad layout, and the background music follows the activity's lifecycle. A
 * create listener on ShadowMediaPlayer collects every MediaPlayer made, so the test can see that
 * pause stops the player and that coming back after stop makes a new player while the old one is
 * released.
 */
package com.velrevex.underwaterfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.adwhirl.AdWhirlLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class UnderwaterMemoryMatchFreeActivityTest
{
	@Test
	public void startsOnTheMenuWithTitleButtonsAndAdBar()
	{
		Play play = new Play();

		assertTrue(play.menuShowing());
		assertEquals(1, Play.all(play.menu, ImageView.class).size());
		for (String word : new String[] {"Easy", "Medium", "Hard", "About"})
		{
			assertTrue(word, Play.button(play.menu, word).isShown());
		}
		// Searched from main, the whole content tree, not just the menu page.
		assertEquals(1, Play.all(play.main, AdWhirlLayout.class).size());
	}

	@Test
	public void musicFollowsTheActivitysLife()
	{
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Registered before Play is built so that the player made during setup is recorded.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Play play = new Play();
		assertEquals(1, players.size());
		assertTrue(players.get(0).isPlaying());

		play.controller.pause();
		assertFalse(players.get(0).isPlaying());
		play.controller.stop().restart().start().resume();
		// A second player exists after the restart. The first is in State.END, the state a
		// MediaPlayer reaches once it is released.
		assertEquals(2, players.size());
		assertNotSame(players.get(0), players.get(1));
		assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(players.get(0)).getState());
		assertTrue(players.get(1).isPlaying());

		play.controller.pause().stop().destroy();
		// After destroy, the second player is not playing either.
		assertFalse(players.get(1).isPlaying());
	}
}
