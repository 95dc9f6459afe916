/*
 * Defines the integer operation codes that select a conference or component action; the class
 * holds only constants, with no state and no methods. Codes are grouped by hundreds: 100 to 173
 * for conference and phone operations, 400 to 404 for DS, 500 to 516 for WB, 600 to 698 for AS,
 * and 800 to 826 for annotation. One more constant, the AS codec-version property, is 0x20, which
 * is 32. That is below every operation code here, so its value cannot be mistaken for one of them.
 */
package com.huawei.media.data;

public class ConfOper {
    /**
     * These are compile-time constants that Java copies into using classes at build time, so a
     * renumbering here only reaches callers once they are recompiled.
     */
    public static final int CONF_OPER_JOIN                = 100;    // CONF_OPER_JOIN_S            ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_LEAVE               = 101;    // N/A                         ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_TERMINATE           = 102;    // CONF_OPER_TERMINATE_S       ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_LOCK                = 103;    // CONF_OPER_LOCK_S            ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_UNLOCK              = 104;    // N/A                        ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_KICKOUT             = 105;    // CONF_OPER_KICKOUT_S         ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_SET_ROLE            = 106;    // CONF_OPER_SET_ROLE_S        ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_REQUEST_ROLE        = 107;    // CONF_OPER_REQUEST_ROLE_S    ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_SEND_DATA           = 108;    // CONF_OPER_SEND_DATA_S       ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_LOAD_COMPONENT      = 109;    // CONF_OPER_LOAD_COMPONENT_S  ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_SET_PHONE_CONFIG    = 110;    // CONF_OPER_SET_PHONE_CONFIG_S ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_UPDATE_PARAM        = 111;    // CONF_OPER_UPDATE_PARAM_S    ->CONF_OPER_s,CONF_OPER_RSP_s

    public static final int CONF_OPER_SUSPEND             = 112;    // CONF_OPER_SUSPEND_S ->CONF_OPER_s
    public static final int CONF_OPER_RESUME              = 113;    // CONF_OPER_RESUME_S  ->CONF_OPER_s
    public static final int CONF_OPER_SET_CONFIG          = 114;    // CONF_OPER_SET_CONFIG_S ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_SET_QOS             = 115;    // CONF_OPER_SET_QOS_S
    public static final int CONF_OPER_UPDATE_USERINFO     = 116;    // CONF_OPER_UPDATE_USERINFO_S ->CONF_OPER_s,CONF_OPER_RSP_s
    /**
     * This, CONF_OPER_PHONE_MUTE at 150 and CONF_OPER_PHONE_CALL_MUTE at 157 are three distinct
     * codes, so code that mutes must pass the one it means.
     */
    public static final int CONF_OPER_MUTE                = 117;    // CONF_OPER_MUTE_S -> CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_REQUEST_PINNUM      = 118;    // CONF_OPER_REQUEST_PINNUM_S -> CONF_OPER_s, CONF_OPER_RSP_s
    public static final int CONF_OPER_LOG_CONFIG          = 119;    // CONF_OPER_LOG_CONFIG_S -> CONF_OPER_s
    public static final int CONF_OPER_SERVERIP_LIST       = 120;    // CONF_OPER_SERVERIP_LIST_S -> CONF_OPER_s
    public static final int CONF_OPER_GET_SERVERTIME      = 121;    // CONF_OPER_GET_SERVERTIME_S -> CONF_OPER_s
    public static final int CONF_OPER_SET_COMPONENT_OPTION  = 122;    // CONF_OPER_SET_COMPONENT_OPTION_S -> CONF_OPER_s
    /**
     * After 123 the numbering jumps to 130 and then 136, so 124 to 129 and 131 to 135 have no
     * constant here.
     */
    public static final int CONF_OPER_SETIPMAP            = 123;    // CONF_OPER_SETIPMAP_S ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_SET_AUTOADJUSTPARAM = 130;    // CONF_OPER_SET_AUTOADJUSTPARAM_S ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_TOKEN_REQUEST       = 136;
    
