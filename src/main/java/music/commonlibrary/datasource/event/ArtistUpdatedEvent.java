package music.commonlibrary.datasource.event;

/** Posted on EventBus when the artists of the database changed. */
public class ArtistUpdatedEvent {
}
