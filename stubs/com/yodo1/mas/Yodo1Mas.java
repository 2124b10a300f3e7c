/*
 * Keeps the config, app key and listeners it is handed on one shared instance. Unlike the Yodo1
 * MAS SDK, init never calls its listener and showBannerAd displays no banner.
 */
package com.yodo1.mas;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;
import com.yodo1.mas.helper.model.Yodo1MasAdBuildConfig;

/**
 * Stand-in for the Yodo1 MAS ad SDK, an ad service that is not rebuilt here: it keeps the config,
 * app key and listeners it is handed, reaches no ad network and shows no ad.
 */
public class Yodo1Mas {
    private static final Yodo1Mas instance = new Yodo1Mas();

    public Yodo1MasAdBuildConfig adBuildConfig;
    public String appKey;
    public InitListener initListener;
    public RewardListener rewardListener;
    public InterstitialListener interstitialListener;
    public BannerListener bannerListener;

    public static Yodo1Mas getInstance() {
        return instance;
    }

    public void setAdBuildConfig(Yodo1MasAdBuildConfig config) {
        adBuildConfig = config;
    }

    public void init(Activity activity, String appKey, InitListener listener) {
        this.appKey = appKey;
        initListener = listener;
    }

    public void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    public void showBannerAd(Activity activity) {
        // no ad is shown
    }

    public interface InitListener {
        void onMasInitSuccessful();

        void onMasInitFailed(@NonNull Yodo1MasError error);
    }

    public interface RewardListener {
        void onAdvertRewardEarned(@NonNull Yodo1MasAdEvent event);

        void onAdOpened(@NonNull Yodo1MasAdEvent event);

        void onAdError(@NonNull Yodo1MasAdEvent event, @NonNull Yodo1MasError error);
    }

    public interface InterstitialListener {
        void onAdOpened(@NonNull Yodo1MasAdEvent event);

        void onAdError(@NonNull Yodo1MasAdEvent event, @NonNull Yodo1MasError error);

        void onAdClosed(@NonNull Yodo1MasAdEvent event);
    }

    public interface BannerListener {
        void onAdOpened(@NonNull Yodo1MasAdEvent event);

        void onAdError(@NonNull Yodo1MasAdEvent event, @NonNull Yodo1MasError error);

        void onAdClosed(@NonNull Yodo1MasAdEvent event);
    }
}
