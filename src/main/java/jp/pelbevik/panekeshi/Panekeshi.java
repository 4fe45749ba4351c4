/*
 * Bridges the native game library to Android and Google Play games services. A static block loads
 * the native code, and onCreate stores the activity in me and builds the shared GameHelper. The
 * static methods use those two fields to open links, share text, sign in, submit scores, unlock
 * achievements and show or hide a banner ad. UI work is posted with runOnUiThread, while sign-in
 * checks, scores and achievements run on the caller's thread. Lifecycle and activity-result
 * callbacks are forwarded to mHelper after the superclass handles them.
 */
package jp.pelbevik.panekeshi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.google.example.games.basegameutils.GameHelper;

import net.nend.android.NendAdView;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Panekeshi extends Cocos2dxActivity implements GameHelper.GameHelperListener {
	
	static final String TAG = "Panekeshi";
	/**
	 * Shared by every static method and null until onCreate runs, so none of them may be called
	 * earlier.
	 */
	public static GameHelper mHelper;
	
	/**
	 * The activity that the static methods act through, set in onCreate.
	 */
	static Activity me = null;
	
	/**
	 * Null until the first showAd call, so it also serves as the flag that the ad overlay has been
	 * built.
	 */
	static NendAdView nendAdView = null;
	
	static
	{
		// Loads the native game library when the class is first loaded, before any activity
		// instance exists.
		System.loadLibrary("game");
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		me = this;
		// The helper must exist before setup, which registers this activity to receive the sign-in
		// callbacks below.
		mHelper = new GameHelper(this);
		
        // Set up the GameHelper.
        mHelper.setup(this);// GameHelperListener
	}

	//=====================================================
	// DEFINE JNI LAYER
	public static void launchUrl(String page) {
		Log.i(TAG, "launchUrl:" + page);
		// ACTION_VIEW lets the system pick the handler, and if no app matches, startActivity
		// throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
		me.startActivity(intent);
	}
    
	public static void tweet(String text) {
		Log.i(TAG, "tweet:" + text);
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
    	intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");
		// A chooser titled Share lets the user pick any app that accepts plain text.
		me.startActivity(Intent.createChooser(intent, "Share"));
	}  
	
	public static void showRanking()
	{
		Log.i(TAG, "show leader board");
		me.runOnUiThread(new Runnable() {
            public void run() {
                // Request code 5001 comes back through onActivityResult, which hands it on to
                // mHelper.
                me.startActivityForResult(mHelper.getGamesClient().getLeaderboardIntent(
                		me.getString(R.string.leaderboard_score_ranking)), 5001);
            }
        });
	}
	
	public static void gameCenterLogin()
	{
		Log.i(TAG, "gameCenterLogin");
		me.runOnUiThread(new Runnable() {
            public void run() {
            	Log.i(TAG, "Google play services sign in");
            	mHelper.beginUserInitiatedSignIn();
            }
        });
	}
	
	public static boolean isGameCenterLogin()
	{
		Log.i(TAG, "isGameCenterLogin");
		// Answered on the calling thread, unlike the methods that post their work with
		// runOnUiThread.
		return mHelper.isSignedIn();
	}
	
	public static void gameCenterSendScore(String idName, int score)
	{
		Log.i(TAG, "gameCenterSendScore (" + idName + "):" + score);
		// Every score goes to the leaderboard whose ID is held in the leaderboard_score_ranking
		// string resource.
		mHelper.getGamesClient().submitScore(me.getString(R.string.leaderboard_score_ranking), score);
	}
	
	
	public static void showAchievements()
	{
		Log.i(TAG, "show achivment");
		me.runOnUiThread(new Runnable() {
            public void run() {
                // Uses the same request code as the leaderboard screen, so both results reach
                // mHelper the same way.
                me.startActivityForResult(mHelper.getGamesClient().getAchievementsIntent(), 5001);
            }
        });
	}
	
	public static void sendAchievement(String idName, float percent)
	{
		Log.i(TAG, "sendAchievement (" + idName + "):" + percent);
		// Maps each known name to the string resource of the same name, so "achievement_stage6"
		// unlocks R.string.achievement_stage6. An unknown name matches no branch, and nothing is
		// sent.
		if(idName.equals("achievement_score10000"))
		{
			mHelper.getGamesClient().unlockAchievement(me.getString(R.string.achievement_score10000));
		}
		else if(idName.equals("achievement_score50000"))
		{
			mHelper.getGamesClient().unlockAchievement(me.getString(R.string.achievement_score50000));
		}
		else if(idName.equals("achievement_score100000"))
		{
			mHelper.getGamesClient().unlockAchievement(me.getString(R.string.achievement_score100000));
		}
		else if(idName.equals("achievement_score200000"))
		{
			mHelper.getGamesClient().unlockAchievement(me.getString(R.string.achievement_score200000));
		}
		else if(idName.equals("achievement_score500000"))
		{
			mHelper.getGamesClient().unlockAchievement(me.getString(R.string.achievement_score500000));
		}
		else if(idName.equals("achievement_stage3"))
		{
			mHelper.getGamesClient().unlockAchievement(me.getString(R.string.achievement_stage3));
		}
		else if(idName.equals("achievement_stage6"))
		{
			mHelper.getGamesClient().unlockAchievement(me.getString(R.string.achievement_stage6));
		}
		else if(idName.equals("achievement_stage9"))
		{
			mHelper.getGamesClient().unlockAchievement(me.getString(R.string.achievement_stage9));
		}
		else if(idName.equals("achievement_stage12"))
		{
			mHelper.getGamesClient().unlockAchievement(me.getString(R.string.achievement_stage12));
		}
		else if(idName.equals("achievement_all_stage_cleared"))
		{
			mHelper.getGamesClient().unlockAchievement(me.getString(R.string.achievement_all_stage_cleared));
		}
	}
	
	public static void showAd()
	{
		me.runOnUiThread(new Runnable() {
            public void run() {
            	// The first call builds the overlay, and later calls only reuse the existing view.
            	if(nendAdView == null)
            	{
	            	LinearLayout linearLayout = new LinearLayout(me);
	            	linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	            	
	            	// A full-screen layout with bottom, horizontally centred gravity puts the
	            	// wrap-content ad at the bottom centre. addContentView layers it over the game
	            	// view instead of replacing that view.
	            	LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	            	me.addContentView(linearLayout, lp);
	            	
	            	nendAdView = new NendAdView(me.getApplicationContext(), 0, "YOUR_NEND_API_KEY");
	            	LayoutParams lp_content = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	            	linearLayout.addView(nendAdView, lp_content);
	            	
	            	// 広告の受信を開始します。
	            	nendAdView.loadAd();
            	}
            	else
            	{
            		// Reverses removeAd by making the view visible again and calling resume to
            		// match its pause.
            		nendAdView.setVisibility(View.VISIBLE);
            		nendAdView.resume();
            	}
            }
        });
	}
	
	public static void removeAd()
	{
		me.runOnUiThread(new Runnable() {
            public void run() {
            	// GONE hides the banner but keeps the layout, so showAd can bring it back.
            	// nendAdView must already exist here, so showAd has to run first.
            	nendAdView.setVisibility(View.GONE);
            	nendAdView.pause();
            }
        });
	}
	
	//=====================================================
	// DEFINE CALLBACK
	@Override
	public void onSignInFailed() {
		// Sign-in results are only logged, and callers learn the sign-in state through
		// isGameCenterLogin.
		Log.i(TAG, "onSignInFailed");
	}

	@Override
	public void onSignInSucceeded() {
		Log.i(TAG, "onSignInSucceeded");
	}
	
	@Override
    protected void onStart() {
		Log.i(TAG, "onStart");
        super.onStart();
        // Start and stop are forwarded after super so GameHelper follows the activity lifecycle.
        mHelper.onStart(this);
    }

    @Override
    protected void onStop() {
    	Log.i(TAG, "onStop");
        super.onStop();
        mHelper.onStop();
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
    	Log.i(TAG, "onActivityResult");
        super.onActivityResult(request, response, data);
        // Forwarding lets GameHelper receive the results of the screens opened with request code
        // 5001.
        mHelper.onActivityResult(request, response, data);
    }
	
	
}
