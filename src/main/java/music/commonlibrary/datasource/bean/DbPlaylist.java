package music.commonlibrary.datasource.bean;

/**
 * A playlist: ids -1 to -5 are the automatic ones, the others the user's. The description is the
 * kind of its items, "music" or "video".
 */
public class DbPlaylist {
    public static final String MUSIC = "music";
    public static final String VIDEO = "video";

    public int id;
    public String name;
    private final String description;

    public DbPlaylist(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public boolean isVideo() {
        return VIDEO.equals(description);
    }
}
