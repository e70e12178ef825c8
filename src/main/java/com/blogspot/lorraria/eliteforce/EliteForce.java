/*
 * Hosts the game view in a full-screen activity and wraps it with ads, a screen wake lock and a
 * once-a-second polling loop. onCreate inflates the layout and starts the banner, interstitial and
 * app-wall ads. It also schedules a one-off interstitial after ten seconds and makes the first
 * doTask call. Each doTask tick reads the room controller's game and level state. From that state
 * it shows or hides the banner and the More and Share buttons, and it opens promo or store pages.
 * onResume and onPause pair the wake lock with resuming and pausing the game view.
 */
package com.blogspot.lorraria.eliteforce;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.rygzzyqfdce.AdController;

import java.util.Random;

public class EliteForce extends Activity {

	AdView adView;
	AdRequest adRequest;
	InterstitialAd interstitial;
	AdRequest interstitialAdRequest;
	private AdController leadboltAppWall;

	WakeLock wakeLock;

	ImageButton btnMore, btnShare;
	View mainview;
	MyGame mygame;
	Intent webIntent;

	TimerHandler timerHandler = new TimerHandler();
	Handler handler;
	/**
	 * Counts consecutive YES answers to the quit dialog, and a NO answer resets it to zero.
	 */
	int closeCounter = 0;

	Random random = new Random();
	/**
	 * Starts true, so the start screen at launch opens no promo. doTask clears it while a level is
	 * played, which allows one promo per later visit to an end or start screen.
	 */
	boolean isPromoShowing = true;
	/**
	 * Static, so the count carries over if the activity is recreated in the same process.
	 */
	static int promoCounter = 0;

