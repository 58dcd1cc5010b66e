/*
 * Runs from a timer to hand control from the wrapped application to the wrapper. It pauses the
 * app, remembers the display and current screen, makes sure the canvas exists and shows the ad
 * view with its flags set. It then starts the StartupThread that drives the rest.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Display;

final
class StartupTask
extends TimerTask {
    StartupTask() {
    }
    
    public final void run() {
        WrapperMIDlet.getWrapper().pauseApp();
        WrapperMIDlet.setDisplay(Display.getDisplay(WrapperMIDlet.getWrapper()));
        WrapperMIDlet.setDisplayable(WrapperMIDlet.getDisplay().getCurrent());
        
        if (WrapperMIDlet.getGameView() == null)
            WrapperMIDlet.setGameView(new WrapperCanvas(WrapperMIDlet.getWrapper()));
        
        // Initialize the ad view
        WrapperMIDlet.getMenuLabels()[0] = WrapperMIDlet.getTextResources().getText("c");
        WrapperMIDlet.setLayoutDirty(true);
        WrapperMIDlet.showAdViewNow();
        WrapperMIDlet.setWrappedStartPending(false);
        WrapperMIDlet.setInWrapper(true);
        WrapperMIDlet.setWaitingForAd(true);
        
        // With only one menu entry there is nothing to wait for, so the ad wait flag is cleared at
        // once.
        if (WrapperMIDlet.getMenuCount() == 1)
            WrapperMIDlet.setWaitingForAd(false);
        
        WrapperMIDlet.setWorker(new StartupThread());
        WrapperMIDlet.getWorker().start();
    }
}
