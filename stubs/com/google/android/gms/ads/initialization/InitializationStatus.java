// Stand-in for the ad SDK's initialisation status (see MobileAds): it carries nothing.
package com.google.android.gms.ads.initialization;

/**
 * Omits getAdapterStatusMap().
 */
public interface InitializationStatus {
}
