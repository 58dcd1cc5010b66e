/*
 * Runs on its own thread to fetch an ad description from the view's request URL, store its
 * properties through STADView's static property store, fire the beacon and download the image. The
 * state field tracks progress: 1 fetching, 2 parsed, 3 ready, 4 no usable ad, 5 fetch failed.
 * Other threads read it through getState. Each path through run ends in one onLoadComplete call: 2
 * when ready, 3 when there is no ad, 4 when the fetch failed.
 */
package com.galrotro.qqqqq;

final class AdLoader implements Runnable {
    /**
     * Set and read through synchronized accessors, so another thread calling getState sees the
     * progress that run has made.
     */
    private int state;
    String adImageUrl;
    private String beaconUrl;
    String adText;
    String adUrl;
    private final STADView adView;
    /**
     * Raw image bytes, non-null only after loadImage has fetched them.
     */
    byte[] imageData;

    AdLoader(STADView adView) {
        this.adView = adView;
        this.state = 0;
    }

    /**
     * Does nothing when no listener is registered with UserId.
     */
    private static void notifyLoadComplete(int status) {
        if (UserId.getListener() != null) {
            UserId.getListener().onLoadComplete(status);
        }
    }

    final synchronized int getState() {
        return this.state;
    }

    private synchronized void setState(int state) {
        this.state = state;
    }

    /**
     * Beacon failures are swallowed and never change the load state.
     */
    private void sendBeacon() {
        try {
            if (this.beaconUrl != null && this.beaconUrl.length() > 0) {
                STADView.fetch(this.beaconUrl);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null result or an exception marks the load as no usable ad (4). Every path clears the
     * view's loading flag.
     */
    private void loadImage() {
        try {
            this.imageData = STADView.fetch(this.adImageUrl);
            if (this.imageData != null) {
                this.adView.loading = false;
                return;
            }
        } catch (Exception e) {
        }
        setState(4);
        this.adView.loading = false;
    }

    /**
     * Every ad.* key is blanked first, so values left from an earlier ad can't survive when the
     * new response omits them.
     */
    public final void run() {
        setState(1);
        STADView.setProperty("ad.beacon", "");
        STADView.setProperty("ad.img", "");
        STADView.setProperty("ad.text", "");
        STADView.setProperty("ad.url", "");
        STADView.setProperty("ad.madi", "");
        STADView.setProperty("ad.time", "");
        STADView.setProperty("ad.lsk-label", "");
        STADView.setProperty("ad.rsk-label", "");
        STADView.setProperty("ad.lsk-view", "");
        STADView.setProperty("ad.rsk-view", "");
        STADView.setProperty("ad.bg-color", "");
        STADView.setProperty("ad.box-color", "");
        STADView.setProperty("ad.font-color", "");
        STADView.setProperty("ad.force-click", "");
        String adQueryUrl = this.adView.getRequestUrl();
        // With a null or empty request URL nothing is fetched and state stays 1. On a fresh loader
        // adUrl is then unset, so the check below gives state 4 and result 3.
        if (adQueryUrl != null && adQueryUrl.length() > 0) {
            try {
                byte[] buf = STADView.fetch(adQueryUrl);
                if (buf == null) {
                    setState(5);
                } else {
                    String adString = new String(buf, "UTF-8");
                    // A response without the ad.url key counts as no ad, and nothing is parsed.
                    if (adString.indexOf("ad.url") != -1) {
                        STADView.parseProperties(this.adView, adString);
                        this.adImageUrl = STADView.getProperty("ad.img");
                        this.beaconUrl = STADView.getProperty("ad.beacon");
                        this.adText = STADView.getProperty("ad.text");
                        this.adUrl = STADView.getProperty("ad.url");
                    } else {
                        setState(4);
                    }
                }
            } catch (Exception e) {
                setState(5);
            }
        }
        if (getState() == 4) {
            notifyLoadComplete(3);
        } else if (getState() == 5) {
            notifyLoadComplete(4);
        } else {
            setState(2);
            if (this.adUrl == null || this.adUrl.length() <= 0) {
                setState(4);
            } else {
                // The beacon is sent once an ad URL exists, before the image is looked at.
                sendBeacon();
                // Text-only ads are allowed: with no image URL, non-empty text alone makes the ad
                // ready.
                if (this.adImageUrl == null || this.adImageUrl.length() <= 0) {
                    if (this.adText == null || this.adText.length() <= 0) {
                        setState(4);
                    } else {
                        setState(3);
                    }
                } else {
                    loadImage();
                    // loadImage sets state 4 only on failure, so any other value means the image
                    // arrived.
                    if (this.state != 4) {
                        setState(3);
                    }
                }
            }
            if (getState() == 3) {
                notifyLoadComplete(2);
            } else {
                notifyLoadComplete(3);
            }
        }
    }
}