    /**
     * Phone operations begin at 150, apart from the general conference range that ends at 136.
     */
    public static final int CONF_OPER_PHONE_MUTE          = 150;    // CONF_OPER_PHONE_MUTE_S -> CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_PHONE_LOCK          = 151;    // CONF_OPER_PHONE_LOCK_S -> CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_PHONE_EXTEND        = 152;    // CONF_OPER_PHONE_EXTEND_S -> CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_PHONE_STATUS_GET    = 153;    // CONF_OPER_PHONE_STATUS_GET_S -> CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_PHONE_CALL_KILL_OFF = 154;    // CONF_OPER_PHONE_CALL_KILL_OFF_S -> CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_PHONE_CALL_OUT      = 155;    // CONF_OPER_PHONE_CALL_OUT_S -> CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_PHONE_CALL_SET_NAME = 156;    // CONF_OPER_PHONE_CALL_SET_NAME_S -> CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_PHONE_CALL_MUTE     = 157;    // CONF_OPER_PHONE_CALL_MUTE_S -> CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_PHONE_CALL_OPEN_VIDEO = 158;  // CONF_OPER_PHONE_CALL_OPEN_VIDEO_S ->CONF_OPER_s,CONF_OPER_RSP_s
    public static final int CONF_OPER_PHONE_BIND_USER     = 159;    // CONF_OPER_PHONE_BIND_USER_S -> CONF_OPER_s,CONF_OPER_RSP_s
    /**
     * 161 and 162 are skipped between this code and the chairman request at 163.
     */
    public static final int CONF_OPER_PHONE_SEND_MSG_TO_MGW = 160;   // CONF_OPER_PHONE_SEND_MSG_TO_MGW_S ->CONF_OPER_s,CONF_OPER_RSP_s
    
    public static final int CONF_OPER_PHONE_CHAIRMAN_REQ     = 163;    // CONF_OPER_PHONE_CHAIRMAN_REQ_S
    public static final int CONF_OPER_PHONE_CHAIRMAN_RELEASE = 164;    // CONF_OPER_PHONE_CHAIRMAN_RELEASE_S
    public static final int CONF_OPER_PHONE_CALL_HANGUP      = 165;    // CONF_OPER_PHONE_CALL_HANGUP_S
    public static final int CONF_OPER_PHONE_BROADCAST        = 166;    //CONF_OPER_PHONE_BROADCAST_S
    public static final int CONF_OPER_PHONE_VOICE_ACTIVE     = 167;    //CONF_OPER_PHONE_VOICE_ACTIVE_S
    public static final int CONF_OPER_PHONE_FREE_DISCUSS     = 168;    //CONF_OPER_PHONE_FREE_DISCUSS_S
    /**
     * No constant is defined for 170 to 172, so the next phone code is 173.
     */
    public static final int CONF_OPER_PHONE_RAISE_HAND    = 169;
    public static final int CONF_OPER_PHONE_BROADCAST_MULTIFRAME   = 173;    //CONF_OPER_PHONE_BROADCAST_MULTIFRAME_S
    
    // DS oper
    public static final int DS_OPER_OPEN             = 400;   // N/A
    /**
     * With DS_OPER_OPEN at 400 above, the DS codes run from 400 to 404 without gaps.
     */
    public static final int DS_OPER_CLOSE            = 401;   // N/A
    public static final int DS_OPER_SET_CURRENTPAGE  = 402;   // DS_OPER_SET_CURRENTPAGE_S
    public static final int DS_OPER_ROTATE_PAGE      = 403;   // CONF_ASOP_ROTATE_SCREEN_s
    public static final int DS_OPER_ZOOM             = 404;   //DS_OPER_ZOOM_S
    
    // WB oper
    public static final int WB_OPER_NEW_DOC          = 500;   // N/A
    /**
     * With WB_OPER_NEW_DOC at 500, creating and deleting documents and pages use 500 to 504.
     */
    public static final int WB_OPER_NEW_PAGE         = 501;   // N/A
    public static final int WB_OPER_COPY_PAGE        = 502;   // N/A
    public static final int WB_OPER_DEL_DOC          = 503;   // N/A
    public static final int WB_OPER_DEL_PAGE         = 504;   // N/A
    public static final int WB_OPER_SET_CURRENTPAGE  = 505;   //WB_OPER_PAGEID_S
    public static final int WB_OPER_ZOOM             = 506;   //WB_OPER_ZOOM_S
    /**
     * 507 to 510 have no constant, so the page-number and page-id lookups start at 511.
     */
    public static final int WB_OPER_GETPAGEID_BYPAGENO = 511; //WB_OPER_GETPAGEID_S
    public static final int WB_OPER_GETPAGENO_BYPAGEID = 512; //WB_OPER_GETPAGENO_S
    public static final int WB_OPER_GET_PAGE_INFO    = 513;   //WB_OPER_PAGESIZEINFO_S
    public static final int WB_OPER_SET_PAGE_BGCOLOR = 514;   //WB_OPER_SET_PAGE_BGCOLOR_S
    public static final int WB_OPER_SET_DOC_PAGE_SIZE  = 515;   //WB_OPER_SET_DOC_PAGE_SIZE_S
    /**
     * 516 is the last WB code; setting and getting the document page size are separate codes, 515
     * and 516.
     */
    public static final int WB_OPER_GET_DOC_PAGE_SIZE  = 516;   //WB_OPER_GET_DOC_PAGE_SIZE_S
    // 设置权限
    public static final int AS_OPER_SET_PRIVILEGE = 600;
    // 请求权限
    public static final int AS_OPER_REQ_PRIVILEGE    = 601;
    // 获取组件属性值
    public static final int AS_OPER_GET_PARAM     = 602;
    //set parameter:Upload data max size(kb)
    public static final int AS_OPER_SET_PARAM    = 603;
    // 刷新屏幕
    public static final int AS_OPER_FLUSH_SCREENDATA = 604;
    // 成为辅流共享者
    public static final int AS_OPER_SET_OWNER     = 605;

