/*
 * Holds app-wide switches as constants: the server type the build targets and the log level to
 * use.
 */
package cn.talnerex.ddp.common;

import cn.talnerex.ddp.ApplicationDdp.ServerType;
import cn.talnerex.ddp.common.utils.LogUtils.LogType;

//常量配置
/**
 * 声明：
 *      该类属于全局类，主要保存的开关参数：服务器类型与日志等级。
 */
public final class AppConfig {
	public final static ServerType serverType = ServerType.LAUNCH;
	public static final LogType logLevel      = LogType.ERROR;
}
