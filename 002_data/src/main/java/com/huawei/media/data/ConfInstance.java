/*
 * Wraps the shared Conference handler for one conference session. Nearly every method builds an
 * XML command string and passes it, with the stored confHandle, an operation code and an optional
 * byte payload, to confHandleMsg, then returns that call's result code. Events go the other way:
 * the handler calls confMsgNotify, which pairs a ConfMsg with a type-specific extended message and
 * forwards both to the registered IConferenceUI. confNew must run first, because it obtains the
 * handle, registers this object as the callback and may start a 50 ms heartbeat timer. confRelease
 * undoes those steps. The whiteboard and document-sharing current page pairs are updated only when
 * the handler accepts a set-current-page call.
 */
package com.huawei.media.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ConfInstance implements IConfCallback{

    /**
     * Shared singleton, fetched once per instance. All outgoing commands, heartbeats and callback
     * registration go through it.
     */
    private Conference   confHandler = Conference.getInstance();
    /**
     * Zero means no conference. confNew and setconfHandle set it, and confRelease resets it to 0.
     * The operation methods pass it on without checking it, so calls made before confNew carry
     * handle 0.
     */
    private int           confHandle = 0;
    /**
     * Receives every converted event. While it is null, confMsgNotify still builds the messages
     * but drops them. confRelease sets it back to null.
     */
    private IConferenceUI confUI = null;
    /**
     * Every logging call through this field is guarded by a null check.
     */
    private TupLogUtil logUtil = TupLogUtil.getInstance();

    /**
     * Set only by dsSetCurrentPage, and only when the handler returns 0. A failed call keeps the
     * previous pair.
     */
    private long dsCurDocid = 0;
    private long dsCurPageid = 0;
    /**
     * Set only by the wbSetCurrentPage overloads on a 0 result, and returned by getCurDocID and
     * getCurPageID. Both start at 0 until a page has been set.
     */
    private long wbCurDocid = 0;
    private long wbCurPageid = 0;
    /**
     * Created and cancelled by confNew and confRelease. It is only created when Conference is not
     * using its own thread and confNew gets a nonzero handle.
     */
    public  Timer Conferencetimer;
	/**
	 * Task scheduled on Conferencetimer. Each run calls confHeartBeat, which reads confHandle at
	 * that moment rather than the value it had when the task was created.
	 */
	public	TimerTask ConferenceTimeTask;
	
    /**
     * Returns the handle as it stands. It is 0 before confNew, after a failed confNew and after
     * confRelease. The value is logged at debug level when logging is available.
     */
    public int getConfHandle(){
    	if (logUtil != null) {
    		logUtil.LOG_DEBUG("ConfInstance", "getConfHandle, confhandle = "+this.confHandle);
    	}
       return confHandle;
    }	
    
    /**
     * Replaces the handle directly. Unlike confNew, it does not register the callback or start the
     * heartbeat timer, so later operations use this handle without either of those.
     */
    public void setconfHandle(int confhandle) {
    	if (logUtil != null) {
    		logUtil.LOG_INFO("ConfInstance", "setconfhandle, confhandle = "+confhandle);
    	}
    	this.confHandle = confhandle;
    }

    /********************************************************************
     * CONF   开会接口
     *******************************************************************/
    @Override
    public void confMsgNotify(int msgID, int param1, long param2, String strParam, byte[] byteParam) {
        // The base message keeps the raw ids and parameters. The extended message is built even
        // when no UI is registered, in which case both are discarded.
        ConfMsg confMsg = new ConfMsg(msgID, param1, param2);
        ConfExtendMsg extendMsg = createExtendMsg(msgID, param1, param2, strParam, byteParam);
        if (confUI != null) {
            confUI.confMsgNotify(confMsg, extendMsg);
        }
    }

    /**
     * Chooses an extended-message class from msgID. Several ids share a class: both update
     * notifications map to ConfExtendParamMsg, and sharing-state and channel both map to
     * ConfExtendAsChannelMsg. Any id not listed leaves the result null, so the UI then receives a
     * null extended message. Every non-null result then parses strParam and byteParam through
     * parseXml.
     */
    private ConfExtendMsg createExtendMsg(int msgID, int param1, long param2, String strParam, byte[] byteParam) {
        ConfExtendMsg extendMsg = null;
        switch (msgID) {
        case ConfMsg.CONF_MSG_ON_MESSAGE_UPADATE:
            extendMsg = new ConfExtendParamMsg();
            break;
        case ConfMsg.CONF_MSG_ON_FLOW_CONTROL:
            extendMsg = new ConfExtendFlowControlMsg();
            break;
        case ConfMsg.CONF_MSG_ON_AUDIO_SHARE_UPADATE:
            extendMsg = new ConfExtendParamMsg();
            break;
        case ConfMsg.CONF_MSG_ON_COMPONENT_LOAD:
            extendMsg = new ConfExtendComLoadMsg();
            break;
        case ConfMsg.CONF_MSG_ON_MAX_VOICE:
            extendMsg = new ConfExtendMaxVoiceMsg();
            break;
        // Enter, leave and modify events share one path. param1 becomes the join flag, and param2
        // is narrowed to int for the role, so its high 32 bits are dropped: 0x100000002L becomes
        // 2. byteParam is kept as the user info. All of this is set before parseXml runs.
        case ConfMsg.CONF_MSG_USER_ON_ENTER_IND:
        case ConfMsg.CONF_MSG_USER_ON_LEAVE_IND:
        case ConfMsg.CONF_MSG_USER_ON_MODIFY_IND:
        {
            ConfExtendUserInfoMsg userInfoMsg = new ConfExtendUserInfoMsg();
            userInfoMsg.setJoinFlag(param1);
            userInfoMsg.setUserRole((int)param2);//param2是long类型
            userInfoMsg.setUserInfo(byteParam);
            extendMsg = userInfoMsg;
        }
        break;
        case ConfMsg.CONF_MSG_USER_ON_MESSAGE_IND:
            extendMsg = new ConfExtendUserDataMsg();
            break;
        case ConfMsg.COMPT_MSG_AS_ON_SCREEN_SIZE:
        {
            extendMsg = new ConfExtendAsScreenSizeMsg();
        }
        break;
        case ConfMsg.COMPT_MSG_AS_ON_SHARING_STATE:
        {
            extendMsg = new ConfExtendAsChannelMsg();
        }
        break;
        case ConfMsg.COMPT_MSG_AS_ON_SHARING_SESSION:
        {
            extendMsg = new ConfExtendAsSessionMsg();
        }
        break;
        case ConfMsg.COMPT_MSG_AS_ON_PRIVILEGE:
        {
            // The break sits inside the braces here, unlike the other cases, but it leaves the
            // switch the same way.
            extendMsg = new ConfExtendAsPrivilegeMsg();
            break;
        }
        case ConfMsg.COMPT_MSG_AS_ON_CHANNEL:
        {
            extendMsg = new ConfExtendAsChannelMsg();
        }
        break;
        case ConfMsg.COMPT_MSG_AS_ON_USERDEFINE_CONTROL:
        {
            extendMsg = new ConfExtendAsMouseMsg();
        }
        break;
        case ConfMsg.COMPT_MSG_AS_ON_XML_GET_PARAM:
        {
            extendMsg = new ConfExtendAsParamMsg();
        }
        break;
        // 文档共享消息
        case ConfMsg.COMPT_MSG_WB_ON_DOC_NEW:
        // New-document and delete-document events both carry the document id in param1 and the
        // user id in param2. Both are stored before parseXml sees the payloads.
        case ConfMsg.COMPT_MSG_WB_ON_DOC_DEL:
        {
            extendMsg = new ConfExtendDsDocInfoMsg();
            ((ConfExtendDsDocInfoMsg) extendMsg).setDocId(param1);
            ((ConfExtendDsDocInfoMsg) extendMsg).setUserId(param2);
        }
        break;
        case ConfMsg.COMPT_TOKEN_MSG:
        {
            extendMsg = new ConfExtendTokenMsg();
        }
        break;
        case ConfMsg.COMPT_TRACK_LOG_MSG:
        {
            // The raw byteParam is kept as the message info and is also handed to parseXml below.
            extendMsg = new ConfExtendTrackLogMsg(); 
            ((ConfExtendTrackLogMsg) extendMsg).setMsgInfo(byteParam);
        }
        break;
        default:
            break;
        }
        // Null means the id matched no case. Only a built object gets to parse, and it parses
        // after the fields set in the switch above.
        if (extendMsg != null)
        {
        	extendMsg.parseXml(strParam, byteParam);
        }
        return extendMsg;
    }

    /**
     * Must be called after each confNew, because confRelease clears the UI. Events arriving before
     * this call are dropped.
     */
    public void setConfUI(IConferenceUI confUI) {
        this.confUI = confUI;
    }

    /**
     * Returns the whiteboard document id recorded by the last successful wbSetCurrentPage, or 0 if
     * none has succeeded.
     */
    public long getCurDocID(int index)
    {
        return this.wbCurDocid;
    }

    /**
     * Returns the whiteboard page id recorded by the last successful wbSetCurrentPage. The int
     * page id was widened to long when it was stored.
     */
    public long getCurPageID(int index)
    {
        return this.wbCurPageid;
    }

    /**
     * Builds the StartSvnNet request and calls confStartSvnNet. That call takes no conference
     * handle, so it does not depend on confNew. The tunnel mode and work directory are fixed
     * values, and the port and local address are written as decimal numbers.
     */
    public int startSvnNet(String acServerURL, 
                           int usServerPort, 
                           String acUserName,
                           String acPassword,
                           long ulLocalAddress){


        // 120 is only the initial capacity; the StringBuilder grows as the appended fields need.
        StringBuilder builder = new StringBuilder(120);
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        builder.append("<MSG type = \"StartSvnNet\">");
        builder.append("<version>0</version>");
        builder.append("<acServerURL>" + acServerURL + "</acServerURL>");//服务器地址
        builder.append("<usServerPort>" + usServerPort + "</usServerPort>");    //端口号
        builder.append("<acUserName>" + acUserName + "</acUserName>");
        builder.append("<acPassword>" + acPassword + "</acPassword>");
        builder.append("<usTunnelMode>3</usTunnelMode>");
        builder.append("<androidWorkDir>/mnt/sdcard/</androidWorkDir>");
        builder.append("<ulLocalAddress>" + ulLocalAddress + "</ulLocalAddress>"); //本机ip
        builder.append("</MSG>");

        return this.confHandler.confStartSvnNet(builder.toString());
    }

    /**
     * Counterpart of startSvnNet. Like it, it does not use confHandle.
     */
    public void stopSvnNet(){
        this.confHandler.confStopSvnNet();
    }

    public int setQos(int Af31, int Af41) {
        return 0;
    }

    /**
     * The list string is placed inside LstSvr exactly as given, so any separators in it must
     * already be in the form the handler expects.
     */
    public int setServerIpList(String strServerIpList) {


        StringBuilder builder = new StringBuilder(120);
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        builder.append("<MSG type=\"SetServerIpList\">");
        builder.append("<version>0</version>");
        builder.append("<LstSvr>").append(strServerIpList).append("</LstSvr>");
        builder.append("</MSG>");

        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.CONF_OPER_SERVERIP_LIST, builder.toString(), null);
    }

    /**
     * Joins the inner and outer addresses of the first num entries into two parallel lists, each
     * entry followed by a semicolon. The precondition is num <= serverip.length after the cap
     * below; otherwise the loop indexes past the array. For example, two entries with inner
     * addresses a and b give interip "a;b;".
     */
    public int setipmap(serverip[] serverip, int num) {
        int MAX_ServerIp = 10;
        int i = 0;

        // Caps the count at 10. A caller passing 12 gets only the first 10 entries sent, with
        // count 10. The count tag always equals the number of entries in each list.
        if (num >= MAX_ServerIp) {
            num = MAX_ServerIp;
        }
        
        StringBuilder builder = new StringBuilder(120);
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        builder.append("<MSG type=\"Setipmap\">");
        builder.append("<version>0</version>");
        
        String inter = "";
        String out = "";

        // Position i in interip matches position i in outerip, which is how the two lists stay
        // paired.
        for (i=0; i<num; i++) {
            inter = inter  + serverip[i].getInterIp();
            inter = inter  + ';';
            out = out + serverip[i].getOuterIp();
            out = out + ';';
        }
        builder.append("<interip>").append(inter).append("</interip>");
        builder.append("<outerip>").append(out).append("</outerip>");
        builder.append("<count>").append(num).append("</count>");
        builder.append("</MSG>");
        
        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.CONF_OPER_SETIPMAP, builder.toString(), null);
    }

    /**
     * Passes the Android context to the handler. No conference handle is involved, so it can run
     * before confNew.
     */
    public void setAndroidObjectsForHme(Context context){
        this.confHandler.setAndroidObjects(context);
    }


    /**
     * A null confInfo returns false without touching any state. Otherwise this builds the Conf_New
     * request, creates the conference, registers callbacks and possibly starts the heartbeat, then
     * returns whether the handle is nonzero.
     */
    public boolean confNew(ConfInfo confInfo) {

        if (null == confInfo){
            return false;
        }

        
        // Most fields are inserted with string concatenation, so a null getter result is written
        // as the text "null". Only userName and confTitle are HTML-escaped.
        StringBuilder builder = new StringBuilder(120);
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        builder.append("<MSG type = \"Conf_New\">");
        builder.append("<version>0</version>");
        builder.append("<confID>" + confInfo.getConfId() + "</confID>");
        builder.append("<callID>" + confInfo.getCallId() + "</callID>");
        builder.append("<userID>" + confInfo.getUserId() + "</userID>");
        builder.append("<userType>" + confInfo.getUserType() + "</userType>"); 
        builder.append("<userCapability>0</userCapability>");
        builder.append("<severTimer>0</severTimer>");
        builder.append("<OSType>5</OSType>");//客户端系统   //android 5
        builder.append("<deviceType>4</deviceType>");
        builder.append("<hostKey>" + confInfo.getHostKey() + "</hostKey>");
        builder.append("<siteUrl>" + confInfo.getSiteUrl() + "</siteUrl>");
        builder.append("<siteID>" + confInfo.getSiteId() + "</siteID>");
        // Free text is escaped for XML; a null is still written as "null".
        builder.append("<userName>" + TextUtils.htmlEncode(String.valueOf(confInfo.getUserName())) + "</userName>");
        builder.append("<confTitle>" + TextUtils.htmlEncode(String.valueOf(confInfo.getConfTitle())) + "</confTitle>"); //会议主题
        builder.append("<serverIP>" + confInfo.getSvrIp() + "</serverIP>");//服务器ip地址
        builder.append("<serverinterIP>" + confInfo.getSvrinterIp() + "</serverinterIP>");//服务器内网ip地址
        builder.append("<encrytionKey>" + confInfo.getConfKey() + "</encrytionKey>");    //加密串
        builder.append("<userLogUri>" + confInfo.getUserUri() + "</userLogUri>"); //用户uri
        builder.append("<M>" + confInfo.getM() + "</M>");
        builder.append("<T>" + confInfo.getT() + "</T>");
        builder.append("<option>" + confInfo.getConfOption() + "</option>");
        builder.append("<cooperateDetect>" + confInfo.getCooperateDetect() + "</cooperateDetect>");
        builder.append("</MSG>");

        // The new handle replaces confHandle outright. confRelease therefore has to run before a
        // second confNew if the earlier conference is to be released through this object.
        this.confHandle = this.confHandler.confMultiNew(null, builder.toString(), confInfo.getConfOption(), confInfo.getUserInfo());
        if (logUtil != null) {
            logUtil.LOG_INFO("ConfInstance", "confNew  confHandle :" + confHandle);
        }

        // Registering this object routes the handler's events for this handle into confMsgNotify.
        // This also runs when the handle is 0.
        this.confHandler.addCallback(this.confHandle, this);
        // 不使用自有线程时由定时器驱动会议心跳
        // A timer left by an earlier confNew without a release is cancelled first. Only a nonzero
        // handle gets a heartbeat, since confRelease skips a zero handle.
        if (this.Conferencetimer != null) {
            this.Conferencetimer.cancel();
        }
        if (confHandle != 0 && !Conference.getInstance().isUseSelfThread()) {
            // A new Timer is made for every confNew. confRelease cancels it and sets it to null.
            this.Conferencetimer= new Timer();
            this.ConferenceTimeTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    ConfInstance.this.confHeartBeat();
                }
            };
            // The delay is 0 and the period is 50 ms. The first heartbeat fires at once, then
            // about 20 fire per second on the Timer's own thread rather than the caller's.
            this.Conferencetimer.scheduleAtFixedRate(this.ConferenceTimeTask, 0, 50);
        }
        // The result reports only whether a handle was obtained. The callback registration above
        // happens either way.
        return (confHandle != 0);
    }

    /**
     * Does nothing at all when confHandle is already 0. Otherwise it stops event delivery first,
     * then the heartbeat, then releases the conference, and finally drops the UI.
     */
    public  void confRelease() {
        // A local copy is needed because the field is zeroed before the release call that still
        // needs the old value.
        int releasedHandle = this.confHandle;
        if (this.confHandle != 0)
        {
            // Removing the callback first stops new events from reaching confMsgNotify while the
            // release is in progress.
            this.confHandler.removeCallback(this.confHandle);
            // The handle is zeroed and the timer is cancelled before confRelease(releasedHandle)
            // runs. A heartbeat that is already in progress can still run once, and it reads
            // confHandle as 0.
            this.confHandle = 0;
            if (this.Conferencetimer != null) {
                this.Conferencetimer.cancel();
                this.Conferencetimer = null;
            }
            if (this.ConferenceTimeTask != null) {
                this.ConferenceTimeTask.cancel();
                this.ConferenceTimeTask = null;
            }
            // The result is only logged; confRelease itself returns nothing.
            int ret = this.confHandler.confRelease(releasedHandle);


            if (logUtil != null) {
                logUtil.LOG_INFO("ConfInstance", "confRelease  confHandler1 :" + releasedHandle+"ret :"+ret);
            }

            // A later conference needs setConfUI again before its events can be delivered.
            this.confUI = null;
        }

    }

    /**
     * Sends the join command with an empty XML string and no payload, using whatever handle
     * confNew stored.
     */
    public  int confJoin() {

        if (logUtil != null) {
            logUtil.LOG_INFO("ConfInstance", "confJoin  confHandle :" + confHandle);
        }
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.CONF_OPER_JOIN, "", null);
    }

    /**
     * Leaves with the same empty payload. The handle stays set, so confRelease is still needed
     * afterward.
     */
    public  int confLeave() {

        if (logUtil != null) {
            logUtil.LOG_INFO("ConfInstance", "confLeave  confHandle :" + confHandle);
        }

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.CONF_OPER_LEAVE, "", null);
    }

    /**
     * Lock and unlock send only the operation code, with an empty XML string.
     */
    public int confLock(){

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.CONF_OPER_LOCK, "", null);
    }

    public int confUnLock(){

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.CONF_OPER_UNLOCK, "", null);
    }

    public int confMute(boolean bIsRemindMute) {

        // The XML string is empty, so nothing from the argument reaches the handler.
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.CONF_OPER_MUTE, "", null);
    }

    /**
     * The two numbers go in the XML, and strParam is passed unchanged as the binary payload,
     * despite its name.
     */
    public int confSendData(long userId, long nParam, byte[] strParam) {

        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"ConfSendData\">"
                + "<version>1</version>" + "<userid>" + userId + "</userid>"
                + " <intparam>" + nParam + "</intparam>" + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.CONF_OPER_SEND_DATA, strXml, strParam);
    }

    /**
     * The XML carries only the message name. The buffer goes unchanged as the binary payload.
     */
    public int confUpdateParam(String msgName, byte[] buffer){

        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"ConfSendData\">"
                + "<version>1</version>"
                + "<pszMsgName>" + msgName + "</pszMsgName> "
                + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.CONF_OPER_UPDATE_PARAM, strXml, buffer);
    }

    /**
     * phoneConfig must not be null. server_url is left out when it is null or empty. Every other
     * field is always written, and a null value appears as "null".
     */
    public int setPhoneConfigParam(PhoneConfigInfo phoneConfig) {


        StringBuilder builder = new StringBuilder(120);
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        builder.append("<MSG type = \"SetPhoneConfigMsg\">");
        builder.append("<version>1</version>");
        builder.append("<conf_num>").append(phoneConfig.getConfNum()).append("</conf_num>");
        builder.append("<conf_id>").append(phoneConfig.getConfId()).append("</conf_id>");
        if (phoneConfig.getServerUrl() != null && !phoneConfig.getServerUrl().equals("")) {
            builder.append("<server_url>").append(phoneConfig.getServerUrl()).append("</server_url>");
        }
        builder.append("<host_pwd>").append(phoneConfig.getHostPwd()).append("</host_pwd>");
        builder.append("<sess_flag>").append(phoneConfig.getSessFlag()).append("</sess_flag>");
        builder.append("<attendee_num>").append(phoneConfig.getAttendeeNum()).append("</attendee_num>");

        builder.append("</MSG>");

        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.CONF_OPER_SET_PHONE_CONFIG, builder.toString(), null);
    }

    /**
     * nParam is sent as a decimal number inside intparam.
     */
    public int confLoadComponent(int nParam) {

        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_LoadComponent\">"
                + "<version>1</version>"
                + "<intparam>" + nParam
                + "</intparam>" + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.CONF_OPER_LOAD_COMPONENT, strXml, null);
    }

    /**
     * 设置会议各项参数
     *
     * @param usEncryptKey
     *            boolean
     * @return 结果码
     */
    
    public int confSetConfig(Boolean usEncryptKey) {

        // Concatenating the Boolean writes "true" or "false", and a null argument writes "null".
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_LoadComponent\">"
                + "<version>1</version>"
                + "<net_domain_opt_set_encryption_key>"
                + usEncryptKey
                + "</net_domain_opt_set_encryption_key>" + "</MSG>";

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.CONF_OPER_SET_CONFIG, strXml, null);
    }

    /**
     * 会议心跳
     */
    public void confHeartBeat() {
        // Run by the timer that confNew starts when Conference does not use its own thread. It
        // reads confHandle on each run, so after confRelease it passes 0.
        this.confHandler.confHeartBeat(this.confHandle);
    }

    /**
     * 结束会议
     *
     * @return 结果码
     */
    public  int  confTerminate() {

        // Sends only the terminate operation code with an empty XML string. No local state changes
        // here.
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.CONF_OPER_TERMINATE, "", null);
    }

    /**
     * 踢人
     *
     * @param userID
     *            被踢出的用户号
     * @return 结果码
     */
    public int confUserKickout(long userID) {

        // The user id is written as a decimal long. The command is addressed through confHandle
        // like the others.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_User_Kickout\">"
                + "<version>1</version>"
                + "<userid>" + userID + "</userid> "
                + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.CONF_OPER_KICKOUT, strXml, null);
    }

    /**
     * 设置角色
     *
     * @param userID
     *            用户号
     * @param roleID
     *            角色ID
     * @return 结果码
     */
    public int confUserSetRole(long userID, int roleID) {

        // The role id goes into intparam, next to the target user id.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_User_SetRole\">"
                + "<version>1</version>"
                + "<userid>"
                + userID
                + "</userid> "
                + "<intparam>" + roleID + "</intparam>" + "</MSG>";

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.CONF_OPER_SET_ROLE, strXml, null);
    }

    public int confSetComponentOption(int componentType, int nItemType,int nParam1,int nParam2){

        // All four values are written as decimal ints in fixed tags. Their meaning is left to the
        // handler.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_SetComponentOption\">"
                + "<version>1</version>"
                + "<component>"
                + componentType
                + "</component>"
                + "<optiontype>"
                + nItemType
                + "</optiontype>"
                + "<value1>"
                + nParam1
                + "</value1>"
                + "<value2>"
                + nParam2
                + "</value2>" + "</MSG>";

        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.CONF_OPER_SET_COMPONENT_OPTION, strXml, null);

    }


    /**
     * 申请或释放Token
     *
     * @param userID
     *            用户号
     * @param operType
     *            申请或释放
     * @param tokenType
     *            Token类型
     * @return 结果码
     */
    public int confOperateToken(int userID, int operType, int tokenType) {

        // The user id is sent in the srcid tag, together with the operation and token types.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_OperateToken\">"
                + "<version>1</version>"
                + "<srcid>"
                + userID
                + "</srcid>"
                + "<operType>"
                + operType
                + "</operType>"
                + "<tokenType>"
                + tokenType
                + "</tokenType>" + "</MSG>";

        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.CONF_OPER_TOKEN_REQUEST, strXml, null);
    }


    public int confsetadjustparam () {


        // A null XML string is passed here, while several other no-argument commands pass an empty
        // string instead.
        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.CONF_OPER_SET_AUTOADJUSTPARAM, null, null);

    }

    public int asgetauxflowstatistics()
    {
        // Also sent with a null XML string and no payload; the result code is returned unchanged.
        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.AS_OPER_GET_AUXFLOW_STATISTICS, null, null);
    }


    /********************************************************************
     * DS  文档共享和标注共享
     *******************************************************************/
    /**
     * 设置当前页
     *
     * @param docID
     *            文档id
     * @param pageID
     *            页ID
     * @return 结果码
     */
    public int dsSetCurrentPage(long docID, long pageID) {

        // On a 0 result the document-sharing pair is recorded. Any other code leaves the previous
        // pair in place, and the code is returned either way.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Ds_SetCurrentPage\">"
                + "<version>1</version>"
                + "<docid>"
                + docID
                + "</docid>"
                + "<pageid>" + pageID + "</pageid>" + "</MSG>";

        int ret = this.confHandler.confHandleMsg(this.confHandle, ConfOper.DS_OPER_SET_CURRENTPAGE, strXml, null);

        if (ret == 0) {
            this.dsCurDocid = docID;
            this.dsCurPageid = pageID;
        }

        return ret;
    }

    /**
     * 文档旋转
     *
     * @param ulDocID
     *            文档id
     * @param ulPageID
     *            页ID
     * @param nRotateType
     *            角度
     * @return 结果码
     */
    public int dsRotatePage(long ulDocID, long ulPageID, int nRotateType) {

        // The rotate type is sent as a decimal int. No local page state is updated.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Ds_RotatePage\">"
                + "<version>1</version>"
                + "<docid>"
                + ulDocID
                + "</docid>"
                + "<pageid>"
                + ulPageID
                + "</pageid>"
                + "<rotatetype>" + nRotateType + "</rotatetype>" + "</MSG>";

        return confHandler.confHandleMsg(this.confHandle, ConfOper.DS_OPER_ROTATE_PAGE, strXml, null);
    }

    /********************************************************************
     * WB  白板共享
     *******************************************************************/

    /**
     * 创建新文档
     *
     * @return 结果码
     */
    public int wbNewDoc() {

        // Passes null for both the XML and the payload.
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.WB_OPER_NEW_DOC, null, null);
    }

    /**
     * Converts the page size from pixels to twips using the device dpi, then sends it for the
     * given document. The log line is printed only when IsOpenLogPrint is set.
     */
    public int wbNewDocPageSize(long newdocId, int nWidth, int nHeight)
    {
        if (Conference.IsOpenLogPrint) {
            Log.i("ConfInstance", "wbNewDocPageSize....nDocID = "+newdocId+", nWidth = "+nWidth+", nHeight "+ nHeight+", confHandle = "+this.confHandle);
        }
        // 像素按设备dpi换算为缇（1英寸=1440缇）
        // The product nWidth * 1440 is computed in int before the division. Above 1491308 pixels
        // it overflows and goes negative. For example, 720 px at 320 dpi gives 720*1440/320 = 3240
        // twips.
        double dWidth = nWidth * 1440/this.confHandler.getDevXdpi();
        double dHeight = nHeight* 1440/this.confHandler.getDevYdpi();

        // The cast truncates toward zero, so 3240.9 would be sent as 3240.
        int n_Width =  (int) dWidth;
        int n_Height = (int) dHeight;

        String xmlMsg = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"wbNewDocPageSize\">"
                + "<version>1</version>"
                + "<docid>"+newdocId+"</docid>"
                + "<width>"+n_Width+"</width>"
                + "<height>"+n_Height+"</height>"
                + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.WB_OPER_SET_DOC_PAGE_SIZE, xmlMsg, null);
    }  


    /**
     * Sends only the document id. The result code is returned as-is and nothing is cached here.
     */
    public int wbGetDocPageSize(long newdocId)
    {
        if (Conference.IsOpenLogPrint) {
            Log.i("ConfInstance", "wbGetDocPageSize....nDocID = "+newdocId);
        }
        String xmlMsg = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"wbGetDocPageSize\">"
                + "<version>1</version>"
                + "<docid>"+newdocId+"</docid>"
                + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.WB_OPER_GET_DOC_PAGE_SIZE, xmlMsg, null);
    }  

    /**
     * 删除文档
     *
     * @param ulDocID
     *            文档id
     * @return 结果码
     */
    public int wbDelDoc(long ulDocID) {

        // Only the document id is sent. The recorded whiteboard current pair is not cleared, even
        // if it points at this document.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_DelDoc\">"
                + "<version>1</version>"
                + "<docid>" + ulDocID + "</docid>" + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.WB_OPER_DEL_DOC, strXml, null);
    }

    /**
     * 删除页
     *
     * @param ulDocID
     *            文档id
     * @param ulpageID
     *            页Id
     * @return 结果码
     */
    public int wbDelPage(long ulDocID, long ulpageID) {

        // Sends the document and page ids together. No local state is changed.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_DelPage\">"
                + "<version>1</version>"
                + "<docid>"
                + ulDocID
                + "</docid><pageid>"
                + ulpageID + "</pageid>" + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.WB_OPER_DEL_PAGE, strXml, null);
    }

    public int wbGetPageNoByPageID(long lDocID, long lPageID) {

        // Carries docid and pageid. The page number is not stored here; only the handler's result
        // code is returned.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_GetPageNoByPage\">"
                + "<version>1</version>"
                + "<docid>"
                + lDocID
                + "</docid><pageid>"
                + lPageID + "</pageid>" + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.WB_OPER_GETPAGENO_BYPAGEID, strXml, null);
    }

    public int wbGetPageIDByPageNo(long lDocID, long lPageNo) {

        // Differs from the lookup above in its tag: it sends pageno instead of pageid, with its
        // own operation code.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_GetPageNoByPage\">"
                + "<version>1</version>"
                + "<docid>"
                + lDocID
                + "</docid><pageno>"
                + lPageNo + "</pageno>" + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.WB_OPER_GETPAGEID_BYPAGENO, strXml, null);
    }

    public int wbGetPageInfo(long lDocID, long lPageID) {

        // Sends the document and page ids in the same layout as the two lookups above.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_GetPageInfo\">"
                + "<version>1</version>"
                + "<docid>"
                + lDocID
                + "</docid><pageid>"
                + lPageID + "</pageid>" + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.WB_OPER_GET_PAGE_INFO, strXml, null);
    }

    /**
     * 新建白板页
     *
     * @param ulDocID
     *            文档ID
     * @param nWidth
     *            宽
     * @param nHeight
     *            高
     * @return 结果码
     */
    public int wbNewPage(long ulDocID, int nWidth, int nHeight) {

        // Uses the same pixel-to-twip conversion and the same limits as wbNewDocPageSize. For
        // example, 1080 px at 480 dpi gives 1080*1440/480 = 3240 twips.
        double dWidth = nWidth * 1440/this.confHandler.getDevXdpi();
        double dHeight = nHeight* 1440/this.confHandler.getDevYdpi();

        int n_Width =  (int) dWidth;
        int n_Height = (int) dHeight;

        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_NewPage\">"
                + "<version>1</version>"
                + "<docid>"
                + ulDocID
                + "</docid><width>"
                + n_Width
                + "</width>"
                + "<height>" + n_Height + "</height>" + "</MSG>";

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.WB_OPER_NEW_PAGE, strXml, null);
    }

    /**
     * 设置当前页
     *
     * @param ulDocID
     *            文档ID
     * @param ulPageID
     *            页ID
     * @return 结果码
     */
    public int wbSetCurrentPage(long ulDocID, int ulPageID) {

        // The int page id is widened to long when stored. The pair read by getCurDocID and
        // getCurPageID changes only on a 0 result.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_SetCurrentPage\">"
                + "<version>1</version>"
                + "<docid>"
                + ulDocID
                + "</docid><pageid>"
                + ulPageID + "</pageid>" + "</MSG>";
        int ret = this.confHandler.confHandleMsg(this.confHandle,
                                                   ConfOper.WB_OPER_SET_CURRENTPAGE, strXml, null);

        if (ret == 0) {
            this.wbCurDocid = ulDocID;
            this.wbCurPageid = ulPageID;
        }

        return ret;
    }

    public int wbSetPageBgcolor(long ulDocID,
                                long ulPageID, int dwColor, int bSyncSd) {
        if (Conference.IsOpenLogPrint) {
            Log.i("ConfInstance", "wbSetPageBgcolor....long nDocID = "+ulDocID+", pageId = "+ulPageID+", color = "+dwColor+", confHandle = "+this.confHandle);
        }
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_SetPageBgcolor\">"
                + "<version>1</version>"
                + "<docid>"
                + ulDocID
                + "</docid>"
                + "<pageid>"
                + ulPageID
                + "</pageid>"
                + "<color>"
                + dwColor
                + "</color>"
                + "<sync>"
                + bSyncSd + "</sync>" + "</MSG>";

        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.WB_OPER_SET_PAGE_BGCOLOR, strXml, null);
    }

    /**
     * Same as the two-argument overload, with the sync flag added in boolparam, and the same rule
     * for updating the recorded pair.
     */
    public int wbSetCurrentPage(long ulDocID, int ulPageID, int bSynSd) {

        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_SetCurrentPage\">"
                + "<version>1</version>"
                + "<docid>"
                + ulDocID
                + "</docid><pageid>"
                + ulPageID
                + "</pageid><boolparam>" + bSynSd + "</boolparam>" + "</MSG>";
        int ret = this.confHandler.confHandleMsg(this.confHandle, ConfOper.WB_OPER_SET_CURRENTPAGE, strXml, null);

        if (ret == 0) {
            this.wbCurDocid = ulDocID;
            this.wbCurPageid = ulPageID;
        }
        return ret;
    }

    /********************************************************************
     * AS  桌面共享
     *******************************************************************/
    /**
     * @param lParam1
     *            数据类型
     * @param lParam2
     *            是否可以发起
     * @return 结果码
     */
    public int asAttach(long lParam1, long lParam2) {

        // Both parameters are written as decimal longs in the lParam1 and lParam2 tags.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"asAttach\">"
                + "<version>1</version>"
                + "<lParam1>"
                + lParam1
                + "</lParam1> "
                + "<lParam2>"
                + lParam2 + "</lParam2> " + "</MSG>";

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_ATTACH, strXml, null);
    }

    /**
     * @return 结果码
     */
    public int asDetach(long lParam1) {

        // Sends only lParam1, with the same formatting as asAttach.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"asDetach\">"
                + "<version>1</version>"
                + "<lParam1>" + lParam1 + "</lParam1> " + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_DETACH, strXml, null);
    }

    public int as_setscalerate(double Scalerate_x, double Scalerate_y,
                               double Scalerate_z)
    {

        // Doubles are written with Java's default double formatting, so 1.5 becomes "1.5" and 2
        // becomes "2.0".
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"asDetach\">"
                + "<version>1</version>"
                + "<lfParam1>"
                + Scalerate_x
                + "</lfParam1> "
                + "<lfParam2>"
                + Scalerate_y
                + "</lfParam2> "
                + "<lfParam3>"
                + Scalerate_z + "</lfParam3> " + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_SETSCALERATE, strXml, null);
    }

    /**
     * @return 结果码
     */
    public int asFlush() {

        // Start, stop and flush send only their operation code with an empty XML string.
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_FLUSH_SCREENDATA, "", null);
    }

    /**
     * @return 结果码
     */
    public int asStart() {

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_START, "", null);
    }

    /**
     * @return 结果码
     */
    public int asStop() {

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_STOP, "", null);
    }


    public	int	asBeginAnnot() {
        // This log line is unconditional, unlike the ones guarded by IsOpenLogPrint.
        Log.i("ConfAnnoHandler...asBeginAnnot","asBeginAnnot ");
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_BEGIN_ANNOTATION, "", null);
    }

    public	int	asEndAnnot() {

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_END_ANNOTATION, "", null);
    }

    /**
     * 设置当前的负责人
     *
     * @param bIsPresenter   是否是主持人
     * @param ulOwnerUserID  JoinConf时的 userId
     * @return 结果码
     */
    public int asSetOwner(long bIsPresenter, int ulOwnerUserID) {

        // The presenter flag is a long and is written as a number, for example 1, not as true or
        // false.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_SetOwner\">"
                + "<version>1</version>"
                + "<ulParam1>"
                + bIsPresenter
                + "</ulParam1> "
                + "<ulParam2>" + ulOwnerUserID + "</ulParam2> " + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_SET_OWNER, strXml, null);
    }

    /**
     * 设置通道中的是否是权限是可共享还是不可共享
     *
     * @param propType      类型
     * @param bShareScreen  是否是可共享
     * @return 结果码
     */
    public int asSetParam(long propType, long bShareScreen) {

        // The property type and flag go in as decimal longs, under the same operation code that
        // asSetDataCapability uses.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_SetParam\">"
                + "<version>1</version>"
                + "<ulPorpType>"
                + propType
                + "</ulPorpType>"
                + "<ulParam1>"
                + bShareScreen
                + "</ulParam1> " + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_SET_PARAM, strXml, null);
    }

    /**
     * 获取Codec信息
     *
     * @param ulPropType   类型
     * @return 结果码
     */
    public int asGetCodecInfo(long ulPropType) {

        // Only the property type is sent. The codec details come back through the handler, not
        // through this method's result.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_GetParam\">"
                + "<version>1</version>"
                + "<ulPorpType>" + ulPropType + "</ulPorpType>" + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_GET_PARAM, strXml, null);
    }

    /**
     * 设置媒体数据
     *
     * @param ulPortType       类型
     * @param ulEncodeVerType  编码类型
     * @param ulMaxBitRate     最大码率
     * @param ulMaxDecodeBitRate  最大解码码率
     * @return 结果码
     */
    public int asSetDataCapability(long ulPortType, int ulEncodeVerType, int ulMaxBitRate, int ulMaxDecodeBitRate) {

        // Shares the AS_OPER_SET_PARAM code with asSetParam and sends different tags: encoder
        // version and both bit-rate limits.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_SetParam\">"
                + "<version>1</version>"
                + "<ulPorpType>"
                + ulPortType
                + "</ulPorpType>"
                + "<ulEncodeVerType>"
                + ulEncodeVerType
                + "</ulEncodeVerType> "
                + "<ulMaxBitRate>"
                + ulMaxBitRate
                + "</ulMaxBitRate> "
                + "<ulMaxDecodeBitRate>"
                + ulMaxDecodeBitRate
                + "</ulMaxDecodeBitRate> " + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_SET_PARAM, strXml, null);
    }

    /**
     * 输入消息
     * @param wMsgID   消息ID
     * @return 结果码
     */
    public int asInputMsg(long wMsgID, long wParam, long lParam) {

        // All three values are written as decimal longs in msgid, wparam and lparam.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_InputMsg\">"
                + "<version>1</version>"
                + "<msgid>"
                + wMsgID
                + "</msgid>"
                + "<wparam>"
                + wParam
                + "</wparam> "
                + "<lparam>"
                + lParam
                + "</lparam> "
                + "</MSG>";
        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_INPUT_MSG, strXml, null);
    }

    /**
     *
     * @param bSharePermit  是否是共享
     * @param ulOwnerUserID  JoinConf时的 userId
     * @param bCanSendStream 是否发送视频
     * @return 结果码
     */
    public int asSetPrivilege(long bSharePermit, int ulOwnerUserID, long bCanSendStream) {

        // The two flags are longs written as numbers, and the owner user id is an int.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_SetPrivilege\">"
                + "<version>1</version>"
                + "<ulParam1>"
                + bSharePermit
                + "</ulParam1>"
                + "<ulParam2>"
                + ulOwnerUserID
                + "</ulParam2> "
                + "<ulParam3>"
                + bCanSendStream
                + "</ulParam3> "
                + "</MSG>";

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.AS_OPER_SET_PRIVILEGE, strXml, null);
    }

    public void asViewCreate(int nViewWidth, int nViewHeight,int nViewBitCount) {

        // The handler's result is discarded here, so the caller cannot see whether the view was
        // created.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_ViewCreate\">"
                + "<version>1</version>"
                + "<view_width>" + nViewWidth + "</view_width>"
                + "<view_height>" + nViewHeight + "</view_height>"
                + "<view_bitcount>" + nViewBitCount + "</view_bitcount>"
                + "</MSG>";

        this.confHandler.confHandleMsg(this.confHandle,
                                         ConfOper.AS_OPER_VIEW_CREATE, strXml, null);
    }

    public void asResolutionChanged(int nViewWidth, int nViewHeight,int nViewBitCount,int bStart) {

    	// Uses the same operation code and message type as asViewCreate, plus view_bstart. The
    	// result is discarded.
    	String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
    					+ "<MSG type = \"As_ViewCreate\">"
    					+ "<version>1</version>"
    					+ "<view_width>" + nViewWidth + "</view_width>"
    					+ "<view_height>" + nViewHeight + "</view_height>"
    					+ "<view_bitcount>" + nViewBitCount + "</view_bitcount>"
    					+ "<view_bstart>" + bStart + "</view_bstart>"
    					+ "</MSG>";

    	this.confHandler.confHandleMsg(this.confHandle,
    			ConfOper.AS_OPER_VIEW_CREATE, strXml, null);
    }

    public void asViewUpdate(int nViewWidth, int nViewHeight,int nViewBitCount) {

        // Sends the new view dimensions and bit count. As with create, the result is not returned.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_ViewUpdate\">"
                + "<version>1</version>"
                + "<view_width>" + nViewWidth + "</view_width>"
                + "<view_height>" + nViewHeight + "</view_height>"
                + "<view_bitcount>" + nViewBitCount + "</view_bitcount>"
                + "</MSG>";

        this.confHandler.confHandleMsg(this.confHandle,
                                         ConfOper.AS_OPER_VIEW_UPDATE, strXml, null);
    }

    public void asViewDestroy() {

        // Passes null XML and no payload; the result is discarded.
        this.confHandler.confHandleMsg(this.confHandle,
                                         ConfOper.AS_OPER_VIEW_DESTROY, null, null);
    }
    
    /**
     * Replaced on each asAllocCaptureData call. Both asViewUpdateData overloads declare a local of
     * the same name, so they never read or change this field.
     */
    public ByteBuffer byteBuffer = null;
    public void asAllocCaptureData(int len) {

        // A new zero-filled buffer of len bytes replaces the old one. A negative len makes
        // allocate throw IllegalArgumentException.
        byteBuffer =  ByteBuffer.allocate(len);
    }

    public void asViewUpdateData(int[] buffer) {

        // Each int becomes four bytes in ByteBuffer's default big-endian order, so 0x11223344 is
        // packed as 11 22 33 44. A 100-int array gives a 400-byte payload.
        ByteBuffer byteBuffer = ByteBuffer.allocate(buffer.length * 4);
        byteBuffer.asIntBuffer().put(buffer);

        // The logged size counts ints, not the bytes that are sent.
        int size = buffer.length;
        Log.i("asViewUpdateData", "  len = " + size);
        // array() returns the buffer's own backing array, so the payload is exactly the packed
        // bytes without another copy.
        byte[] buffer1 = byteBuffer.array();

        this.confHandler.confHandleMsg(this.confHandle,
                                         ConfOper.AS_OPER_VIEW_UPDATE_DATA, null, buffer1);
        // clear resets only position and limit. It neither zeroes nor reclaims the bytes already
        // handed to the handler.
        byteBuffer.clear();
    }

    /**
     *
     * @param buffer        像素数据
     * @param nViewWidth    宽
     * @param nViewHeight   高
     * @param nViewBitCount 位深
     * @param len           长度
     * @param offset        偏移
     */
    public void asViewUpdateData(int[] buffer, int nViewWidth,
                                 int nViewHeight, int nViewBitCount, int len, int offset) {

        // Same big-endian int-to-byte packing as the other overload. szOut is always buffer.length
        // * 4 bytes, whatever len and offset say. Those two are only reported in the XML.
        ByteBuffer byteBuffer = ByteBuffer.allocate(buffer.length * 4);
        byteBuffer.asIntBuffer().put(buffer);

        byte[] szOut = byteBuffer.array();

        // len and offset are reported as numbers in the XML, next to the view dimensions and bit
        // count.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_ViewUpdateData\">"
                + "<version>1</version>"
                + "<view_width>" + nViewWidth + "</view_width>"
                + "<view_height>" + nViewHeight + "</view_height> <view_bitcount>"
                + nViewBitCount + "</view_bitcount> " + "<len>" + len
                + "</len> " + "<offset>" + offset + "</offset> " + "</MSG>";

        this.confHandler.confHandleMsg(this.confHandle,
                                         ConfOper.AS_OPER_VIEW_UPDATE_DATA, strXml, szOut);
    }

    public void asSetBgColor(int rgbBgColor) {

        // The color is written as a signed decimal int, so 0xFFFFFFFF becomes "-1" and 0x00FF0000
        // becomes "16711680".
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"AS_SetBgColor\">"
                + "<version>1</version>"
                + "<color>" + rgbBgColor + "</color>"
                + "</MSG>";

        this.confHandler.confHandleMsg(this.confHandle,
                                         ConfOper.AS_OPER_SET_BGCOLOR, strXml, null);
    }

    /********************************************************************
     * 标注相关
     *******************************************************************/
    /**
     * 创建开始
     */
    public int annotCreateStart(int ciid, 
                                long nDocID, 
                                long nPageID,
                                int nType,
                                int	nSubType,
                                float x ,
                                float y) {

        // The float coordinates are cast to int, which truncates toward zero: 10.9 becomes 10 and
        // -0.5 becomes 0. Unlike most messages above, this one has no version tag.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_CreateStart\">" + "<ciid>" + ciid + "</ciid>"
                + "<docId>" + nDocID + "</docId>" + "<pageId>" + nPageID
                + "</pageId>" + "<type>" + nType + "</type>" + "<subType>"
                + nSubType + "</subType>" + "<point_x>" + (int)x + "</point_x>"
                + "<point_y>" + (int)y + "</point_y>" + "</MSG>";


        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_CREATE_START, strXml, null);
    }

    /// <SUMMARY>
    /// 设置标注画笔属性
    /// </SUMMARY>
    /// <PARAM name="ciid">被操作的ciid.</PARAM>
    /// <PARAM name="penType">被设置的笔类型.</PARAM>
    /// <PARAM name="newStyle">新的线型.</PARAM>
    /// <PARAM name="newColor">新的颜色.</PARAM>
    /// <PARAM name="newWidth">新的线宽.</PARAM>
    public int annotSetPen(int ciid,
                           int penType,
                           int newStyle,
                           int newColor,
                           int newWidth) {

        // The pen type, style, color and width are sent as decimal ints for the given ciid, under
        // the set-pen operation code.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_Delete\">" + "<ciid>" + ciid
                + "</ciid>" + "<penType>" + penType + "</penType>"
                + "<new_style>" + newStyle + "</new_style>" + "<new_color>"
                + newColor + "</new_color>" + "<new_width>" + newWidth
                + "</new_width>" + "</MSG>";


        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_SET_PEN, strXml, null);
    }

    /** 
       <SUMMARY>
       Description of annot_set_brush
       </SUMMARY>
       <PARAM name="ciid">See ciid</PARAM>
       <PARAM name="new_style">See new_style</PARAM>
       <PARAM name="new_color">See new_color</PARAM>
     */
    public int annotSetBrush(int ciid,
                             int newStyle,
                             int newColor) {

        // Like annotSetPen but without a pen type or width; the operation code selects brush
        // handling.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_Delete\">" + "<ciid>" + ciid
                + "</ciid>" + "<new_style>" + newStyle + "</new_style>"
                + "<new_color>" + newColor + "</new_color>" + "</MSG>";


        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_SET_BRUSH, strXml, null);
    }

    /** 
        <SUMMARY>
        Annot 绘制中更新绘制的点
        </SUMMARY>
        <PARAM name="ciid">See ciid</PARAM>
        <PARAM name="px">当前X坐标</PARAM>
        <PARAM name="py">当前Y坐标</PARAM>
     */
    public int annotCreateDrawingUpdate(int ciid,
                                        float px,
                                        float py) {

        // Each point update truncates the float coordinates toward zero, the same way
        // annotCreateStart does.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_CreateDrawingUpdate\">"
                + "<ciid>" + ciid + "</ciid>"
                + "<point_x>" + (int)px + "</point_x>"
                + "<point_y>" + (int)py + "</point_y>"
                + "</MSG>";


        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.ANNO_OPER_CREATE_DRAWING_UPDATE, strXml, null);
    }

    /**
     * <SUMMARY>
     * Annot 自定义（图片标注）点
     * </SUMMARY>
     * <PARAM name="ciid">See ciid</PARAM>
     * <PARAM name="localIndex">本地资源索引，小于0时不发送</PARAM>
     * <PARAM name="picFormat">图片格式</PARAM>
     * <PARAM name="nleft">左边距离</PARAM>
     * <PARAM name="nright">右边距离</PARAM>
     * <PARAM name="ntop">上面距离</PARAM>
     * <PARAM name="nbottom">下面距离</PARAM>
     */
    public int annotCreateCustomerUpdate(int ciid,
                                         int localIndex,
                                         int picFormat,
                                         int nleft,
                                         int nright,		
                                         int ntop,		
                                         int nbottom,
                                         String data) {

        // The localIndex tag is left out when the value is negative: -1 omits it, and 0 includes
        // it. The tags are written in left, top, right, bottom order, while the parameters come as
        // left, right, top, bottom. data is inserted unchanged as pic_filename.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_CreateCustomerUpdate\">"
                + "<ciid>" + ciid + "</ciid>"
                + ((localIndex >= 0) ? ("<localIndex>"+localIndex+"</localIndex>") :(  "") )
                + "<pic_format>" + picFormat + "</pic_format>"
                + "<disprect_left>" +nleft+ "</disprect_left>"
                + "<disprect_top>" + ntop + "</disprect_top>"
                + "<disprect_right>" + nright + "</disprect_right>"
                + "<disprect_bottom>" + nbottom + "</disprect_bottom>"
                + "<pic_filename>" + data + "</pic_filename>"
            
                + "</MSG>";

        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.ANNO_OPER_CREATE_CUSTOMER_UPDATE, strXml, null);
    }

    ///
    /// <SUMMARY>
    /// Annot 标注创建完毕
    /// </SUMMARY>
    /// <PARAM name="ciid">See ciid</PARAM>
    /// <PARAM name="px">当前X坐标</PARAM>
    /// <PARAM name="py">当前Y坐标</PARAM>
    /// <PARAM name="bCancel">是否取消此标注</PARAM>
    public int annotCreateDone(int ciid,
                                  float px,
                                  float py,
                                  boolean bCancel) {

        // Ends creation at a truncated point. The boolean becomes 1 for cancel and 0 otherwise.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_CreateDone\">"
                + "<ciid>" + ciid + "</ciid>"
                + "<point_x>" + (int)px + "</point_x>"
                + "<point_y>" + (int)py + "</point_y>"
                + "<bCancel>" + (bCancel ? 1 : 0) + "</bCancel>" + "</MSG>";


        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_CREATE_STOP, strXml, null);
    }

    /// <SUMMARY>
    /// ANNOT 激光点开始
    /// </SUMMARY>
    /// <PARAM name="ciid">See ciid</PARAM>
    /// <PARAM name="picWidth">激光点的水平长度</PARAM>
    /// <PARAM name="picHeight">激光点的垂直长度</PARAM>
    /// <PARAM name="localIndex">激光点使用的本地资源索引</PARAM>
    public int annotLaserPointerStart(int ciid,
                                      int picWidth,		
                                      int picHeight,
                                      int localIndex) {
          // Sends the pointer size and resource index for ciid. localIndex is always included
          // here, unlike in annotCreateCustomerUpdate.
          String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                        + "<MSG type = \"Annot_LaserCreate\">"
                        + "<ciid>" + ciid + "</ciid>"
                        + "<size_x>" + picWidth + "</size_x>"
                        + "<size_y>" + picHeight + "</size_y>"
                        + "<localIndex>" + localIndex + "</localIndex>"
                        + "</MSG>";

          return this.confHandler.confHandleMsg(this.confHandle,
                  ConfOper.ANNO_OPER_LASER_START, strXml, null);
      }

      /// <SUMMARY>
      /// 移动激光点
      /// </SUMMARY>
      /// <PARAM name="ciid">See ciid</PARAM>
      /// <PARAM name="px">激光点的新X坐标</PARAM>
      /// <PARAM name="py">激光点的新Y坐标</PARAM>
      public int annotLaserPointerMoveTo(int ciid,
                                         int px,
                                         int py) {
        // The coordinates are already ints, so they are written unchanged with no truncation step.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_LaserMoveto\">"
                + "<ciid>" + ciid + "</ciid>"
                + "<point_x>" + px + "</point_x>"
                + "<point_y>" + py + "</point_y>"
                + "</MSG>";

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_LASER_MOVETO, strXml, null);
    
    }

    /// <SUMMARY>
    /// 停止激光点
    /// </SUMMARY>
    /// <PARAM name="ciid">See ciid</PARAM>
    public int annotLaserPointerStop(int ciid){
        // Only the ciid is sent, with the laser-stop operation code.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_LaserStop\">"
                + "<ciid>" + ciid + "</ciid>"
                + "</MSG>";

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_LASER_STOP, strXml, null);
    }

    /// <SUMMARY>
    /// 标注编辑开始
    /// </SUMMARY>
    /// <PARAM name="ciid">See ciid</PARAM>
    /// <PARAM name="px">标注编辑开始时的X坐标</PARAM>
    /// <PARAM name="py">标注编辑开始时的Y坐标</PARAM>
    public int annotEditStart(int ciid,
                              int px,
                              int py) {

        // Editing uses int coordinates written directly. Start, update and done share the same
        // point tags.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_EditStart\">"
                + "<ciid>" + ciid + "</ciid>"
                + "<point_x>" + px + "</point_x>"
                + "<point_y>" + py + "</point_y>"
                + "</MSG>";


        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_EDIT_START, strXml, null);
    }

    /// <SUMMARY>
    /// 标注编辑更新
    /// </SUMMARY>
    /// <PARAM name="ciid">See ciid</PARAM>
    /// <PARAM name="px">标注编辑当前的X坐标</PARAM>
    /// <PARAM name="py">标注编辑当前的Y坐标</PARAM>
    public int annotEditUpdate(int ciid,
                               int px,
                               int py) {

        // Sends the current edit point for ciid with the edit-update operation code.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_EditUpdate\">"
                + "<ciid>" + ciid + "</ciid>"
                + "<point_x>" + px + "</point_x>"
                + "<point_y>" + py + "</point_y>"
                + "</MSG>";


        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_EDIT_UPDATE, strXml, null);
    }

    /// <SUMMARY>
    /// 标注编辑完成
    /// </SUMMARY>
    /// <PARAM name="ciid">See ciid.</PARAM>
    /// <PARAM name="px">标注编辑结束时的X坐标</PARAM>
    /// <PARAM name="py">标注编辑结束时的Y坐标</PARAM>
    /// <PARAM name="cancel">取消编辑</PARAM>
    public int annotEditDone(int ciid,
                             int px,
                             int py,
                             int cancel) {

        // cancel is an int passed through as-is, unlike annotCreateDone, which maps a boolean to 1
        // or 0.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"annot_edit_done\">"
                + "<ciid>" + ciid + "</ciid>"
                + "<point_x>" + px + "</point_x>"
                + "<point_y>" + py + "</point_y>"
                + "<bCancel>" + cancel + "</bCancel>"
                + "</MSG>";


        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_EDIT_DONE, strXml, null);
    
    }

    /// <SUMMARY>
    /// 标注碰撞检测--点
    /// </SUMMARY>
    /// <PARAM name="ciid">See ciid.</PARAM>
    /// <PARAM name="docId">文档ID</PARAM>
    /// <PARAM name="pageId">页ID</PARAM>
    /// <PARAM name="pointX">本地设备坐标X</PARAM>
    /// <PARAM name="pointY">本地设备坐标Y</PARAM>
    /// <PARAM name="hitMode">碰撞模式</PARAM>
    /// <PARAM name="userId">此次碰撞者的id</PARAM>
    /// <PARAM name="reDraw">是否绘制命中标注</PARAM>
    public int annotHittestPoint(int ciid, 
                                 long docId, 
                                 long pageId,
                                 int pointX,
                                 int pointY,
                                 int hitMode,
                                 long userId,
                                 int reDraw) {

        // Sends the point together with the document, page, hit mode, user id and redraw flag. The
        // hit result reaches the caller through the handler, not through this XML.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"annot_hittest_point\">"
                + "<ciid>" + ciid + "</ciid>"
                + "<docId>" + docId + "</docId>"
                + "<pageId>" + pageId + "</pageId>"
                + "<point_x>" + pointX + "</point_x>"
                + "<point_y>" + pointY + "</point_y>"
                + "<hitMode>" + hitMode + "</hitMode>"
                + "<userId>" + userId + "</userId>"
                + "<reDraw>" + reDraw + "</reDraw>"
                + "</MSG>";

        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_SELECT_POINT, strXml, null);
    
    }

    /// <SUMMARY>
    /// 标注碰撞检测--矩形
    /// </SUMMARY>
    /// <PARAM name="ciid">See ciid.</PARAM>
    /// <PARAM name="docId">文档ID</PARAM>
    /// <PARAM name="pageId">页ID</PARAM>
    /// <PARAM name="nleft">本地设备坐标</PARAM>
    /// <PARAM name="ntop">本地设备坐标</PARAM>
    /// <PARAM name="nright">本地设备坐标</PARAM>
    /// <PARAM name="nbottom">本地设备坐标</PARAM>
    /// <PARAM name="nhitmode">碰撞模式</PARAM>
    /// <PARAM name="usID">此次碰撞者的id</PARAM>
    /// <PARAM name="reDraw">是否绘制命中标注</PARAM>
    public int annotHittestRect(int ciid,
                                long docId, 	
                                long pageId,		
                                int nleft,		
                                int ntop,		
                                int nright,		
                                int nbottom,		
                                int nhitmode,		
                                int usID,
                                int reDraw) {

        // Sends the rectangle in left, top, right, bottom order, with the same hit mode, user and
        // redraw fields as the point test.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_HittestRect\">"
                + "<ciid>" + ciid + "</ciid>"
                + "<docId>" + docId + "</docId>"
                + "<pageId>" + pageId + "</pageId>"
                + "<rect_left>" + nleft + "</rect_left>"
                + "<rect_top>" + ntop + "</rect_top>"
                + "<rect_right>" + nright + "</rect_right>"
                + "<rect_bottom>" + nbottom + "</rect_bottom>"
                + "<hitMode>" + nhitmode + "</hitMode>"
                + "<userId>" + usID + "</userId>"
                + "<reDraw>" + reDraw + "</reDraw>"
                + "</MSG>";


        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_SELECT_RECT, strXml, null);
    
    }

    /// <SUMMARY>
    /// 标注碰撞检测--线段
    /// </SUMMARY>
    /// <PARAM name="ciid">See ciid.</PARAM>
    /// <PARAM name="docId">文档ID</PARAM>
    /// <PARAM name="pageId">页ID</PARAM>
    /// <PARAM name="startX">起点本地设备坐标X</PARAM>
    /// <PARAM name="startY">起点本地设备坐标Y</PARAM>
    /// <PARAM name="endX">终点本地设备坐标X</PARAM>
    /// <PARAM name="endY">终点本地设备坐标Y</PARAM>
    /// <PARAM name="hitMode">碰撞模式</PARAM>
    /// <PARAM name="usID">此次碰撞者的id</PARAM>
    /// <PARAM name="reDraw">是否绘制命中标注</PARAM>
    public int annotHittestLine(int ciid,
                                long docId, 
                                long pageId,
                                int startX,
                                int startY,
                                int endX,
                                int endY,
                                int hitMode,
                                int usID,
                                int reDraw) {

        // Sends the segment as its start and end points, plus the same hit fields as the point and
        // rectangle tests.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_HittestLine\">"
                + "<ciid>" + ciid + "</ciid>"
                + "<docId>" + docId + "</docId>"
                + "<pageId>" + pageId + "</pageId>"
                + "<ptStart_x>" + startX + "</ptStart_x>"
                + "<ptStart_y>" + startY + "</ptStart_y>"
                + "<ptEnd_x>" + endX + "</ptEnd_x>"
                + "<ptEnd_y>" + endY + "</ptEnd_y>"
                + "<hitMode>" + hitMode + "</hitMode>"
                + "<userId>" + usID + "</userId>"
                + "<reDraw>" + reDraw + "</reDraw>"
                + "</MSG>";


        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_SELECT_LINE, strXml, null);
    
    }

    public int confUpdateUserinfo(int userID,byte[] binaryUserInfo) {

        // The XML carries only the user id. The binary user info goes unchanged as the payload.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_UpdateUserinfo\">"
                + "<UserID>" + userID + "</UserID>"
                + "</MSG>";



        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.CONF_OPER_UPDATE_USERINFO, strXml, binaryUserInfo);

    }

    /// <SUMMARY>
    /// 标注删除
    /// </SUMMARY>
    /// <PARAM name="ciid">See ciid</PARAM>
    public int annotDelete(int ciid) {

        // Only the ciid is sent, with the delete operation code.
        String strXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_Delete\">" + "<ciid>" + ciid + "</ciid>"
                + "</MSG>";


        return this.confHandler.confHandleMsg(this.confHandle, ConfOper.ANNO_OPER_DEL, strXml, null);
    }
    public int annotRegCustomerType(int ciid) {

        // Registers three custom types for ciid, with extend types 0, 1 and 2 and a fixed flag for
        // each. StringBuilder writes the flags in decimal, so 0x30 appears as 48.
        StringBuilder strXml = new StringBuilder(1024);

        strXml.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");	
        strXml.append("<MSG type = \"Annot_RegCustomerType\">");
        strXml.append("<ciid>").append(ciid).append("</ciid>");	
        strXml.append("<DsDefineAnnot>");
        strXml.append("<extendType>").append(0).append("</extendType>");
        strXml.append("<flag>").append(0x30).append("</flag>");
        strXml.append("</DsDefineAnnot>");

        strXml.append("<DsDefineAnnot>");
        strXml.append("<extendType>").append(1).append("</extendType>");
        strXml.append("<flag>").append(0x38).append("</flag>");
        strXml.append("</DsDefineAnnot>");        

        strXml.append("<DsDefineAnnot>");
        strXml.append("<extendType>").append(2).append("</extendType>");
        strXml.append("<flag>").append(0x1A).append("</flag>");
        strXml.append("</DsDefineAnnot>");                    
        strXml.append("</MSG>"); 

        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.ANNO_OPER_REG_CUSTOM_TYPE, strXml.toString(), null);
    }

    /**
     * Builds seven resource paths under annotResLocalPath, packs them into one buffer with a NUL
     * after each path, and describes each path in its own XML item. annotResLocalPath must not be
     * null, or endsWith throws.
     */
    public  int annotInitResource(String annotResLocalPath, int ciid)
    {

        // Makes sure each file name is joined after a separator: "/sdcard/res" becomes
        // "/sdcard/res/", and a path already ending in "/" is left unchanged.
        if (!annotResLocalPath.endsWith("/")) {
            annotResLocalPath = annotResLocalPath + "/";
        }

        // 标注资源图片，顺序对应资源索引0~6
        String[] fileName = {
                "check.bmp",
                "xcheck.bmp",
                "lpointer.bmp",
                "rpointer.bmp",
                "upointer.bmp",
                "dpointer.bmp",
                "lp.bmp"
        };

        String[] strListUrl = new String[fileName.length];

        // Path i corresponds to resource index i in the XML below, so changing the order of
        // fileName changes which picture each index refers to.
        for(int i=0; i<strListUrl.length; i++)
        {
            strListUrl[i] = annotResLocalPath + fileName[i];
        }   

        List<byte[]> toarray = new ArrayList<byte[]>();
        int[] szBufferSize = new int[strListUrl.length];

        // 每个路径以0结尾依次拼接
        int iAllSize = 0;
        for (int i=0;i<strListUrl.length;i++)
        {

            // getBytes uses the platform default charset, so lengths are counted in bytes, and a
            // non-ASCII path can be longer than its character count.
            toarray.add(strListUrl[i].getBytes());
            // One extra byte per path is reserved for the NUL terminator. A 12-byte path takes 13
            // bytes.
            szBufferSize[i] = toarray.get(i).length + 1;
            iAllSize += szBufferSize[i];
        }

        byte[] szBuffer = new byte[iAllSize];
        int k = 0;
        for (int i=0;i<toarray.size();i++)
        {
            for(int j=0; j<toarray.get(i).length; j++)
            {
                // The sizes above make iAllSize exactly the sum of all path bytes plus
                // terminators, so k never reaches it inside this loop.
                if (k<iAllSize)
                    szBuffer[k++] = toarray.get(i)[j];
            }
            // Writing the terminator after each path leaves k equal to iAllSize once the last path
            // is done.
            szBuffer[k++] = 0;
        }


        // 3*70 gives 210 for both width and height. Each offset below is half of that, 105.
        int PicSize = 3*70;
        StringBuilder strXml = new StringBuilder(1024);

        strXml.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");

        strXml.append("<MSG type = \"Annot_InitResource\">");
        strXml.append("<ciid>").append(ciid).append("</ciid>");

        // Each item's dataLen equals its path's byte length plus one. The seven values add up to
        // szBuffer.length, in the same order as the paths.
        strXml.append("<Anno_Resource_Item>");
        strXml.append("<resIndex>").append(0).append("</resIndex>");
        strXml.append("<dataLen>").append(szBufferSize[0]).append("</dataLen>");
        // The format is written in decimal as 1002 and is the same for all seven items.
        strXml.append("<format>").append(0x3EA).append("</format>");
        strXml.append("<picWidth>").append(PicSize).append("</picWidth>");
        strXml.append("<picHeight>").append(PicSize).append("</picHeight>");
        strXml.append("<ptOffset_x>").append(PicSize/2).append("</ptOffset_x>");
        strXml.append("<ptOffset_y>").append(PicSize/2).append("</ptOffset_y>");
        strXml.append("</Anno_Resource_Item>");

        strXml.append("<Anno_Resource_Item>");
        strXml.append("<resIndex>").append(1).append("</resIndex>");
        strXml.append("<dataLen>").append(szBufferSize[1]).append("</dataLen>");
        strXml.append("<format>").append(0x3EA).append("</format>");
        strXml.append("<picWidth>").append(PicSize).append("</picWidth>");
        strXml.append("<picHeight>").append(PicSize).append("</picHeight>");
        strXml.append("<ptOffset_x>").append(PicSize/2).append("</ptOffset_x>");
        strXml.append("<ptOffset_y>").append(PicSize/2).append("</ptOffset_y>");
        strXml.append("</Anno_Resource_Item>");

        strXml.append("<Anno_Resource_Item>");
        strXml.append("<resIndex>").append(2).append("</resIndex>");
        strXml.append("<dataLen>").append(szBufferSize[2]).append("</dataLen>");
        strXml.append("<format>").append(0x3EA).append("</format>");
        strXml.append("<picWidth>").append(PicSize).append("</picWidth>");
        strXml.append("<picHeight>").append(PicSize).append("</picHeight>");
        strXml.append("<ptOffset_x>").append(PicSize/2).append("</ptOffset_x>");
        strXml.append("<ptOffset_y>").append(PicSize/2).append("</ptOffset_y>");
        strXml.append("</Anno_Resource_Item>");

        strXml.append("<Anno_Resource_Item>");
        strXml.append("<resIndex>").append(3).append("</resIndex>");
        strXml.append("<dataLen>").append(szBufferSize[3]).append("</dataLen>");
        strXml.append("<format>").append(0x3EA).append("</format>");
        strXml.append("<picWidth>").append(PicSize).append("</picWidth>");
        strXml.append("<picHeight>").append(PicSize).append("</picHeight>");
        strXml.append("<ptOffset_x>").append(PicSize/2).append("</ptOffset_x>");
        strXml.append("<ptOffset_y>").append(PicSize/2).append("</ptOffset_y>");
        strXml.append("</Anno_Resource_Item>");

        strXml.append("<Anno_Resource_Item>");
        strXml.append("<resIndex>").append(4).append("</resIndex>");
        strXml.append("<dataLen>").append(szBufferSize[4]).append("</dataLen>");
        strXml.append("<format>").append(0x3EA).append("</format>");
        strXml.append("<picWidth>").append(PicSize).append("</picWidth>");
        strXml.append("<picHeight>").append(PicSize).append("</picHeight>");
        strXml.append("<ptOffset_x>").append(PicSize/2).append("</ptOffset_x>");
        strXml.append("<ptOffset_y>").append(PicSize/2).append("</ptOffset_y>");
        strXml.append("</Anno_Resource_Item>");

        strXml.append("<Anno_Resource_Item>");
        strXml.append("<resIndex>").append(5).append("</resIndex>");
        strXml.append("<dataLen>").append(szBufferSize[5]).append("</dataLen>");
        strXml.append("<format>").append(0x3EA).append("</format>");
        strXml.append("<picWidth>").append(PicSize).append("</picWidth>");
        strXml.append("<picHeight>").append(PicSize).append("</picHeight>");
        strXml.append("<ptOffset_x>").append(PicSize/2).append("</ptOffset_x>");
        strXml.append("<ptOffset_y>").append(PicSize/2).append("</ptOffset_y>");
        strXml.append("</Anno_Resource_Item>");

        strXml.append("<Anno_Resource_Item>");
        strXml.append("<resIndex>").append(6).append("</resIndex>");
        strXml.append("<dataLen>").append(szBufferSize[6]).append("</dataLen>");
        strXml.append("<format>").append(0x3EA).append("</format>");
        strXml.append("<picWidth>").append(PicSize).append("</picWidth>");
        strXml.append("<picHeight>").append(PicSize).append("</picHeight>");
        strXml.append("<ptOffset_x>").append(PicSize/2).append("</ptOffset_x>");
        strXml.append("<ptOffset_y>").append(PicSize/2).append("</ptOffset_y>");
        strXml.append("</Anno_Resource_Item>");

        strXml.append("</MSG>");

        // The XML and the packed path buffer travel together in one call. The dataLen values tell
        // where each path starts in the buffer.
        return this.confHandler.confHandleMsg(this.confHandle,
                ConfOper.ANNO_OPER_INIT, strXml.toString(), szBuffer);
    }
}
