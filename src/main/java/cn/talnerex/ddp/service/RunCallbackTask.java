/*
 * Posts a listener's onDone call as a Runnable and prints any exception it throws, so the
 * exception does not reach the thread running it.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.callback.ImageCallback;

final class RunCallbackTask implements Runnable {

    final ImageCallback listener;

    RunCallbackTask(ImageCallback listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.onDone();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
