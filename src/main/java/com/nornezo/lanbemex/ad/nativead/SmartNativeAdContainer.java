/*
 * Inflates a NativeAdView for each ad, fills its headline, body and icon from the ad, registers
 * those views with it and then swaps it in as the container's only child. Only setNativeAd touches
 * the children, so the slot always holds the ad set last.
 */
package com.nornezo.lanbemex.ad.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nornezo.lanbemex.R;

/**
 * The slot a screen keeps for a native ad. NativeAdHolder shows it while loading, hides it when
 * the load fails and hands it the ad when one arrives.
 */
public final class SmartNativeAdContainer extends FrameLayout {

    public SmartNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces what the slot shows with the ad drawn in the native ad layout.
     */
    public final void setNativeAd(NativeAd ad) {
        // Inflated with this as parent for its layout params but not attached, so the previous
        // content stays visible until the swap at the end.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.br, this, false);
        TextView headline = adView.findViewById(R.id.cf);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);
        TextView body = adView.findViewById(R.id.c8);
        body.setText(ad.getBody());
        // A null body or icon hides its view instead of leaving an empty gap.
        body.setVisibility(ad.getBody() == null ? View.GONE : View.VISIBLE);
        adView.setBodyView(body);
        ImageView icon = adView.findViewById(R.id.ca);
        if (ad.getIcon() != null) {
            icon.setImageDrawable(ad.getIcon().getDrawable());
        }
        icon.setVisibility(ad.getIcon() == null ? View.GONE : View.VISIBLE);
        adView.setIconView(icon);
        // Called after the asset views are set, so the ad is bound to views already filled.
        adView.setNativeAd(ad);
        removeAllViews();
        addView(adView);
    }
}