	/**
	 * Posted once from onCreate ten seconds after start. If the interstitial has not loaded by
	 * then, nothing is shown and the runnable is not posted again.
	 */
	private Runnable doTask = new Runnable() {
		public void run() {
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mainview = LayoutInflater.from(this).inflate(R.layout.main, null);

		setContentView(mainview);
		mainview.setFocusable(true);
		mainview.setFocusableInTouchMode(true);
		mainview.requestFocus();

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		interstitialAdRequest = new AdRequest.Builder().build();

		interstitial.loadAd(interstitialAdRequest);

		handler = new Handler();
		handler.postDelayed(doTask, 10000);

		// Initialize admob banner
		adView = this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		leadboltAppWall = new AdController(this, "000000000");
		leadboltAppWall.loadAdToCache();

		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Held only between onResume and onPause. FULL_WAKE_LOCK keeps the screen on while the
		// game is in the foreground.
		wakeLock = powerManager.newWakeLock(
				PowerManager.FULL_WAKE_LOCK, "GLGame");

		btnMore = findViewById(R.id.btnMore);
		btnShare = findViewById(R.id.btnShare);

		doTask();

	}

	@Override
	public void onDestroy() {
		// destroy leadboltad
		leadboltAppWall.destroyAd();
		// Drops the pending tick so doTask is not called again after the activity is destroyed.
		timerHandler.removeMessages(0);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Balances the acquire in onResume. Releasing a lock that is not held throws, so the two
		// callbacks must stay paired.
		wakeLock.release();
		mygame = findViewById(R.id.mygame);
		if (mygame != null) {
			// Any exception from pausing the game or stopping its music is swallowed, so the pause
			// always completes.
			try {
				mygame.pause();
				mygame.acLoopmusic.stop();
				mygame.isTimerStarted = false;
				// The game view is halted only when the activity is finishing, not on ordinary
				// pauses.
				if (isFinishing())
					mygame.halt();
			} catch (Exception e) {

			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		mygame = findViewById(R.id.mygame);
		if (mygame != null) {
			mygame.resume();
			mygame.isTimerStarted = true;
			mainview.setFocusable(true);
			mainview.setFocusableInTouchMode(true);
		}

	}

	private void doTask() {
		// The game view is looked up again on each tick and may be null. In that case only the
		// next tick is scheduled.
		mygame = findViewById(R.id.mygame);
		if (mygame != null) {

			if (mygame.roomController.currentRoom.levelState == MyGame.Game.LEVELSTATE_FAILED
					|| mygame.roomController.gameState == MyGame.Game.STATE_PRERUN) {

				if (adView != null) {
					adView.setVisibility(View.VISIBLE);
				}
				if (!isPromoShowing) {
					isPromoShowing = true;
					promoCounter++;

					// Example: counts 3 and 6 request a fresh interstitial and open the promo
					// page. Counts 5 and 10 show the interstitial if it is loaded. Counts 1, 2 and
					// 4 do nothing more.
					if (promoCounter % 3 == 0) {
						interstitialAdRequest = new AdRequest.Builder().build();
						interstitial.loadAd(interstitialAdRequest);
						openGamePromoSite(null);
					} else if (promoCounter % 3 == 0 || promoCounter % 5 != 0) {
					} else if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}
			} else {
				if (adView != null) {
					adView.setVisibility(View.INVISIBLE);
				}
			}

			int levelState = mygame.roomController.currentRoom.levelState;
			int gameState = mygame.roomController.gameState;

			// Any state other than start, completed or failed counts as play. It clears
			// isPromoShowing so the next end screen can trigger a promo again.
			if (gameState == MyGame.Game.STATE_PRERUN || levelState == MyGame.Game.LEVELSTATE_COMPLETED || levelState == MyGame.Game.LEVELSTATE_FAILED) {
				btnMore.setVisibility(View.VISIBLE);
				btnShare.setVisibility(View.VISIBLE);
			} else {
				btnMore.setVisibility(View.INVISIBLE);
				btnShare.setVisibility(View.INVISIBLE);
				isPromoShowing = false;
			}

			// A completed level opens the promo page once per visit, regardless of promoCounter.
			if (levelState == MyGame.Game.LEVELSTATE_COMPLETED && !isPromoShowing) {
				isPromoShowing = true;
				openGamePromoSite(null);
			}

			// The game view raises this flag. It is cleared after the store page opens, so the
			// page opens once per request.
			if (mygame.isToDownloadDesertStormCS) {
				webIntent = new Intent(Intent.ACTION_VIEW);
				webIntent
						.setData(Uri
								.parse("market://details?id=com.blogspot.zn1r.scommando"));
				startActivity(webIntent);
				mygame.isToDownloadDesertStormCS = false;
			}

		}
		// Each call queues the next one second later, the first call in onCreate starts this
		// loop, and onDestroy ends it.
		timerHandler.sleep(1 * 1000);
	}

	class TimerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			doTask();
		}

		public void sleep(long delayMillis) {
			// Dropping any queued tick first keeps at most one pending message, so repeated calls
			// cannot speed up the loop.
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null; // network available
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {

			globalKeyCode = keyCode;
			globalKeyEvent = event;

			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle("Confirmation");
			alertBuilder.setMessage("Are you sure you want to Quit?");

			MyDialogListener mDialogListener = new MyDialogListener();
			alertBuilder.setPositiveButton("YES", mDialogListener);
			alertBuilder.setNegativeButton("NO", mDialogListener);
			alertBuilder.create().show();
		}

		return false;
	}

	KeyEvent globalKeyEvent;
	int globalKeyCode = 0;

	public class MyDialogListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Quitting needs two YES presses. The first raises the count to 1 and loads an
			// app-wall ad, the second reaches 2 and finishes the activity.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				closeCounter++;
				if (closeCounter >= 2)
					EliteForce.this.finish();
				else
					leadboltAppWall.loadAd();
			} else
				closeCounter = 0;
		}

	}

	/**
	 * Takes a View to match the click-handler signature. doTask calls it with null.
	 */
	public void openGamePromoSite(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri
				.parse("http://www.promo.example/gamepromo2.html"));
		startActivity(intent);
	}

	/**
	 * Opens the system chooser with a plain-text message carrying the game link and a subject
	 * line.
	 */
	public void openSocialShare(View view) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				"http://goo.gl/0zqTrM");
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Android Game");

		startActivity(Intent.createChooser(shareIntent, "Share this game on"));
	}

}
