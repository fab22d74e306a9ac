/*
 * Five music resource kinds with codes 0 to 4; the value() code equals declaration order for each
 * one.
 */
package im.zego.zegoexpress.constants;

public enum ZegoCopyrightedMusicType {
    SONG(0),
    SONG_HQ(1),
    SONG_SQ(2),
    ACCOMPANIMENT(3),
    ACCOMPANIMENT_CLIP(4);

    private int value;

    private ZegoCopyrightedMusicType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
