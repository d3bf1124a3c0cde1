/*
 * Click listener that closes the add-contact activity it was built with, whatever view was
 * clicked.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;

final class AddContactFinishListener implements View.OnClickListener {
    final ActivityAddContact activity;

    AddContactFinishListener(ActivityAddContact ac) {
        activity = ac;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
