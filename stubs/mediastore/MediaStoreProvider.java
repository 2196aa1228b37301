// Stand-in for the device's media provider (authority "media"), which Android hosts and Robolectric
// lacks: it serves each file of the folder that the system property "media.folder" names as a video.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    public static final String FOLDER_PROPERTY = "media.folder";
    private static final List<String> COLUMNS = Arrays.asList("_id", "title", "_display_name", "_size", "date_added");

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The folder's files by name; a file's _id is its place in this order, from 1. */
    private static File[] videos() {
        // Every visible file counts as a video whatever its type, unlike the media provider, which
        // lists only indexed video files.
        File[] files = new File(System.getProperty(FOLDER_PROPERTY, ".")).listFiles(f -> f.isFile() && !f.isHidden());
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the videos table is served: other tables, such as the thumbnails one, have no rows.
        File[] files = uri.getPath().endsWith("/video/media") ? videos() : new File[0];
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            String title = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
            // Ids follow name order, so a new file can renumber the others, while the media
            // provider keeps ids stable.
            rows.add(new Object[]{i + 1L, title, name, files[i].length(), files[i].lastModified() / 1000});
        }
        if (sortOrder != null) {
            // "column [ASC|DESC]"
            String[] order = sortOrder.trim().split("\\s+");
            int column = COLUMNS.indexOf(order[0]);
            Comparator<Object[]> byColumn = Comparator.comparing(row -> (Comparable) row[column]);
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? byColumn.reversed() : byColumn);
        }
        String[] columns = projection != null ? projection : COLUMNS.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) values[c] = row[COLUMNS.indexOf(columns[c])];
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File[] files = videos();
        long id = ContentUris.parseId(uri);
        if (id < 1 || id > files.length) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(files[(int) id - 1], ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported here; the media provider gives each item's type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
