/*
 * Conference is a process-wide singleton that connects Java callers to a native layer. Setters
 * store DPI, log levels, paths, a size limit and camera names in fields that initSDK or initSDK2
 * later write into one XML initSDK message for the native confInit. Most other requests also build
 * a small XML document, pass it to a native method and return that method's int result. Native
 * events come back through callback, multicallback and pingcallback, which hand them to
 * IConfCallback listeners keyed by integer ID or to a single PingCallback. initSDK2 also starts a
 * periodic timer and a heartbeat Handler, which exitSDK2 stops before uninitializing.
 */
package com.huawei.media.data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class Conference
{
	/**
	 * Volatile so that the double-checked locking in getInstance hands other threads a fully
	 * constructed object.
	 */
	private static volatile Conference instance = null;
       
    /**
     * Static and null until initSDK2 runs; each initSDK2 call replaces it and exitSDK2 clears it.
     */
    public static Handler mConferenceheartBeatHandler;
    /**
     * Created by initSDK2, then cancelled and set to null by exitSDK2, together with
     * ConferenceTimeTask.
     */
    public Timer Conferencetimer;
    public MyTask ConferenceTimeTask;
	/**
	 * These defaults go into the init XML unless setDpi runs first; getDevXdpi and getDevYdpi
	 * return the stored values.
	 */
	private float devXDpi  = 260;
	private float devYDpi = 260;
	/**
	 * The log levels, paths, size limit and camera names are read only when initSDK or initSDK2
	 * builds its message, so their setters must run before init; only setLogLevelDynamic also
	 * pushes new levels to a layer that is already running.
	 */
	private int sdkLogLevel = 1;
	private int mediaLogLevel = 1;
	private String logPath = "";
	private String tempPath = "";
	/**
	 * Sent as 51200 in sdk_log_max_size unless setLogMaxFileSize overrides it.
	 */
	private int sdkLogMaxFileSize = 50 * 1024;
	private String frontCameraName = "";
	private String backCameraName = "";

	/**
	 * Listeners are keyed by the ID given to addCallback; because this is a HashMap, a repeated ID
	 * replaces the earlier listener, and null values can be stored but are skipped when events are
	 * dispatched.
	 */
	Map<Integer, IConfCallback> callbackMap = new HashMap<Integer, IConfCallback>();
	
    /**
     * Only one ping listener is held: a later setPingCallback replaces it, and while it is null
     * pingcallback only logs an error.
     */
    private PingCallback pingCB = null;
    
    static boolean IsOpenLogPrint = false;
    
    /**
     * Taken once at construction; any listener later set on the shared TupLogUtil still applies to
     * these log calls.
     */
    private TupLogUtil logUtil = TupLogUtil.getInstance();
        
    public static Conference getInstance()
    {
        // The first check, outside the lock, avoids locking once the instance exists; the second
        // check, inside the lock, stops two threads that both saw null from each creating an
        // instance.
        if (instance == null)
		{
            synchronized (Conference.class)
            {
                if (instance == null)
                {
                    instance = new Conference();
                }
            }
        }
        
        return instance;
    }
    
    /**
     * Both the initSDK2 heartbeat handler and exitSDK2 call methods on this object directly, so
     * setConfInstance must run before either of them.
     */
    private ConfInstance conf = null;
    public void setConfInstance(ConfInstance conf)
    {
        this.conf = conf;
    }
    
    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private Conference()
	{
		
	}
    
    public void setPingCallback(PingCallback pingCallback) 
    {
    	if(logUtil != null)
    	{
    		logUtil.LOG_INFO("Conference", "setPingCallback : " +pingCallback);
    	}
        pingCB = pingCallback;
    }
    
    public void addCallback(int nID, IConfCallback confCallback){
    	callbackMap.put(nID, confCallback);
    }

    /**
     * Removing an ID that is not in the map leaves the map unchanged.
     */
    public void removeCallback(int nID){
    	callbackMap.remove(Integer.valueOf(nID));
    }

    public void OpenLogPrint(boolean isOpen)
    {
        IsOpenLogPrint = isOpen;
    }
    
    /**
     * Sends one native event to every registered listener in the map's iteration order, which
     * HashMap does not define; unlike multicallback, it passes lResult through unchanged.
     */
    public void callback(int nType, int subType, long lResult, String szData, byte[] byPayload)
    {
    	for(IConfCallback cb : callbackMap.values()) {
    		if(cb != null) {
    			cb.confMsgNotify(nType, subType, lResult, szData, byPayload);
    		}
    	}
    }

    /**
     * Sends an event only to the listener registered under confHandle; if no listener is
     * registered there, the event is dropped.
     */
    public void multicallback(int confHandle, int nType, int subType, long lResult, String szData, byte[] byPayload){
    	// 底层传来的无符号32位结果值转为非负long
    	if(lResult < 0)
    	{
    		// Reads the 32-bit pattern as unsigned: -1 becomes -1 + 4294967296 = 4294967295, and
    		// -2147483648 becomes 2147483648, while non-negative values pass through unchanged.
    		lResult += 4294967296L;
    	}
    	
    	IConfCallback cb = callbackMap.get(confHandle);
    	if(cb != null) {
    		cb.confMsgNotify(nType, subType, lResult, szData, byPayload);
    	}
    }

    /**
     * Hands a ping result to pingCB after logging it; with no ping listener set, the result is
     * dropped and an error goes to both TupLogUtil and logcat.
     */
    public void pingcallback(int nPingID,String dst_addr,int nType,int trip,int packetsize,int svr_status)
    {
    	if(pingCB !=null)
    	{
    		if(logUtil != null)
        	{
        		logUtil.LOG_INFO(" conference", "pingcallback nPingID : " +nPingID + ", dst_addr : " +  dst_addr + ", nType : " 
        				+ nType +", svr_status : " + svr_status + ", pingCB:"+pingCB);
        	}
            pingCB.pingMsgNotify(nPingID, dst_addr, nType, trip,packetsize,svr_status);
        }
    	else
    	{
    		if(logUtil != null)
        	{
        		logUtil.LOG_ERROR("conference", "pingCB == null ");
        	}
    		Log.e("Conference", "pingCB == null");
    	}
    }
 
    //ping ip集合命令
    public int pingIpList(String[] ip, int nIpCount, int nIpListUseTLS, int lTimeout)
    {
    	StringBuilder strBuffer=new StringBuilder(120);// 设置StringBuffer容量为120
		
		strBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		strBuffer.append("<MSG type=\"PingIpList\">");
		strBuffer.append("<version>0</version>");
	   	String ipList = "";
	   	// Only the first nIpCount entries are used, each followed by ';', so {"a","b"} with a
	   	// count of 2 gives "a;b;". A count of 0 gives an empty ipaddrs element, and a count larger
	   	// than the array throws ArrayIndexOutOfBoundsException.
	   	for(int i = 0; i < nIpCount; i++)
	   	{
	   		ipList +=ip[i];
	   		ipList +=";";
	   	}
		
		strBuffer.append("<ipaddrs>").append(ipList).append("</ipaddrs>");
		strBuffer.append("<count>").append(nIpCount).append("</count>");
		strBuffer.append("<UseTls>").append(nIpListUseTLS).append("</UseTls>");
		strBuffer.append("<dwTimeOut>").append(lTimeout).append("</dwTimeOut>");
		
		strBuffer.append("</MSG>");
		
		// Returns the native layer's int result unchanged.
		return confPingRequest(strBuffer.toString());
    }
    public int SetLocalIp(String mLocalIp)
    {
    	StringBuilder strBuffer=new StringBuilder(120);// 设置StringBuffer容量为120
		strBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		strBuffer.append("<MSG type=\"SetLocalIp\">");
		strBuffer.append("<version>0</version>");
		strBuffer.append("<LocalIp>").append(mLocalIp).append("</LocalIp>");
		strBuffer.append("</MSG>");
		
		return confSetLocalIp(strBuffer.toString());
    }
    
    /**
     * Only stores the values; they take effect in the next initSDK or initSDK2 message.
     */
    public void setDpi(float x_dpi, float y_dpi){
    	devXDpi = x_dpi;
    	devYDpi = y_dpi;
    }
    
    /**
     * Only stores the levels, so they reach the native layer at the next init, unlike
     * setLogLevelDynamic, which also calls confLogConfig.
     */
    public void setLogLevel(int mediaLog, int sdkLog){
    	mediaLogLevel = mediaLog;
    	sdkLogLevel = sdkLog;
    }

    /**
     * 保存日志级别并立即下发到底层
     * @param mediaLog
     * @param sdkLog
     */
    public void setLogLevelDynamic(int mediaLog, int sdkLog)
    {
    	mediaLogLevel = mediaLog;
    	sdkLogLevel = sdkLog;

    	// Applies the levels at once; the stored copies mean a later re-init sends the same
    	// levels.
    	confLogConfig(mediaLog,sdkLog);
    }
    
    public void setPath(String strLog, String strTemp){
    	if(logUtil != null)
    	{
    		logUtil.LOG_INFO("conference", "setPath logpath : " + strLog + ", temppath: " + strTemp);
    	}
    	this.logPath = strLog;
    	this.tempPath = strTemp;
    }
    
    public void setLogMaxFileSize(int maxFileSize)
    {
    	sdkLogMaxFileSize = maxFileSize;
    }
    
    /**
     * The back camera name comes first in the parameters, then the front.
     */
    public void setCaneraName(String strBack, String strFront)
    {
    	this.frontCameraName = strFront;
    	this.backCameraName = strBack;
    }

	/**
	 * Records bSelfThread for isUseSelfThread, then sends every stored setting in one initSDK
	 * message with conf_mode fixed at 0; the int that confInit returns is discarded.
	 */
	public void initSDK(boolean bSelfThread,int mode) {
		mUseSelfThread = bSelfThread;
		int cmode = 0;

		int cSelfThread = bSelfThread ? 1 : 0;
		StringBuilder strBuffer = new StringBuilder(120);//设置StringBuffer容量为120
		
		strBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		strBuffer.append("<MSG type = \"initSDK\">");
		strBuffer.append("<version>0</version>");
		strBuffer.append("<os_type>5</os_type>");
		strBuffer.append("<dev_type>"+mode+"</dev_type>");
		strBuffer.append("<SelfThread>"+cSelfThread+"</SelfThread>");
		strBuffer.append("<dev_dpi_x>"+devXDpi+"</dev_dpi_x>");
		strBuffer.append("<dev_dpi_y>"+devYDpi+"</dev_dpi_y>");
		strBuffer.append("<media_log_level>"+mediaLogLevel+"</media_log_level>");
		strBuffer.append("<sdk_log_level>"+sdkLogLevel+"</sdk_log_level>");
		strBuffer.append("<log_path>" + logPath +"</log_path>");
		strBuffer.append("<temp_path>" + tempPath +"</temp_path>");
		strBuffer.append("<sdk_log_max_size>" + sdkLogMaxFileSize +"</sdk_log_max_size>");
		strBuffer.append("<camera_back>" + backCameraName +"</camera_back>");
		strBuffer.append("<camera_front>" + frontCameraName +"</camera_front>");
		strBuffer.append("<conf_mode>" + cmode +"</conf_mode>");
		strBuffer.append("</MSG>");
		
		if(logUtil != null)
    	{
    		logUtil.LOG_INFO("conference", "initSDK  bSelfThread: " + bSelfThread +", logPath: " + logPath + 
    				", tempPath: " + tempPath + ", sdkLogMaxFileSize: "  + sdkLogMaxFileSize);
    	}
		confInit(strBuffer.toString());
	}

	/**
	 * Sends the same initSDK message as initSDK but does not store bSelfThread in mUseSelfThread,
	 * then starts the heartbeat timer and Handler.
	 */
	public void initSDK2(boolean bSelfThread,int mode) {
		int cmode = 0;

		int cSelfThread = bSelfThread ? 1 : 0;
		StringBuilder strBuffer = new StringBuilder(120);//设置StringBuffer容量为120
		
		strBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		strBuffer.append("<MSG type = \"initSDK\">");
		strBuffer.append("<version>0</version>");
		strBuffer.append("<os_type>5</os_type>");
		strBuffer.append("<dev_type>"+mode+"</dev_type>");
		strBuffer.append("<SelfThread>"+cSelfThread+"</SelfThread>");
		strBuffer.append("<dev_dpi_x>"+devXDpi+"</dev_dpi_x>");
		strBuffer.append("<dev_dpi_y>"+devYDpi+"</dev_dpi_y>");
		strBuffer.append("<media_log_level>"+mediaLogLevel+"</media_log_level>");
		strBuffer.append("<sdk_log_level>"+sdkLogLevel+"</sdk_log_level>");
		strBuffer.append("<log_path>" + logPath +"</log_path>");
		strBuffer.append("<temp_path>" + tempPath +"</temp_path>");
		strBuffer.append("<sdk_log_max_size>" + sdkLogMaxFileSize +"</sdk_log_max_size>");
		strBuffer.append("<camera_back>" + backCameraName +"</camera_back>");
		strBuffer.append("<camera_front>" + frontCameraName +"</camera_front>");
		strBuffer.append("<conf_mode>" + cmode +"</conf_mode>");
		strBuffer.append("</MSG>");
		if(logUtil != null)
    	{
    		logUtil.LOG_INFO("conference", "initSDK2  bSelfThread: " + bSelfThread +", logPath: " + logPath + ", tempPath: " + tempPath + ", sdkLogMaxFileSize: "  + sdkLogMaxFileSize);
    	}
		confInit(strBuffer.toString());
        
        // 定时触发心跳
        Conferencetimer = new Timer();
        ConferenceTimeTask = new MyTask();
        // java.util.Timer runs the task on its own background thread, first after 200 ms and then
        // with a 50 ms fixed delay between runs.
        Conferencetimer.schedule(ConferenceTimeTask, 200L,50L);
        // The no-argument Handler binds to the Looper of the thread that calls initSDK2 and throws
        // if that thread has none; each message it receives calls conf.confHeartBeat() on that
        // thread.
        mConferenceheartBeatHandler = new Handler() 
        {
            @Override
            public void handleMessage(final Message msg)
            {
                super.handleMessage(msg);
                conf.confHeartBeat();
            }
        };
	}

    /**
     * The account and key-store directory go into the XML with conf_mode 1, while the secret is
     * passed to the native layer as a separate argument outside the XML.
     */
    public void initIsv(String isv_account, String secret, String RSAKeystore) {
        int cmode = 1;

        StringBuilder strBuffer = new StringBuilder(120);//设置StringBuffer容量为120

        strBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        strBuffer.append("<MSG type = \"initIsv\">");
        strBuffer.append("<version>0</version>");
        strBuffer.append("<isv_account>" + isv_account +"</isv_account>");
        strBuffer.append("<rsa_dir>" + RSAKeystore +"</rsa_dir>");
        strBuffer.append("<conf_mode>" + cmode +"</conf_mode>");
        strBuffer.append("</MSG>");
        confInitIsv(strBuffer.toString(), secret);
    }

	/**
	 * Only uninitializes the native layer and leaves any initSDK2 timer running, so initSDK2
	 * should be paired with exitSDK2.
	 */
	public void exitSDK()
	{
		confUnInit();
	}

    public void exitSDK2()
    {
        // Timer.cancel discards the timer's scheduled tasks, so no more ticks run after the native
        // layer is uninitialized.
        if (null != Conferencetimer)
        {
            Conferencetimer.cancel();
            Conferencetimer = null;
            System.out.printf("Conferencetimer.cancel\n");
        }

        if (null != ConferenceTimeTask)
        {
            ConferenceTimeTask.cancel();
            ConferenceTimeTask = null;
            System.out.printf("Conferencetimer.cancel\n");
        }
        // Clears the handle held by conf before confUnInit; conf must have been set, or this line
        // throws.
        conf.setconfHandle(0);
        mConferenceheartBeatHandler = null;
    	confUnInit();
    }

	/**
	 * Only initSDK writes this flag.
	 */
	public boolean mUseSelfThread = false;

	public boolean isUseSelfThread()
	{
		return mUseSelfThread;
	}
    
    /**
     * Puts a fixed library name, a work directory and a local address of 0 ahead of the server
     * fields, and returns confStartSvnNet's result.
     */
    public int Svn_Start(String servUrl,int servPort,int tunnelMode,String userName,String userPwd)
    {
    	StringBuilder strBuffer= new StringBuilder(120);
		
		strBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		strBuffer.append("<MSG type = \"Svn_Start\">");
		strBuffer.append("<version>0</version>");

		 	strBuffer.append("<utf8ShareLibName>libsvnapi.so</utf8ShareLibName>");
		 	strBuffer.append("<androidWorkDir>/mnt/sdcard</androidWorkDir>");
		 	strBuffer.append("<ulLocalAddress>0</ulLocalAddress>");
		 
		
		strBuffer.append("<acServerURL>"+servUrl+"</acServerURL>");
		strBuffer.append("<usServerPort>"+servPort+"</usServerPort>");
		strBuffer.append("<usTunnelMode>"+tunnelMode+"</usTunnelMode>");
		strBuffer.append("<acUserName>"+userName+"</acUserName>");
		strBuffer.append("<acPassword>"+userPwd+"</acPassword>");
		
		strBuffer.append("</MSG>");
		
		return confStartSvnNet(strBuffer.toString());
    }
    
    /**
     * The library name comes from the caller here, and hnd is written into ulLocalAddress.
     */
    public int Stg_Start(String libName, long hnd, String acServerURL,int usServerPort,String acUserName,String acPassword,int usTunnelMode
	,String acProxyUrl,int usProxyPort,String acProxyUserName,String acProxyPassword,String ca,int verifymode
	)
    {
    	StringBuilder strBuffer = new StringBuilder(120);
		
		strBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		strBuffer.append("<MSG type = \"Stg_Start\">");
		strBuffer.append("<version>0</version>");

		
	 	strBuffer.append("<utf8ShareLibName>"+libName+"</utf8ShareLibName>");
	 	strBuffer.append("<ulLocalAddress>"+hnd+"</ulLocalAddress>");

		strBuffer.append("<acServerURL>"+acServerURL+"</acServerURL>");
		strBuffer.append("<usServerPort>"+usServerPort+"</usServerPort>");
		strBuffer.append("<acUserName>"+acUserName+"</acUserName>");
		strBuffer.append("<acPassword>"+acPassword+"</acPassword>");
		strBuffer.append("<usTunnelMode>"+usTunnelMode+"</usTunnelMode>");
		strBuffer.append("<acProxyUrl>"+acProxyUrl+"</acProxyUrl>");
		strBuffer.append("<usProxyPort>"+usProxyPort+"</usProxyPort>");
		strBuffer.append("<acProxyUserName>"+acProxyUserName +"</acProxyUserName>");
		strBuffer.append("<acProxyPassword>"+acProxyPassword +"</acProxyPassword>");
		strBuffer.append("<ca>"+ca +"</ca>");
		strBuffer.append("<verifymode>"+verifymode +"</verifymode>");
		
		strBuffer.append("</MSG>");
		
		return confStartStgNet(strBuffer.toString());
    }

    /**
     * This overload leaves out the library, work-directory and local-address fields of the shorter
     * one and adds proxy settings; both overloads go to confStartSvnNet.
     */
    public int Svn_Start(String servUrl,int servPort,int tunnelMode,String userName,String userPwd
                         ,String proxyURL,int proxyPort, int proxyType, String proxyUserName, String proxyPsd,String proxyDomain)
    {
        StringBuilder strBuffer= new StringBuilder(120);

        strBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        strBuffer.append("<MSG type = \"Svn_Start\">");
        strBuffer.append("<version>0</version>");

        strBuffer.append("<acServerURL>"+servUrl+"</acServerURL>");
        strBuffer.append("<usServerPort>"+servPort+"</usServerPort>");
        strBuffer.append("<usTunnelMode>"+tunnelMode+"</usTunnelMode>");
        strBuffer.append("<acUserName>"+userName+"</acUserName>");
        strBuffer.append("<acPassword>"+userPwd+"</acPassword>");

        strBuffer.append("<acProxyUrl>"+proxyURL+"</acProxyUrl>");
        strBuffer.append("<usProxyPort>"+proxyPort+"</usProxyPort>");
        strBuffer.append("<usProxyType>"+proxyType+"</usProxyType>");
        strBuffer.append("<acProxyUserName>"+proxyUserName+"</acProxyUserName>");
        strBuffer.append("<acProxyPassword>"+proxyPsd+"</acProxyPassword>");
        strBuffer.append("<acProxyDomain>"+proxyDomain+"</acProxyDomain>");

        strBuffer.append("</MSG>");

        return confStartSvnNet(strBuffer.toString());
    }

    public int Svn_Stop()
    {
    	return confStopSvnNet();
    }
    
    public void Svn_SetState(int state)
    {
    	confSetSvnNetState(state);
    }
    
    public float getDevXdpi()
	{
		return devXDpi;
	}
	
	public float getDevYdpi()
	{
		return devYDpi;
	}  
	/**
	 * Passes the handle straight to the native heartbeat, apart from the Handler heartbeat, which
	 * goes through conf.
	 */
	public void confereceHeartBeat(int mHandle)
    { 
    	confHeartBeat(mHandle);
    }
    
    /**
     * Native entry points: a call throws UnsatisfiedLinkError if no implementation is bound, and
     * most of them take the XML built above and return an int.
     */
    public native int confPingRequest(String aXMLRequest);
    public native int confSetLocalIp(String aXMLRequest);
    
    private native int confInit(String aXMLRequest);

    private native int confInitIsv(String aXMLRequest, String aParam);
    
    private native int confUnInit();

    public native int confSetSvnNetState(int connected);
    
    public native int confStartStgNet(String aXMLRequest);

    public native int confStopStgNet(); 
    
    public native int confStartSvnNet(String aXMLRequest);
    
    public native int confStopSvnNet();
    public native int setAndroidObjects(Context ctx);
    
    public native int confNew(Callback confCallback, String confParam, byte[] audioChannel);
    
    public native int confMultiNew(MultiCallback confCallback,  String confParam, int confHandle, byte[] audioChannel);
    
    public native int confRelease(int sessionId);

	public native int confHandleMsg(int mCallHandle, int msgType, String confParam, byte[] byPayload);

    public native int confHeartBeat(int mConfHandle);
    
    public native int confRenderInit();

    public native int confRenderResize(int uiSurfaceHandle,int sx,int sy,int rx);
    
    public native int confRenderPreDraw(int uiSurfaceHandle,int sx,float mana, int nMeetingId, int confhandle);

    public native int confRenderDraw(int uiSurfaceHandle,int sx,float mana,int uMaxAttWidth,  int nMeetingId, int confhandle);

    /**
     * Private; it is reached only through setLogLevelDynamic.
     */
    private native int confLogConfig(int medialevel, int sdklevel);

    /**
     * Returns true if any lowercased line of /proc/cpuinfo contains both "features" and "neon"; if
     * the file cannot be opened it returns false, and a read error keeps whatever was found before
     * it.
     */
    private static boolean getNeon()
    {
	    boolean neon = false;
	    FileReader fstream = null;
	    BufferedReader in = null;
	    
	    try
	    {
	    	fstream = new FileReader("/proc/cpuinfo");
	    	in = new BufferedReader(fstream, 1024);
	    	
	    	String line;

	    	while ((line = in.readLine()) != null) 
	    	{
	    		line = line.toLowerCase();
	    		
	    		// Scanning goes on after a match, but later lines cannot turn the result back to
	    		// false.
	    		if (line.contains("neon") && line.contains("features")) 
	    		{
	    			neon = true;
	    		}
	    	}
	    }
	    catch (IOException e) 
	    {
	    	e.printStackTrace();
	    }
	    finally
	    {
	    	// Each close is wrapped on its own, so a failure closing the BufferedReader still lets
	    	// the FileReader be closed.
	    	try 
	    	{
	    		if (in != null) 
	    		{
	    			in.close();
	    		}
	    	} 
	    	catch (IOException e)
	    	{
	    		e.printStackTrace();
	    	}
	    	
	    	try
	    	{
	    		if (fstream != null) 
	    		{
	    			fstream.close();
	    		}
	    	}
	    	catch (IOException e) 
	    	{
	    		
	    	}
	    }
	    
	    return neon;
    }
}
