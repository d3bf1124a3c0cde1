/*
 * Click listener that finishes the shade activity it holds, whichever view was clicked.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;

final class ShadeFinishListener implements View.OnClickListener {

    ShadeFinishListener(ActivityShade shade) {
        this.shade = shade;
    }

    public final void onClick(View v) {
        shade.finish();
    }

    final ActivityShade shade;
}
