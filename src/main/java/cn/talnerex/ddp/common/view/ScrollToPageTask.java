package cn.talnerex.ddp.common.view;

/**
 * Posted 250 ms after each snap; run does nothing.
 */
final class ScrollToPageTask implements Runnable {

    final ScrollLayout layout;
    final int page;

    ScrollToPageTask(ScrollLayout layout, int page) {
        this.layout = layout;
        this.page = page;
    }

    @Override
    public final void run() {
        // the listener is not notified of page changes
    }
}
