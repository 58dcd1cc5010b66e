// Stand-in for the phone payment API's listener (not the real library): the three answers that
// unnamed.WrapperMIDlet takes.
package com.nokia.payment;

public interface NPayListener {
    void productDataReceived(ProductData[] datas);

    void purchaseCompleted(PurchaseData data);

    void restorableProductsReceived(ProductData[] datas);
}
