// Stand-in for the phone's Nokia UI API (com.nokia.mid.sound), which the phone itself provides.
// There is no speaker here: a Sound plays nothing.
package com.nokia.mid.sound;

public class Sound {
    public Sound(byte[] data, int type) {
    }

    public void init(byte[] data, int type) {
    }

    public void play(int loop) {
    }

    public void release() {
    }
}
