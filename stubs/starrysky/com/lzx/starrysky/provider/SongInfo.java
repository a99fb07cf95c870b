// Stand-in for StarrySky (com.lzx.starrysky), which no registry serves; written from the app's calls.
package com.lzx.starrysky.provider;

/** One track: an id and the URL to play. */
public class SongInfo {

    private String songId;
    private String songUrl;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
