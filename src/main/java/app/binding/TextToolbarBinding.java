package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds final references to a toolbar and fourteen text views on a ConstraintLayout root.
 */
public final class TextToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvFooterAds;

  @NonNull
  public final TextView tvFooterBannerBasic;

  @NonNull
  public final TextView tvFooterBannerCollapsible;

  @NonNull
  public final TextView tvFooterBannerDark;

  @NonNull
  public final TextView tvFooterBannerHusl;

  @NonNull
  public final TextView tvFooterBannerRandom;

  @NonNull
  public final TextView tvFooterPerm;

  @NonNull
  public final TextView tvInterAds;

  @NonNull
  public final TextView tvInternal;

  @NonNull
  public final TextView tvNativeAdOne;

  @NonNull
  public final TextView tvNativeAdTwo;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProcessFoo;

  /**
   * After toolbar, all fourteen parameters are TextView. A misplaced argument compiles and quietly
   * attaches the wrong text view to a name, so the order must match the field list.
   */
  public TextToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvBack, @NonNull TextView tvFooterAds, @NonNull TextView tvFooterBannerBasic,
      @NonNull TextView tvFooterBannerCollapsible, @NonNull TextView tvFooterBannerDark,
      @NonNull TextView tvFooterBannerHusl, @NonNull TextView tvFooterBannerRandom,
      @NonNull TextView tvFooterPerm, @NonNull TextView tvInterAds, @NonNull TextView tvInternal,
      @NonNull TextView tvNativeAdOne, @NonNull TextView tvNativeAdTwo,
      @NonNull TextView tvPrivacy, @NonNull TextView tvProcessFoo) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvBack = tvBack;
    this.tvFooterAds = tvFooterAds;
    this.tvFooterBannerBasic = tvFooterBannerBasic;
    this.tvFooterBannerCollapsible = tvFooterBannerCollapsible;
    this.tvFooterBannerDark = tvFooterBannerDark;
    this.tvFooterBannerHusl = tvFooterBannerHusl;
    this.tvFooterBannerRandom = tvFooterBannerRandom;
    this.tvFooterPerm = tvFooterPerm;
    this.tvInterAds = tvInterAds;
    this.tvInternal = tvInternal;
    this.tvNativeAdOne = tvNativeAdOne;
    this.tvNativeAdTwo = tvNativeAdTwo;
    this.tvPrivacy = tvPrivacy;
    this.tvProcessFoo = tvProcessFoo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same object as rootView.
    return rootView;
  }

}
