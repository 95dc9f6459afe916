/*
 * Defines the integer codes for conference events and component notifications, plus a small value
 * object that pairs one such code with two numeric arguments. The codes fall into ranges: 1001 to
 * 1233 for conference, user and phone events, and 2111 to 2163 for AS component messages built
 * from base offsets. WB uses 2801 to 2832, annotation uses 2901 to 2906, and 3000 and 3001 are the
 * token and track-log messages. A ConfMsg is built once through its package-private constructor
 * and afterwards only read, since its fields are private and have no setters.
 */
package com.huawei.media.data;

public class ConfMsg {
    /**
     * All constants here are compile-time constants, so Java copies their values into every class
     * that uses them; changing a number only takes effect in those classes once they are
     * recompiled too.
     */
    public static final int CONF_MSG_ON_CONFERENCE_JOIN             = 1001;      // CONF_ON_CONFERENCE_JOIN_S    -> CONF_MSG_s
    public static final int CONF_MSG_ON_CONFERENCE_TERMINATE        = 1002;      // CONF_ON_CONFERENCE_TERMINATE_S -> CONF_MSG_s
    public static final int CONF_MSG_ON_CONFERENCE_LEAVE            = 1003;      // CONF_ON_CONFERENCE_LEAVE_S -> CONF_MSG_s

    public static final int CONF_MSG_ON_COM_STATUS_UPDATE           = 1004;      // CONF_ON_COM_STATUS_UPDATE_S
    public static final int CONF_MSG_ON_PRIVILEGE_UPDATE            = 1005;      // CONF_ON_PRIVILEGE_UPDATE_S
    public static final int CONF_MSG_ON_CONF_MODEL_UPDATE           = 1006;
    public static final int CONF_MSG_ON_LAYOUT_UPDATE               = 1007;      // CONF_ON_LAYOUT_UPDATE_S
    public static final int CONF_MSG_ON_MESSAGE_UPADATE             = 1008;      // CONF_ON_MESSAGE_UPADATE_S
    public static final int CONF_MSG_ON_COM_FULL_SCREEN             = 1009;      // CONF_ON_COM_FULL_SCREEN_S
    public static final int CONF_MSG_ON_FLOW_CONTROL                = 1010;      // CONF_ON_FLOW_CONTROL_S
    public static final int CONF_MSG_ON_LOCK_RSP                    = 1011;      // CONF_ON_LOCK_RSP_S
    public static final int CONF_MSG_ON_LOCK_REPORT_IND             = 1012;      // CONF_ON_LOCK_REPORT_IND_S
    public static final int CONF_MSG_ON_REG_TOKEN_IND               = 1013;      // CONF_ON_reg_token_ind_s
    public static final int CONF_MSG_ON_EXTEND_RSP                  = 1014;      // CONF_ON_EXTEND_RSP_S
    public static final int CONF_MSG_ON_EXTEND_IND                  = 1015;      // CONF_ON_EXTEND_IND_S
    public static final int CONF_MSG_ON_TIME_REMAINING_IND          = 1016;      // CONF_ON_TIME_REMAINING_IND_S
    public static final int CONF_MSG_ON_APPSVR_INVITE_CFM           = 1017;      // CONF_ON_APPSVR_INVITE_CFM_S
    public static final int CONF_MSG_ON_TABLE_INSERT_IND            = 1018;      // CONF_ON_TABLE_INSERT_IND_S
    public static final int CONF_MSG_ON_TABLE_DELETE_IND            = 1019;      // CONF_ON_TABLE_DELETE_IND_S
    public static final int CONF_MSG_ON_PING_COMPLETE               = 1020;      // CONF_ON_PING_COMPLETE_S
    public static final int CONF_MSG_ON_PING_PROGRESS_REPORT        = 1021;      // CONF_ON_PING_PROGRESS_REPORT_S
    public static final int CONF_MSG_ON_DISCONNECT                  = 1022;      // CONF_UI_ON_NETSTATE_INFORM_S     -> CONF_MSG_s
    public static final int CONF_MSG_ON_RECONNECT                   = 1023;      // CONF_UI_ON_RECONNECT_INFORM_S    -> CONF_MSG_s
    /**
     * The numbering is not contiguous: 1024 has no constant, and after 1025 the next value is
     * 1031, so code must not walk this range assuming every number is defined.
     */
    public static final int CONF_MSG_ON_AUDIO_SHARE_UPADATE         = 1025;      // CONF_ON_AUDIO_SHARE_UPADATE_S
    public static final int CONF_MSG_ON_COMPONENT_LOAD              = 1031;      // CONF_ON_COMPONENT_LOAD_S
    public static final int CONF_MSG_ON_NOTICE_IND                  = 1032;      // CONF_ON_NOTICE_IND_S
    public static final int CONF_MSG_ON_MAX_VOICE                   = 1033;      // CONF_ON_MAX_VOICE_S
    public static final int CONF_MSG_SERVER_TIME                    = 1034;      // CONF_ON_SERVER_TIME_S
    public static final int CONF_MSG_ON_MUTE                        = 1041;      // CONF_ON_MUTE_S
    /**
     * 1041 and 1051 stand alone, with nothing defined between them or after 1051 in this block.
     */
    public static final int CONF_MSG_ON_NETSTATUS_REPORT            = 1051;

