/*
 * Posted when an image response is empty. It calls the owner's listener onDone and prints any
 * exception instead of letting it propagate.
 */
package cn.talnerex.ddp.service;

final class ImageFailTask implements Runnable{

    final ImageLoadCallback owner;

    ImageFailTask(ImageLoadCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.listener.onDone();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
