/*
 * Sends log calls through a replaceable static Logger. The default NullLogger writes to logcat
 * only when LogFile.isOpenLogcat() returns true.
 */
package com.huawei.media.video;

import android.util.Log;

public class LogUtils {
	public static interface Logger{
		public void d(String tag,String msg);
		public void i(String tag,String msg);
		public void e(String tag,String msg);
	}
	
	static class NullLogger implements Logger{
		public void d(String tag,String msg){
			if(LogFile.isOpenLogcat()){
				Log.d(tag,msg);
			}
		}
		
		public void i(String tag,String msg){
			if(LogFile.isOpenLogcat()){
				Log.i(tag,msg);
			}
		}
		
		public void e(String tag,String msg){
			if(LogFile.isOpenLogcat()){
				Log.e(tag,msg);
			}
		}
	}
	
	/**
	 * A null argument installs a new NullLogger, so the static logger is never null and d, i and e
	 * never fail for lack of one.
	 */
	public static void setLogger(Logger _logger){
		logger=_logger;
		
		if(_logger==null){
			logger=new NullLogger();
		}
	}
	
	public static void d(String tag,String msg){
 		logger.d(tag, msg);
	}
	
	public static void i(String tag,String msg){
		logger.i(tag, msg);
	}
	
	public static void e(String tag,String msg){
		logger.e(tag, msg);
	}
	
	/**
	 * Set during class initialization, so it is ready before the first static call even though it
	 * is declared last.
	 */
	private static Logger logger=new NullLogger();
	
}
