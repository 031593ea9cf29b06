/*
 * Collects the server addresses the app's HTTP layer calls, as static string constants with no
 * methods or state. Most are BASE_URL followed by a service path, so changing BASE_URL moves all
 * of those at once. The rest are written out in full against one of two other hosts and do not
 * follow it. Several constants resolve to the identical string, for instance REGISTER_URL and
 * USER_APPLICATION_URL, MILITARY_URL and RECUPERATION_URL, and the four built on the organPerson
 * path. Editing one of these leaves its twins unchanged.
 */
package com.caldanor.vista.ah.core.http;

/**
 * Every field is a static final String initialised from literals or from BASE_URL, which makes
 * each a compile-time constant. Java copies such values into the classes that read them, so
 * callers must be recompiled before a changed value here takes effect.
 */
public class UrlManager {


    /**
     * 用户授权
     */
    public static final String IMAGE_AUTH = "http://203.0.113.10:8001/tyjr-uac/api";
    /**
     * OAUTH and IMAGE_AUTH name the same host and port as BASE_URL but repeat them as literals
     * instead of concatenating BASE_URL. Pointing BASE_URL at another server therefore does not
     * move these two.
     */
    public static final String OAUTH = "http://203.0.113.10:8001/tyjr-admin-api/oauth";

    //基本域名
    public static final String BASE_URL = "http://203.0.113.10:8001";

    //登录注册
    public static final String REGISTER_URL = BASE_URL + "/tyjr-uac";

    //个人中心API应用
    public static final String USER_APPLICATION_URL = BASE_URL + "/tyjr-uac";

    //我的应用
    public static final String MAIN_APPLICATION_URL = BASE_URL + "/tyjr-app-api";

    //系统消息
    public static final String SYSTEM_URL = BASE_URL + "/tyjr-app-api/application/msg";

    //意见反馈基索引域名
    public static final String FEED_BACK_URL = "http://192.168.1.129:88/app-api";

    //上传文件
    public static final String UPLOAD_FILE_URL = BASE_URL + "/tyjr-oss";

    //用户API
    public static final String USER_URL = "http://192.168.1.129:88/user-api/api";

    //网格化信息
    public static final String MATRIX_URL = "http://192.168.1.129:88/matrix-api";

    //职工之家信息
    public static final String WORKER_SPACE_URL = "http://192.168.1.129:88/workmate-api";

    //惠民基础域名信息
    public static final String THIRD_SHOP_URL = "http://192.168.1.129:88/mall-api";

    //家园
    public static final String FAMILY_URL = "http://192.168.1.129:88/ehome-api";

    //就业
    public static final String EMPLOYMENT_URL = "http://192.168.1.129:88/work-api";

    //活动
    public static final String ACTIVITY_URL = "http://192.168.1.129:88/welfare-api";

    //婚恋
    public static final String MARRIAGE_URL = "http://192.168.1.129:88/marry-api";

    //心理
    public static final String PSYCHOLOGY_URL = "http://192.168.1.129:88/law-api";

    //后台用户
    public static final String MANAGER_USER_URL = BASE_URL + "/tyjr-admin-api/admin/user";
    //公告
    public static final String NOTICE_URL = BASE_URL + "/tyjr-manager-api/manager/notice";

    //查询组织人员
    public static final String PERSON_SEARCH_URL = BASE_URL + "/tyjr-manager-api/manager/organPerson";
    //组织干部职级
    public static final String ORGAN_CADRE_RANK_URL = BASE_URL + "/tyjr-manager-api/manager/organPerson";

    //视频
    public static final String MANAGEMENT_API = BASE_URL + "/tyjr-military-api/military/video";

    //机构人员
    public static final String AGENCY_URL = BASE_URL + "/tyjr-manager-api/manager/organPerson";
    //工友
    public static final String WORKS = BASE_URL + "/tyjr-workmate-api/workmate";

    //军干部相关
    public static final String MILITARY_URL = BASE_URL + "/tyjr-military-api/military";
    //干部
    public static final String CADRE_URL = BASE_URL + "/tyjr-manager-api/manager/cadre";

    //干部信访
    public static final String VISITING_URL = BASE_URL + "/tyjr-manager-api/manager/visit";

    //学习
    public static final String STUDY_URL = BASE_URL + "/tyjr-study-api/study/study";
    /**
     * Shares the study service prefix with STUDY_URL and differs only in the last segment:
     * BASE_URL plus /tyjr-study-api/study/video versus BASE_URL plus /tyjr-study-api/study/study.
     * A change to the study service root has to be made in both.
     */
    public static final String STUDY_VIDEO_URL = BASE_URL + "/tyjr-study-api/study/video";

    //帮助
    public static final String HELP_URL = BASE_URL + "/tyjr-intelligence-api";
    //运动步数
    public static final String STEP = BASE_URL + "/tyjr-sportsmotion-api";

    //管理接口
    public static final String MANAGER_API = BASE_URL + "/tyjr-manager-api/manager";

    //信件
    public static final String LETTERS = BASE_URL + "/tyjr-app-api/application/letter";
    //党建
    public static final String PARTY = BASE_URL + "/tyjr-app-api/application/party";

    //日志数据上传
    public static final String ULDATA_URL = BASE_URL + "/tyjr-log-api";
    //会议
    public static final String MEETING = BASE_URL + "/tyjr-military-api/military/meeting";
    //团队
    public static final String TEAM = BASE_URL + "/tyjr-military-api/military/team";
    //工号
    public static final String WORK_NUM_URL = BASE_URL + "/tyjr-manager-api/manager/organPerson";
    //我的收藏,消息列表
    public static final String MESSAGE_URL = BASE_URL + "/tyjr-app-api/application/message";

    //相亲交友
    public static final String MATCHMAKING = BASE_URL + "/tyjr-matchmaking-api";
    //工作通知
    public static final String WORKS_NOTICE_URL = BASE_URL + "/tyjr-manager-api/manager/workNotice";
    //创业就业
    public static final String ENTREPRENEURIAL_URL = BASE_URL + "/tyjr-employment-api/employment";

    //疗养
    public static final String RECUPERATION_URL = BASE_URL + "/tyjr-military-api/military";

    //会员服务
    public static final String MEMBER_SERVICE_URL = "http://192.168.1.129:88/member-api";
}
