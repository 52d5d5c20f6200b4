/*
 * Keeps a launch counter and a has-rated flag in the app's default SharedPreferences behind one
 * lazily created shared instance. Writes use commit, so they finish before the call returns.
 */
package best.free.dating.apps.datoo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DatooPreferences {

	protected static DatooPreferences preferences;

	private final String TIMES_OPENED = "times_opened";
	private final String RATED = "has_rated";

	protected SharedPreferences sharedPreferences;

	protected DatooPreferences(Context context) {
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Only the first caller's context builds the instance; contexts passed on later calls are
	 * ignored.
	 */
	public static DatooPreferences getInstance(Context context) {
		if (preferences == null) {
			preferences = new DatooPreferences(context);
		}
		return preferences;
	}

	public void incrementTimesOpened() {
		// A missing key reads as 0, so the first increment stores 1.
		int times = sharedPreferences.getInt(TIMES_OPENED, 0);
		times++;
		sharedPreferences.edit().putInt(TIMES_OPENED, times).commit();
	}

	public int getTimesOpened() {
		return sharedPreferences.getInt(TIMES_OPENED, 0);
	}

	public void setRated() {
		sharedPreferences.edit().putBoolean(RATED, true).commit();
	}

	public boolean hasRated() {
		return sharedPreferences.getBoolean(RATED, false);
	}
}
