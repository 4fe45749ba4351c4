// Stand-in for the Play games sign-in helper: a sign-in screen started for result stands for the
// sign-in flow, and its result decides whether the player is signed in.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;

public class GameHelper {
	
	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}
	
	static final int RC_SIGN_IN = 9001;
	
	Activity mActivity;
	GameHelperListener mListener;
	GamesClient mGamesClient = new GamesClient();
	boolean mSignedIn = false;
	
	public GameHelper(Activity activity) {
		mActivity = activity;
	}
	
	public void setup(GameHelperListener listener) {
		mListener = listener;
	}
	
	/**
	 * Only stores the activity, while the real helper also connects the games client here.
	 */
	public void onStart(Activity activity) {
		mActivity = activity;
	}
	
	/**
	 * Empty here, while the real helper disconnects the games client.
	 */
	public void onStop() {
	}
	
	public void beginUserInitiatedSignIn() {
		mActivity.startActivityForResult(new Intent("com.google.android.gms.games.SIGN_IN"), RC_SIGN_IN);
	}
	
	public void onActivityResult(int request, int response, Intent data) {
		if (request != RC_SIGN_IN) {
			return;
		}
		mSignedIn = response == Activity.RESULT_OK;
		if (mSignedIn) {
			mListener.onSignInSucceeded();
		} else {
			mListener.onSignInFailed();
		}
	}
	
	public boolean isSignedIn() {
		return mSignedIn;
	}
	
	public GamesClient getGamesClient() {
		return mGamesClient;
	}
}
