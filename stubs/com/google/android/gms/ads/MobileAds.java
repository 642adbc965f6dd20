// Stand-in for the ad SDK, which no registry serves and which is not rebuilt here: no ad network
// is contacted.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Reports the SDK as initialised at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK calls this later; here, synchronously.
        listener.onInitializationComplete(new InitializationStatus() { });
    }
}