    /**
     * User events start a separate hundred block at 1101. Host and presenter each get four codes,
     * an IND and a CFM for change and for give: 1101 to 1104 and 1105 to 1108.
     */
    public static final int CONF_MSG_USER_ON_HOST_CHANGE_IND        = 1101;      // CONF_USER_ON_HOST_CHANGE_IND_S   -> CONF_MSG_s
    public static final int CONF_MSG_USER_ON_HOST_CHANGE_CFM        = 1102;      // CONF_USER_ON_HOST_CHANGE_CFM_S   -> CONF_MSG_s
    public static final int CONF_MSG_USER_ON_HOST_GIVE_IND          = 1103;      // CONF_USER_ON_HOST_GIVE_IND_S     -> CONF_MSG_s
    public static final int CONF_MSG_USER_ON_HOST_GIVE_CFM          = 1104;      // CONF_USER_ON_HOST_GIVE_CFM_S     -> CONF_MSG_s

    public static final int CONF_MSG_USER_ON_PRESENTER_CHANGE_IND   = 1105;      // CONF_USER_ON_PRESENTER_CHANGE_IND_S
    public static final int CONF_MSG_USER_ON_PRESENTER_CHANGE_CFM   = 1106;      // CONF_USER_ON_PRESENTER_CHANGE_CFM_S
    public static final int CONF_MSG_USER_ON_PRESENTER_GIVE_IND     = 1107;      // CONF_USER_ON_PRESENTER_GIVE_IND_S
    public static final int CONF_MSG_USER_ON_PRESENTER_GIVE_CFM     = 1108;      // CONF_USER_ON_PRESENTER_GIVE_CFM_S

    public static final int CONF_MSG_USER_ON_ENTER_IND              = 1109;      // CONF_USER_ON_ENTER_IND_S         -> CONF_MSG_s
    public static final int CONF_MSG_USER_ON_LEAVE_IND              = 1110;      // CONF_USER_ON_LEAVE_IND_S         -> CONF_MSG_s
    public static final int CONF_MSG_USER_ON_MODIFY_IND             = 1111;      // CONF_USER_ON_MODIFY_IND_S        -> CONF_MSG_s
    public static final int CONF_MSG_USER_ON_MESSAGE_IND            = 1112;      // CONF_USER_ON_MESSAGE_IND_S       -> CONF_MSG_s
    public static final int CONF_MSG_USER_ON_OFFLINE_IND            = 1113;      // CONF_USER_ON_OFFLINE_IND_S -> CONF_MSG_s
    public static final int CONF_MSG_USER_ON_RECONNECT_IND          = 1114;      // CONF_USER_ON_RECONNECT_IND_S -> CONF_MSG_s
    public static final int CONF_MSG_USER_ON_INFO_UPDATE            = 1115;      // CONF_USER_ON_INFO_UPDATE_S -> CONF_MSG_s

