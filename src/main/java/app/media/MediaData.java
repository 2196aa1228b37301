/*
 * Immutable value describing one video by its URI string, display name and size text, with
 * equality and hashing over all three fields.
 */
package app.media;

import java.util.Objects;

public final class MediaData {
    public final String uri;
    public final String name;
    public final String size;

    public MediaData(String uri, String name, String size) {
        this.uri = uri;
        this.name = name;
        this.size = size;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MediaData)) return false;
        MediaData mediaData = (MediaData) other;
        if (!Objects.equals(this.uri, mediaData.uri)) return false;
        if (!Objects.equals(this.name, mediaData.name)) return false;
        if (!Objects.equals(this.size, mediaData.size)) return false;
        return true;
    }

    public final int hashCode() {
        // Combines the fields as (uri*31 + name)*31 + size. Unlike equals, it calls hashCode on
        // each field, so all three must be non-null for an instance to be hashed.
        return this.size.hashCode() + ((this.name.hashCode() + (this.uri.hashCode() * 31)) * 31);
    }

    public String toString() {
        return "MediaData(uri=" + this.uri + ", name=" + this.name + ", size=" + this.size + ')';
    }
}
