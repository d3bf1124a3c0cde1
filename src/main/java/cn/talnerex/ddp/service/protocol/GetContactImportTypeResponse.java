/*
 * Reply 1446 to GetContactImportTypeRequest; getResult gives the result code and getStatus the
 * import type, both as stored by transfer, and toString prints the two.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取通讯录导入方式回复
 */
public final class GetContactImportTypeResponse extends ProtocolMessage {

    private int result; // 结果

    /**
     * getStatus is the only way to read this value.
     */
    private int status; // 通讯录导入方式

    /**
     * Two ints: result, then the contact import type.
     */
    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        status = ps.readInt(status);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1446;
    }

    public final int getResult() {
        return result;
    }

    public final int getStatus() {
        return status;
    }

    @Override
    public final String toString() {
        return "STRU_GET_CONTACT_IMPORT_TYPE_RS [result=" + result + ", status=" + status + "]";
    }
}
