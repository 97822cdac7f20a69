/*
 * Carries one song between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same field order, and CREATOR rebuilds records through that
 * constructor. Whether a song is local or online depends only on whether path or url is non-empty,
 * so a record can be both or neither. Equality and hashing both use the id alone.
 */
package music.commonlibrary.datasource.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song of the music database: a local file (path) or an online stream (url). Records are equal
 * when their ids are, so records from separate queries match.
 */
public class DbMusic implements Parcelable {
    public int id;
    public String title;
    public String displayName;
    public String artistName;
    public String path;
    public String url;
    public long duration;
    private boolean favourite;

    public DbMusic() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding a field to one side
     * only would shift every later read.
     */
    protected DbMusic(Parcel in) {
        id = in.readInt();
        title = in.readString();
        displayName = in.readString();
        artistName = in.readString();
        path = in.readString();
        url = in.readString();
        duration = in.readLong();
        // favourite travels as one byte: 1 or 0 on the way out, and any nonzero value on the way
        // back means true.
        favourite = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(displayName);
        dest.writeString(artistName);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeLong(duration);
        dest.writeByte((byte) (favourite ? 1 : 0));
    }

    public static final Creator<DbMusic> CREATOR = new Creator<DbMusic>() {
        @Override
        public DbMusic createFromParcel(Parcel in) {
            return new DbMusic(in);
        }

        @Override
        public DbMusic[] newArray(int size) {
            return new DbMusic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isLocal() {
        return path != null && !path.isEmpty();
    }

    public boolean isOnline() {
        return url != null && !url.isEmpty();
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id is compared, so two records with different titles or paths but the same id
        // are equal. hashCode returning the id keeps hash sets and maps consistent with this.
        return o instanceof DbMusic && ((DbMusic) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "DbMusic{id=" + id + ", title=" + title + ", artist=" + artistName + ", path=" + path + ", url=" + url + "}";
    }
}
