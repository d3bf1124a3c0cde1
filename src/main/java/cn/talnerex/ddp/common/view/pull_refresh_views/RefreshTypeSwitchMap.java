/*
 * Final, package-private class that declares no fields or methods.
 */
package cn.talnerex.ddp.common.view.pull_refresh_views;

final class RefreshTypeSwitchMap {
}
