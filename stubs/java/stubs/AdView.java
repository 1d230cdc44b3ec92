// Part of the vivo ad SDK stand-in: the plain view every stand-in ad shows, a solid colour with "AD" and one button.
package stubs;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView {

    // Child 0 is the "AD" label, child 1 the button; a tap elsewhere on the ad is a click.
    public static FrameLayout create(Context context, int color, float textSize, String button,
                                     View.OnClickListener onAd, View.OnClickListener onButton) {
        FrameLayout adView = new FrameLayout(context);
        adView.setBackgroundColor(color);
        adView.setOnClickListener(onAd);
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(textSize);
        adView.addView(ad, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        TextView control = new TextView(context);
        control.setText(button);
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(Color.DKGRAY);
        control.setPadding(24, 12, 24, 12);
        control.setOnClickListener(onButton);
        adView.addView(control, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return adView;
    }
}
