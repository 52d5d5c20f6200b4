/*
 * Robolectric tests for the launch flow: the consent dialog shown by MainActivity, the rating
 * dialog, and the stored open count and rated flag. Each test starts from a fresh plain Activity
 * and clears the cached preferences instance, so counts from one test do not leak into the next.
 * Intents started by the dialogs are read back from that activity's shadow.
 */
package best.free.dating.apps.datoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DatooTest {

	private Activity activity;

	@Before
	public void setUp() {
		// Drops the cached instance so getInstance rebuilds it for this test's application.
		DatooPreferences.preferences = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void assertViewStarted(String url) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	/** Returns the rate dialog offered after agreeing, or null. */
	private Dialog openAndAgree() {
		// Each call launches a new MainActivity, which raises the stored open count by one.
		Robolectric.buildActivity(MainActivity.class).setup();
		Dialog consent = ShadowDialog.getLatestDialog();
		assertTrue(consent instanceof DatooPPDialog && consent.isShowing());
		consent.findViewById(R.id.button_agree).performClick();
		assertFalse(consent.isShowing());
		Dialog latest = ShadowDialog.getLatestDialog();
		// If agreeing showed nothing new, the latest dialog is still the consent one.
		return latest == consent ? null : latest;
	}

	@Test
	public void startOffersRatingFromTheSecondOpenUntilRated() {
		// Open count is 1, not above 1, so no rating offer.
		assertNull(openAndAgree());
		// Open count is 2 and nothing is rated yet, so the offer shows.
		Dialog rate = openAndAgree();
		assertTrue(rate instanceof DatooRateDialog && rate.isShowing());
		rate.findViewById(R.id.button_rate).performClick();
		// Open count is 3, but the rating is recorded, so no offer.
		assertNull(openAndAgree());
	}

	@Test
	public void consentDialogOpensPolicyAndClosesOnlyOnAgree() {
		DatooPPDialog dialog = new DatooPPDialog(activity);
		boolean[] agreedWhileShowing = {false};
		// Records whether the listener runs before the dialog is dismissed.
		dialog.setAgreeListener(v -> agreedWhileShowing[0] = dialog.isShowing());
		dialog.show();
		dialog.findViewById(R.id.button_view_more).performClick();
		assertViewStarted("https://policy-host.example/privacypolicy.html");
		// Back must not dismiss; only the agree button closes this dialog.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.button_agree).performClick();
		assertTrue(agreedWhileShowing[0]);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rateDialogRecordsRatingAndOpensStorePage() {
		DatooRateDialog dialog = new DatooRateDialog(activity);
		dialog.show();
		dialog.findViewById(R.id.button_not_now).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(DatooPreferences.getInstance(activity).hasRated());
		// No app opens the store page: the error is caught and the rating stays recorded.
		shadowOf(activity.getApplication()).checkActivities(true);
		dialog.show();
		dialog.findViewById(R.id.button_rate).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(DatooPreferences.getInstance(activity).hasRated());
		// With activity checks off, the view intent is started and recorded.
		shadowOf(activity.getApplication()).checkActivities(false);
		dialog.show();
		dialog.findViewById(R.id.button_rate).performClick();
		assertViewStarted(activity.getString(R.string.play_url, "best.free.dating.apps.datoo"));
	}

	@Test
	public void preferencesSurviveANewInstance() {
		DatooPreferences preferences = DatooPreferences.getInstance(activity);
		assertEquals(0, preferences.getTimesOpened());
		assertFalse(preferences.hasRated());
		preferences.incrementTimesOpened();
		preferences.incrementTimesOpened();
		preferences.setRated();
		// A separate instance, not the cached one, so the values must come from storage.
		DatooPreferences fresh = new DatooPreferences(activity.getApplication());
		assertEquals(2, fresh.getTimesOpened());
		assertTrue(fresh.hasRated());
	}

	@Test
	public void packageManagerKnowsOwnPermission() throws Exception {
		// The app's own permission name must resolve through the package manager.
		String name = Manifest.permission.C2D_MESSAGE;
		assertEquals(name, activity.getPackageManager().getPermissionInfo(name, 0).name);
	}
}
