/*
 * Immutable album entry built through its seven-argument constructor. Every value is kept as a
 * String, including the picture count and the dimensions, and nothing is parsed or checked.
 */
package com.app.tpdd.mzmodle;

/**
 * 美女图集列表中的一个图集。
 */
public class MeinvBaogaoModel5 {
    private String album_name;
    private String album_address;
    private String album_refer;
    private String album_thumb;
    private String album_pics;
    private String album_width;
    private String album_height;

    /**
     * Arguments are taken in field order and stored as given, nulls included.
     */
    public MeinvBaogaoModel5(String album_name, String album_address, String album_refer, String album_thumb,
                             String album_pics, String album_width, String album_height) {
        this.album_name = album_name;
        this.album_address = album_address;
        this.album_refer = album_refer;
        this.album_thumb = album_thumb;
        this.album_pics = album_pics;
        this.album_width = album_width;
        this.album_height = album_height;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public String getAlbum_address() {
        return album_address;
    }

    public String getAlbum_thumb() {
        return album_thumb;
    }

    /**
     * Returned as the raw string, so callers that need a number must parse it.
     */
    public String getAlbum_pics() {
        return album_pics;
    }
}
