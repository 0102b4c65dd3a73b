/*
 * Lists the device contacts that have a birthday event, one row per usable birthday, each holding
 * a Utilits.ZodiakImage result, the contact name, a formatted date and the contact URI.
 * loadContactInfo starts a single LoadContact task: onPreExecute queries the contacts on the main
 * thread and sets up a progress dialog, doInBackground reads each contact's event rows, parses
 * birthdays written as YYYY-MM-DD or --MM-DD and appends Items to the shared data list, and
 * onPostExecute gives that list to the JazzyListView. Clicking a row opens the Znak activity for
 * that row. The fragment is retained, so the task and data outlive activity recreation.
 */
package com.FensaVia;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.twotoasters.jazzylistview.JazzyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FragmentContacts extends Fragment implements IGetTitle {

	/**
	 * The one task this fragment starts; non-null means loadContactInfo has already run.
	 */
	private LoadContact task;
	private JazzyListView dateView;
	private ArrayList<Item> data;
	/**
	 * Passed unchanged to setTransitionEffect on each new list view.
	 */
	private int mCurrentTransitionEffect = 6;
	private String title;

	@Override
	public String getTitle() {
		return title;
	}
	
	void setTitle(String t) {
		title = t;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, with task and data, when the activity is recreated; onCreate and
		// onDestroy then run once for it, so a rotation does not cancel the task.
		setRetainInstance(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(true) also interrupts the worker thread, and onCancelled then runs instead of
		// onPostExecute, so no adapter is set.
		if (task != null && !task.isCancelled()) {
			task.cancel(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		
		View view = inflater.inflate(R.layout.fragment_items, container, false);

		dateView = view.findViewById(R.id.list_items);
		// LoadContact fills this list and the adapter shows it. List positions index straight into
		// it. A retained instance keeps the list, so a recreated view shows what has loaded.
		if (data == null) {
			data = new ArrayList<Item>();
		} else if (task != null && task.getStatus() == AsyncTask.Status.FINISHED) {
			dateView.setAdapter(new MyFotoAdapter(getActivity(), data));
		}
		dateView.setTransitionEffect(mCurrentTransitionEffect);
		dateView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Item item = data.get(position);
				// Rows whose getZnak equals R.string.error are not opened.
				if (item.getZnak() != R.string.error) {
					startZnakOpisanie(item.getZnak());
				}
			}
		});

		return view;

	}

	
	private void startZnakOpisanie(int index) {
		Intent intent = new Intent();
		intent.putExtra("ZnakZodiaka", Utilits.clickZnak(index));
		intent.setClass(getActivity().getApplicationContext(), Znak.class);
		startActivity(intent);
	}

	/**
	 * Returns a cursor over the _ID and DISPLAY_NAME of every contact, sorted by name in the
	 * locale's order, so Items are appended in name order with one contact's birthdays together.
	 */
	private Cursor getContacts() {
		// Run query
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection = new String[] { ContactsContract.Contacts._ID,
				ContactsContract.Contacts.DISPLAY_NAME };
		String selection = null;
		String[] selectionArgs = null;
		String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC";

		return getActivity().getApplicationContext().getContentResolver()
				.query(uri, projection, selection, selectionArgs, sortOrder);
	}

	@SuppressWarnings("unused")
	private void showToast(String s) {
		Toast.makeText(getActivity().getApplicationContext(), s, Toast.LENGTH_SHORT).show();
	}

	private static class LoadContact extends AsyncTask<Void, Integer, ArrayList<Item>> {

		private WeakReference<FragmentContacts> fragmentReference;
		private ProgressDialog pleaseWaitDialog;
		private Cursor cursor = null;
		private Cursor cursorEvent = null;
		private FragmentContacts fragment;
		/**
		 * count_all is the number of contacts, count how many have been read so far.
		 */
		int count_all, count;

		LoadContact(FragmentContacts fragmentRef) {
			fragmentReference = new WeakReference<FragmentContacts>(fragmentRef);
			fragment = fragmentReference.get();
		}

		@Override
		protected void onPreExecute() {

			// A missing or removing fragment gets no cursor, so doInBackground adds nothing.
			if (fragment != null && !fragment.isRemoving()) {

				pleaseWaitDialog = new ProgressDialog(fragment.getActivity());
				pleaseWaitDialog.setMessage(fragment.getString(R.string.wait));
				pleaseWaitDialog.setCancelable(false);

				try {
					cursor = fragment.getContacts();
					// A null or empty cursor leaves count_all at 0 and the dialog max unset.
					if (cursor != null && cursor.getCount() > 0) {
						count_all = cursor.getCount();
						pleaseWaitDialog.setMax(count_all);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				}
				pleaseWaitDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pleaseWaitDialog.show();
			}
		}

		@Override
		protected void onPostExecute(ArrayList<Item> result) {
			pleaseWaitDialog.hide();			
			// When the fragment is not attached the list is not set here; onCreateView shows the
			// retained data once a view is made again.
			if (fragment.isAdded()) {
				fragment.dateView.setAdapter(new MyFotoAdapter(fragment.getActivity(),
						fragment.data));
			}
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// progress[0] is count and progress[1] is count_all, so this works out to count: 5 of
			// 20 contacts gives 20 * 0.25 = 5, on the scale set by setMax.
			pleaseWaitDialog.setProgress((int) (count_all * ((float) progress[0] / progress[1])));
		}

		@Override
		protected void onCancelled() {
			pleaseWaitDialog.hide();
			cursor = null;
			cursorEvent = null;
		}

		@Override
		protected ArrayList<Item> doInBackground(Void... params) {

			ContentResolver cr;
			try {

				// A null or empty cursor skips the scan, and the list is returned as it is.
				if (cursor != null && cursor.getCount() > 0) {
					// Taken once: the background thread must not ask a fragment that is between
					// activities for its host.
					cr = fragment.getActivity().getApplicationContext().getContentResolver();
					count = 0;
					// A task that onDestroy cancelled stops at the next contact.
					while (!isCancelled() && cursor.moveToNext()) {
						count++;
						publishProgress(count, count_all);
						// The same id string is the query argument and, parsed as a long, the
						// contact URI.
						String id = cursor.getString(cursor
								.getColumnIndex(ContactsContract.Contacts._ID));
						int nameColumn = cursor
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
						// Returns the contact's event rows only, as other kinds of row reuse the
						// TYPE column. Events are filtered by the TYPE value below.
						cursorEvent = cr
								.query(ContactsContract.Data.CONTENT_URI,
										null,
										ContactsContract.Data.CONTACT_ID
												+ " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
										new String[] { id, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE }, null);
						if (cursorEvent != null && cursorEvent.getCount() > 0) {
							while (cursorEvent.moveToNext()) {
								int eventType = cursorEvent.getInt(cursorEvent
										.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE));

								String str = cursorEvent.getString(cursorEvent
										.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
								String month, day;
								int m, d;
								try {
									// Only TYPE_BIRTHDAY rows are used; anniversaries and other
									// event types reach default and add nothing. Each continue
									// below moves to the next event row of the same contact.
									switch (eventType) {
									case ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY:
										
										// A START_DATE with no hyphen adds nothing; a null one
										// throws and the catch skips the row.
										if (str.contains("-")) {
											if (!str.contains("--")) {
												// The year form needs five characters after the
												// first hyphen: in "1990-03-15" it sits at 4 with
												// length 10, and 4 + 6 = 10 is not above 10, so
												// parsing goes on.
												if((str.indexOf("-") + 6) > str
														.length()){
													continue;
												}
												month = str.substring(
														str.indexOf("-") + 1,
														str.indexOf("-") + 3);
												day = str.substring(
														str.indexOf("-") + 4,
														str.indexOf("-") + 6);

												// A one-digit part pulls in a hyphen, as "1990-3-15"
												// gives month "3-", and the row is skipped.
												if (month.contains("-")
														|| day.contains("-")) {
													continue;
												}
												m = Integer.parseInt(month);
												d = Integer.parseInt(day);

												// Only ranges are checked, so any day from 1 to 31
												// passes in any month.
												if (m > 0 && m < 13 && d > 0
														&& d < 32) {
													Uri uriContact = ContentUris.withAppendedId(
															ContactsContract.Contacts.CONTENT_URI,
															Long.parseLong(id));
													// --m makes the month zero-based before Zodiak:
													// "1990-03-15" gives Zodiak(2, 15). A contact with
													// several birthday rows gets several Items.
													fragment.data
															.add(new Item(
																	Utilits.ZodiakImage(Utilits
																			.Zodiak(--m,
																					d)),
																	cursor.getString(nameColumn),
																	fragment.DateFormat(str),
																	uriContact));
												}
											} else {
												// Date without year: "--MM-DD"
												month = str.substring(
														str.indexOf("-") + 2,
														str.indexOf("-") + 4);
												// For "--03-15" the first hyphen is at 0, so month
												// is "03" and day "15"; a shorter string throws and
												// the catch skips it.
												day = str.substring(
														str.indexOf("-") + 5,
														str.indexOf("-") + 7);

												if (month.contains("-")
														|| day.contains("-")) {
													continue;
												}
												m = Integer.parseInt(month);
												d = Integer.parseInt(day);

												if (m > 0 && m < 13 && d > 0
														&& d < 32) {
													Uri uriContact = ContentUris.withAppendedId(
															ContactsContract.Contacts.CONTENT_URI,
															Long.parseLong(id));
													fragment.data
															.add(new Item(
																	Utilits.ZodiakImage(Utilits
																			.Zodiak(--m,
																					d)),
																	cursor.getString(nameColumn),
																	fragment.DateFormatNoYear(str),
																	uriContact));
												}

											}

										}
										break;
									default:

										break;
									}
								} catch (Exception e) {
									// A failure in one row, such as a NumberFormatException or
									// StringIndexOutOfBoundsException, skips only that row.
									continue;
								}
							}
							// Closed per contact before the next query replaces cursorEvent.
							cursorEvent.close();
						}
					}
					cursor.close();
				}
			} finally {
				// Closes whatever is still open when the loop ends early through an exception or a
				// cancel.
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				if (cursorEvent != null && !cursorEvent.isClosed()) {
					cursorEvent.close();
				}
			}
			// The same list object that onPostExecute reads from the fragment.
			return fragment.data;
		}

	}

	/**
	 * execute must be called on the main thread. Only the first call makes a task: a retained
	 * instance keeps it and its data when the activity is recreated, so later calls do nothing.
	 */
	void loadContactInfo() {
		if (task != null) {
			return;
		}
		task = new LoadContact(this);
		task.execute();
		
	}

	/**
	 * Turns "YYYY-MM-DD" into day, month name and year plus the year suffix: "1990-03-15" becomes
	 * "15 ", the March string, " 1990", then R.string.year. The first hyphen must sit at 4 or
	 * later so four year characters precede it; an earlier hyphen or a month outside 1 to 12
	 * returns "Error ~", a non-numeric month returns "Error date format", and other string errors
	 * reach the caller.
	 */
	private String DateFormat(String date) {
		String dateF = "Error date format";
		int index = date.indexOf("-");
		String month = date.substring(index + 1, index + 3);
		int m;

		try {
			m = Integer.parseInt(month);
			if (m < 1 || m > 12 || index <= 3) {
				return "Error ~";
			}
			// The cases differ only in the month string resource.
			switch (m) {
			case 1:
				dateF = date.substring(index + 4, index + 6) + " "
						+ getString(R.string.January) + " "
						+ date.substring(index - 4, index);
				break;
			case 2:
				dateF = date.substring(index + 4, index + 6) + " "
						+ getString(R.string.February) + " "
						+ date.substring(index - 4, index);
				break;
			case 3:
				dateF = date.substring(index + 4, index + 6) + " "
						+ getString(R.string.March) + " "
						+ date.substring(index - 4, index);
				break;
			case 4:
				dateF = date.substring(index + 4, index + 6) + " "
						+ getString(R.string.April) + " "
						+ date.substring(index - 4, index);
				break;
			case 5:
				dateF = date.substring(index + 4, index + 6) + " "
						+ getString(R.string.May) + " "
						+ date.substring(index - 4, index);
				break;
			case 6:
				dateF = date.substring(index + 4, index + 6) + " "
						+ getString(R.string.June) + " "
						+ date.substring(index - 4, index);
				break;
			case 7:
				dateF = date.substring(index + 4, index + 6) + " "
						+ getString(R.string.July) + " "
						+ date.substring(index - 4, index);
				break;
			case 8:
				dateF = date.substring(index + 4, index + 6) + " "
						+ getString(R.string.August) + " "
						+ date.substring(index - 4, index);
				break;
			case 9:
				dateF = date.substring(index + 4, index + 6) + " "
						+ getString(R.string.September) + " "
						+ date.substring(index - 4, index);
				break;
			case 10:
				dateF = date.substring(index + 4, index + 6) + " "
						+ getString(R.string.October) + " "
						+ date.substring(index - 4, index);
				break;
			case 11:
				dateF = date.substring(index + 4, index + 6) + " "
						+ getString(R.string.November) + " "
						+ date.substring(index - 4, index);
				break;
			case 12:
				dateF = date.substring(index + 4, index + 6) + " "
						+ getString(R.string.December) + " "
						+ date.substring(index - 4, index);
				break;
			}

		} catch (NumberFormatException e) {

			return dateF;
		}

		// The year suffix is added only on success; both error returns leave it off.
		return dateF + getString(R.string.year);
	}

	/**
	 * Same as DateFormat for "--MM-DD": with the first hyphen at 0, "--03-15" becomes "15 " and
	 * the March string, with no year and no suffix.
	 */
	private String DateFormatNoYear(String date) {
		String dateF = "Error date format";
		int index = date.indexOf("-");
		String month = date.substring(index + 2, index + 4);
		int m;

		try {
			m = Integer.parseInt(month);

			if (m < 1 || m > 12) {
				return "Error ~";
			}

			switch (m) {
			case 1:

				dateF = date.substring(index + 5, index + 7) + " "
						+ getString(R.string.January);
				break;
			case 2:

				dateF = date.substring(index + 5, index + 7) + " "
						+ getString(R.string.February);
				break;
			case 3:

				dateF = date.substring(index + 5, index + 7) + " "
						+ getString(R.string.March);
				break;
			case 4:

				dateF = date.substring(index + 5, index + 7) + " "
						+ getString(R.string.April);
				break;
			case 5:

				dateF = date.substring(index + 5, index + 7) + " "
						+ getString(R.string.May);
				break;
			case 6:

				dateF = date.substring(index + 5, index + 7) + " "
						+ getString(R.string.June);
				break;
			case 7:

				dateF = date.substring(index + 5, index + 7) + " "
						+ getString(R.string.July);
				break;
			case 8:

				dateF = date.substring(index + 5, index + 7) + " "
						+ getString(R.string.August);
				break;
			case 9:

				dateF = date.substring(index + 5, index + 7) + " "
						+ getString(R.string.September);
				break;
			case 10:

				dateF = date.substring(index + 5, index + 7) + " "
						+ getString(R.string.October);
				break;
			case 11:

				dateF = date.substring(index + 5, index + 7) + " "
						+ getString(R.string.November);
				break;
			case 12:

				dateF = date.substring(index + 5, index + 7) + " "
						+ getString(R.string.December);
				break;
			}

		} catch (NumberFormatException e) {

			return dateF;
		}

		return dateF;

	}

}
