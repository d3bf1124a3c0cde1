/*
 * Marker interface that declares no methods or constants.
 */
package cn.talnerex.ddp.common.view.pull_refresh_views;

public interface PullRefreshable {
}
