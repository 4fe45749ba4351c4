package jp.pelbevik.panekeshi;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
