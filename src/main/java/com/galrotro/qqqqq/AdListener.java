/*
 * Callbacks that report ad load results and the opening and closing of the ad view.
 */
package com.galrotro.qqqqq;

public interface AdListener {

    void onLoadComplete(int result);

    void onStartView();

    void onCloseView();

    void onAdClickRequestTerminate();

    void onAdClickRequestResume();
}
