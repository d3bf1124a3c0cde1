/*
 * Callback for a load in three steps: start, an untyped ArrayList result, and finish.
 */
package cn.talnerex.ddp.service;

import java.util.ArrayList;

public interface DataLoadCallback {

    public void onStart();

    public void onLoaded(ArrayList result);

    public void onFinished();

}
