/*
 * Tests the My info screen and the avatar chooser started from it. The edit test checks the shown
 * fields and edits nickname, sex and birthday in dialogs. It then leaves with back and a
 * confirmation, and checks the server, the local database and the HeadUtils detail. Avatar opens
 * the chooser from My info and picks a source; savedUploadedAndShown hands the source's result to
 * the chooser, saves the crop and returns the chooser's result to My info. The gallery tests
 * answer the chooser's query with GalleryProvider, whose static path sets which file the picked
 * Uri stands for.
 */
package cn.talnerex.ddp.more;

import static cn.talnerex.ddp.more.MoreTabTest.confirm;
import static cn.talnerex.ddp.more.MoreTabTest.nextController;
import static cn.talnerex.ddp.more.MoreTabTest.openMore;
import static cn.talnerex.ddp.more.MoreTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.module.getimages.ActivityGetImageSelect;
import cn.talnerex.ddp.module.more.ActivityMore;
import cn.talnerex.ddp.module.more.ActivityMyInfo;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.StoragePaths;

import platform.PlatformServer;

/** My info: the fields shown, the edits saved on leaving, the avatar. */
public class MyInfoTest extends AppTestBase {

    @Test
    public void editsAreSavedOnLeaving() {
        String tel = "13800001003";
        ActivityMore more = openMore(tel);
        PlatformServer.User user = server.usersByTel.get(tel);
        more.findViewById(R.id.act_more_my_info).performClick();
        ActivityMyInfo info = next(more, ActivityMyInfo.class);
        assertEquals(String.valueOf(user.account), text(info, R.id.act_more_myinfo_accountId));
        assertEquals("user1003", text(info, R.id.act_more_myinfo_nickname));
        assertEquals("女", text(info, R.id.act_more_myinfo_sex));
        assertEquals(user.regDt, text(info, R.id.act_more_myinfo_registTime));

        info.findViewById(R.id.act_more_myinfo_nicknameLayout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The nickname input is found by its tag inside the dialog's custom view.
        EditText input = (EditText) dialog.findViewById(android.R.id.custom).findViewWithTag("INPUT_EDITTEXT");
        input.setText("小明小明小明小明小明小明");
        // Twelve characters typed, ten kept, so the input holds at most ten.
        assertEquals("小明小明小明小明小明", input.getText().toString());
        confirm();
        info.findViewById(R.id.act_more_myinfo_sexLayout).performClick();
        // Item 0 is 男, stored on the server as sex 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        info.findViewById(R.id.act_more_myinfo_ageLayout).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) picker.findViewById(R.id.year_edittext)).setText("1990");
        ((EditText) picker.findViewById(R.id.month_edittext)).setText("05");
        ((EditText) picker.findViewById(R.id.day_edittext)).setText("20");
        // The picker has its own positive button, distinct from the alert buttons confirm presses.
        picker.findViewById(R.id.pisitivebutton).performClick();
        assertEquals("男", text(info, R.id.act_more_myinfo_sex));

        // Back is sent to onKeyDown directly; the screen asks whether to save, and the
        // confirmation below triggers it.
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm();
        idleUntil(info::isFinishing);
        assertEquals("小明小明小明小明小明", user.nickname);
        assertEquals(0, user.sex);
        USER_DETAIL_RS saved = DbManager.getInstance().getUserDetailDb().getUserDetail(user.id);
        // Saved as 1990-5-20: the month typed as 05 is stored without its leading zero.
        assertEquals("1990-5-20", saved.getBirthday());
        assertEquals("小明小明小明小明小明", HeadUtils.getUserDetail(user.id).getNickname());
    }

    /** The gallery's media provider: one picture, its file path and orientation. */
    public static class GalleryProvider extends QueryProvider {
        /**
         * Static because Robolectric creates the provider instance; tests set it before each
         * query.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets one row whatever the Uri or selection: the file path and
            // orientation 0.
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION});
            c.addRow(new Object[] {path, 0});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        Avatar avatar = new Avatar("13800001012", 1);
        ActivityGetImageSelect select = avatar.select;
        // The gallery source asks for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, avatar.source.intent.getAction());

        File picture = new File(select.getCacheDir(), "picture.jpg");
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GalleryProvider.path = picture.getPath();
        // The authority matches the Uri passed below, so the chooser's query reaches
        // GalleryProvider.
        Robolectric.setupContentProvider(GalleryProvider.class, "gallery.test");
        avatar.savedUploadedAndShown(new Intent().setData(Uri.parse("content://gallery.test/images/1")));
    }

    /** The head picture chooser opened from My info, with one of its sources taken (0 camera, 1 gallery). */
    static final class Avatar {
        final PlatformServer.User user;
        final ActivityMyInfo info;
        /**
         * What My info started for result; its intent routes the chooser's result back at the end.
         */
        final ShadowActivity.IntentForResult pick;
        final ActivityGetImageSelect select;
        /** What the chooser started for the source. */
        final ShadowActivity.IntentForResult source;

        Avatar(String tel, int item) {
            ActivityMore more = openMore(tel);
            user = server.usersByTel.get(tel);
            more.findViewById(R.id.act_more_my_info).performClick();
            info = next(more, ActivityMyInfo.class);
            info.findViewById(R.id.act_more_myinfo_headimageLayout).performClick();
            ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
            // Polls until My info has started the chooser for result.
            idleUntil(() -> (started[0] = shadowOf(info).getNextStartedActivityForResult()) != null);
            pick = started[0];
            // Built by hand from that intent, since a recorded start does not create the chooser.
            select = Robolectric.buildActivity(ActivityGetImageSelect.class, pick.intent).setup().get();
            // Waits for the source choice dialog before picking item 0 or 1.
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            idleUntil(() -> (started[0] = shadowOf(select).getNextStartedActivityForResult()) != null);
            source = started[0];
        }

        /** Hands the source's result to the chooser, saves the crop, and waits for it uploaded, stored and shown. */
        void savedUploadedAndShown(Intent result) {
            // Delivered against the source intent so the chooser treats it as that source's
            // answer.
            shadowOf(select).receiveResult(source.intent, Activity.RESULT_OK, result);
            select.findViewById(R.id.photo_tailor_btn_save).performClick();
            idleUntil(select::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

            // The chooser's result goes back to My info against the pick intent, starting the
            // upload.
            shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
            // The first upload sets picCnt to 1 and stores the file under the id and that count.
            idleUntil(() -> user.picCnt == 1 && server.files.containsKey("/head/" + user.id + "_1.jpg"));
            // Waits for the head picture stored locally under the same count.
            idleUntil(() -> new File(StoragePaths.getInstance().getHeadFilePath(user.id, 1)).exists());
            assertTrue(((ImageView) info.findViewById(R.id.act_more_myinfo_headImage)).getDrawable() instanceof BitmapDrawable);
        }
    }

    /** A JPEG of the given size in the chooser's cache folder. */
    static File jpeg(ActivityGetImageSelect select, String name, int width, int height) throws Exception {
        File file = new File(select.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void aTooSmallSecondPictureLeavesTheShownOneToCrop() throws Exception {
        Avatar avatar = new Avatar("13800001013", 1);
        ActivityGetImageSelect select = avatar.select;
        Robolectric.setupContentProvider(GalleryProvider.class, "gallery.test");
        Intent picked = new Intent().setData(Uri.parse("content://gallery.test/images/1"));
        // Both results use the same Uri; only the provider's path changes, so the second query
        // returns the 80 by 80 file.
        GalleryProvider.path = jpeg(select, "large.jpg", 600, 400).getPath();
        shadowOf(select).receiveResult(avatar.source.intent, Activity.RESULT_OK, picked);
        GalleryProvider.path = jpeg(select, "small.jpg", 80, 80).getPath();
        shadowOf(select).receiveResult(avatar.source.intent, Activity.RESULT_OK, picked);
        AlertDialog tooSmall = ShadowAlertDialog.getLatestAlertDialog();
        // The second picture raises the too-small dialog instead of replacing the first.
        assertEquals("图像太小", shadowOf(tooSmall).getTitle().toString());
        // Cancelling leaves the 600 by 400 picture in the crop view.
        tooSmall.cancel();

        select.findViewById(R.id.photo_tailor_btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Saving still succeeds and the file named by the result exists.
        assertTrue(new File(shadowOf(select).getResultIntent().getData().getPath()).exists());
    }
}
