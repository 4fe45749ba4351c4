// Stand-in for the Play games client: its screens are plain intents, and scores and achievements
// are only logged, not sent anywhere.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

public class GamesClient {
	
	static final String TAG = "GamesClient";
	
	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}
	
	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}
	
	public void submitScore(String leaderboardId, long score) {
		Log.i(TAG, "submitScore (" + leaderboardId + "):" + score);
	}
	
	public void unlockAchievement(String id) {
		Log.i(TAG, "unlockAchievement:" + id);
	}
}
