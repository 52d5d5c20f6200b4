/*
 * Shows a modal consent dialog whose message text has tappable links and whose view-more button
 * opens a policy web page through an ACTION_VIEW intent. The agree button does nothing until
 * setAgreeListener attaches a handler, which then runs the caller's code and closes the dialog.
 */
package best.free.dating.apps.datoo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DatooPPDialog extends Dialog {

	private Button agree;

	public DatooPPDialog(final Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_pp_dialog, null);
		TextView message = view.findViewById(R.id.message);
		// Without LinkMovementMethod, links in the message text would render but not respond to
		// taps.
		message.setMovementMethod(LinkMovementMethod.getInstance());

		View viewMore = view.findViewById(R.id.button_view_more);
		viewMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://policy-host.example/privacypolicy.html"));
				// Uses the constructor's context, so a non-activity context may need extra intent
				// flags to start the browser.
				context.startActivity(intent);
			}
		});

		agree = view.findViewById(R.id.button_agree);

		// Back press and outside taps are both blocked, so the dialog stays up until it is
		// dismissed in code, such as by the agree handler.
		setCancelable(false);
		setContentView(view);
		setCanceledOnTouchOutside(false);
		// A transparent window background lets the inflated layout's own shape and corners show
		// instead of the default dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}

	public void setAgreeListener(final View.OnClickListener agreeListener) {
		agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller's listener runs before dismiss, so it still sees the dialog as
				// showing.
				agreeListener.onClick(v);
				dismiss();
			}
		});
	}
}
