/*
 * Holds the six child views of one search-result row, so SearchResultAdapter can reuse them
 * through the row's tag instead of looking each one up again.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.widget.ImageView;
import android.widget.TextView;

final class ResultViewHolder {
    final ActivityAdvancedFindResult activity;

    ResultViewHolder(ActivityAdvancedFindResult activity) {
        this.activity = activity;
    }

    // 头像
    ImageView avatar;
    // 昵称
    TextView nickname;
    // 会员号
    TextView accountId;
    // 年龄
    TextView age;
    // 分区名称
    TextView zone;
    // 最后登录时间
    TextView lastLoginTime;
}
