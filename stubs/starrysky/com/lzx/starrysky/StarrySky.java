// Stand-in for StarrySky (com.lzx.starrysky), which no registry serves; written from the app's calls.
package com.lzx.starrysky;

import com.lzx.starrysky.control.PlayerControl;

/** The audio player entry point: StarrySky.with() is the one player of the app. */
public final class StarrySky {

    private static final PlayerControl CONTROL = new PlayerControl();

    private StarrySky() {
    }

    public static PlayerControl with() {
        return CONTROL;
    }
}
