// Stand-in for Unity Ads 3.x: a placement is ready once initialize ran; show() tells the listeners
// that the ad started and finished, and shows no ad content. No ad network is reached.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    /**
     * Only COMPLETED here; the library also has ERROR and SKIPPED.
     */
    public enum FinishState { COMPLETED }

    /**
     * Empty here, unlike the library, which defines error kinds.
     */
    public enum UnityAdsError {}

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = true;
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
