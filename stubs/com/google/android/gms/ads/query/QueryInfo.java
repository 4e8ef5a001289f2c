package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;
import java.util.UUID;

import standin.Placeholder;

/**
 * Stand-in (stubs/) for the bidding query of Google Mobile Ads. Generation answers later: a query
 * made from the format when MobileAds.serverHasAds is on, else a failure.
 */
public class QueryInfo {

    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        Placeholder.later(() -> {
            if (MobileAds.serverHasAds) {
                // Unlike the SDK's opaque signal string, the query here is only the format name
                // and a random UUID.
                callback.onSuccess(new QueryInfo(format.name().toLowerCase(Locale.ROOT) + ":" + UUID.randomUUID()));
            } else {
                callback.onFailure("Network error: no ad server is reachable");
            }
        });
    }

    public String getQuery() {
        return query;
    }
}
