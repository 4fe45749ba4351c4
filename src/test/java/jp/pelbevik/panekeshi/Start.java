/*
 * Has no assertions, so it passes whenever the launch throws nothing.
 */
package jp.pelbevik.panekeshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: launches Panekeshi in Robolectric, its host here, through create, start and resume,
// and prints the app's log lines. Run with `mvn -q test -Dtest=Start`; the plain test run skips it.
@RunWith(RobolectricTestRunner.class)
public class Start {
	
	@Test
	public void start() {
		// Set before setup so the lines logged during launch are printed.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(Panekeshi.class).setup();
	}
}
