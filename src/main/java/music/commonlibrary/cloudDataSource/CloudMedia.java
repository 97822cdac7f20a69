/*
 * Holds one video entry, filled either by Gson from the playlist response or by the full
 * constructor, and passed between Android components as a Parcelable. Its public field names
 * double as the JSON keys Gson matches, so renaming a field stops that value from being filled.
 */
package music.commonlibrary.cloudDataSource;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CloudMedia implements Parcelable {

    public int id;
    public String videoData;
    public String playlistArr;
    public long favorite;

    public String YoutubeVideoID;
    public String Title;
    public String PublishedAt;
    public String URL;
    public Thumbnails Thumbnails;


    public CloudMedia() {
    }

    public CloudMedia(int id, String youtubeVideoID, String title, String publishedAt, String URL, String videoData, String playlistArr, long favorite, music.commonlibrary.cloudDataSource.Thumbnails thumbnails) {
        this.YoutubeVideoID = youtubeVideoID;
        this.Title = title;
        this.PublishedAt = publishedAt;
        this.URL = URL;
        this.id = id;
        this.videoData = videoData;
        this.playlistArr = playlistArr;
        this.favorite = favorite;
        this.Thumbnails = thumbnails;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other corrupts every field that follows.
     */
    protected CloudMedia(Parcel in) {
        id = in.readInt();
        videoData = in.readString();
        playlistArr = in.readString();
        favorite = in.readLong();
        YoutubeVideoID = in.readString();
        Title = in.readString();
        PublishedAt = in.readString();
        URL = in.readString();
        Thumbnails = in.readParcelable(Thumbnails.class.getClassLoader());
    }

    public String gePublishedAt() {
        // Rewrites the field itself, turning a trailing Z into " UTC" so the Z pattern below can
        // parse it; later calls find no Z and parse the same text again. PublishedAt must not be
        // null.
        PublishedAt = PublishedAt.replace("Z", " UTC");//注意是空格+UTC
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd");
        String str = null;
        Date d = null;
        try {
            d = sdf.parse(PublishedAt);
            // The output formatter uses the device time zone, so the yyyy/MM/dd date can differ
            // from the UTC date near midnight.
            str = sdf1.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text without milliseconds, or in any other layout, fails to parse and is returned
            // after the Z replacement without being reformatted.
            str = PublishedAt;
        }
        return str;
    }

    public boolean isFavor() {
        // Any positive favorite value counts as a favourite; zero and negative values do not.
        return favorite > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(videoData);
        dest.writeString(playlistArr);
        dest.writeLong(favorite);
        dest.writeString(YoutubeVideoID);
        dest.writeString(Title);
        dest.writeString(PublishedAt);
        dest.writeString(URL);
        dest.writeParcelable(Thumbnails, flags);
    }

    public static final Creator<CloudMedia> CREATOR = new Creator<CloudMedia>() {
        @Override
        public CloudMedia createFromParcel(Parcel in) {
            return new CloudMedia(in);
        }

        @Override
        public CloudMedia[] newArray(int size) {
            return new CloudMedia[size];
        }
    };

}
