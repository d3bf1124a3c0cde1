package cn.talnerex.ddp.common.utils;

/**
 * <p>
 * 功能描述 : 准备就绪
 */
public abstract interface PrepareListener {
	/** 录音(播放器)就绪, 可录音(播放) */
	public abstract void onPrepared();
}
