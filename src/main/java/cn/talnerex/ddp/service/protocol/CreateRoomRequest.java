/*
 * Request 1039 to create a room: the user is named by id and password, and the room by a name and
 * a password. transfer passes the four fields through the codec and stores what it returns, and
 * toString prints *** in place of both passwords.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 创建聊天室请求
 */
public final class CreateRoomRequest extends ProtocolMessage {

    private long userId; // 用户ID

    private String pwd; // 用户密码

    private String roomName; // 聊天室名称

    /**
     * If setRoomPwd is never called, roomPwd stays null and is handed to the codec as null.
     */
    private String roomPwd; // 聊天室密码，可为空

    /**
     * Wire order is userId, pwd, roomName, roomPwd. The reply is CreateRoomResponse, id 1040.
     */
    @Override
    public final int transfer(PacketCodec ps) {
        userId = ps.readLong(userId);
        pwd = ps.readString(pwd);
        roomName = ps.readString(roomName);
        roomPwd = ps.readString(roomPwd);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1039;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public final void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    @Override
    public final String toString() {
        return "STRU_CREATE_ROOM_RQ [userId=" + userId + ", pwd=***, roomName=" + roomName + ", roomPwd=***]";
    }
}
