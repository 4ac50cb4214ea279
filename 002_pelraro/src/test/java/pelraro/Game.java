package pelraro;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts PelraRo headless the way the emulator does and hands out the BossCanvas it shows. */
class Game {
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int FIRE = -5;
    static PelraRo midlet;

    static BossCanvas start() throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "pelraro.PelraRo"});
        midlet = (PelraRo) MIDletBridge.getCurrentMIDlet();
        long end = System.currentTimeMillis() + 20000;
        while (midlet.canvas.state != BossCanvas.STATE_TITLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // keep the game's own loop from racing the test
        midlet.canvas.hideNotify();
        Thread.sleep(2 * midlet.canvas.frameDelay);
        return midlet.canvas;
    }

    /** The running game's canvas at the main menu; starts the game when none runs. */
    static BossCanvas menu() throws InterruptedException {
        BossCanvas canvas = midlet != null && MIDletBridge.getCurrentMIDlet() == midlet ? midlet.canvas : start();
        canvas.state = BossCanvas.STATE_MENU;
        canvas.menuItems = BossCanvas.mainMenuItems;
        canvas.menuIndex = 0;
        return canvas;
    }

    /** Selects the main menu item at index, as the player does with the arrows and the left soft key. */
    static void select(BossCanvas canvas, int index) {
        while (canvas.menuIndex < index) {
            canvas.keyPressed(DOWN);
        }
        while (canvas.menuIndex > index) {
            canvas.keyPressed(UP);
        }
        canvas.keyPressed(BossCanvas.KEY_SOFT_LEFT);
    }
}
