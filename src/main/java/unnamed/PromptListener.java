package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

// the payment set-up prompt: OK has the payment API set itself up and ends the app (the next start
// finds the "download" record), Cancel goes back to the menu
final
class PromptListener implements CommandListener {
    private final Command okCommand;
    private final Command cancelCommand;

    PromptListener(Command okCommand, Command cancelCommand) {
        this.okCommand = okCommand;
        this.cancelCommand = cancelCommand;
    }

    public final void commandAction(Command command, Displayable source) {
        // Commands are compared by identity, so only these two instances act. setUp comes before
        // terminate, so the set-up is asked for before the app ends.
        if (command == this.okCommand) {
            WrapperMIDlet.getPayManager().setUp();
            WrapperMIDlet.terminate();
        } else if (command == this.cancelCommand) {
            // Cancel shows the game view again.
            Display.getDisplay(WrapperMIDlet.getWrapper()).setCurrent(WrapperMIDlet.getGameView());
        }
    }
}
