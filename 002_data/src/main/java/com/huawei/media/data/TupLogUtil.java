/*
 * A lazily created singleton that sends log lines to an optional OnLogPrintUIListener and falls
 * back to android.util.Log when none is set. Each level method adds the prefix "TUP_CONF_JAVA_" to
 * the tag and chooses the listener or logcat at call time, so setting or clearing the listener
 * takes effect on the next call.
 */
package com.huawei.media.data;

import android.util.Log;

public class TupLogUtil {
	private static TupLogUtil instance = null;
    public static TupLogUtil getInstance()
	{
        if (instance == null)
		{        
            instance = new TupLogUtil();
        }
        return instance;
    }
    
    private TupLogUtil()
	{
    	
    }
    
    /**
     * Passing null to setLogPrintListener sends output back to logcat.
     */
    private OnLogPrintUIListener onLogPrintListener = null;
	
	public void setLogPrintListener(OnLogPrintUIListener listener)
	{
		this.onLogPrintListener = listener;
	}
    
    public void LOG_INFO(String tag, String info)
	{
    	// For example, the tag "conference" becomes "TUP_CONF_JAVA_conference".
    	String t = "TUP_CONF_JAVA_" + tag;

		if (onLogPrintListener != null)
		{
			onLogPrintListener.i(t, info);
		}        
		else
		{
			Log.i(t, info);
		}
    }
    
    public void LOG_DEBUG(String tag, String info)
	{
    	String t = "TUP_CONF_JAVA_" + tag;

		if (onLogPrintListener != null)
		{
			onLogPrintListener.d(t, info);
		}        
		else
		{
			Log.d(t, info);
		}
    }
    
    public void LOG_WARN(String tag, String info)
	{
    	String t = "TUP_CONF_JAVA_" + tag;

		if (onLogPrintListener != null)
		{
			onLogPrintListener.w(t, info);
		}        
		else
		{
			Log.w(t, info);
		}
    }
    
    public void LOG_ERROR(String tag, String info)
	{
    	String t = "TUP_CONF_JAVA_" + tag;
    	
		if (onLogPrintListener != null)
		{
			onLogPrintListener.e(t, info);
		}        
		else
		{
			Log.e(t, info);
		}
    }
}
