// Stand-in for the phone payment API's purchase answer (not the real library). a() is the result
// code: 0 a new purchase, 2 a restoral, anything else not paid.
package com.nokia.payment;

public final class PurchaseData {
    private final int code;

    public PurchaseData(int code) {
        this.code = code;
    }

    public int a() {
        return this.code;
    }
}