    // 增加View
    public static final int AS_OPER_ATTACH     = 606;

    // 删除View
    public static final int AS_OPER_DETACH     = 607;

    // 开始发送
    public static final int AS_OPER_START     = 608;

    // 停止发送
    public static final int AS_OPER_STOP     = 609;

    // 输入消息
    public static final int AS_OPER_INPUT_MSG      = 610;
    
    // 设置缩放比
    public static final int AS_OPER_SETSCALERATE = 611;

    // 创建view
    public static final int AS_OPER_VIEW_CREATE     = 620;

    // 删除view
    public static final int AS_OPER_VIEW_DESTROY     = 621;

    // 更新view
    public static final int AS_OPER_VIEW_UPDATE     = 622;

    // 更新view数据
    public static final int AS_OPER_VIEW_UPDATE_DATA     = 623;

    // 初始化组件资源
    public static final int AS_OPER_INIT_RESOURCES     = 680;

    // 注册客户自定义画笔绘图
    public static final int AS_OPER_REG_CUSTOMER_ANNO      = 681;

    // 开始标注
    public static final int AS_OPER_BEGIN_ANNOTATION = 684;
    // 结束标注
    public static final int AS_OPER_END_ANNOTATION   = 685;
    
    /**
     * AS codes are sparse. After the view-data update at 623, only 680, 681, 684 and 685 come
     * before this code. After it, 698 closes the AS block, and the annotation block then runs from
     * 800 to 821 and jumps to 826.
     */
    public static final int AS_OPER_GET_AUXFLOW_STATISTICS   = 694;
    
    //设置背景颜色
    public static final int AS_OPER_SET_BGCOLOR   = 698;

    // 标注组件定义
    // 初始化
    public static final int   ANNO_OPER_INIT     = 800;

    // 注册自定义画笔类型
    public static final int ANNO_OPER_REG_CUSTOM_TYPE    = 801;

    // 设置配置
    public static final int ANNO_OPER_SET_CONFIG     = 802;

    /////////////////////////////////////////////////////////////////
    // 画笔操作定义，客户可定义自行定义画笔，如画笔对象的调整大小，线条样式等
    // 开始当前图元
    public static final int ANNO_OPER_CREATE_START     = 803;

    // 客户画笔更新（与IMageWindow方法对应）
    public static final int ANNO_OPER_CREATE_CUSTOMER_UPDATE = 804;

    // 图元内置画笔绘制处理
    public static final int ANNO_OPER_CREATE_DRAWING_UPDATE     = 805;

    // 当前图元结束
    public static final int ANNO_OPER_CREATE_STOP       = 806;

    // 开始激光笔标注笔模式
    public static final int ANNO_OPER_LASER_START       = 807;
    // 激光笔移动
    public static final int ANNO_OPER_LASER_MOVETO       = 808;
    // 结束激光笔标注
    public static final int ANNO_OPER_LASER_STOP       = 809;

    // 创建文本框
    public static final int ANNO_OPER_TEXT_CREATE       = 810;

    // 文本框更新
    public static final int ANNO_OPER_TEXT_UPDATE       = 811;

    // 文本框取信息
    public static final int ANNO_OPER_TEXT_GETINFO       = 812;

    // 开始选择编辑
    public static final int ANNO_OPER_EDIT_START            =813;
    // 更新选择编辑
    public static final int ANNO_OPER_EDIT_UPDATE        = 814;
    // 完成选择编辑
    public static final int ANNO_OPER_EDIT_DONE        = 815;

    /////////////////////////////////////////////////////////////
    // 图元操作画笔绘制
    // 图元操作单选
    public static final int ANNO_OPER_SELECT_POINT    = 816;
    // 图元操作多选或取消选
    public static final int ANNO_OPER_SELECT_RECT     = 817;
    // 图元删除
    public static final int ANNO_OPER_DEL           = 818;
    // 设置画笔颜色、大小
    public static final int ANNO_OPER_SET_PEN        = 819;
    // 设置画笔填充样式
    public static final int ANNO_OPER_SET_BRUSH      = 820;
    // 取图元信息
    public static final int ANNO_OPER_GET_INFO       = 821;
    // 操作画笔绘制
    /////////////////////////////////////////////////////////////
    // 图元线条(画笔)操作
    public static final int ANNO_OPER_SELECT_LINE   = 826;

    ///////////////////////////////////////////////////////////////
    public static final int AS_PROP_CODEC_VERSION = 0x20;   //编解码器版本
}
