/*
 * Captures affiliate and UTM query parameters from an incoming link and hands them to two
 * consumers, page tracking and session tracking, through one shared instance. handleUri fills the
 * map from the link itself or from its navigate_url parameter, and resets both consumers to
 * untracked. getAffiliateMap gives each consumer the map and clears it once both have taken it.
 * hasPendingTrack tells each consumer whether it still has a turn, page side first.
 */
package app.affiliate;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.shopee.shopeetracker.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class AffiliateTracker {
    private boolean pageTracked = false;
    private boolean sessionTracked = false;
    private static AffiliateTracker instance;
    private Map<String, String> affiliateParams;
    private boolean pending = true;

    /**
     * These are the query keys copied from a link; a key whose value is missing or empty is left
     * out of the map.
     */
    public static final String[] AFFILIATE_PARAM_KEYS = new String[]{
            "affiliate_trackid",
            "utm_source",
            "utm_medium",
            "utm_campaign",
            "utm_term",
            "utm_content",
    };

    private AffiliateTracker() {
    }

    public static AffiliateTracker getInstance() {
        if (instance == null) {
            instance = new AffiliateTracker();
        }

        return instance;
    }

    /**
     * Example: after a link is handled, a page call returns the map, then a session call returns
     * it and clears it, and later calls return null until the next link resets both flags.
     */
    public Map<String, String> getAffiliateMap(boolean pageTrack) {
        Logger.debug("AffiliateContext", "getAffiliateMap getcalled isPageTrack" + pageTrack);
        if (pageTrack) {
            pageTracked = true;
        } else {
            sessionTracked = true;
        }
        if (pageTracked && sessionTracked) {
            Map<String, String> params = affiliateParams;
            affiliateParams = null;
            return params;
        } else {
            return affiliateParams;
        }
    }

    public boolean hasPendingTrack(boolean pageTracking) {
        if (affiliateParams == null || affiliateParams.isEmpty()) {
            return false;
        }
        if (pageTracking) {
            return !pageTracked;
        } else {
            // The session side only counts as pending after the page side has taken the map.
            return pageTracked && !sessionTracked;
        }
    }

    public void handleUri(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            String scheme = uri.getScheme();
            if (scheme.startsWith("shopee")) {
                uri.getHost();
                String navigateUrl = uri.getQueryParameter("navigate_url");
                if (URLUtil.isValidUrl(navigateUrl)) {
                    extractParams(Uri.parse(navigateUrl));
                }
            } else {
                extractParams(uri);
            }
        } catch (Exception e) {
            // Any failure, such as a link with no scheme, leaves an empty map with both sides
            // marked done and pending set back to true.
            affiliateParams = new HashMap<>();
            pageTracked = true;
            sessionTracked = true;
            pending = true;
        }
    }

    private void extractParams(Uri uri) {
        Map<String, String> affiliateParams = new HashMap<>();
        pageTracked = false;
        sessionTracked = false;
        if (uri != null) {
            for (String key : AFFILIATE_PARAM_KEYS) {
                String value = uri.getQueryParameter(key);
                if (!TextUtils.isEmpty(value)) {
                    affiliateParams.put(key, value);
                }
            }
            pending = false;
            this.affiliateParams = affiliateParams;
        }
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
