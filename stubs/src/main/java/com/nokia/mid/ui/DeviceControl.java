// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which the phone itself provides.
// There is no vibrator here: the call does nothing.
package com.nokia.mid.ui;

public class DeviceControl {
    public static void startVibra(int freq, long duration) {
    }
}
