/*
 * Holds the server endpoint URLs, each made by adding a path to Constants.SERVERIP, or to
 * Constants.SERVERIP_DEV for the nettyDevice paths.
 */
package com.quadevan.host.info;

/**
 * SERVERIP depends on a system property, so none of these strings is a compile-time constant. Each
 * one is computed once when this class loads, after Constants has loaded, which fixes each URL's
 * host to Constants.IP as it stood at that moment. SERVERIP and SERVERIP_DEV are built from the
 * same IP, port and path, so both groups share one base URL until Constants splits them.
 * ServeFragment sends GET_SERVER_INFO together with the ServerMode request code of the same name.
 */
public class InterfaceData {
    /**
     * 文件上传
     */
    public static final String UPLOAD_FILE = Constants.SERVERIP + "commonApi/updateFile";

    /**
     * 获取服务器系统时间
     */
    public static final String GET_TIME = Constants.SERVERIP + "app/user/getCurSysTimestamp.app";

    /**
     * 获取验证码
     */
    public static final String GET_VERIFCODE = Constants.SERVERIP + "app/user/getMsgCode.app";
    /**
     * 登录
     */
    public static final String DO_LOGIN = Constants.SERVERIP + "app/user/login";

    /**
     * 注册
     */
    public static final String DO_REG = Constants.SERVERIP + "app/user/register";
    /**
     * 更新密码
     */
    public static final String DO_UPDATE_PSW = Constants.SERVERIP + "app/user/updatePwd";

    /**
     * 获取各种字典code
     */
    public static final String GET_SYS_CODE = Constants.SERVERIP + "app/codeApi/findCode.app";

    /**
     * 修改用户昵称，头像等
     */
    public static final String DO_UPDATE_USERINFO = Constants.SERVERIP + "app/user/auth/updateUserInfo";

    /**
     * 意见反馈
     */
    public static final String DO_FEEDBACK = Constants.SERVERIP + "app/feedback/auth/saveFeedback";

    /**
     * 上传用户地址信息
     */
    public static final String DO_UPLOAD_LOCATION = Constants.SERVERIP + "app/user/updateLocation";

    /**
     * 上传通讯录
     */
    public static final String DO_UPLOAD_PHONE = Constants.SERVERIP + "app/user/auth/uploadPhoneBook";

    /**
     * 获取节点信息
     */
    public static final String GET_SERVER_INFO = Constants.SERVERIP + "app/device/getDeviceMap";

    /**
     * 获取未读消息数量
     */
    public static final String GET_READ_NUM = Constants.SERVERIP + "app/message/getIfMessage";

    /**
     * 获取消息列表
     */
    public static final String GET_MSG_LIST = Constants.SERVERIP + "app/message/auth/getMessageList";

    /**
     * 删除消息
     */
    public static final String DO_MSG_DEL = Constants.SERVERIP + "app/message/auth/deleteMessage";

    /**
     * 绑定微信
     */
    public static final String DO_BAIND_WECHAT = Constants.SERVERIP + "app/user/auth/bindWechat";

    /**
     * 绑定手机
     */
    public static final String DO_BAIND_TEL = Constants.SERVERIP + "app/user/wechatLoginBind";


    /**
     * 添加设备，扫码获取设备信息
     */
    public static final String DO_ADDDEV_SERACH = Constants.SERVERIP + "app/device/auth/getClaimDevice";
    /**
     * 添加设备，认领
     */
    public static final String DO_ADDDEV_CLAIM = Constants.SERVERIP + "app/device/auth/updateClaimDevice";
    /**
     * 申请认领
     */
    public static final String DO_ADDDEV_APPLYCLAIM = Constants.SERVERIP + "app/device/auth/saveDeviceApply";

    /**
     * 修改设备信息
     */
    public static final String DO_UPDATA_DEVINFO = Constants.SERVERIP + "app/device/auth/updateDeviceInfo";

    /**
     * 共享管理列表
     */
    public static final String GET_SHARE_LIST = Constants.SERVERIP + "app/device/auth/getShareList";
    /**
     * 共享管理，取消共享
     */
    public static final String DO_SHARE_DEL = Constants.SERVERIP + "app/device/auth/deleteShare";

    /**
     * 设置制冷温度
     * app/device/auth/updateRefrigerationTemp
     */
    public static final String DO_SET_ZHILENG = Constants.SERVERIP + "app/device/auth/updateRefrigerationTemp";

    /**
     * 设置开关灯
     */
    public static final String DO_SET_ONOFF = Constants.SERVERIP_DEV + "nettyDevice/updatePowerTemp";

    /**
     * 照明设置列表
     */
    public static final String GET_LIGHT_LIST = Constants.SERVERIP + "app/device/auth/getLightList";
    /**
     * 添加/修改，照明设置
     */
    public static final String DO_LIGHT_ADDEDIT = Constants.SERVERIP_DEV + "nettyDevice/saveLight";
    /**
     * 删除照明
     */
    public static final String DO_LIGHT_DEL = Constants.SERVERIP_DEV + "nettyDevice/deleteLight";

    /**
     * 操作日志列表
     */
    public static final String GET_OPLOG_LIST = Constants.SERVERIP + "app/device/auth/getOplogList";


    /**
     * 告警日志列表
     */
    public static final String GET_ALERT_LIST = Constants.SERVERIP + "app/device/auth/getDeviceStateLogList";
    /**
     * 告警明细
     */
    public static final String GET_ALERT_DETAILS = Constants.SERVERIP + "app/device/auth/getStateLogInfo";

    /**
     * 设置告警时间段
     */
    public static final String DO_ALERT_SETTIME = Constants.SERVERIP + "app/device/auth/updateLogTime";


    /**
     * 主页 首页列表
     */
    public static final String GET_DEV_LIST = Constants.SERVERIP + "app/device/getDeviceList";
    /**
     * 设备详情
     */
    public static final String GET_DEV_DETAILS = Constants.SERVERIP + "app/device/auth/getDeviceInfo";

    /**
     * 设备文章详情
     */
    public static final String GET_DEV_ARTICLEDETAILS = Constants.SERVERIP + "app/device/auth/getArticleInfo";

    /**
     * 设备详情当前页信息
     */
    public static final String GET_DEV_DETAILSLIST = Constants.SERVERIP + "app/device/auth/getCurPageInfo";
    /**
     * 设备操作
     */
    public static final String DO_DEV_OPER = Constants.SERVERIP_DEV + "nettyDevice/updateDeviceOperation";

    /**
     * 设备共享
     */
    public static final String GET_DEV_SHARE = Constants.SERVERIP + "app/device/auth/saveShare";


    /**
     * 登录状态验证
     * app/user/checkIfLogin
     */
    public static final String DO_LOGIN_STATE = Constants.SERVERIP + "app/user/checkIfLogin";


}
