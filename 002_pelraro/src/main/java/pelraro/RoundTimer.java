package pelraro;

/** The round clock: while running and not paused, runs the time bar down one step a tick. */
class RoundTimer
extends Thread {
    static final int TICK_DELAY = 300;
    BossCanvas canvas;
    volatile boolean running = true;
    volatile boolean paused;

    RoundTimer(BossCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        while (this.running) {
            try {
                Thread.sleep(TICK_DELAY);
            }
            catch (InterruptedException exception) {}
            if (this.running && !this.paused) {
                ++this.canvas.revealProgress;
            }
        }
    }
}