    /**
     * Phone events use the 1200 block with gaps: 1207, 1209, 1211 to 1215, 1224 and 1225 have no
     * constant here.
     */
    public static final int CONF_MSG_ON_PHONE_ENTER_IND             = 1201;      // CONF_PHONE_ON_ENTER_IND_S        -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_LEAVE_IND             = 1202;      // CONF_PHONE_ON_LEAVE_IND_S        -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_STATUS_IND            = 1203;      // CONF_PHONE_ON_STATUS_IND_S       -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_SESSION_JOIN          = 1204;      // CONF_PHONE_ON_SESSION_JOIN_S     -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_SESSION_OPEN          = 1205;      // CONF_PHONE_ON_SESSION_OPEN_S   -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_SESSION_CLOSE         = 1206;      // CONF_PHONE_ON_SESSION_CLOSE_S    -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_CALL_NID_IND          = 1208;      // CONF_PHONE_ON_CALL_NID_IND_S     -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_CALL_NAME_IND         = 1210;      // CONF_PHONE_ON_CALL_NAME_IND_S    -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_PC_USER_MIC_MUTE_REQ = 1216;      // CONF_PHONE_ON_PC_USER_MIC_MUTE_REQ_S
    public static final int CONF_MSG_ON_PHONE_PC_USER_CAMERA_OPEN_REQ = 1217;    // CONF_PHONE_ON_PC_USER_CAMERA_OPEN_REQ_S
    public static final int CONF_MSG_ON_PHONE_ON_XML_STATUS_GET     = 1218;      // CONF_PHONE_ON_XML_STATUS_GET_S
    public static final int CONF_MSG_ON_PHONE_IVR_REQ_IND           = 1219;      // CONF_PHONE_ON_IVR_REQ_IND_S      -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_MGW_MESSAGE_IND       = 1220;      // CONF_PHONE_ON_MGW_MESSAGE_IND    -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_GET_PIN               = 1221;      // CONF_PHONE_ON_PIN_IND_S          -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_CALL_FAILED           = 1222;      // CONF_PHONE_ON_CALL_FAILED_IND_S  -> CONF_MSG_s

    public static final int CONF_MSG_ON_PHONE_CALL_SUCCESSED        = 1223;      // CONF_PHONE_ON_CALL_SUCCESSED_S   -> CONF_MSG_s

    public static final int CONF_MSG_ON_PHONE_LOCK                  = 1226;      // CONF_PHONE_ON_LOCK_S             -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_CONF_MODE             = 1227;      // CONF_PHONE_ON_CONF_MODE_S        -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_RECORD_IND            = 1228;      // CONF_PHONE_ON_RECORD_IND_S    -> CONF_MSG_s
    public static final int CONF_MSG_ON_PHONE_CONF_INFO             = 1229;      // CONF_PHONE_CONF_INFO_S           -> CONF_MSG_s

    public static final int CONF_MSG_ON_PHONE_URI_IND               = 1230;      // CONF_PHONE_URI_IND_S_S -> CONF_MSG_s
    
    /**
     * 1233 follows two unused values, 1231 and 1232.
     */
    public static final int CONF_MSG_ON_CONF_DATA_CAPINFO_IND = 1233;

