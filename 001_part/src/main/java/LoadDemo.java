/*
 * Shows one Load bar on a white canvas and lets the game keys move it. Each key press changes the
 * bar through Load, and then repaint redraws the background, the bar and a percent label below it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/** Example of Load: up and right raise the bar by 10 percent, down and left lower it, fire completes it. */
public class LoadDemo extends MIDlet {
    public void startApp() {
        Display.getDisplay(this).setCurrent(new Canvas() {
            // The last two arguments are the outline's width and height, as LoadTest shows for 102
            // and 10.
            Load load = new Load(20, 100, 102, 10);

            protected void paint(Graphics g) {
                g.setColor(0xFFFFFF);
                g.fillRect(0, 0, getWidth(), getHeight());
                load.draw(g);
                g.setColor(0);
                // Completion is shown apart from the percent because reaching 100 does not by
                // itself mark the bar complete.
                g.drawString(load.getPercent() + "%" + (load.isComplete() ? " complete" : ""), 20, 140, Graphics.LEFT | Graphics.TOP);
            }

            protected void keyPressed(int keyCode) {
                // getGameAction turns the device key code into a game action, so this switch does
                // not depend on device key codes. Other actions fall through and only repaint.
                switch (getGameAction(keyCode)) {
                    case UP:
                    case RIGHT:
                        load.inc(10);
                        break;
                    case DOWN:
                    case LEFT:
                        load.dec(10);
                        break;
                    case FIRE:
                        load.complete();
                        break;
                }
                // Runs after every key, including keys that changed nothing.
                repaint();
            }
        });
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
