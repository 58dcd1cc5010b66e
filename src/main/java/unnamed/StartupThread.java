/*
 * Drives the wrapper screen after start-up. The constructor runs on the creating thread and uses
 * the record store to decide whether the app counts as restored. When it is not restored, the
 * constructor clears a leftover store and prepares the payment manager. run then polls about every
 * 100 ms: it opens a pending ad, applies the wait timeout, forwards queued key and pointer input
 * and repaints the canvas. The loop ends when a redraw request hands over to the wrapped
 * application or the feature is disabled.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

final class StartupThread extends Thread {
    
    // constructor
    public StartupThread() {
        boolean cleanFlag = false;
        
        // The running flag is set before the thread starts, so the loop in run enters on its first
        // check.
        WrapperMIDlet.setWorkerRunning(true);
        WrapperMIDlet.setRedraw(false);
        
        if (!WrapperMIDlet.isRestored()) {
            
            // Check for purchase flag
            byte[] valueBytes = null;
            String testResult;
            
            // Only a stored value equal to "purchased" marks the app restored; a missing record or
            // any other text leaves it unrestored.
            if ((valueBytes = WrapperMIDlet.readRecordStore(WrapperMIDlet.getPurchaseKey())) != null)
                if ((testResult = new String(valueBytes)).equals("purchased")) {
                    WrapperMIDlet.setRestored(true);
                    WrapperMIDlet.setRedraw(true);
                }
              
            // Check for a leftover record store
            if (!WrapperMIDlet.isRestored()) {
                // A record under the purchase key plus "1" is deleted. Deletion errors are
                // ignored, but cleanFlag is still set.
                if (WrapperMIDlet.readRecordStore(WrapperMIDlet.getPurchaseKey() + "1") != null) {
                    try {
                        RecordStore.deleteRecordStore(ResourceManager.checkDeleteRecordStore(WrapperMIDlet.getPurchaseKey() + "1"));
                    } catch (Exception ignored) {}
                    
                    cleanFlag = true;
                }
            }
        }
        
        if (!WrapperMIDlet.isRestored()) {
            WrapperMIDlet.setPainting(true);
            WrapperMIDlet.setRedraw(false);
            
            if (WrapperMIDlet.getGameView() == null)
                WrapperMIDlet.setGameView(new WrapperCanvas(WrapperMIDlet.getWrapper()));
        }
        else
            WrapperMIDlet.setRedraw(true);
        
        if (!WrapperMIDlet.isRestored()) {
            WrapperMIDlet.initPayManager();
            
            // Setting pointerY to the premium entry's top queues a pointer release there: run sees
            // a nonzero pointer and passes it to pointerReleasedDo.
            if (cleanFlag == true && WrapperMIDlet.getPayManager().isAvailable()) {
                WrapperMIDlet.setPointerY(WrapperMIDlet.getMenuTops()[WrapperMIDlet.getPremiumIndex()]);
            }
        }
    }
    
    public final void run() {
        
        // The wait timeout below measures elapsed time from this start time.
        WrapperMIDlet.setStartTime(System.currentTimeMillis());
        Display.getDisplay(WrapperMIDlet.getWrapper()).setCurrent(WrapperMIDlet.getGameView());
        WrapperMIDlet.setLaunchTime(System.currentTimeMillis());

        while (WrapperMIDlet.isWorkerRunning()) {
            
            // Kick off ad if we have one
            if (WrapperMIDlet.isStartPending() && WrapperMIDlet.getAdKey() != null && !WrapperMIDlet.isRestored()) {
                // The pending flag is cleared first, so the ad view opens once per request.
                WrapperMIDlet.setStartPending(false);
                WrapperMIDlet.showAdViewNow();
            }
            
            // The timeout applies only while the wrapper is active, no view is open and no ad is
            // awaited. With waitSeconds 5, it fires once more than 5000 ms have passed since
            // start; a waitSeconds of 0 turns it off.
            if (WrapperMIDlet.isWrapperActive() && !WrapperMIDlet.isViewOpen() && !WrapperMIDlet.isWaitingForAd()) {
                
                // Run a timer if enabled
                if (WrapperMIDlet.getWaitSeconds() != 0
                    && (System.currentTimeMillis() - WrapperMIDlet.getStartTime()) > (WrapperMIDlet.getWaitSeconds() * 1000)) {

                    // If graceful no-network handling is on, or the app is started or paused, the
                    // timeout only sets the redraw flag. Otherwise an error is shown and the loop
                    // ends.
                    if (WrapperMIDlet.isNoNetGraceful() || WrapperMIDlet.isStarted() || WrapperMIDlet.isPaused()) {
                        WrapperMIDlet.setRedraw(true);
                    }
                    else {
                        WrapperMIDlet.showError(WrapperMIDlet.getTextResources().getText("e1"),
                                                WrapperMIDlet.getTextResources().getText("e2"));
                        WrapperMIDlet.setWorkerRunning(false);
                    }
                }
            }
            
            // Paint GameView?
            if ((!WrapperMIDlet.isWrappedStartPending() || WrapperMIDlet.isPaused()) && !WrapperMIDlet.isRestored()) {
                // Check pointers and keys
                if (WrapperMIDlet.getPendingKeyCode() != 0)
                    WrapperMIDlet.keyPressedDo();
                
                // Zero in both coordinates means no pointer is queued, so a release at exactly 0,0
                // is not forwarded.
                if (WrapperMIDlet.getPointerY() != 0 || WrapperMIDlet.getPointerX() != 0)
                    WrapperMIDlet.pointerReleasedDo(WrapperMIDlet.getPointerX(), WrapperMIDlet.getPointerY());
                
                // paint(null) drives the canvas from this thread with no Graphics passed.
                if (WrapperMIDlet.getGameView() != null)
                    WrapperMIDlet.getGameView().paint(null);
            }
            
            Thread.yield();
            
            try {
                sleep(100);
            } catch (InterruptedException ignored) {}
            
            // A redraw request starts the wrapped application and ends the loop in the same pass.
            if (WrapperMIDlet.isRedrawRequested()) {
                WrapperMIDlet.startWrappedApplication();
                WrapperMIDlet.setWorkerRunning(false);
            }
            
            if (WrapperMIDlet.isDisabled()) {
                WrapperMIDlet.setWorkerRunning(false);
            }
        }
        
        // feature disabled?
        if (WrapperMIDlet.isDisabled())
            WrapperMIDlet.terminate();
        
        WrapperMIDlet.setWorker(null);
    }

}
