/*
 * Reply to command 1433 holding one int result; unlike most replies here, it defines no toString.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 修改联系人昵称回复 
 */
public final class ModifyContactNicknameResponse extends ProtocolMessage {

    private int result; // 结果 

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1434;
    }

    public final int getResult() {
        return result;
    }

}
