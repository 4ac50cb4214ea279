package pelraro;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import data.io.ResourceReader;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class BossCanvas
extends FullCanvas
implements Runnable {
    ScoreStore saveStore;
    PelraRo midlet;
    RoundTimer worker;
    Random random = new Random();
    DirectGraphics directGraphics;
    Image backIcon;
    Image logo;
    Image resultImage;
    Image[] arrowImages = new Image[2];
    Image[] faceImages = new Image[2];
    Image[] impactImages = new Image[5];
    Image buttonImage;
    Image selectedButtonImage;
    Image[] bossSelectImages = new Image[2];
    Image[] bossPunchImages = new Image[2];
    Image[] bossIdleImages = new Image[2];
    Image footerImage;
    Image background;
    Image okIcon;
    Image[] menuLabels = new Image[8];
    Image scoreBoard;
    Image backButton;
    Image[][] bossFaces = new Image[2][5];
    Image[] reactionImages = new Image[3];
    Image[] bossHitImages = new Image[2];
    Image exitIcon;
    Image titleLogo;
    Image cancelIcon;
    Image[] bossAngryImages = new Image[2];
    Image[] bossDefaultImages = new Image[2];
    Image[] indicatorImages = new Image[5];
    Display display;
    Sound introSound;
    Sound loseSound;
    Sound winSound;
    Sound hitSound;
    Sound missSound;
    Sound miss2Sound;
    static final int STATE_STARTUP = -1;
    static final int STATE_LOADING = 0;
    static final int STATE_TITLE = 1;
    static final int STATE_MENU = 2;
    static final int STATE_LEVEL_SELECT = 3;
    static final int STATE_HIGH_SCORES = 4;
    static final int STATE_SPLASH = 6;
    static final int STATE_NAME_INPUT = 7;
    static final int STATE_NAME_CONFIRM = 8;
    static final int STATE_INSTRUCTIONS = 9;
    static final int STATE_RESERVED_10 = 10;
    static final int STATE_CREDITS = 11;
    static final int STATE_RESERVED_12 = 12;
    static final int STATE_SETTINGS = 13;
    static final int STATE_RESERVED_14 = 14;
    static final int STATE_ROUND_START = 15;
    static final int STATE_BOSS_SELECT = 16;
    static final int STATE_ROUND_INTRO = 21;
    static final int STATE_PLAYING = 22;
    static final int STATE_OUTRO = 23;
    static final int STATE_RESULT = 24;
    static final int STATE_KO = 26;
    static final int KEY_SOFT_LEFT = -6;
    static final int KEY_SOFT_RIGHT = -7;
    static final int SLOW_FRAME_DELAY = 350;
    int spareCount;
    int state = STATE_STARTUP;
    int targetIndex;
    int frameDelay = 300;
    int meter;
    int score;
    int tick;
    int resetFlag;
    int hitResult;
    int menuIndex;
    int spareIndex;
    int transitionStep;
    int nextTarget;
    int spareTotal;
    int spareLimit;
    int hitCount;
    int[] highScores = new int[3];
    int screenWidth = this.getWidth();
    int screenHeight = this.getHeight();
    int centerX = this.screenWidth >> 1;
    int phase;
    int spareTimer;
    int stage = 1;
    int spareStage;
    int revealProgress;
    int cursor;
    int doorCount = 2;
    int timeLimit;
    int missCount;
    int savedDoorCount;
    int panelX = this.screenWidth - 140 >> 1;
    int panelY = this.screenHeight - 100 >> 1;
    int subMenu;
    int doorSpeed;
    int savedDoorSpeed;
    int bossIndex;
    boolean running = true;
    boolean ready = true;
    boolean paused;
    boolean spareFlag;
    boolean soundOn;
    boolean vibrateOn;
    boolean cursorPending;
    boolean cursorVisible;
    int loadProgress;
    char currentLetter = '\u0000';
    int letterCount;
    String bossName = "";
    StringBuffer nameBuffer;
    static final String[] creditLines = new String[]{"S", "a", "m", "p", "l", "e", " ", "S", "t", "u", "d", "i", "o/"};
    static final String[] brandLetters = new String[]{"D", "E", "M", "O", "-", "P", "U", "B", "L", "I", "S", "H"};
    static final String[] instructionLines = new String[]{"On opening game you", "will be asked for the", "name of your boss.", "Type it in. Then the", "game starts. You", "punch your boss", "pressing keys 1,2 and", "3 as the arrows", "featured in the", "bottom of the screen", "are highlighted.", "To get to the next", "stage you need a hit", "rate over 85%."};
    static final String[] websiteUrls = new String[]{"www.sample-studio.example", "www.demo-publish.example"};
    static final String[] settingLabels = new String[]{"Sound on", "Shake on"};
    static final String[] mainMenuItems = new String[]{"New game", "Level", "High scores", "Instructions", "Settings", "Credits", "Exit"};
    static final String[] continueMenuItems = new String[]{"Continue", "New game", "Level", "High scores", "Instructions", "Settings", "Credits", "Exit"};
    String[] menuItems;
    byte[][] soundData = new byte[6][];

    public BossCanvas(Display display, PelraRo midlet) {
        this.display = display;
        this.midlet = midlet;
        this.menuItems = mainMenuItems;
        try {
            this.saveStore = new ScoreStore(false);
        }
        catch (Exception e) {
            try {
                this.saveStore = new ScoreStore(true);
            }
            catch (Exception exception) {}
        } finally {
            try {
                this.saveStore.close();
                this.saveStore = null;
            }
            catch (Exception exception) {}
        }
        try {
            this.saveStore = new ScoreStore(false);
            byte[] data = new byte[12];
            if (this.saveStore.isEmpty()) {
                this.saveStore.addRecord(data);
            } else {
                byte[] savedData = this.saveStore.readRecord(1);
                int i = 0;
                while (i < this.highScores.length) {
                    this.highScores[i] = (savedData[i * 4] & 0xFF) << 24 | (savedData[i * 4 + 1] & 0xFF) << 16 | (savedData[i * 4 + 2] & 0xFF) << 8 | savedData[i * 4 + 3] & 0xFF;
                    ++i;
                }
            }
        }
        catch (Exception exception) {
        } finally {
            try {
                this.saveStore.close();
                this.saveStore = null;
            }
            catch (Exception exception) {}
        }
        this.doorCount = 0;
        this.soundOn = true;
        this.vibrateOn = true;
    }

    public void stopGame() {
        this.running = false;
    }

    public void run() {
        while (this.running) {
            try {
                Thread.sleep(this.frameDelay);
                if (this.paused) continue;
                this.updateGame();
            }
            catch (Exception exception) {}
        }
    }

    public void hideNotify() {
        this.paused = true;
        if (this.worker != null) {
            this.worker.paused = true;
        }
    }

    public void showNotify() {
        this.paused = false;
        this.repaint(0, 0, this.screenWidth, this.screenHeight);
        if (this.worker != null) {
            this.worker.paused = false;
        }
    }

    public void paint(Graphics g) {
        switch (this.state) {
            case STATE_STARTUP: {
                this.directGraphics = DirectUtils.getDirectGraphics(g);
                break;
            }
            case STATE_LOADING: {
                this.drawLoadingBar(g);
                break;
            }
            case STATE_TITLE: {
                this.drawTitle(g);
                break;
            }
            case STATE_MENU: {
                this.drawMainMenu(g);
                break;
            }
            case STATE_LEVEL_SELECT: {
                this.drawLevelSelect(g);
                break;
            }
            case STATE_HIGH_SCORES: {
                this.drawHighScores(g);
                break;
            }
            case STATE_SPLASH: {
                this.drawSplash(g);
                this.state = STATE_LOADING;
                break;
            }
            case STATE_NAME_INPUT: {
                this.drawNameInput(g);
                break;
            }
            case STATE_NAME_CONFIRM: {
                this.drawNameConfirm(g);
                break;
            }
            case STATE_INSTRUCTIONS: {
                this.drawMenuList(g, instructionLines);
                break;
            }
            case STATE_CREDITS: {
                this.drawCredits(g);
                break;
            }
            case STATE_SETTINGS: {
                this.drawSettings(g);
                break;
            }
            case STATE_ROUND_START: {
                this.drawRoundStart(g);
                break;
            }
            case STATE_BOSS_SELECT: {
                this.drawBossSelect(g);
                break;
            }
            case STATE_ROUND_INTRO: {
                if (this.phase == 1) {
                    g.drawImage(this.background, 0, 0, 20);
                    g.drawImage(this.bossDefaultImages[this.bossIndex], this.centerX, 144, 33);
                    break;
                }
                if (this.phase == 4) {
                    g.setColor(0xFFFFFF);
                    g.fillRect(15, 17, this.screenWidth - 30, 30);
                    g.setColor(0);
                    g.drawRect(14, 16, this.screenWidth - 29, 31);
                    g.setFont(Font.getFont(32, 0, 0));
                    g.drawString("Stage " + this.stage, this.centerX, 26, 17);
                    break;
                }
                if (this.phase == 8) {
                    g.drawImage(this.bossDefaultImages[this.bossIndex], this.centerX, 144, 33);
                    break;
                }
                if (this.phase != 11) break;
                g.drawImage(this.bossDefaultImages[this.bossIndex], this.centerX, 144, 33);
                this.drawMeters(g);
                break;
            }
            case STATE_PLAYING: {
                this.drawRound(g);
                break;
            }
            case STATE_OUTRO: {
                this.drawOutro(g);
                break;
            }
            case STATE_RESULT: {
                this.drawResult(g);
                break;
            }
            case STATE_KO: {
                g.drawImage(this.background, 0, 0, 20);
                switch (this.transitionStep) {
                    case 1: {
                        g.drawImage(this.bossDefaultImages[this.bossIndex], this.centerX, 144, 33);
                        break;
                    }
                    case 2: {
                        g.drawImage(this.bossDefaultImages[this.bossIndex], this.centerX, 144, 33);
                        break;
                    }
                    case 3: {
                        g.drawImage(this.bossAngryImages[this.bossIndex], this.centerX, 144, 33);
                        break;
                    }
                    case 4: {
                        g.drawImage(this.bossFaces[this.bossIndex][1], this.centerX, 144, 33);
                        break;
                    }
                    case 5: {
                        g.drawImage(this.bossIdleImages[this.bossIndex], this.centerX, 144, 33);
                        break;
                    }
                    case 6: {
                        g.drawImage(this.bossPunchImages[this.bossIndex], this.centerX, 144, 33);
                        break;
                    }
                    case 7: {
                        g.drawImage(this.bossHitImages[this.bossIndex], this.centerX, 144, 33);
                        break;
                    }
                    case 8: {
                        this.directGraphics.drawImage(this.bossPunchImages[this.bossIndex], this.centerX, 144, 33, DirectGraphics.FLIP_HORIZONTAL);
                        break;
                    }
                    case 9: 
                    case 10: {
                        g.drawImage(this.bossFaces[this.bossIndex][0], this.centerX, 144, 33);
                    }
                }
            }
        }
    }

    private int checkKeyThreeDoors(int keyCode) {
        switch (keyCode) {
            case KEY_NUM7: {
                if (this.targetIndex == 1) {
                    this.hitResult = 1;
                    return 1;
                }
                this.hitResult = 5;
                return 0;
            }
            case KEY_NUM8: {
                if (this.targetIndex == 2) {
                    this.hitResult = 2;
                    return 1;
                }
                this.hitResult = 4;
                return 0;
            }
            case KEY_NUM9: {
                if (this.targetIndex == 3) {
                    this.hitResult = 3;
                    return 1;
                }
                this.hitResult = 4;
                return 0;
            }
        }
        return -1;
    }

    private int checkKeyFourDoors(int keyCode) {
        switch (keyCode) {
            case KEY_STAR: {
                if (this.targetIndex == 4) {
                    this.hitResult = 3;
                    return 1;
                }
                this.hitResult = 4;
                return 0;
            }
            case KEY_NUM7: {
                if (this.targetIndex == 1) {
                    this.hitResult = 1;
                    return 1;
                }
                this.hitResult = 5;
                return 0;
            }
            case KEY_NUM8: {
                if (this.targetIndex == 2) {
                    this.hitResult = 2;
                    return 1;
                }
                this.hitResult = 4;
                return 0;
            }
            case KEY_NUM9: {
                if (this.targetIndex == 3) {
                    this.hitResult = 2;
                    return 1;
                }
                this.hitResult = 4;
                return 0;
            }
        }
        return -1;
    }

    private int checkKeyFiveDoors(int keyCode) {
        switch (keyCode) {
            case KEY_POUND: {
                if (this.targetIndex == 5) {
                    this.hitResult = 3;
                    return 1;
                }
                this.hitResult = 4;
                return 0;
            }
            case KEY_STAR: {
                if (this.targetIndex == 4) {
                    this.hitResult = 2;
                    return 1;
                }
                this.hitResult = 4;
                return 0;
            }
            case KEY_NUM7: {
                if (this.targetIndex == 1) {
                    this.hitResult = 1;
                    return 1;
                }
                this.hitResult = 5;
                return 0;
            }
            case KEY_NUM8: {
                if (this.targetIndex == 2) {
                    this.hitResult = 2;
                    return 1;
                }
                this.hitResult = 4;
                return 0;
            }
            case KEY_NUM9: {
                if (this.targetIndex == 3) {
                    this.hitResult = 2;
                    return 1;
                }
                this.hitResult = 4;
                return 0;
            }
        }
        return -1;
    }

    private int checkKey(int keyCode) {
        switch (this.doorCount) {
            case 0: {
                return this.checkKeyThreeDoors(keyCode);
            }
            case 1: {
                return this.checkKeyFourDoors(keyCode);
            }
            case 2: {
                return this.checkKeyFiveDoors(keyCode);
            }
        }
        return -1;
    }

    private void cycleLetter(char startChar, char endChar) {
        if (this.currentLetter >= 'A' && this.currentLetter <= 'Z' && (this.currentLetter < startChar || this.currentLetter > endChar) && this.letterCount <= 13) {
            this.nameBuffer = this.nameBuffer.append(this.currentLetter);
            ++this.letterCount;
            this.currentLetter = '\u0000';
        }
        ++this.currentLetter;
        if (this.currentLetter < startChar || this.currentLetter > endChar) {
            this.currentLetter = startChar;
        }
        this.tick = 0;
        this.cursorPending = true;
        this.repaint(0, 0, this.screenWidth, this.screenHeight);
    }

    public void keyPressed(int keyCode) {
        int key = this.getGameAction(keyCode);
        switch (key) {
            case UP: 
            case LEFT: 
            case RIGHT: 
            case DOWN: 
            case FIRE: {
                break;
            }
            default: {
                key = keyCode;
            }
        }
        switch (this.state) {
            case STATE_TITLE: {
                this.menuIndex = 0;
                this.state = STATE_MENU;
                break;
            }
            case STATE_MENU: {
                if (keyCode == KEY_SOFT_LEFT || key == FIRE) {
                    String selected = this.menuItems[this.menuIndex];
                    if (selected.equals("Continue")) {
                        this.state = STATE_ROUND_INTRO;
                        return;
                    }
                    if (selected.equals("New game")) {
                        this.stage = 1;
                        this.letterCount = 0;
                        this.currentLetter = '\u0000';
                        this.cursorPending = false;
                        this.nameBuffer = new StringBuffer();
                        this.state = STATE_BOSS_SELECT;
                        this.bossIndex = 0;
                        this.tick = 0;
                        return;
                    }
                    if (selected.equals("Level")) {
                        this.state = STATE_LEVEL_SELECT;
                        this.subMenu = 0;
                        this.savedDoorCount = this.doorCount;
                        this.savedDoorSpeed = this.doorSpeed;
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        return;
                    }
                    if (selected.equals("High scores")) {
                        this.state = STATE_HIGH_SCORES;
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        return;
                    }
                    if (selected.equals("Instructions")) {
                        this.state = STATE_INSTRUCTIONS;
                        this.cursor = 0;
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        return;
                    }
                    if (selected.equals("Settings")) {
                        this.state = STATE_SETTINGS;
                        this.cursor = 0;
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        return;
                    }
                    if (selected.equals("Credits")) {
                        this.state = STATE_CREDITS;
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        return;
                    }
                    if (selected.equals("Exit")) {
                        this.midlet.destroyApp(true);
                    }
                    return;
                }
                switch (key) {
                    case UP: {
                        if (this.menuIndex > 0) {
                            --this.menuIndex;
                        }
                        return;
                    }
                    case DOWN: {
                        if (this.menuIndex >= this.menuItems.length - 1) return;
                        ++this.menuIndex;
                        return;
                    }
                }
                return;
            }
            case STATE_LEVEL_SELECT: {
                switch (key) {
                    case UP: {
                        if (this.subMenu > 0) {
                            --this.subMenu;
                        }
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        return;
                    }
                    case LEFT: {
                        if (this.subMenu == 0) {
                            if (this.doorCount > 0) {
                                --this.doorCount;
                            }
                        } else if (this.subMenu == 1 && this.doorSpeed > 0) {
                            --this.doorSpeed;
                        }
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        return;
                    }
                    case RIGHT: {
                        if (this.subMenu == 0) {
                            if (this.doorCount < 2) {
                                ++this.doorCount;
                            }
                        } else if (this.subMenu == 1 && this.doorSpeed < 9) {
                            ++this.doorSpeed;
                        }
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        return;
                    }
                    case DOWN: {
                        if (this.subMenu < 1) {
                            ++this.subMenu;
                        }
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        return;
                    }
                }
                if (keyCode == KEY_SOFT_LEFT) {
                    this.state = STATE_MENU;
                    return;
                }
                if (keyCode != KEY_SOFT_RIGHT) return;
                this.doorCount = this.savedDoorCount;
                this.doorSpeed = this.savedDoorSpeed;
                this.state = STATE_MENU;
                return;
            }
            case STATE_HIGH_SCORES: {
                if (keyCode != KEY_SOFT_RIGHT) return;
                this.state = STATE_MENU;
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                return;
            }
            case STATE_NAME_INPUT: {
                if (keyCode == KEY_SOFT_RIGHT) {
                    this.state = STATE_MENU;
                    this.tick = 0;
                    this.bossName = "";
                    return;
                }
                if (keyCode == KEY_SOFT_LEFT) {
                    if (this.letterCount <= 14) {
                        this.nameBuffer = this.nameBuffer.append(this.currentLetter);
                    }
                    this.bossName = this.nameBuffer.toString().trim();
                    this.state = STATE_NAME_CONFIRM;
                    this.tick = 0;
                    this.repaint(0, 0, this.screenWidth, this.screenHeight);
                    return;
                }
                switch (keyCode) {
                    case KEY_NUM2: {
                        this.cycleLetter('A', 'C');
                        return;
                    }
                    case KEY_NUM3: {
                        this.cycleLetter('D', 'F');
                        return;
                    }
                    case KEY_NUM4: {
                        this.cycleLetter('G', 'I');
                        return;
                    }
                    case KEY_NUM5: {
                        this.cycleLetter('J', 'L');
                        return;
                    }
                    case KEY_NUM6: {
                        this.cycleLetter('M', 'O');
                        return;
                    }
                    case KEY_NUM7: {
                        this.cycleLetter('P', 'S');
                        return;
                    }
                    case KEY_NUM8: {
                        this.cycleLetter('T', 'V');
                        return;
                    }
                    case KEY_NUM9: {
                        this.cycleLetter('W', 'Z');
                        return;
                    }
                }
                switch (key) {
                    case RIGHT: {
                        if (this.letterCount >= 14) return;
                        if (this.currentLetter == '\u0000') {
                            this.nameBuffer = this.nameBuffer.append(' ');
                        } else {
                            this.nameBuffer = this.nameBuffer.append(this.currentLetter);
                        }
                        ++this.letterCount;
                        this.currentLetter = '\u0000';
                        this.tick = 0;
                        this.cursorPending = false;
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        return;
                    }
                }
                return;
            }
            case STATE_NAME_CONFIRM: {
                this.state = STATE_ROUND_INTRO;
                return;
            }
            case STATE_INSTRUCTIONS: {
                switch (key) {
                    case UP: {
                        if (this.cursor > 0) {
                            --this.cursor;
                        }
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        break;
                    }
                    case DOWN: {
                        // the list shows eight lines at a time
                        if (this.cursor < instructionLines.length - 8) {
                            ++this.cursor;
                        }
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                    }
                }
                if (keyCode != KEY_SOFT_RIGHT) return;
                this.state = STATE_MENU;
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                return;
            }
            case STATE_CREDITS: {
                if (keyCode != KEY_SOFT_RIGHT) return;
                this.state = STATE_MENU;
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                return;
            }
            case STATE_SETTINGS: {
                if (keyCode == KEY_SOFT_LEFT) {
                    this.state = STATE_MENU;
                    this.repaint(0, 0, this.screenWidth, this.screenHeight);
                } else if (keyCode == KEY_SOFT_RIGHT) {
                    switch (this.cursor) {
                        case 0: {
                            this.soundOn = !this.soundOn;
                            this.repaint(0, 0, this.screenWidth, this.screenHeight);
                            break;
                        }
                        case 1: {
                            this.vibrateOn = !this.vibrateOn;
                            this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        }
                    }
                }
                switch (key) {
                    case UP: {
                        if (this.cursor > 0) {
                            --this.cursor;
                        }
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                        break;
                    }
                    case DOWN: {
                        if (this.cursor < settingLabels.length - 1) {
                            ++this.cursor;
                        }
                        this.repaint(0, 0, this.screenWidth, this.screenHeight);
                    }
                }
                return;
            }
            case STATE_ROUND_START: {
                if (keyCode != KEY_SOFT_LEFT && keyCode != KEY_SOFT_RIGHT) return;
                this.state = STATE_MENU;
                this.menuIndex = 0;
                this.menuItems = continueMenuItems;
                this.frameDelay = 300;
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                return;
            }
            case STATE_BOSS_SELECT: {
                if (keyCode == KEY_SOFT_LEFT || key == FIRE) {
                    this.state = STATE_NAME_INPUT;
                    this.repaint(0, 0, this.screenWidth, this.screenHeight);
                } else if (keyCode == KEY_SOFT_RIGHT) {
                    this.state = STATE_MENU;
                    this.repaint(0, 0, this.screenWidth, this.screenHeight);
                }
                switch (key) {
                    case UP: 
                    case DOWN: {
                        this.bossIndex = this.bossIndex + 1 & 1;
                    }
                }
                return;
            }
            case STATE_PLAYING: {
                if (keyCode != KEY_SOFT_LEFT && keyCode != KEY_SOFT_RIGHT) {
                    switch (keyCode) {
                        case KEY_POUND: 
                        case KEY_STAR: 
                        case KEY_NUM7: 
                        case KEY_NUM8: 
                        case KEY_NUM9: {
                            int keyResult = this.checkKey(keyCode);
                            if (keyResult == 1) {
                                ++this.hitCount;
                                this.meter += 2;
                                if (this.vibrateOn) {
                                    try {
                                        DeviceControl.startVibra(50, 300L);
                                    }
                                    catch (Exception exception) {}
                                }
                                if (!this.soundOn) return;
                                this.playSound(1);
                                return;
                            }
                            if (keyResult != 0) return;
                            this.meter -= 3;
                            ++this.missCount;
                            if (!this.soundOn) return;
                            this.playSound(2 + 3 * this.bossIndex);
                            return;
                        }
                    }
                    return;
                }
                this.state = STATE_MENU;
                if (this.worker != null && this.worker.isAlive()) {
                    this.worker.running = false;
                }
                this.menuIndex = 0;
                this.menuItems = continueMenuItems;
                this.frameDelay = 300;
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                return;
            }
            case STATE_OUTRO: {
                if (this.tick <= 4) return;
                this.resetFlag = 0;
                this.tick = 0;
                this.menuIndex = 0;
                this.menuItems = mainMenuItems;
                this.state = STATE_MENU;
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                return;
            }
            case STATE_RESULT: {
                if (this.tick <= 10) return;
                this.menuIndex = 0;
                this.tick = 0;
                this.phase = 0;
                this.frameDelay = 300;
                if (this.stage >= 6) {
                    this.state = STATE_OUTRO;
                    return;
                }
                if (keyCode != KEY_SOFT_RIGHT && keyCode != KEY_SOFT_LEFT) {
                    this.state = STATE_ROUND_INTRO;
                    return;
                }
                this.menuItems = continueMenuItems;
                this.state = STATE_MENU;
            }
        }
    }

    void drawLoadingBar(Graphics g) {
        g.setColor(255);
        g.drawRect(38, 170, 101, 11);
        ++this.loadProgress;
        int i = 0;
        while (i < this.loadProgress) {
            g.setColor(255 - (i << 2), 33, 33);
            g.fillRect(39 + (i << 2), 171, 4, 10);
            ++i;
        }
    }

    void drawBossSelect(Graphics g) {
        this.drawMenuBackground(g);
        g.setFont(Font.getFont(32, 0, 8));
        g.drawString("Select the boss", this.centerX, 40, 17);
        int i = 0;
        while (i < 2) {
            g.drawImage(this.bossSelectImages[i], this.centerX, 56 + i * 66, 17);
            ++i;
        }
        g.drawImage(this.arrowImages[this.tick & 1], this.panelX + 10, 80 + this.bossIndex * 66, 20);
        g.drawImage(this.backButton, 2, this.screenHeight - 14, 20);
    }

    void drawSettings(Graphics g) {
        this.drawMenuBackground(g);
        Font font = Font.getFont(32, 0, 0);
        g.setFont(font);
        g.fillRect(this.panelX + 15, this.panelY + 35 + this.cursor * 40, 125, font.getHeight() + 4);
        int i = 0;
        while (i < settingLabels.length) {
            g.drawRect(this.panelX, this.panelY + 38 + i * 40, 11, 11);
            ++i;
        }
        i = 0;
        while (i < settingLabels.length) {
            if (i == this.cursor) {
                g.setColor(0);
            } else {
                g.setColor(0xFFFFFF);
            }
            g.drawString(settingLabels[i], this.panelX + 20, this.panelY + 37 + i * 40, 20);
            ++i;
        }
        g.setColor(0xFFFFFF);
        if (this.soundOn) {
            g.fillRect(this.panelX + 2, this.panelY + 40, 8, 8);
            if (this.cursor == 0) {
                g.drawImage(this.cancelIcon, this.screenWidth - 55, this.screenHeight - 12, 20);
            }
        } else if (this.cursor == 0) {
            g.drawImage(this.okIcon, this.screenWidth - 36, this.screenHeight - 14, 20);
        }
        if (this.vibrateOn) {
            g.fillRect(this.panelX + 2, this.panelY + 80, 8, 8);
            if (this.cursor == 1) {
                g.drawImage(this.cancelIcon, this.screenWidth - 55, this.screenHeight - 12, 20);
            }
        } else if (this.cursor == 1) {
            g.drawImage(this.okIcon, this.screenWidth - 36, this.screenHeight - 14, 20);
        }
        g.drawImage(this.backButton, 2, this.screenHeight - 14, 20);
    }

    void drawLevelSelect(Graphics g) {
        this.drawMenuBackground(g);
        g.setFont(Font.getFont(32, 0, 8));
        int barWidth = 33;
        int yPos = (this.screenHeight >> 2) + 4;
        g.fillRect(this.panelX + 20, yPos, 100, 16);
        int fillWidth = barWidth * (this.doorCount + 1) - 2;
        int col2 = 0;
        while (col2 < fillWidth) {
            g.setColor(170, col2 > 127 ? 255 : col2 << 1, 170);
            g.drawLine(this.panelX + 21 + col2, yPos + 2, this.panelX + 21 + col2, yPos + 13);
            ++col2;
        }
        g.setColor(0xFFFFFF);
        g.drawString("Number of doors " + (this.doorCount + 1) + "/3", this.panelX + 6, yPos + 22, 20);
        yPos = (this.screenHeight >> 2) * 3 - 8;
        g.fillRect(this.panelX + 20, yPos, 100, 16);
        fillWidth = 10 * (this.doorSpeed + 1) - 2;
        int col = 0;
        while (col < fillWidth) {
            g.setColor(170, 170, col > 127 ? 255 : col << 1);
            g.drawLine(this.panelX + 21 + col, yPos + 2, this.panelX + 21 + col, yPos + 13);
            ++col;
        }
        g.setColor(0xFFFFFF);
        g.drawString("Door opening speed " + (this.doorSpeed + 1) + "/10", this.panelX + 6, yPos + 22, 20);
        this.directGraphics.drawImage(this.arrowImages[1], this.panelX + 3, (this.screenHeight >> 2) + 4 + 92 * this.subMenu, 20, DirectGraphics.ROTATE_270);
        g.drawImage(this.backButton, 2, this.screenHeight - 14, 20);
    }

    void drawCredits(Graphics g) {
        this.drawMenuBackground(g);
        g.setFont(Font.getFont(32, 0, 8));
        int i = 0;
        while (i < websiteUrls.length) {
            g.drawString(websiteUrls[i], this.screenWidth >> 1, this.panelY + 30 + i * 30, 17);
            ++i;
        }
    }

    void drawMenuList(Graphics g, String[] items) {
        int i;
        this.drawMenuBackground(g);
        g.drawLine(this.panelX + 139, 52, this.panelX + 139, this.screenHeight - 30);
        g.setFont(Font.getFont(32, 0, 8));
        g.setColor(0xFFFFFF);
        i = this.cursor;
        while (i < this.cursor + 8) {
            g.drawString(items[i], this.panelX - 3, 56 + (i - this.cursor) * 16, 20);
            ++i;
        }
        int thumbHeight = 126 / (items.length - 7);
        if (this.cursor < items.length - 8) {
            g.fillRect(this.panelX + 138, 54 + this.cursor * thumbHeight, 3, thumbHeight);
            return;
        }
        g.fillRect(this.panelX + 138, 178 - thumbHeight, 3, thumbHeight);
    }

    public void updateGame() {
        switch (this.state) {
            case STATE_STARTUP: {
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                this.state = STATE_SPLASH;
                break;
            }
            case STATE_LOADING: {
                try {
                    Thread.sleep(1800L);
                    this.loadResources();
                }
                catch (Exception e) {
                    System.out.println(e);
                }
                this.frameDelay = 300;
                this.phase = 0;
                this.tick = 0;
                this.playSound(0);
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                break;
            }
            case STATE_MENU: {
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                ++this.tick;
                break;
            }
            case STATE_SPLASH: {
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                break;
            }
            case STATE_NAME_INPUT: {
                if (this.tick > 9 && this.letterCount < 14 && this.currentLetter >= 'A' && this.currentLetter <= 'Z') {
                    this.nameBuffer = this.nameBuffer.append(this.currentLetter);
                    this.currentLetter = '\u0000';
                    ++this.letterCount;
                    this.cursorPending = false;
                    this.tick = 0;
                }
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                if (this.cursorPending) {
                    ++this.tick;
                }
                this.cursorVisible = !this.cursorVisible;
                break;
            }
            case STATE_ROUND_START: {
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                this.frameDelay = this.timeLimit;
                this.state = STATE_PLAYING;
                break;
            }
            case STATE_BOSS_SELECT: {
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                ++this.tick;
                break;
            }
            case STATE_ROUND_INTRO: {
                ++this.phase;
                if (this.phase == 1) {
                    this.repaint(0, 0, this.screenWidth, this.screenHeight);
                    break;
                }
                if (this.phase == 4) {
                    this.repaint(0, 0, this.screenWidth, this.screenHeight);
                    break;
                }
                if (this.phase == 8) {
                    this.repaint(0, 0, this.screenWidth, this.screenHeight);
                    break;
                }
                if (this.phase != 11) break;
                if (this.stage == 5) {
                    this.timeLimit = 500 - this.doorSpeed * 10;
                } else if (this.stage == 4) {
                    this.timeLimit = 550 - this.doorSpeed * 10;
                } else if (this.stage == 3) {
                    this.timeLimit = 600 - this.doorSpeed * 10;
                } else if (this.stage == 2) {
                    this.timeLimit = 650 - this.doorSpeed * 10;
                } else if (this.stage == 1) {
                    this.timeLimit = 700 - this.doorSpeed * 10;
                }
                this.meter = 51;
                this.hitCount = 0;
                this.tick = 0;
                this.missCount = 0;
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                this.state = STATE_PLAYING;
                this.phase = 0;
                this.revealProgress = 0;
                this.frameDelay = this.timeLimit;
                if (this.worker != null && this.worker.isAlive()) {
                    this.worker.running = false;
                }
                this.worker = new RoundTimer(this);
                this.worker.start();
                break;
            }
            case STATE_PLAYING: {
                if (this.meter <= 0) {
                    this.frameDelay = 300;
                    this.hitResult = 0;
                    this.meter = 0;
                    this.state = STATE_RESULT;
                    this.tick = 0;
                    this.worker.running = false;
                    this.repaint(0, 0, this.screenWidth, this.screenHeight);
                    return;
                }
                if (this.meter >= 102) {
                    this.frameDelay = 300;
                    this.hitResult = 0;
                    this.transitionStep = 0;
                    this.state = STATE_KO;
                    this.worker.running = false;
                    return;
                }
                // pick a door different from the current one
                do {
                    this.nextTarget = this.randomInt(1, this.doorCount + 4);
                } while (this.targetIndex == this.nextTarget);
                this.targetIndex = this.nextTarget;
                if (this.revealProgress >= 102) {
                    this.worker.running = false;
                    this.hitResult = 0;
                    this.tick = 0;
                    this.state = STATE_RESULT;
                    this.frameDelay = 300;
                    this.repaint(0, 0, this.screenWidth, this.screenHeight);
                    return;
                }
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                this.state = STATE_ROUND_START;
                this.frameDelay = SLOW_FRAME_DELAY;
                break;
            }
            case STATE_OUTRO: {
                if (this.tick < 20) {
                    this.repaint(0, 0, this.screenWidth, this.screenHeight);
                }
                ++this.tick;
                break;
            }
            case STATE_RESULT: {
                if (this.tick == 0) {
                    this.score = 2 * this.hitCount - 3 * this.missCount + this.stage * 50 + this.doorCount * 100 + (102 - this.revealProgress) + this.doorSpeed * 15;
                    this.recordScore();
                    if (this.meter <= 64) {
                        if (this.stage > 1) {
                            --this.stage;
                        }
                    } else {
                        if (this.meter >= 86 && this.stage < 6) {
                            ++this.stage;
                        }
                    }
                }
                this.repaint(0, 0, this.screenWidth, this.screenHeight);
                ++this.tick;
                break;
            }
            case STATE_KO: {
                if (this.transitionStep > 0 && this.transitionStep < 10) {
                    this.repaint(0, 0, this.screenWidth, this.screenHeight);
                } else if (this.transitionStep == 10) {
                    this.state = STATE_RESULT;
                    this.frameDelay = 300;
                    this.tick = 0;
                    this.repaint(0, 0, this.screenWidth, this.screenHeight);
                    return;
                }
                ++this.transitionStep;
            }
        }
    }

    void drawOutro(Graphics g) {
        g.drawImage(this.background, 0, 0, 20);
        if (this.tick > 1 && this.tick < 4) {
            g.drawImage(this.bossFaces[this.bossIndex][2], this.centerX, 144, 33);
        } else if (this.tick > 3 && this.tick < 6) {
            g.drawImage(this.bossFaces[this.bossIndex][1], this.centerX, 144, 33);
        } else if (this.tick > 5 && this.tick < 8) {
            g.drawImage(this.bossFaces[this.bossIndex][0], this.centerX, 144, 33);
        } else if (this.tick > 7) {
            g.drawImage(this.bossFaces[this.bossIndex][4], this.centerX, 144, 33);
        }
        if (this.tick > 9) {
            g.drawImage(this.resultImage, this.centerX, this.screenHeight >> 1, 3);
        }
    }

    void loadResources() throws Exception {
        int imageLength;
        ResourceReader dataReader = new ResourceReader("image.dat");
        ResourceReader sizeReader = new ResourceReader("size.dat");
        this.backIcon = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.logo = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.resultImage = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        int i = 0;
        while (i < this.arrowImages.length) {
            this.arrowImages[i] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
            ++i;
        }
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        i = 0;
        while (i < this.faceImages.length) {
            this.faceImages[i] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
            ++i;
        }
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        i = 0;
        while (i < this.impactImages.length) {
            this.impactImages[i] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
            ++i;
        }
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.buttonImage = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.selectedButtonImage = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        i = 0;
        while (i < this.bossSelectImages.length) {
            this.bossSelectImages[i] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
            ++i;
        }
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.bossPunchImages[0] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        i = 0;
        while (i < this.bossIdleImages.length) {
            this.bossIdleImages[i] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
            ++i;
        }
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.bossPunchImages[1] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.footerImage = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.background = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.okIcon = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        i = 0;
        while (i < this.menuLabels.length) {
            this.menuLabels[i] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
            ++i;
        }
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.scoreBoard = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        Image glyphStrip = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.backButton = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        i = 0;
        while (i < 5) {
            int j = 0;
            while (j < 2) {
                this.bossFaces[j][i] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
                ++j;
            }
            ++i;
        }
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        i = 0;
        while (i < this.reactionImages.length) {
            this.reactionImages[i] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
            ++i;
        }
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        i = 0;
        while (i < this.bossHitImages.length) {
            this.bossHitImages[i] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
            ++i;
        }
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.exitIcon = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.titleLogo = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.cancelIcon = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        i = 0;
        while (i < this.bossAngryImages.length) {
            this.bossAngryImages[i] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
            ++i;
        }
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        i = 0;
        while (i < this.bossDefaultImages.length) {
            this.bossDefaultImages[i] = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
            ++i;
        }
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        Image indicatorFrame = Image.createImage(dataReader.readBytes(imageLength = sizeReader.readInt()), 0, imageLength);
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        // each door indicator is the frame image with one 5x5 glyph cut from the strip
        i = 0;
        while (i < this.indicatorImages.length) {
            this.indicatorImages[i] = Image.createImage(16, 9);
            Graphics gfx = this.indicatorImages[i].getGraphics();
            gfx.drawImage(indicatorFrame, 0, 0, 20);
            gfx.setClip(6, 2, 5, 5);
            gfx.drawImage(glyphStrip, 6, 2 - i * 5, 20);
            ++i;
        }
        this.repaint(38, 170, 102, 12);
        this.serviceRepaints();
        this.soundData[0] = dataReader.readEntry("intro.ott", 29);
        this.soundData[1] = dataReader.readEntry("hit.wav", 3852);
        this.soundData[2] = dataReader.readEntry("miss.wav", 8670);
        this.soundData[3] = dataReader.readEntry("win.ott", 28);
        this.soundData[4] = dataReader.readEntry("lose.ott", 29);
        this.soundData[5] = dataReader.readEntry("miss2.wav", 7721);
        this.introSound = new Sound(this.soundData[0], 1);
        this.hitSound = new Sound(this.soundData[1], 5);
        this.missSound = new Sound(this.soundData[2], 5);
        this.winSound = new Sound(this.soundData[3], 1);
        this.loseSound = new Sound(this.soundData[4], 1);
        this.miss2Sound = new Sound(this.soundData[5], 5);
        this.introSound.init(this.soundData[0], 1);
        this.hitSound.init(this.soundData[1], 5);
        this.missSound.init(this.soundData[2], 5);
        this.winSound.init(this.soundData[3], 1);
        this.loseSound.init(this.soundData[4], 1);
        this.miss2Sound.init(this.soundData[5], 5);
        dataReader.close();
        sizeReader.close();
        this.state = STATE_TITLE;
    }

    void drawSplash(Graphics g) {
        try {
            g.drawImage(Image.createImage("/ldc.png"), this.screenWidth >> 1, 50, 17);
        }
        catch (Exception exception) {
        }
        g.setColor(0);
        g.drawString("Powered by", this.screenWidth >> 1, 120, 17);
        g.drawString("Sample Studio", this.screenWidth >> 1, 140, 17);
    }

    void drawTitle(Graphics g) {
        g.drawImage(this.background, 0, 0, 20);
        g.drawImage(this.bossFaces[0][2], this.centerX, 144, 33);
        g.drawImage(this.titleLogo, this.centerX, 10, 17);
        g.drawImage(this.footerImage, this.centerX, this.screenHeight - 2, 33);
    }

    void drawMenuBackground(Graphics g) {
        int titleOffset = this.menuItems == mainMenuItems ? 1 : 0;
        g.drawImage(this.background, 0, 0, 20);
        g.setColor(0);
        g.fillRect(this.panelX - 5, 38, 150, 150);
        g.setColor(0xFFFFFF);
        g.drawRect(this.panelX - 5, 38, 149, 149);
        if (this.state != STATE_SETTINGS && this.state != STATE_NAME_CONFIRM) {
            g.drawImage(this.backIcon, this.screenWidth - 35, this.screenHeight - 14, 20);
        }
        if (this.state != STATE_NAME_INPUT && this.state != STATE_NAME_CONFIRM && this.state != STATE_BOSS_SELECT) {
            g.drawImage(this.menuLabels[this.menuIndex + titleOffset], this.screenWidth >> 1, 30, 17);
        }
    }

    void drawMainMenu(Graphics g) {
        int titleOffset = this.menuItems == mainMenuItems ? 1 : 0;
        g.drawImage(this.background, 0, 0, 20);
        switch (this.tick % 6) {
            case 0: {
                g.drawImage(this.bossIdleImages[0], this.centerX, 144, 33);
                break;
            }
            case 2: {
                g.drawImage(this.bossHitImages[0], this.centerX, 144, 33);
                break;
            }
            case 4: {
                g.drawImage(this.bossAngryImages[0], this.centerX, 144, 33);
                break;
            }
            default: {
                g.drawImage(this.bossFaces[0][this.randomInt(0, 5)], this.centerX, 144, 33);
            }
        }
        this.drawDoors(g, 0, this.randomInt(1, 4));
        int i = 0;
        while (i < this.menuItems.length) {
            g.drawImage(this.menuLabels[i + titleOffset], this.screenWidth >> 1, 20 + i * 20, 17);
            ++i;
        }
        g.drawImage(this.arrowImages[(this.tick & 2) >> 1], 30, 28 + this.menuIndex * 20, 3);
        g.drawImage(this.exitIcon, 2, this.screenHeight - 14, 20);
    }

    void drawHighScores(Graphics g) {
        this.drawMenuBackground(g);
        g.setFont(Font.getFont(0, 0, 8));
        int i = 0;
        while (i < this.highScores.length) {
            g.drawString((i + 1) + ".   " + this.highScores[i] + " damages.", this.panelX + 2, this.panelY + 30 + i * 20, 20);
            ++i;
        }
    }

    void drawRound(Graphics g) {
        g.drawImage(this.background, 0, 0, 20);
        this.drawDoors(g, this.doorCount, this.targetIndex);
        this.drawMeters(g);
        if (this.meter < 65) {
            g.drawImage(this.bossDefaultImages[this.bossIndex], this.centerX, 144, 33);
        } else if (this.meter < 86) {
            g.drawImage(this.bossFaces[this.bossIndex][1], this.centerX, 144, 33);
        } else {
            g.drawImage(this.bossFaces[this.bossIndex][0], this.centerX, 144, 33);
        }
    }

    void drawRoundStart(Graphics g) {
        g.drawImage(this.background, 0, 0, 20);
        this.drawDoors(g, this.doorCount, this.targetIndex);
        this.drawMeters(g);
        this.drawBossReaction(g);
    }

    void drawMeters(Graphics g) {
        int i = 0;
        while (i < this.meter) {
            g.setColor(0, 0, 255 - i);
            g.drawLine(154, 146 - i, 156, 146 - i);
            ++i;
        }
        i = this.revealProgress;
        while (i < 102) {
            g.setColor(255 - i, 0, 0);
            g.drawLine(16, 45 + i, 18, 45 + i);
            ++i;
        }
    }

    void drawBossReaction(Graphics g) {
        switch (this.hitResult) {
            case 0: {
                if (this.meter < 65) {
                    g.drawImage(this.bossDefaultImages[this.bossIndex], this.centerX, 144, 33);
                    break;
                }
                if (this.meter < 86) {
                    g.drawImage(this.bossFaces[this.bossIndex][1], this.centerX, 144, 33);
                    break;
                }
                g.drawImage(this.bossFaces[this.bossIndex][0], this.centerX, 144, 33);
                break;
            }
            case 1: {
                g.drawImage(this.bossIdleImages[this.bossIndex], this.centerX, 144, 33);
                g.drawImage(this.impactImages[this.randomInt(1, 5)], this.centerX - 25, 10, 20);
                break;
            }
            case 2: {
                g.drawImage(this.bossAngryImages[this.bossIndex], this.centerX, 144, 33);
                g.drawImage(this.impactImages[this.randomInt(1, 5)], this.centerX, 10, 17);
                break;
            }
            case 3: {
                g.drawImage(this.bossHitImages[this.bossIndex], this.centerX, 144, 33);
                g.drawImage(this.impactImages[this.randomInt(1, 5)], this.centerX + 25, 10, 24);
                break;
            }
            case 4: {
                this.directGraphics.drawImage(this.faceImages[this.bossIndex], this.centerX, 144, 33, DirectGraphics.FLIP_HORIZONTAL);
                g.drawImage(this.impactImages[0], this.centerX, 10, 17);
                break;
            }
            case 5: {
                g.drawImage(this.faceImages[this.bossIndex], this.centerX, 144, 33);
                g.drawImage(this.impactImages[0], this.centerX, 10, 17);
            }
        }
        this.hitResult = 0;
    }

    void drawDoors(Graphics g, int doorCount, int targetIndex) {
        int totalDoors = 3 + doorCount;
        int spacing = doorCount == 0 ? 48 : (doorCount == 1 ? 39 : 32);
        int i = 0;
        while (i < totalDoors) {
            if (targetIndex == i + 1 && this.state == STATE_PLAYING) {
                g.drawImage(this.selectedButtonImage, 40 - 10 * doorCount + spacing * i, 183, 17);
            } else {
                g.drawImage(this.buttonImage, 40 - 10 * doorCount + spacing * i, 183, 17);
                g.drawImage(this.indicatorImages[i], 42 - 10 * doorCount + spacing * i, 185, 17);
            }
            ++i;
        }
    }

    void drawNameConfirm(Graphics g) {
        this.drawMenuBackground(g);
        g.setFont(Font.getFont(32, 0, 8));
        g.drawString("Kill your boss!!!", this.centerX, 40, Graphics.HCENTER | Graphics.TOP);
        g.drawString(this.bossName, this.centerX, 100, 17);
        g.drawString("Press any key", this.centerX, 170, 17);
    }

    void drawNameInput(Graphics g) {
        this.drawMenuBackground(g);
        Font font = Font.getFont(32, 0, 8);
        g.setFont(font);
        String name = this.nameBuffer.toString();
        g.drawString("Input your boss name", this.centerX, 40, Graphics.HCENTER | Graphics.TOP);
        g.drawString(name, this.panelX + 25, 80, 20);
        if (this.currentLetter >= 'A' && this.currentLetter <= 'Z') {
            g.drawString(String.valueOf(this.currentLetter), this.panelX + 25 + font.stringWidth(name), 80, 20);
        }
        if (this.cursorVisible) {
            g.drawString("_", this.panelX + 25 + font.stringWidth(name), 82, 20);
        }
        g.drawImage(this.backButton, 2, this.screenHeight - 14, 20);
    }

    void drawResult(Graphics g) {
        int reactionIndex = 0;
        g.drawImage(this.background, 0, 0, 20);
        g.drawImage(this.logo, this.centerX, 1, 17);
        g.setColor(0x2222FF);
        g.setFont(Font.getFont(32, 1, 8));
        g.drawString(this.bossName, this.centerX, 10, 17);
        g.setColor(0xFF0000);
        g.setFont(Font.getFont(32, 0, 0));
        if (this.meter <= 64) {
            reactionIndex = 2;
            g.drawString("You are fired!", this.centerX, this.screenHeight - 5, 33);
            g.drawImage(this.bossFaces[this.bossIndex][2], this.centerX, 144, 33);
            if (this.soundOn && this.tick == 0) {
                this.playSound(4);
            }
        } else if (this.meter < 86) {
            reactionIndex = 1;
            g.drawString("I feel terrible", this.centerX, this.screenHeight - 5, 33);
            g.drawImage(this.bossFaces[this.bossIndex][3], this.centerX, 144, 33);
            if (this.soundOn && this.tick == 0) {
                this.playSound(4);
            }
        } else {
            g.drawString("You're the boss", this.centerX, this.screenHeight - 5, 33);
            g.drawImage(this.bossFaces[this.bossIndex][4], this.centerX, 144, 33);
            if (this.soundOn && this.tick == 0) {
                this.playSound(3);
            }
        }
        if (this.tick > 5) {
            g.drawImage(this.scoreBoard, 30, 51, 20);
            g.setColor(0xFFFFFF);
            g.setFont(Font.getFont(32, 0, 8));
            if (this.tick > 7) {
                g.drawString(String.valueOf(this.hitCount), 101, 70, 20);
            }
            if (this.tick > 9) {
                g.drawString(String.valueOf(this.missCount), 101, 87, 20);
            }
            if (this.tick > 11) {
                g.drawString(String.valueOf(this.score), 101, 106, 20);
            }
            if (this.tick > 13) {
                g.drawImage(this.reactionImages[reactionIndex], this.centerX, 140, 17);
            }
        }
    }

    int randomInt(int min, int max) {
        int value = this.random.nextInt();
        if (value < 0) {
            value = -value;
        }
        return value % (max - min) + min;
    }

    void recordScore() {
        if (this.score > this.highScores[0]) {
            int oldFirst = this.highScores[0];
            int oldSecond = this.highScores[1];
            this.highScores[0] = this.score;
            this.highScores[1] = oldFirst;
            this.highScores[2] = oldSecond;
        } else if (this.score > this.highScores[1]) {
            int oldSecond = this.highScores[1];
            this.highScores[1] = this.score;
            this.highScores[2] = oldSecond;
        } else if (this.score > this.highScores[2]) {
            this.highScores[2] = this.score;
        }
        this.saveHighScores();
    }

    void saveHighScores() {
        // four big-endian bytes per score
        byte[] data = new byte[12];
        int i = 0;
        while (i < this.highScores.length) {
            data[i * 4] = (byte)(this.highScores[i] >> 24);
            data[i * 4 + 1] = (byte)(this.highScores[i] >> 16);
            data[i * 4 + 2] = (byte)(this.highScores[i] >> 8);
            data[i * 4 + 3] = (byte)this.highScores[i];
            ++i;
        }
        try {
            this.saveStore = new ScoreStore(false);
            this.saveStore.setRecord(1, data);
        }
        catch (Exception exception) {
        }
        finally {
            try {
                if (this.saveStore != null) {
                    this.saveStore.close();
                }
            }
            catch (Exception exception) {}
        }
    }

    public void playSound(int soundIndex) {
        try {
            switch (soundIndex) {
                case 0: {
                    this.introSound.release();
                    this.introSound.init(this.soundData[0], 1);
                    this.introSound.play(1);
                    break;
                }
                case 1: {
                    this.hitSound.release();
                    this.hitSound.init(this.soundData[1], 5);
                    this.hitSound.play(1);
                    break;
                }
                case 2: {
                    this.missSound.release();
                    this.missSound.init(this.soundData[2], 5);
                    this.missSound.play(1);
                    break;
                }
                case 3: {
                    this.winSound.release();
                    this.winSound.init(this.soundData[3], 1);
                    this.winSound.play(1);
                    break;
                }
                case 4: {
                    this.loseSound.release();
                    this.loseSound.init(this.soundData[4], 1);
                    this.loseSound.play(1);
                    break;
                }
                case 5: {
                    this.miss2Sound.release();
                    this.miss2Sound.init(this.soundData[5], 5);
                    this.miss2Sound.play(1);
                }
            }
        }
        catch (Exception exception) {
        }
    }
}
