// Stand-in for the phone payment API (not the real library; this is a billing service, not rebuilt).
// It is available unless the system property npay.available is "false". Every purchase is answered
// unpaid (code 1); only a test's own call to answerPaidForTest() makes it answer paid. It never
// reports restorable products.
package com.nokia.payment;

import javax.microedition.midlet.MIDlet;

public final class NPayManager {
    private static int answer = 1;

    private NPayListener listener;

    public NPayManager(MIDlet midlet) {
    }

    public void a(NPayListener listener) {
        this.listener = listener;
    }

    public boolean isAvailable() {
        return !"false".equals(System.getProperty("npay.available"));
    }

    public void buy(String productId) {
        System.out.println("NPayManager: purchase of " + productId + " requested");
        this.listener.purchaseCompleted(new PurchaseData(answer));
    }

    public void setUp() {
        System.out.println("NPayManager: payment set-up requested");
    }

    // tests only: the next purchases are answered paid (code 0)
    public static void answerPaidForTest() {
        answer = 0;
    }
}
