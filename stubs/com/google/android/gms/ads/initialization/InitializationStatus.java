package com.google.android.gms.ads.initialization;

/** Stand-in (stubs/) for Google Mobile Ads: what initialization hands its listener. */
public interface InitializationStatus {
}
