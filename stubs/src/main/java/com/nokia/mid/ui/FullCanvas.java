// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which the phone itself provides.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/** A Canvas that covers the whole screen; the soft keys reach keyPressed as -6 and -7. */
public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
