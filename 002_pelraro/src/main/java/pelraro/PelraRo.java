/*
 * Runs the game as a MIDlet. The first start builds one BossCanvas, shows it and runs it on its
 * own thread; later starts only show that canvas again, and destroy stops the game before
 * reporting the MIDlet destroyed.
 */
package pelraro;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PelraRo
extends MIDlet {
    BossCanvas canvas;

    public void startApp() {
        Display display = Display.getDisplay(this);
        // The null check keeps a resume from starting a second game thread.
        if (this.canvas == null) {
            this.canvas = new BossCanvas(display, this);
            display.setCurrent(this.canvas);
            new Thread(this.canvas).start();
        } else {
            display.setCurrent(this.canvas);
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        if (this.canvas != null) {
            this.canvas.stopGame();
        }
        this.notifyDestroyed();
    }
}
