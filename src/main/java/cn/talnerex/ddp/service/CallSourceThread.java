/*
 * Runs on its own thread and loads the device's phone contacts. It reads name and number columns
 * through the ContentResolver in localized name order. Each number is normalized and duplicate
 * numbers are dropped. A contact is kept only when PhoneNumberUtils resolves it with result 0.
 * Kept entries are appended to the caller's list, which is then passed to onLoaded. Otherwise
 * onFinished is called.
 */
package cn.talnerex.ddp.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.jni.PhoneNumberUtils;
import cn.talnerex.ddp.model.PhoneNumberInfo;

import java.util.ArrayList;

public final class CallSourceThread extends Thread{

    private Context context;
    private final String threadName = "GetCallSourceThread";
    private DataLoadCallback callback;
    /**
     * Owned by the caller and only appended to, never cleared, so onLoaded receives this same list
     * object with any earlier entries still in it.
     */
    private ArrayList list;

    public CallSourceThread(Context context, ArrayList list, DataLoadCallback callback){
        this.context = context;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        // The thread was built without a Runnable target, so Thread.run does nothing here.
        super.run();

        long start = System.currentTimeMillis();
        Cursor cursor = null;
        try{
            // onStart fires before the query, so the listener sees it even when the query later
            // throws.
            if (callback != null){
                 callback.onStart();
            }
            final ContentResolver cr = context.getContentResolver();
            String[] projection = new String[] {
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
            };

            // Rows are appended in cursor order, so the list ends up sorted by display name under
            // the localized collation.
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection,
                    null,
                    null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED asc");

            // With a null cursor or uninitialized PhoneNumberUtils, onFinished is called.
            if (cursor != null && PhoneNumberUtils.isInitialized()){
                // Holds the numbers already added. When one number appears under two contacts,
                // only the first by name order is kept.
                ArrayList userTels = new ArrayList();
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                LogUtils.debug(threadName, "电话号码总数:", cursor.getCount());
                cursor.moveToFirst();
                while (!cursor.isAfterLast()){
                    String number = PhoneNumberUtils.normalizeMobileNumber(cursor.getString(numberIndex));
                    // Rows are skipped when their number normalizes to an empty string or their
                    // name column is null.
                    if (!StringUtils.isEmpty(number) && !cursor.isNull(nameIndex)){
                        if (!userTels.contains(number)){
                            PhoneNumberInfo phoneNumberInfo = PhoneNumberUtils.getPhoneNumberInfo(number);
                            if (phoneNumberInfo != null && phoneNumberInfo.getResult() == 0){
                                // The name is decoded from the raw bytes as UTF-8, and NUL, CR and
                                // LF are stripped, so "Ann\r\n" becomes "Ann".
                                String name = new String(cursor.getBlob(nameIndex), "UTF-8")
                                        .replace("\0", "")
                                        .replace("\r", "")
                                        .replace("\n", "");
                                String sortKey = StringUtils.flattenText(name);
                                phoneNumberInfo.setName(name);
                                phoneNumberInfo.setUserTel(number);
                                phoneNumberInfo.setSortKey(sortKey);
                                list.add(phoneNumberInfo);
                                userTels.add(number);
                            }
                        }
                    }
                    cursor.moveToNext();
                }
                // The cursor is closed again in finally. For a Cursor the second close has no
                // further effect.
                cursor.close();
                userTels.clear();
                if (callback != null){
                    callback.onLoaded(list);
                }
            } else if (callback != null) {
                callback.onFinished();
            }
        }catch (Exception e){
            e.printStackTrace();
            // onFinished is reached through an exception or a missing source; a normal run ends
            // with onLoaded.
            if (callback != null) {
                callback.onFinished();
            }
        }finally {
            // Runs on every path, including exceptions thrown before the explicit close above.
            if (cursor != null){
                cursor.close();
            }
        }
        // Logs the elapsed milliseconds whether the load succeeded, fell back or failed.
        LogUtils.info(threadName, "Cost : ", System.currentTimeMillis() - start);
    }
}