    /**
     * Every AS code below is an offset from this base, so changing 2100 shifts all of them
     * together.
     */
    public static final int COMPT_MSG_AS_BASE                       = 2100;
    /**
     * This base is 2110. The screen messages add 1 to 5 to it, giving 2111 for screen data through
     * 2115 for the key-frame request.
     */
    public static final int COMPT_MSG_AS_ON_SCREEN_BASE             = (COMPT_MSG_AS_BASE + 10);
    public static final int COMPT_MSG_AS_ON_SCREEN_DATA             = (COMPT_MSG_AS_ON_SCREEN_BASE + 1); // 获取、设置共享数据
    public static final int COMPT_MSG_AS_ON_SCREEN_SIZE             = (COMPT_MSG_AS_ON_SCREEN_BASE + 2);
    public static final int COMPT_MSG_AS_ON_SCREEN_BOND             = (COMPT_MSG_AS_ON_SCREEN_BASE + 3);
    public static final int COMPT_MSG_AS_ON_SCREEN_BORDER           = (COMPT_MSG_AS_ON_SCREEN_BASE + 4);
    // 请求关键帧
    // 1、远端主动请求
    // 2、本地有丢包，申请重传（暂未实现）
    public static final int COMPT_MSG_AS_ON_SCREEN_KEYFRAME         = (COMPT_MSG_AS_ON_SCREEN_BASE + 5);
    /////////////////
    //定义共享模式消息。
    // 共享模式Sharing state
    public static final int COMPT_MSG_AS_ON_SHARING_BASE            = (COMPT_MSG_AS_BASE + 20);
    /**
     * With the sharing base at 2120, these three are 2121, 2122 and 2123.
     */
    public static final int COMPT_MSG_AS_ON_SHARING_STATE           = (COMPT_MSG_AS_ON_SHARING_BASE + 1); // 本地共享会话状态消息
    public static final int COMPT_MSG_AS_ON_SHARING_SESSION         = (COMPT_MSG_AS_ON_SHARING_BASE + 2); // 本地共享会话肯否消息
    public static final int COMPT_MSG_AS_ON_PRIVILEGE               = (COMPT_MSG_AS_ON_SHARING_BASE + 3); // 获取共享映射组件（WB/DS）权限及其当
   
    /**
     * Module and version messages are 2124 and 2125.
     */
    public static final int COMPT_MSG_AS_ON_MODULE                  = (COMPT_MSG_AS_ON_SHARING_BASE + 4); // 映射组件回调信息
    public static final int COMPT_MSG_AS_ON_VERSION                 = (COMPT_MSG_AS_ON_SHARING_BASE + 5); // 获取AS版本ID消息 notify the version number
    /**
     * 2126, the last sharing message.
     */
    public static final int COMPT_MSG_AS_ON_CHANNEL                 = (COMPT_MSG_AS_ON_SHARING_BASE + 6); // 辅流码流信息变化消息 notify coded bitrate
    /**
     * 2130; no message in this class is derived from this base. The user-defined messages come out
     * at 2151 and 2153 with 2152 unused, then the parameter request at 2160 and the first aux
     * decode frame at 2163.
     */
    public static final int COMPT_MSG_AS_ON_ANNOTATION_BASE         = (COMPT_MSG_AS_BASE + 30);
    /////////////////////////////////////////////////////////
    // Customized Anno
    // 自定义图元标识消息
    public static final int COMPT_MSG_AS_ON_USERDEFINE_BASE         = (COMPT_MSG_AS_BASE + 50);

    // 图元显示信息
    public static final int COMPT_MSG_AS_ON_USERDEFINE_MSG          = (COMPT_MSG_AS_ON_USERDEFINE_BASE + 1);
    // 画图控制信息
    public static final int COMPT_MSG_AS_ON_USERDEFINE_CONTROL      = (COMPT_MSG_AS_ON_USERDEFINE_BASE + 3);

    // 获取参数（RTT，丢包率等）
    public static final int COMPT_MSG_AS_ON_XML_GET_PARAM           = (COMPT_MSG_AS_BASE + 60);
    /////////////////////////////////////////////////////////
    // 辅流GT解码帧32x32x4，初始化MAC.
    public static final int COMPT_MSG_AS_ON_AUX_DEC_FRIST_FRAME     = (COMPT_MSG_AS_BASE + 63);

