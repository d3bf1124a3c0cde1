/*
 * Holds the reply to UserDetailRequest as command 1028: a result code followed by a user's
 * profile, activity counters and location fields. transfer fills every field from the codec, and
 * the getters hand them out one for one, unchanged. toString prints them all, field by field,
 * under the name STRU_USER_DETAIL_RS.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取用户详细资料回复
 */
public final class UserDetailResponse extends ProtocolMessage {

    /**
     * Read before the profile; getResult passes it on as received, and nothing here checks its
     * value.
     */
    private int result; // 结果
    /**
     * Declaration order matches transfer's read order, but only transfer fixes the wire order; a
     * new field needs a read at its place there and an entry in toString.
     */
    private long userId; // 用户ID
    private long accountId; // 账户ID
    private int sex; // 性别
    private String birthday; // 生日
    private String nickname; // 昵称
    private String zone; // 地区
    private int customPicCnt; // 自定义头像数
    private String motto; // 格言
    private String cHoroscope; // 星座
    private String sign; // 签名
    private String occupation; // 职业
    private String selfIntro; // 自我介绍
    private String address; // 地址
    private String callTime; // 通话时间
    private int voiceIntro; // 语音介绍
    /**
     * Coordinates arrive as strings, not numbers, and are kept that way; any parsing is left to
     * callers of the getters.
     */
    private String longitude; // 经度
    private String latitude; // 纬度
    private int user_lv; // 用户等级
    private int last_chat; // 最后聊天时间
    private String reg_dt; // 注册时间
    private int in_total; // 呼入总数
    private int out_total; // 呼出总数
    private int friends_cnt; // 好友数
    private String tel_type; // 手机类型

    /**
     * Reply to UserDetailRequest (1027). result comes first, then the 24 detail fields in the order
     * UserDetailCallback copies them into USER_DETAIL_RS; bloodType is not on the wire.
     */
    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        // userId and accountId are the only longs; every other number is read with readInt, and
        // each read must match the type the sender wrote.
        userId = ps.readLong(userId);
        accountId = ps.readLong(accountId);
        sex = ps.readInt(sex);
        birthday = ps.readString(birthday);
        nickname = ps.readString(nickname);
        zone = ps.readString(zone);
        customPicCnt = ps.readInt(customPicCnt);
        motto = ps.readString(motto);
        cHoroscope = ps.readString(cHoroscope);
        sign = ps.readString(sign);
        occupation = ps.readString(occupation);
        selfIntro = ps.readString(selfIntro);
        address = ps.readString(address);
        callTime = ps.readString(callTime);
        voiceIntro = ps.readInt(voiceIntro);
        longitude = ps.readString(longitude);
        latitude = ps.readString(latitude);
        user_lv = ps.readInt(user_lv);
        last_chat = ps.readInt(last_chat);
        reg_dt = ps.readString(reg_dt);
        in_total = ps.readInt(in_total);
        out_total = ps.readInt(out_total);
        friends_cnt = ps.readInt(friends_cnt);
        tel_type = ps.readString(tel_type);
        return 0;
    }

    @Override
    public final int getCommandId() {
        // One above UserDetailRequest's 1027, the same pairing as 1029 and 1030 for
        // ModifyUserDetailRq and its reply.
        return 1028;
    }

    public final int getResult() {
        return result;
    }

    public final long getUserId() {
        return userId;
    }

    public final long getAccountId() {
        return accountId;
    }

    public final int getSex() {
        return sex;
    }

    public final String getBirthday() {
        return birthday;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getZone() {
        return zone;
    }

    public final int getCustomPicCnt() {
        return customPicCnt;
    }

    public final String getMotto() {
        return motto;
    }

    /**
     * The getter keeps the field's own spelling, with a lowercase c after get.
     */
    public final String getcHoroscope() {
        return cHoroscope;
    }

    public final String getSign() {
        return sign;
    }

    public final String getOccupation() {
        return occupation;
    }

    public final String getSelfIntro() {
        return selfIntro;
    }

    public final String getAddress() {
        return address;
    }

    public final String getCallTime() {
        return callTime;
    }

    public final int getVoiceIntro() {
        return voiceIntro;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getLatitude() {
        return latitude;
    }

    /**
     * These getters keep the underscored field names as they stand.
     */
    public final int getUser_lv() {
        return user_lv;
    }

    public final int getLast_chat() {
        return last_chat;
    }

    public final String getReg_dt() {
        return reg_dt;
    }

    public final int getIn_total() {
        return in_total;
    }

    public final int getOut_total() {
        return out_total;
    }

    public final int getFriends_cnt() {
        return friends_cnt;
    }

    public final String getTel_type() {
        return tel_type;
    }

    @Override
    public final String toString() {
        // Lists all 25 fields in read order under the tag STRU_USER_DETAIL_RS; null strings appear
        // as null, and unlike GetSituationRequest nothing is masked.
        return "STRU_USER_DETAIL_RS [result=" + result
                + ", userId=" + userId
                + ", accountId=" + accountId
                + ", sex=" + sex
                + ", birthday=" + birthday
                + ", nickname=" + nickname
                + ", zone=" + zone
                + ", customPicCnt=" + customPicCnt
                + ", motto=" + motto
                + ", cHoroscope=" + cHoroscope
                + ", sign=" + sign
                + ", occupation=" + occupation
                + ", selfIntro=" + selfIntro
                + ", address=" + address
                + ", callTime=" + callTime
                + ", voiceIntro=" + voiceIntro
                + ", longitude=" + longitude
                + ", latitude=" + latitude
                + ", user_lv=" + user_lv
                + ", last_chat=" + last_chat
                + ", reg_dt=" + reg_dt
                + ", in_total=" + in_total
                + ", out_total=" + out_total
                + ", friends_cnt=" + friends_cnt
                + ", tel_type=" + tel_type + "]";
    }
}
