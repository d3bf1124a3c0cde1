/*
 * Holds the reply to ModifyUserDetailRq (1029): a single int result that transfer takes from the
 * codec and getResult hands to the caller.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 修改个人资料响应
 * 
 */
public final class ModifyUserDetailRs extends ProtocolMessage
{
    private int result;
    
    @Override
    public final int transfer(PacketCodec codec)
    {
        result = codec.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId()
    {
        // Response id 1030; result is its only field.
        return 1030;
    }
    
    public final int getResult()
    {
        return result;
    }
}