    /**
     * WB messages are plain literals rather than base offsets; 2813 is skipped, and the Android
     * lookups jump to 2829, 2830 and 2832, leaving 2831 unused.
     */
    public static final int COMPT_MSG_WB_ON_DOC_NEW                 = 2801;
    public static final int COMPT_MSG_WB_ON_DOC_DEL                 = 2802;
    public static final int COMPT_MSG_WB_ON_PAGE_NEW                = 2803;
    public static final int COMPT_MSG_WB_ON_PAGE_DEL                = 2804;
    public static final int COMPT_MSG_WB_ON_CURRENT_PAGE_IND        = 2805;
    public static final int COMPT_MSG_WB_ON_CURRENT_PAGE            = 2806;
    public static final int COMPT_MSG_WB_ON_PAGE_DATA               = 2807;
    public static final int COMPT_MSG_WB_ON_DRAW_DATA_NOTIFY        = 2808;
    public static final int COMPT_MSG_WB_PAGE_DATA_DOWNLOAD         = 2809;
    public static final int COMPT_MSG_WB_XML_ON_NEW_DOC             = 2810;
    public static final int COMPT_MSG_WB_XML_ON_NEW_PAGE            = 2811;
    public static final int COMPT_MSG_WB_XML_ON_COPY_PAGE           = 2812;
    public static final int COMPT_MSG_WB_PAGEINFO_UPDATE            = 2814;
    
    public static final int COMPT_MSG_WB_ANDROID_GETPAGEID          = 2829;
    public static final int COMPT_MSG_WB_ANDROID_GETPAGENO          = 2830;
    public static final int COMPT_MSG_WB_ANDROID_GETPAGEINFO        = 2832;

    /**
     * Annotation messages occupy 2901 to 2906 with no gaps, and HITTEST and HITTEST2 are two
     * distinct codes.
     */
    public static final int COMPT_MSG_ANNO_CREATE_NEWID             = 2901;
    public static final int COMPT_MSG_ANNO_TEXTCREATE_NEWID         = 2902;
    public static final int COMPT_MSG_ANNO_TEXT_GETINFO             = 2903;
    public static final int COMPT_MSG_ANNO_HITTEST                  = 2904;
    public static final int COMPT_MSG_ANNO_HITTEST2                 = 2905;
    public static final int COMPT_MSG_ANNO_GETINFO                  = 2906;

    // 发给Token组件的消息
    public static final int COMPT_TOKEN_MSG                         = 3000;
    /**
     * 3000 and 3001 are the highest codes in the class.
     */
    public static final int COMPT_TRACK_LOG_MSG                     = 3001;

    /**
     * Package-private, so only classes in the same package can build a message. The arguments are
     * stored as given with no range check, so any int type is accepted, including one not listed
     * above.
     */
    ConfMsg(int msgType, int nValue1, long nValue2) {
        this.msgType = msgType;
        this.nValue1 = nValue1;
        this.nValue2 = nValue2;
    }

    /**
     * The zero initializers run before the constructor body, which then overwrites all three
     * fields, so a constructed message never keeps these defaults.
     */
    private int  msgType = 0;
    private int  nValue1 = 0;

    /**
     * A long, so it can carry values wider than the int nValue1 allows.
     */
    private long nValue2 = 0;

    public int getMsgType() {
        return msgType;
    }

    public int getnValue1() {
        return nValue1;
    }

    public long getnValue2() {
        return nValue2;
    }

    @Override
    public String toString() {
        // Builds a fixed-format string. For example, new ConfMsg(1001, 7, 42L) gives ConfMsg
        // [msgType=1001, nValue1=7, nValue2=42]; the type is printed as a number, not as the
        // constant's name.
        return "ConfMsg [msgType=" + msgType + ", nValue1=" + nValue1
                + ", nValue2=" + nValue2 + "]";
    }

}
