/*
 * Drives the camera path of the avatar chooser in landscape. MyInfoTest.Avatar with source 0 opens
 * the chooser from My info, and the camera activity is built from the intent the chooser started.
 * The test fires the surface callbacks by hand, presses the shutter, and hands the camera's result
 * back through Avatar.savedUploadedAndShown. The JpegCamera shadow is installed for the whole
 * class by the Config annotation, so focus succeeds at once and the shutter yields an encoded
 * picture without a device.
 */
package cn.talnerex.ddp.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.getimages.ActivityCamera;

/** My info: the avatar taken with the camera, cropped, uploaded and shown. */
@Config(shadows = CameraAvatarTest.JpegCamera.class)
public class CameraAvatarTest extends AppTestBase {

    /** A camera that focuses at once and whose shutter delivers a real JPEG picture (ShadowCamera's is empty). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Reports success synchronously, so the activity's focus callback runs inside the
            // shutter click instead of later.
            callback.onAutoFocus(true, null);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A blank 800 by 600 bitmap encoded as JPEG at quality 90 is a picture the crop step
            // can decode.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Only the jpeg callback is invoked; the shutter and raw callbacks are never called.
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @Test
    public void avatarFromTheCameraIsCroppedUploadedAndShown() {
        MyInfoTest.Avatar avatar = new MyInfoTest.Avatar("13800001041", 0);

        // the camera screen works in landscape: surface up, preview and focus, shutter
        RuntimeEnvironment.setQualifiers("+land");
        // Built by hand from the chooser's started intent, since the chooser's
        // startActivityForResult only records it.
        ActivityCamera camera = Robolectric.buildActivity(ActivityCamera.class, avatar.source.intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) Shadow.extract((SurfaceView) camera.findViewById(R.id.camera_preview)))
                        .getFakeSurfaceHolder();
        // The fake holder calls no callbacks itself, so each registered one gets created and then
        // a landscape 800x480 size, the order a real surface reports.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, 0, 800, 480);
        }
        camera.findViewById(R.id.camera_btn_shutter).performClick();
        // The activity finishes once the picture has been handled, and only then are its result
        // code and intent set.
        idleUntil(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        avatar.savedUploadedAndShown(shadowOf(camera).getResultIntent());
    }
}
