/*
 * Counts each launch, then shows the privacy consent dialog; agreeing offers the rating dialog
 * from the second launch on, until the user has rated.
 */
package best.free.dating.apps.datoo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final DatooPreferences preferences = DatooPreferences.getInstance(this);
		preferences.incrementTimesOpened();
		DatooPPDialog dialog = new DatooPPDialog(this);
		dialog.setAgreeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count was already raised above, so more than one means a repeat launch.
				if (preferences.getTimesOpened() > 1 && !preferences.hasRated()) {
					new DatooRateDialog(MainActivity.this).show();
				}
			}
		});
		dialog.show();
	}
}
