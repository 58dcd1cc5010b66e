package unnamed;

// asks the payment API for the premium product; the answer comes to WrapperMIDlet.purchaseCompleted
final
class DownloadThread extends Thread {
    private final String productId;

    DownloadThread(String productId) {
        this.productId = productId;
    }

    public final void run() {
        // buy runs on this thread, not the caller's.
        WrapperMIDlet.getPayManager().buy(this.productId);
    }
}
