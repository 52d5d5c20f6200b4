/*
 * Shows a rating prompt whose not-now button just closes it without recording anything. The rate
 * button sets the rated flag in DatooPreferences, closes the dialog, then opens a store page built
 * from the play_url string resource.
 */
package best.free.dating.apps.datoo;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class DatooRateDialog extends Dialog {
	public DatooRateDialog(final Context context) {
		super(context);

		View view = LayoutInflater.from(context).inflate(R.layout.layout_rate_dialog, null);
		TextView message = view.findViewById(R.id.message);
		message.setMovementMethod(LinkMovementMethod.getInstance());

		View notNow = view.findViewById(R.id.button_not_now);
		notNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		View rate = view.findViewById(R.id.button_rate);
		rate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The flag is saved before the store intent is tried, so it stays set even
					// when no app can open the link.
					DatooPreferences.getInstance(context).setRated();
					dismiss();
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(String.format(context.getString(R.string.play_url), context.getPackageName())));
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});

		// As in the consent dialog, back press and outside taps cannot close it; only the two
		// buttons do.
		setCancelable(false);
		setContentView(view);
		setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}
}
