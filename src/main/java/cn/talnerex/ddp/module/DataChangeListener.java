package cn.talnerex.ddp.module;

/**
 * 数据状态变化监听器
 */
public interface DataChangeListener {
    
    /**
     * 执行回调
     */
    void execute();
}
