/*
 * Shared static slot for the list of videos; it stays null until something assigns it.
 */
package app.media;

import java.util.List;

public class MediaRegistry {
    public static List<MediaData> mediaList;
}
