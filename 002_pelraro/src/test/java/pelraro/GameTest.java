/*
 * Drives the whole game in a headless emulator through Game, feeding key codes to the BossCanvas
 * and checking its fields. The tests cover resource loading, menu moves, instruction scrolling,
 * exit, name entry by multi-tap, saved high scores, the level and settings screens, and pausing
 * when hidden. Most tests start from Game.menu, which reuses the running canvas and forces the
 * main menu. The tests therefore share one game, and each one sets the fields it relies on.
 */
package pelraro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameTest {
    @Test
    public void startReachesTheTitleWithEveryResourceRead() throws Exception {
        // start waits for the title state and then hides the canvas, so only the test's key
        // presses move it.
        BossCanvas canvas = Game.start();
        assertEquals(BossCanvas.STATE_TITLE, canvas.state);
        assertSame(canvas, Display.getDisplay(Game.midlet).getCurrent());
        // A value above 0 shows that the loading bar advanced while resources were read.
        assertTrue("the loading bar was drawn", canvas.loadProgress > 0);
        Image[] single = {canvas.backIcon, canvas.logo, canvas.resultImage, canvas.buttonImage,
                canvas.selectedButtonImage, canvas.footerImage, canvas.background, canvas.okIcon,
                canvas.scoreBoard, canvas.backButton, canvas.exitIcon, canvas.titleLogo, canvas.cancelIcon};
        Image[][] groups = {single, canvas.arrowImages, canvas.faceImages, canvas.impactImages, canvas.bossSelectImages,
                canvas.bossPunchImages, canvas.bossIdleImages, canvas.menuLabels, canvas.bossFaces[0],
                canvas.bossFaces[1], canvas.reactionImages, canvas.bossHitImages, canvas.bossAngryImages,
                canvas.bossDefaultImages, canvas.indicatorImages};
        // Every image field and every entry of every array must be loaded; a single null fails the
        // test.
        for (Image[] group : groups) {
            for (Image image : group) {
                assertNotNull(image);
            }
        }
        // The byte lengths this test expects, in the order the sounds sit in soundData.
        int[] soundLengths = {29, 3852, 8670, 28, 29, 7721};
        for (int i = 0; i < soundLengths.length; ++i) {
            assertEquals(soundLengths[i], canvas.soundData[i].length);
        }
        canvas.keyPressed(Game.FIRE);
        assertEquals(BossCanvas.STATE_MENU, canvas.state);
    }

    @Test
    public void menuReachesEachScreenAndBack() throws Exception {
        BossCanvas canvas = Game.menu();
        // Up on the first item stays at 0 instead of wrapping to the end.
        canvas.keyPressed(Game.UP);
        assertEquals(0, canvas.menuIndex);
        // Ten presses run past the end, so the index must stop on the last item.
        for (int i = 0; i < 10; ++i) {
            canvas.keyPressed(Game.DOWN);
        }
        assertEquals(BossCanvas.mainMenuItems.length - 1, canvas.menuIndex);
        // Main menu indices 0 to 5 open these screens in order; the last item, exit, is left to
        // exitEndsTheMidlet.
        int[] screens = {BossCanvas.STATE_BOSS_SELECT, BossCanvas.STATE_LEVEL_SELECT, BossCanvas.STATE_HIGH_SCORES,
                BossCanvas.STATE_INSTRUCTIONS, BossCanvas.STATE_SETTINGS, BossCanvas.STATE_CREDITS};
        for (int i = 0; i < screens.length; ++i) {
            Game.select(canvas, i);
            assertEquals(screens[i], canvas.state);
            // The right soft key leaves each screen except settings, where it toggles an option
            // instead, so the left soft key is needed to get back there.
            canvas.keyPressed(BossCanvas.KEY_SOFT_RIGHT);
            if (canvas.state == BossCanvas.STATE_SETTINGS) {
                canvas.keyPressed(BossCanvas.KEY_SOFT_LEFT);
            }
            assertEquals(BossCanvas.STATE_MENU, canvas.state);
        }
        // fire selects too: the arrow still stands on Credits
        canvas.keyPressed(Game.FIRE);
        // Fire acts like the left soft key, and the arrow still stands on the last screen tried.
        assertEquals(BossCanvas.STATE_CREDITS, canvas.state);
    }

    @Test
    public void instructionsScrollNoFurtherThanTheLastEightLines() throws Exception {
        BossCanvas canvas = Game.menu();
        Game.select(canvas, 3);
        // Up at the top keeps the first shown line at 0.
        canvas.keyPressed(Game.UP);
        assertEquals(0, canvas.cursor);
        for (int i = 0; i < 20; ++i) {
            canvas.keyPressed(Game.DOWN);
        }
        // cursor is the first shown line. With eight lines on screen it stops at length minus 8,
        // so the last page stays full.
        assertEquals(BossCanvas.instructionLines.length - 8, canvas.cursor);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        BossCanvas canvas = Game.menu();
        Game.select(canvas, BossCanvas.mainMenuItems.length - 1);
        // The loop stops and the emulator no longer reports this MIDlet as current, so the next
        // Game.menu starts a fresh game.
        assertFalse(canvas.running);
        assertNotSame(Game.midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void newGameTakesTheBossAndItsNameByMultiTap() throws Exception {
        BossCanvas canvas = Game.menu();
        Game.select(canvas, 0);
        assertEquals(BossCanvas.STATE_BOSS_SELECT, canvas.state);
        // Down moves the boss choice from 0 to 1.
        canvas.keyPressed(Game.DOWN);
        assertEquals(1, canvas.bossIndex);
        canvas.keyPressed(BossCanvas.KEY_SOFT_LEFT);
        assertEquals(BossCanvas.STATE_NAME_INPUT, canvas.state);
        // 2 cycles A, B, C, A, B; another key commits it
        for (int i = 0; i < 5; ++i) {
            canvas.keyPressed('2');
        }
        assertEquals('B', canvas.currentLetter);
        // A different key commits the pending B and leaves 6's first letter pending.
        canvas.keyPressed('6');
        assertEquals("B", canvas.nameBuffer.toString());
        // right commits the pending letter, then adds a space
        canvas.keyPressed(Game.RIGHT);
        // The first right commits that pending letter, and the second adds a space, giving "BM ".
        canvas.keyPressed(Game.RIGHT);
        assertEquals("BM ", canvas.nameBuffer.toString());
        // the pending letter is committed when the player waits
        canvas.keyPressed('9');
        // Eleven frames without a key are enough for the pending W to be committed.
        for (int i = 0; i < 11; ++i) {
            canvas.updateGame();
        }
        assertEquals("BM W", canvas.nameBuffer.toString());
        canvas.keyPressed('4');
        // The left soft key commits the pending G and stores the whole buffer as bossName.
        canvas.keyPressed(BossCanvas.KEY_SOFT_LEFT);
        assertEquals(BossCanvas.STATE_NAME_CONFIRM, canvas.state);
        assertEquals("BM WG", canvas.bossName);
        // At the confirmation, '5' moves on to the round intro.
        canvas.keyPressed('5');
        assertEquals(BossCanvas.STATE_ROUND_INTRO, canvas.state);
    }

    @Test
    public void highScoresAreKeptInOrderAndReadBackByANewCanvas() throws Exception {
        BossCanvas canvas = Game.menu();
        // Three empty slots test the capacity: 40 is lower than the three scores kept, so it is
        // dropped and the rest stay sorted high to low.
        canvas.highScores = new int[3];
        int[] scores = {50, 70, 60, 40};
        for (int i = 0; i < scores.length; ++i) {
            canvas.score = scores[i];
            canvas.recordScore();
        }
        assertArrayEquals(new int[] {70, 60, 50}, canvas.highScores);
        // A new canvas reads the scores back from the record store in its constructor. The
        // emulator keeps RMS in memory, so the scores last only for this run.
        BossCanvas next = new BossCanvas(Display.getDisplay(Game.midlet), Game.midlet);
        assertArrayEquals(new int[] {70, 60, 50}, next.highScores);
    }

    @Test
    public void levelKeepsOrRestoresDoorsAndSpeedWithinBounds() throws Exception {
        BossCanvas canvas = Game.menu();
        // Both values start at their lowest, so the lower bound is tested first.
        canvas.doorCount = 0;
        canvas.doorSpeed = 0;
        Game.select(canvas, 1);
        canvas.keyPressed(Game.LEFT);
        assertEquals(0, canvas.doorCount);
        // Five presses stop doorCount at 2, the top value the later assertion shows.
        for (int i = 0; i < 5; ++i) {
            canvas.keyPressed(Game.RIGHT);
        }
        // Down moves to the speed row.
        canvas.keyPressed(Game.DOWN);
        canvas.keyPressed(Game.LEFT);
        assertEquals(0, canvas.doorSpeed);
        // Twelve presses stop doorSpeed at 9.
        for (int i = 0; i < 12; ++i) {
            canvas.keyPressed(Game.RIGHT);
        }
        assertEquals(2, canvas.doorCount);
        assertEquals(9, canvas.doorSpeed);
        // The left soft key keeps the new values and returns to the menu.
        canvas.keyPressed(BossCanvas.KEY_SOFT_LEFT);
        assertEquals(BossCanvas.STATE_MENU, canvas.state);
        Game.select(canvas, 1);
        // Lowering both by one on a second visit gives 1 and 8.
        canvas.keyPressed(Game.LEFT);
        canvas.keyPressed(Game.DOWN);
        canvas.keyPressed(Game.LEFT);
        assertEquals(1, canvas.doorCount);
        assertEquals(8, canvas.doorSpeed);
        // The right soft key drops the edit and restores 2 and 9, the values held when the screen
        // opened.
        canvas.keyPressed(BossCanvas.KEY_SOFT_RIGHT);
        assertEquals(BossCanvas.STATE_MENU, canvas.state);
        assertEquals(2, canvas.doorCount);
        assertEquals(9, canvas.doorSpeed);
    }

    @Test
    public void settingsToggleSoundAndShake() throws Exception {
        BossCanvas canvas = Game.menu();
        // Known starting values, since the shared game may have changed them.
        canvas.soundOn = true;
        canvas.vibrateOn = true;
        Game.select(canvas, 4);
        // On the first row, the right soft key turns sound off.
        canvas.keyPressed(BossCanvas.KEY_SOFT_RIGHT);
        assertFalse(canvas.soundOn);
        assertTrue(canvas.vibrateOn);
        canvas.keyPressed(Game.DOWN);
        // Three toggles on the second row leave vibration off, the opposite of its start, while
        // sound is untouched.
        canvas.keyPressed(BossCanvas.KEY_SOFT_RIGHT);
        canvas.keyPressed(BossCanvas.KEY_SOFT_RIGHT);
        canvas.keyPressed(BossCanvas.KEY_SOFT_RIGHT);
        assertFalse(canvas.soundOn);
        assertFalse(canvas.vibrateOn);
        canvas.keyPressed(BossCanvas.KEY_SOFT_LEFT);
        assertEquals(BossCanvas.STATE_MENU, canvas.state);
    }

    @Test
    public void hidingTheCanvasPausesTheLoopAndTheRoundClock() throws Exception {
        BossCanvas canvas = Game.menu();
        // A RoundTimer started by hand gives a clock to watch without playing a round.
        canvas.worker = new RoundTimer(canvas);
        canvas.worker.start();
        canvas.tick = 0;
        canvas.revealProgress = 0;
        // While hidden for a second, neither the loop's tick nor the clock's revealProgress
        // advances.
        canvas.hideNotify();
        Thread.sleep(1000);
        assertEquals(0, canvas.tick);
        assertEquals(0, canvas.revealProgress);
        canvas.showNotify();
        Thread.sleep(1000);
        canvas.hideNotify();
        // Hiding again and stopping the timer keeps both from running into later tests; the last
        // sleep lets the loop see the change.
        canvas.worker.running = false;
        assertTrue("the menu loop ran", canvas.tick > 0);
        assertTrue("the round clock ran", canvas.revealProgress > 0);
        Thread.sleep(2 * canvas.frameDelay);
    }
}
