/*
 * Receives crop results for the select activity. A non-null URI goes back to the caller as
 * RESULT_OK, a null one posts MSG_LOAD_FAILED, and cancelling closes the activity. An image
 * reported as too small prompts the user to pick again.
 */
package cn.talnerex.ddp.module.getimages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

final class ImageSelectHandler implements TailorCallback{

    final ActivityGetImageSelect activity;

    ImageSelectHandler(ActivityGetImageSelect activity){
        this.activity=activity;
    }
    @Override
    public final void onCropped(Uri output){
        if(output!=null){
            Intent data=new Intent();
            data.setData(output);
            activity.setResult(Activity.RESULT_OK,data);
            activity.finish();
        }else
            activity.mHandler.sendEmptyMessage(activity.MSG_LOAD_FAILED);
    }
    @Override
    public final void onCancel(){
        activity.finish();
    }
    @Override
    public final boolean onTooSmall(int size){
        // The positive button re-posts a gallery pick through RetryClickListener; the negative
        // button closes the activity through CancelClickListener.
        new AlertDialog.Builder(activity)
            .setTitle("图像太小").setIcon(android.R.drawable.ic_dialog_alert)
            .setMessage("您选择的图像大小为" + size + "x" + size + ",请选择一张大于100x100的图像,是否重新选择?")
            .setPositiveButton("确定",new RetryClickListener(this))
            .setNegativeButton("取消",new CancelClickListener(this)).show();
        // Always true once the dialog is shown, whatever the size.
        return true;
    }
}
