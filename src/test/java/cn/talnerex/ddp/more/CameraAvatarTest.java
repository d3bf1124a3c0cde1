package cn.talnerex.ddp.more;

import static cn.talnerex.ddp.more.MoreTabTest.openMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.getimages.ActivityCamera;
import cn.talnerex.ddp.module.getimages.ActivityGetImageSelect;
import cn.talnerex.ddp.module.more.ActivityMore;
import cn.talnerex.ddp.module.more.ActivityMyInfo;
import cn.talnerex.ddp.service.StoragePaths;

import platform.PlatformServer;

/** My info: the avatar taken with the camera, cropped, uploaded and shown. */
@Config(shadows = CameraAvatarTest.JpegCamera.class)
public class CameraAvatarTest extends AppTestBase {

    /** A camera that focuses at once and whose shutter delivers a real JPEG picture (ShadowCamera's is empty). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            callback.onAutoFocus(true, null);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @Test
    public void avatarFromTheCameraIsCroppedUploadedAndShown() {
        String tel = "13800001041";
        ActivityMore more = openMore(tel);
        PlatformServer.User user = server.usersByTel.get(tel);
        more.findViewById(R.id.act_more_my_info).performClick();
        ActivityMyInfo info = next(more, ActivityMyInfo.class);
        info.findViewById(R.id.act_more_myinfo_headimageLayout).performClick();
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (pick[0] = shadowOf(info).getNextStartedActivityForResult()) != null);
        ActivityGetImageSelect select = Robolectric.buildActivity(ActivityGetImageSelect.class, pick[0].intent).setup().get();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult[] shot = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (shot[0] = shadowOf(select).getNextStartedActivityForResult()) != null);

        // the camera screen works in landscape: surface up, preview and focus, shutter
        RuntimeEnvironment.setQualifiers("+land");
        ActivityCamera camera = Robolectric.buildActivity(ActivityCamera.class, shot[0].intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) Shadow.extract((SurfaceView) camera.findViewById(R.id.camera_preview)))
                        .getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, 0, 800, 480);
        }
        camera.findViewById(R.id.camera_btn_shutter).performClick();
        idleUntil(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        shadowOf(select).receiveResult(shot[0].intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        select.findViewById(R.id.photo_tailor_btn_save).performClick();
        idleUntil(select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        shadowOf(info).receiveResult(pick[0].intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        idleUntil(() -> user.picCnt == 1 && server.files.containsKey("/head/" + user.id + "_1.jpg"));
        idleUntil(() -> new File(StoragePaths.getInstance().getHeadFilePath(user.id, 1)).exists());
        assertTrue(((ImageView) info.findViewById(R.id.act_more_myinfo_headImage)).getDrawable() instanceof BitmapDrawable);
    }
}
