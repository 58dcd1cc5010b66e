// Stand-in for the phone payment API's product data (not the real library).
package com.nokia.payment;

public final class ProductData {
    private final String id;
    private final String price;
    private final String currency;
    private final boolean valid;

    public ProductData(String id, String price, String currency, boolean valid) {
        this.id = id;
        this.price = price;
        this.currency = currency;
        this.valid = valid;
    }

    public String a() {
        return this.id;
    }

    public String b() {
        return this.price;
    }

    public String c() {
        return this.currency;
    }

    public boolean d() {
        return this.valid;
    }
}
