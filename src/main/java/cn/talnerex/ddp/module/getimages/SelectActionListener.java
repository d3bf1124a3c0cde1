/*
 * Data-change listener whose execute reopens the image source dialog on the activity it was built
 * with.
 */
package cn.talnerex.ddp.module.getimages;

import cn.talnerex.ddp.module.DataChangeListener;

final class SelectActionListener implements DataChangeListener{

    final ActivityGetImageSelect activity;

    SelectActionListener(ActivityGetImageSelect activity){
        this.activity=activity;
    }

    @Override
    public final void execute(){
        ActivityGetImageSelect.showSourceDialog(activity);
    }
}
