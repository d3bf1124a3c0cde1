/*
 * Saves a captured picture off the UI thread: the raw bytes go to a temp file beside the camera's
 * output path, which is then processed with the picture rotation. On success the temp file's URI
 * is returned as RESULT_OK. On any failure the temp file is removed and the task is cancelled, so
 * onCancelled reports RESULT_FIRST_USER instead. Either way the camera activity finishes.
 */
package cn.talnerex.ddp.module.getimages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import cn.talnerex.ddp.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;

final class SaveImageTask extends AsyncTask<byte[], Void, Uri> {

    final ActivityCamera camera;

    SaveImageTask(ActivityCamera camera){
        this.camera=camera;
    }

    @Override
    protected final void onCancelled() {
        LogUtils.error("ActivityCamera","保存失败！");
        camera.setResult(Activity.RESULT_FIRST_USER,null);
        camera.finish();
    }
    @Override
    protected final void onPostExecute(Uri uri) {
        LogUtils.d("ActivityCamera","保存成功！文件路径:" + uri.getPath());
        Intent intent=new Intent();
        intent.setData(uri);
        camera.setResult(Activity.RESULT_OK,intent);
        camera.finish();
    }


    @Override
    protected final Uri doInBackground(byte[]... data) {
        return saveToFile(data);
    }
    private Uri saveToFile(byte[]... data){
        // For an output path of /x/a.jpg this is /x/a.jpg.temp, and the returned URI names this
        // file.
        File tempfile=new File(camera.output.getPath() + ".temp");
        LogUtils.d("ActivityCamera",tempfile.getPath());
        try{
            if(!ImageUtils.isSdCardAvailable())
                throw new Exception("SDCard not mount!");

            LogUtils.d("ActivityCamera","-------------时间记录3：原始数据保存前");
            FileOutputStream fos=new FileOutputStream(tempfile);
            try{
                fos.write(data[0]);
            }finally{
                // Closed even when write throws, so the file handle is released before the catch
                // block deletes the file.
                fos.close();
            }
            // release the raw picture data once it is written
            data[0]=null;
            LogUtils.d("ActivityCamera","-------------时间记录4：原始数据保存完成");

            ImageUtils.processImage(tempfile.getPath(),camera.pictureRotation);

        }
        catch(Exception e){
            e.printStackTrace();
            LogUtils.error("ActivityCamera",e.getMessage());
            if(tempfile.exists())
                tempfile.delete();
            // After cancel, AsyncTask calls onCancelled rather than onPostExecute, so the URI
            // returned below is discarded.
            cancel(true);
        }
        return Uri.fromFile(tempfile);
    }
}
