// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which the phone itself provides.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/** Drawing with the phone's image manipulations. */
public interface DirectGraphics {
    int FLIP_HORIZONTAL = 8192;
    int ROTATE_270 = 270;

    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
