/*
 * Checks that pausing the activity stops the game loop, music and clock, and that resuming starts
 * a fresh loop with sound and the clock back on. The clock resumes from its paused value. A pause
 * after the activity finishes sets the halt flag instead.
 */
package com.blogspot.lorraria.eliteforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 10: pause and resume through the activity's own lifecycle. */
public class PauseResumeTest extends GameTestBase {

	/** The loop is left to the activity: its thread has stopped by itself after one frame. */
	@Override
	protected void stopGameThread() {
		try {
			game.getThread().join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void pauseStopsTheGameAndResumeStartsANewLoop() throws Exception {
		assertTrue(game.acLoopmusic.mPlaying);
		controller.pause();
		assertNull(game.getThread());
		assertFalse(game.acLoopmusic.mPlaying);
		assertFalse(game.isTimerStarted);
		int clock = game.globalSecs;
		seconds(3);
		assertEquals(clock, game.globalSecs);
		assertFalse(game.isHalt);

		// Sound is switched off first, so the check below shows that resume turns it back on.
		game.isSoundOn = false;
		controller.resume();
		Nirvana.GameThread loop = game.getThread();
		assertNotNull(loop);
		assertTrue(game.isSoundOn);
		assertTrue(game.isTimerStarted);
		seconds(3);
		// Three seconds after resume add exactly three to the clock, which holds still while
		// paused.
		assertEquals(clock + 3, game.globalSecs);

		loop.join();
		activity.finish();
		controller.pause();
		assertTrue(game.isHalt);
		controller.stop().destroy();
		// After destroy, no timer message may stay queued.
		assertFalse(activity.timerHandler.hasMessages(0));
	}
}
