/*
 * Checks the rules of Load through its public methods. setPercent drops values outside 0 to 100,
 * inc and dec clamp and ignore negative amounts, complete is a flag apart from the percent, and
 * draw puts the fill one pixel inside the outline. Drawing is checked through a Graphics that
 * records its calls in order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class LoadTest {
    /** Records the rectangles drawn, as "fill x y w h" or "rect x y w h". */
    static class RecordingGraphics extends Graphics {
        /**
         * In call order, so index 0 is the first shape drawn.
         */
        List<String> calls = new ArrayList<String>();

        public void setColor(int rgb) {
        }

        public void drawString(String str, int x, int y, int anchor) {
        }

        public void drawRect(int x, int y, int width, int height) {
            calls.add("rect " + x + " " + y + " " + width + " " + height);
        }

        public void fillRect(int x, int y, int width, int height) {
            calls.add("fill " + x + " " + y + " " + width + " " + height);
        }
    }

    @Test
    public void setPercentKeepsThePreviousValueOutOfRange() {
        Load load = new Load(0, 0, 102, 10);
        load.setPercent(40);
        // From 40, both 101 and -1 lie outside 0 to 100 and are dropped, so 40 stays; 100 is then
        // accepted as the upper bound.
        load.setPercent(101);
        load.setPercent(-1);
        assertEquals(40, load.getPercent());
        load.setPercent(100);
        assertEquals(100, load.getPercent());
    }

    @Test
    public void incAndDecClampAndIgnoreNegativeAmounts() {
        Load load = new Load(0, 0, 102, 10);
        load.inc(70);
        // 70 plus 70 would be 140; it is capped at 100.
        load.inc(70);
        assertEquals(100, load.getPercent());
        // Negative amounts are ignored by both methods, not treated as the opposite change.
        load.inc(-30);
        load.dec(-30);
        assertEquals(100, load.getPercent());
        load.dec(30);
        assertEquals(70, load.getPercent());
        // 70 minus 80 stops at 0 rather than going negative.
        load.dec(80);
        assertEquals(0, load.getPercent());
    }

    @Test
    public void completeIsIndependentOfThePercent() {
        Load load = new Load(0, 0, 102, 10);
        load.setPercent(100);
        // Reaching 100 alone does not set the completed state.
        assertFalse(load.isComplete());
        load.setPercent(10);
        load.complete();
        assertTrue(load.isComplete());
        assertEquals(10, load.getPercent());
    }

    @Test
    public void drawFillsOnePixelInsideTheOutline() {
        Load load = new Load(10, 70, 102, 10);
        load.setPercent(50);
        RecordingGraphics g = new RecordingGraphics();
        load.draw(g);
        assertEquals("rect 10 90 102 10", g.calls.get(0));
        // The fill starts one pixel right of and below the outline, at (11, 91). At 50 percent it
        // is 50 wide, and its height of 9 is one less than the outline's 10.
        assertEquals("fill 11 91 50 9", g.calls.get(1));
    }
}
