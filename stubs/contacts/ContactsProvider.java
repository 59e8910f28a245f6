package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's contacts provider (the host's, absent under Robolectric), registered by the run
 * under the contacts authority. It keeps the contacts its caller adds in memory and answers only the two
 * queries SecondActivity.onActivityResult makes: a picked contact's URI gives its _ID and DISPLAY_NAME, and
 * Phone.CONTENT_URI with the contact's id as the CONTACT_ID argument gives its Phone.NUMBER rows.
 */
public class ContactsProvider extends ContentProvider {
	private final List<Object[]> contacts = new ArrayList<Object[]>(); // _ID, DISPLAY_NAME
	private final List<Object[]> phones = new ArrayList<Object[]>(); // CONTACT_ID, NUMBER

	/** Adds a contact with its numbers and gives back its URI, as the contacts picker does. */
	public Uri add(String name, String... numbers) {
		long id = contacts.size() + 1;
		contacts.add(new Object[] { id, name });
		for (String number : numbers) {
			phones.add(new Object[] { id, number });
		}
		return ContentUris.withAppendedId(Contacts.CONTENT_URI, id);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		boolean phone = uri.equals(Phone.CONTENT_URI);
		String id = phone ? selectionArgs[0] : uri.getLastPathSegment();
		MatrixCursor cursor = new MatrixCursor(phone ? new String[] { Phone.CONTACT_ID, Phone.NUMBER }
				: new String[] { Contacts._ID, Contacts.DISPLAY_NAME });
		for (Object[] row : phone ? phones : contacts) {
			if (String.valueOf(row[0]).equals(id)) {
				cursor.addRow(row);
			}
		}
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
