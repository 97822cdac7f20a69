/*
 * A serializable playback error made of a type code and an optional message. The no-argument
 * constructor leaves the type at 0, which matches none of the three constants.
 */
package jalvavo.com.player.pojo;

import java.io.Serializable;

public class PlayError implements Serializable {
    public static final int TYPE_PLAY_ERROR = 1;
    public static final int TYPE_FILE_NOT_EXIST = 2;
    public static final int TYPE_NOT_MUSIC_TO_PLAY = 3;

    private int type;
    private String msg;

    public PlayError() {
    }

    public PlayError(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
