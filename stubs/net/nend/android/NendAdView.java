// Stand-in for the nend ad banner: once loaded it shows a plain banner-sized placeholder, and
// fetches no ad.
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class NendAdView extends TextView {
	
	static final String TAG = "NendAdView";
	
	/**
	 * spotId and apiKey are ignored, while the real banner uses them to request ads.
	 */
	public NendAdView(Context context, int spotId, String apiKey) {
		super(context);
	}
	
	public void loadAd() {
		Log.i(TAG, "loadAd");
		float density = getResources().getDisplayMetrics().density;
		setWidth((int) (320 * density));
		setHeight((int) (50 * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(0x33, 0x66, 0xcc));
		setTextColor(Color.WHITE);
		setText("Ad");
	}
	
	public void pause() {
		Log.i(TAG, "pause");
	}
	
	public void resume() {
		Log.i(TAG, "resume");
	}
}
