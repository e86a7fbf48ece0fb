// Stand-in for the ad SDK, which the registries here do not serve: no ads are fetched or shown.
// The view only takes the ad's height, in grey.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private final int height;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        height = (int) (adSize.height * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
