// Stand-in for Google Mobile Ads' banner: a plain grey view that layouts inflate; it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Empty here; the library's loadAd fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
