package com.google.android.gms.ads.query;

/** Stand-in (stubs/) for Google Mobile Ads: answers a query's generation. */
public abstract class QueryInfoGenerationCallback {

    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
