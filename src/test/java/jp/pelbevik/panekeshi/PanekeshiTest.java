/*
 * Drives Panekeshi's static bridge methods against an activity that Robolectric builds fresh
 * before each test. Each test checks the effects through Robolectric's shadows: the intents
 * started, the log lines the stubbed games and ad classes write, and the view tree. For the calls
 * that need it, idle() runs whatever was queued on the paused main looper before the checks.
 * Results of started screens are fed back with receiveResult, and the assertions expect the result
 * to reach the sign-in helper. Static fields such as nendAdView outlive a single test, so launch()
 * resets that one.
 */
package jp.pelbevik.panekeshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

// Calls Panekeshi's static entry points as the native game does, on a freshly launched activity.
@RunWith(RobolectricTestRunner.class)
public class PanekeshiTest {
	
	/**
	 * Reassigned for every test; Panekeshi.me is expected to point at this same instance.
	 */
	Panekeshi activity;
	
	@Before
	public void launch() {
		// Cleared first so a banner left by an earlier test cannot satisfy the ad test, which
		// expects showAd to build one and later reuse it.
		Panekeshi.nendAdView = null;
		// setup() runs create, start, postCreate, resume and visible, so onStart has already
		// logged before any test body runs.
		activity = Robolectric.buildActivity(Panekeshi.class).setup().get();
	}
	
	static void idle() {
		// Runs every task queued on the main looper, so UI work posted by a bridge call is
		// finished before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/**
	 * ShadowLog keeps entries for the whole test, in the order they were logged, so callers often
	 * check only the last one.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
	
	@Test
	public void startSetsUpTheActivityAndHelper() {
		assertSame(activity, Panekeshi.me);
		assertNotNull(Panekeshi.mHelper);
		assertTrue(logs("Panekeshi").contains("onStart"));
		// No sign-in result has been delivered yet, so the helper still reports signed out.
		assertFalse(Panekeshi.isGameCenterLogin());
	}
	
	@Test
	public void launchUrlViewsThePage() {
		Panekeshi.launchUrl("https://example.com/page");
		// getNextStartedActivity also removes the intent from the shadow's queue.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/page", intent.getDataString());
	}
	
	@Test
	public void tweetSharesTheText() {
		Panekeshi.tweet("hello");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the actual share intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
	}
	
	@Test
	public void signInFollowsTheResultOfTheSignInScreen() {
		Panekeshi.gameCenterLogin();
		idle();
		IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
		// A cancelled result leaves the player signed out. The second round with RESULT_OK then
		// signs in, which shows the state follows the latest result.
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
		assertFalse(Panekeshi.isGameCenterLogin());
		assertTrue(logs("Panekeshi").contains("onSignInFailed"));
		
		Panekeshi.gameCenterLogin();
		idle();
		signIn = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
		assertTrue(Panekeshi.isGameCenterLogin());
		assertTrue(logs("Panekeshi").contains("onSignInSucceeded"));
	}
	
	@Test
	public void showRankingOpensTheLeaderboard() {
		Panekeshi.showRanking();
		idle();
		IntentForResult ranking = shadowOf(activity).getNextStartedActivityForResult();
		// Both the ranking and achievements screens are expected under request code 5001, not the
		// stub helper's sign-in code 9001.
		assertEquals(5001, ranking.requestCode);
		assertEquals(activity.getString(R.string.leaderboard_score_ranking), ranking.intent.getStringExtra("leaderboardId"));
		// The leaderboard's result is not a sign-in.
		shadowOf(activity).receiveResult(ranking.intent, Activity.RESULT_OK, null);
		// The stub helper ignores request codes other than 9001, so the player stays signed out.
		assertFalse(Panekeshi.isGameCenterLogin());
	}
	
	@Test
	public void scoresGoToTheRankingLeaderboard() {
		// The board name passed in is unused; the score must go to the ranking leaderboard from
		// the string resources, whatever name is given.
		Panekeshi.gameCenterSendScore("any_board", 1234);
		assertTrue(logs("GamesClient").contains(
				"submitScore (" + activity.getString(R.string.leaderboard_score_ranking) + "):1234"));
	}
	
	@Test
	public void showAchievementsOpensTheAchievements() {
		Panekeshi.showAchievements();
		idle();
		IntentForResult achievements = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, achievements.requestCode);
		assertEquals(Panekeshi.mHelper.getGamesClient().getAchievementsIntent().getAction(), achievements.intent.getAction());
	}
	
	@Test
	public void eachAchievementNameUnlocksItsOwnAchievement() throws Exception {
		// Each name doubles as a field of R.string, so reflection finds the id the log line must
		// contain.
		String[] names = { "achievement_score10000", "achievement_score50000", "achievement_score100000",
				"achievement_score200000", "achievement_score500000", "achievement_stage3", "achievement_stage6",
				"achievement_stage9", "achievement_stage12", "achievement_all_stage_cleared" };
		for (String name : names) {
			Panekeshi.sendAchievement(name, 100f);
			assertEquals("unlockAchievement:" + activity.getString(R.string.class.getField(name).getInt(null)),
					last(logs("GamesClient")));
		}
		int count = logs("GamesClient").size();
		// An unknown name must log nothing, which the unchanged entry count proves.
		Panekeshi.sendAchievement("achievement_unknown", 100f);
		assertEquals(count, logs("GamesClient").size());
	}
	
	@Test
	public void adBannerIsAddedOnceThenHiddenAndShown() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The first call builds the banner inside a full-screen LinearLayout, whose gravity pins
		// it to the bottom centre of the content view.
		Panekeshi.showAd();
		idle();
		View banner = Panekeshi.nendAdView;
		LinearLayout layout = (LinearLayout) banner.getParent();
		assertSame(content, layout.getParent());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, layout.getGravity());
		assertEquals("loadAd", last(logs("NendAdView")));
		
		Panekeshi.removeAd();
		idle();
		// removeAd hides and pauses the banner but leaves it in the view tree.
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals("pause", last(logs("NendAdView")));
		
		// Counted before the second showAd to prove that call reuses the existing layout instead
		// of adding another.
		int children = content.getChildCount();
		Panekeshi.showAd();
		idle();
		assertSame(banner, Panekeshi.nendAdView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("resume", last(logs("NendAdView")));
		assertEquals(children, content.getChildCount());
	}
	
	/**
	 * Throws on an empty list, so a log line that was never written fails the test here.
	 */
	static String last(List<String> list) {
		return list.get(list.size() - 1);
	}
}
