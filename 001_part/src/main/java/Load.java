/*
 * Tracks a loading percentage held within 0 to 100 and draws it as a labelled progress bar with
 * MIDP Graphics. Callers change the percent through setPercent, inc or dec, and call draw on each
 * repaint. The complete flag is set only by complete() and is separate from the percent.
 */
import javax.microedition.lcdui.Graphics;

public class Load {
    private int startX;
    private int startY;
    private int width;
    private int height;
    private int curPercent;
    private boolean complete;

    Load(int x, int y, int width, int height) {
        this.startX = x;
        this.startY = y;
        this.width  = width;
        this.height = height;
    }
    /**
     * Values outside 0 to 100 are ignored, so the previous percent stays.
     */
    public void setPercent(int nPercent) {
        if(nPercent >= 0 && nPercent <= 100)
            curPercent = nPercent;
    }
        
    public boolean isComplete() {
            return this.complete;
        }
        
        public void complete() {
            this.complete = true;
        }
    public int  getPercent() {
        return curPercent;
    }
    /**
     * Negative steps are ignored, and the sum is capped, so 95 plus 10 gives 100.
     */
    public void    inc(int nPercent) {
        if(nPercent < 0) return;
        
        curPercent = curPercent + nPercent;
        if(curPercent > 100) curPercent = 100;
    }
    public void    dec(int nPercent) {
        if(nPercent < 0) return;
        
        curPercent = curPercent - nPercent;
        if(curPercent < 0) curPercent = 0;
    }
    public void    draw(Graphics g) {
        // vertical offset of the progress bar below the "Loading..." label
        final int dy = 20;
        g.setColor(0, 0, 0);
        g.drawString("Wait a moment",startX,startY - 30,g.LEFT|g.TOP);
        g.setColor(255, 0, 0);
        g.drawString("Don't press any key!",startX,startY - 60,g.LEFT|g.TOP);
        g.setColor(0, 0, 0);
        g.drawString("Loading...",startX,startY,g.LEFT|g.TOP);
        g.drawRect(startX      , startY + dy      , width     , height     );

        g.setColor(0, 0, 200);

        // The inner width is scaled by the percent with integer division; a width of 102 at 50
        // percent fills 50 px.
        g.fillRect(startX + 1, startY + dy + 1, ((width - 2)*curPercent)/100, height - 1);
    }
}
