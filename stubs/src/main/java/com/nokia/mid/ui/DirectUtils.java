// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which the phone itself provides.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** Hands DirectGraphics on to MIDP 2.0 Graphics.drawRegion with the matching Sprite transform. */
public class DirectUtils {
    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
                int transform;
                switch (manipulation) {
                    case FLIP_HORIZONTAL:
                        transform = Sprite.TRANS_MIRROR;
                        break;
                    case ROTATE_270:
                        // Nokia turns counter-clockwise, Sprite clockwise
                        transform = Sprite.TRANS_ROT90;
                        break;
                    default:
                        throw new IllegalArgumentException("manipulation " + manipulation);
                }
                g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
            }
        };
    }
}
