/*
 * Plays rounds by setting canvas fields and calling updateGame and keyPressed directly. It checks
 * how hits and misses change the meter for three to five doors, and how a round ends by an empty
 * meter, a full meter or running out of time. It also checks the mid-round menu, scoring, stage
 * changes and the last stage. startRound and result put the canvas into a known state, so each
 * test checks one rule.
 */
package pelraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoundTest {
    /**
     * Keys for doors 1 to 5 in order; with fewer doors, only the first three or four are used.
     */
    static final int[] DOOR_KEYS = {'7', '8', '9', '*', '#'};

    /** Runs the stage intro to its end, where the round and its clock start. */
    static BossCanvas startRound(int doorCount) throws InterruptedException {
        BossCanvas canvas = Game.menu();
        canvas.doorCount = doorCount;
        canvas.stage = 1;
        canvas.state = BossCanvas.STATE_ROUND_INTRO;
        // Phase 10 with one updateGame ends the intro, which starts the round and its RoundTimer.
        // Hiding the canvas afterwards keeps the game loop from moving the state under the test.
        canvas.phase = 10;
        canvas.updateGame();
        canvas.hideNotify();
        return canvas;
    }

    @Test
    public void aHitAddsTwoAndAMissTakesThreeInEachDoorMode() throws Exception {
        for (int doorCount = 0; doorCount < 3; ++doorCount) {
            BossCanvas canvas = startRound(doorCount);
            assertEquals(BossCanvas.STATE_PLAYING, canvas.state);
            // A round starts with the meter at 51.
            assertEquals(51, canvas.meter);
            // doorCount 0, 1 and 2 give 3, 4 and 5 doors.
            int doors = 3 + doorCount;
            for (int door = 1; door <= doors; ++door) {
                canvas.targetIndex = door;
                canvas.keyPressed(DOOR_KEYS[door - 1]);
                assertEquals("doors " + doors + ", hit door " + door, 53, canvas.meter);
                // door % doors picks the next door and wraps from the last to the first, so the
                // key is always wrong: 53 minus 3 gives 50.
                canvas.keyPressed(DOOR_KEYS[door % doors]);
                assertEquals("doors " + doors + ", miss door " + door, 50, canvas.meter);
                // Resetting to 51 lets each door start from the same value.
                canvas.meter = 51;
            }
            assertEquals(doors, canvas.hitCount);
            assertEquals(doors, canvas.missCount);
            // the next frame lights another door
            int lit = canvas.targetIndex;
            // After the hits, the next frame enters round start and lights a different door within
            // 1 to doors.
            canvas.updateGame();
            assertEquals(BossCanvas.STATE_ROUND_START, canvas.state);
            assertTrue(canvas.targetIndex != lit && canvas.targetIndex >= 1 && canvas.targetIndex <= doors);
            // Stops this iteration's clock before the next round creates another.
            canvas.worker.running = false;
        }
    }

    @Test
    public void theRoundEndsWhenTheMeterIsEmpty() throws Exception {
        BossCanvas canvas = startRound(0);
        // A miss from 1 would give -2, but the meter stops at 0; the next frame ends the round and
        // stops the clock.
        canvas.meter = 1;
        canvas.targetIndex = 1;
        canvas.keyPressed('8');
        canvas.updateGame();
        assertEquals(BossCanvas.STATE_RESULT, canvas.state);
        assertEquals(0, canvas.meter);
        assertFalse(canvas.worker.running);
    }

    @Test
    public void aFullMeterKnocksTheBossOutBeforeTheResult() throws Exception {
        BossCanvas canvas = startRound(0);
        // '8' is door 2, the lit one, so the hit adds 2 to 101 and fills the meter; the next frame
        // starts the knockout.
        canvas.meter = 101;
        canvas.targetIndex = 2;
        canvas.keyPressed('8');
        canvas.updateGame();
        assertEquals(BossCanvas.STATE_KO, canvas.state);
        assertFalse(canvas.worker.running);
        // The knockout plays for up to twenty frames, then the result shows with transitionStep at
        // 10.
        for (int i = 0; i < 20 && canvas.state == BossCanvas.STATE_KO; ++i) {
            canvas.updateGame();
        }
        assertEquals(BossCanvas.STATE_RESULT, canvas.state);
        assertEquals(10, canvas.transitionStep);
    }

    @Test
    public void theRoundEndsWhenTheRoundClockRunsTheTimeBarOut() throws Exception {
        BossCanvas canvas = startRound(0);
        // At 101 one clock tick reaches 102, where the time bar runs out; the loop waits up to two
        // seconds for that tick.
        canvas.revealProgress = 101;
        canvas.worker.paused = false;
        for (int i = 0; i < 20 && canvas.revealProgress < 102; ++i) {
            Thread.sleep(100);
        }
        // Pausing again keeps the clock from moving while updateGame runs.
        canvas.worker.paused = true;
        canvas.updateGame();
        assertEquals(BossCanvas.STATE_RESULT, canvas.state);
        assertFalse(canvas.worker.running);
    }

    @Test
    public void aSoftKeyMidRoundGivesTheMenuWhoseContinueReplaysTheStage() throws Exception {
        BossCanvas canvas = startRound(0);
        // The right soft key during play stops the clock and opens the continue menu, whose first
        // item restarts the stage intro at phase 0.
        canvas.keyPressed(BossCanvas.KEY_SOFT_RIGHT);
        assertEquals(BossCanvas.STATE_MENU, canvas.state);
        assertSame(BossCanvas.continueMenuItems, canvas.menuItems);
        assertFalse(canvas.worker.running);
        canvas.keyPressed(BossCanvas.KEY_SOFT_LEFT);
        assertEquals(BossCanvas.STATE_ROUND_INTRO, canvas.state);
        assertEquals(0, canvas.phase);
    }

    /** Shows the result of a round that ended with this meter at this stage. */
    static BossCanvas result(BossCanvas canvas, int stage, int meter) {
        // tick 0 puts the result screen at its start, so later key tests can move tick on their
        // own.
        canvas.state = BossCanvas.STATE_RESULT;
        canvas.tick = 0;
        canvas.stage = stage;
        canvas.meter = meter;
        canvas.updateGame();
        return canvas;
    }

    @Test
    public void theResultScoresTheRound() throws Exception {
        BossCanvas canvas = Game.menu();
        canvas.hitCount = 20;
        canvas.missCount = 4;
        canvas.doorCount = 1;
        canvas.doorSpeed = 3;
        canvas.revealProgress = 90;
        canvas.highScores = new int[3];
        result(canvas, 2, 70);
        // The sum is written term by term for these inputs: 20 hits, 4 misses, doorCount 1, speed
        // 3, progress 90, stage 2 and meter 70.
        assertEquals(40 - 12 + 100 + 100 + 12 + 45, canvas.score);
        assertEquals(canvas.score, canvas.highScores[0]);
    }

    @Test
    public void theStageMovesUpAt86AndDownAt64() throws Exception {
        BossCanvas canvas = Game.menu();
        // The stage rises at a meter of 86 or more and falls at 64 or less; at 1 it does not fall
        // further.
        assertEquals(3, result(canvas, 2, 86).stage);
        assertEquals(2, result(canvas, 2, 85).stage);
        assertEquals(2, result(canvas, 2, 65).stage);
        assertEquals(1, result(canvas, 2, 64).stage);
        assertEquals(1, result(canvas, 1, 0).stage);
    }

    @Test
    public void winningStageFiveLeadsToTheEnding() throws Exception {
        // A meter of 90 at stage 5 moves the stage to 6, past the last one.
        BossCanvas canvas = result(Game.menu(), 5, 90);
        assertEquals(6, canvas.stage);
        canvas.keyPressed('5');
        // A key at tick 0 is ignored; by tick 11 it is accepted.
        assertEquals("the result stays a moment", BossCanvas.STATE_RESULT, canvas.state);
        canvas.tick = 11;
        canvas.keyPressed('5');
        assertEquals(BossCanvas.STATE_OUTRO, canvas.state);
        // In the outro at tick 5, a key returns to the main menu rather than the continue menu.
        canvas.tick = 5;
        canvas.keyPressed('5');
        assertEquals(BossCanvas.STATE_MENU, canvas.state);
        assertSame(BossCanvas.mainMenuItems, canvas.menuItems);
    }
}
