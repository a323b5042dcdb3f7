/*
 * Device stand-in: the call log provider that a phone has and Robolectric lacks. It serves the
 * rows inserted into it, ordered as the query asks ("column DESC" or "column ASC").
 * Register it with Robolectric.setupContentProvider(CallLogStandIn.class, CallLog.AUTHORITY).
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CallLogStandIn extends ContentProvider {

	private final List<ContentValues> calls = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate() {

		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		calls.add(new ContentValues(values));
		return ContentUris.withAppendedId(uri, calls.size());
	}

	/**
	 * Selection and selectionArgs are ignored and every row is returned, whereas the device's
	 * call-log provider filters by them.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

		String[] columns = projection != null ? projection
				: new String[] { CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.TYPE, CallLog.Calls.DURATION };
		List<ContentValues> rows = new ArrayList<ContentValues>(calls);
		if (sortOrder != null) {
			final String[] order = sortOrder.trim().split("\\s+");
			Comparator<ContentValues> byColumn = new Comparator<ContentValues>() {
				@Override
				public int compare(ContentValues a, ContentValues b) {
					return a.getAsLong(order[0]).compareTo(b.getAsLong(order[0]));
				}
			};
			Collections.sort(rows, order.length > 1 && order[1].equalsIgnoreCase("DESC") ? Collections.reverseOrder(byColumn) : byColumn);
		}
		MatrixCursor cursor = new MatrixCursor(columns);
		for (ContentValues row : rows) {
			Object[] values = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				values[i] = row.get(columns[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {

		return null;
	}

	/**
	 * Deletes nothing and returns 0, whereas the real call-log provider removes matching rows.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

		return 0;
	}
}
