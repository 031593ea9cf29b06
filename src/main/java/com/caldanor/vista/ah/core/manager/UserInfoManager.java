/*
 * Reads and writes the signed-in user's session and profile through static SPUtils calls on one
 * store named USER_INFO, and each setter and getter pair agrees on one key string. Getters convert
 * the stored value with String.valueOf, or cast it for the boolean and int entries, so a missing
 * key yields the supplied default, usually an empty string. Two token getters prefix the stored
 * token with Bearer and a space, while their Net variants return it bare. Hotline data is saved
 * under a caller-given account id, or through HawkUtil under the current user id. The push id is
 * read live from JPush.
 */
package com.caldanor.vista.ah.core.manager;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.caldanor.vista.ah.core.util.SPUtils;
import com.caldanor.vista.ah.module.main.hotline.NoticeDeleteStatusBean;
import com.caldanor.vista.ah.trtc.utils.HawkUtil;

import java.util.List;
import java.util.Map;

/**
 * Every member is static and passes its Context on to SPUtils. The class keeps no fields of its
 * own, so two calls agree only through what the store holds.
 */
public class UserInfoManager {

    /**
     * 获取设备id
     *
     * @return 数据返回String类型数据，如果没有数据就是返回空串“”
     */
    public static String getDeviceId(Context context) {
        // Whatever is stored under deviceId comes back as text. When the key is missing, the
        // default empty string is returned, so callers should test for an empty result.
        return String.valueOf(SPUtils.get(context, "USER_INFO", "deviceId", ""));
    }

    /**
     * 设置设备id
     */
    public static void setDeviceId(Context context, String deviceId) {
        SPUtils.put(context, "USER_INFO", "deviceId", deviceId);
    }


    /**
     * 获取相机权限检查状态
     */
    public static String getCheckCameraPermission(Context context) {
        // The camera check flag is kept as a string, not a boolean. Callers compare against
        // whatever text they passed to setCheckCameraPermission; nothing here interprets it.
        return String.valueOf(SPUtils.get(context, "USER_INFO", "checkCameraPermission", ""));
    }

    /**
     * 设置相机权限检查状态
     */
    public static void setCheckCameraPermission(Context context,String checkPermission) {
        SPUtils.put(context, "USER_INFO", "checkCameraPermission", checkPermission);
    }


    /**
     * 获取设备默认的pushId
     */
    public static String getUserPushId(Context context) {
        // Nothing is stored for this value. Each call asks JPushInterface for its registration id,
        // so no matching setter exists.
        return JPushInterface.getRegistrationID(context);
    }

    /**
     * 获取账户登录判定
     *
     * @return 数据返回boolean类型数据，如果没有数据就是返回false
     */
    public static boolean getLoginState(Context context) {
        // The cast unboxes the stored object, so loginState must only be written as a boolean
        // through setLoginState; any other type under this key makes the cast throw
        // ClassCastException. This flag is separate from the auto_login flag read by getLoginTrue,
        // and the two are set independently.
        return (boolean) SPUtils.get(context, "USER_INFO", "loginState", false);
    }

    /**
     * 设置账户登录判定
     */
    public static void setLoginState(Context context, boolean state) {
        SPUtils.put(context, "USER_INFO", "loginState", state);
    }

    /**
     * 获取账户id
     *
     * @return 数据返回String类型数据，如果没有数据就是返回"0"
     */
    public static String getUserId(Context context) {
        // setUserId stores an int, and String.valueOf turns it into text: after setUserId(context,
        // 42) this returns "42", and with nothing stored the int default 0 gives "0".
        // getHotLineUser and setHotLineUserStatus use this string as their HawkUtil key, so it
        // should be set before those are used.
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userId", 0));
    }

    /**
     * 设置账户id
     */
    public static void setUserId(Context context, int userId) {
        SPUtils.put(context, "USER_INFO", "userId", userId);
    }

    /**
     * 获取账户全局token
     *
     * @return 数据返回String类型数据，如果没有数据就是返回空串“”
     */
    public static String getServiceToken(Context context) {
        // The key is servicetoken in lower case, which is distinct from the userToken entry read
        // by getUserToken. The two tokens are stored separately.
        return String.valueOf(SPUtils.get(context, "USER_INFO", "servicetoken", ""));

    }

    /**
     * 设置账户全局token
     */
    public static void setServiceToken(Context context, String serviceToken) {
        SPUtils.put(context, "USER_INFO", "servicetoken", serviceToken);

    }

    /**
     * 获取腾讯账号
     *
     * @return 数据返回String类型数据，如果没有数据就是返回空串“”
     */
    public static String getTencentAccount(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "tencent_account", ""));
    }

    /**
     * 设置腾讯账号
     */
    public static void setTencentAccount(Context context, String tencentAccount) {
        SPUtils.put(context, "USER_INFO", "tencent_account", tencentAccount);
    }


    /**
     * 获取用户登录状态
     *
     * @return 数据返回boolean类型数据，如果没有数据就是返回false
     */
    public static boolean getLoginTrue(Context context) {
        // Reads auto_login, a different key from loginState, so getLoginState and getLoginTrue can
        // return different values. The same boolean cast rule applies, and only setLoginTrue
        // should write this key.
        return (boolean) SPUtils.get(context, "USER_INFO", "auto_login", false);
    }


    /**
     * 设置用户登录状态
     */
    public static void setLoginTrue(Context context, boolean isLogin) {
        SPUtils.put(context, "USER_INFO", "auto_login", isLogin);
    }

    /**
     * 获取腾讯UserSig
     *
     * @return 数据返回String类型数据，如果没有数据就是返回空串“”
     */
    public static String getUserSig(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "user_sig", ""));
    }

    /**
     * 设置腾讯UserSig
     */
    public static void setUserSig(Context context, String userSig) {
        SPUtils.put(context, "USER_INFO", "user_sig", userSig);
    }

    /**
     * 请求登录Token Header
     */
    public static String getUserToken(Context context) {
        // Builds the header value by concatenation: a stored token abc yields "Bearer abc". With
        // no token stored, the result is "Bearer " with a trailing space, never an empty string.
        // Callers that need to test whether a token exists should use getNetUserToken.
        return "Bearer " + SPUtils.get(context, "USER_INFO", "userToken", "");
    }

    /**
     * 获取不带 Bearer 前缀的真实token
     */
    public static String getNetUserToken(Context context) {
        // Concatenating with an empty string converts the stored object to text. This gives the
        // same bare token that getUserToken prefixes, or an empty string when none is stored.
        return "" + SPUtils.get(context, "USER_INFO", "userToken", "");
    }

    /**
     * 保存userToken
     */
    public static void setUserToken(Context context, String userToken) {
        SPUtils.put(context, "USER_INFO", "userToken", userToken);
    }

    /**
     * 获取不带 Bearer 前缀的真实 VisitToken
     */
    public static String getNetVisitToken(Context context) {
        // Reads the same visitToken entry as getVisitToken, without the prefix. That entry is
        // written by setVisitUserToken.
        return "" + SPUtils.get(context, "USER_INFO", "visitToken", "");
    }

    /**
     * 获取 VisitToken
     */
    public static String getVisitToken(Context context) {
        // Applies the same concatenation as getUserToken to the visitToken key, so an absent token
        // gives "Bearer " rather than an empty string.
        return "Bearer " + SPUtils.get(context, "USER_INFO", "visitToken", "");
    }

    /**
     * 保存VisitToken
     */
    public static void setVisitUserToken(Context context, String visitToken) {
        // This is the only writer of visitToken. Its name differs from the two getters, but all
        // three share this key.
        SPUtils.put(context, "USER_INFO", "visitToken", visitToken);
    }

    /**
     * 获取 UserTokenType
     */
    public static String getUserTokenType(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userTokenType", ""));
    }

    /**
     * 设置userTokeType
     */
    public static void setUserTokenType(Context context, String userTokeType) {
        SPUtils.put(context, "USER_INFO", "userTokenType", userTokeType);
    }


    /**
     * 获取用户手机号
     */
    public static String getUserPhone(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userPhone", ""));
    }

    /**
     * 设置用户手机号
     */
    public static void setUserPhone(Context context, String userPhone) {
        SPUtils.put(context, "USER_INFO", "userPhone", userPhone);
    }

    /**
     * 获取用户类型
     */
    public static String getUserType(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userType", ""));
    }

    /**
     * 设置用户类型
     */
    public static void setUserType(Context context, String userType) {
        SPUtils.put(context, "USER_INFO", "userType", userType);
    }

    /**
     * 获取会员Id
     */
    public static String getMemberId(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userMemberId", ""));
    }

    /**
     * 设置会员Id
     */
    public static void setUserMemberId(Context context, String memberId) {
        SPUtils.put(context, "USER_INFO", "userMemberId", memberId);
    }

    /**
     * 获取刷新Token
     */
    public static String getRefreshToken(Context context) {
        // The refresh token lives under userRefreshToken, separate from userToken. Saving a new
        // access token through setUserToken leaves the refresh token as it was.
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userRefreshToken", ""));
    }

    /**
     * 设置刷新Token
     */
    public static void setRefreshToken(Context context, String refreshToken) {
        SPUtils.put(context, "USER_INFO", "userRefreshToken", refreshToken);
    }

    /**
     * 获取用户 登录账户
     */
    public static String getLoginName(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "loginName", ""));
    }

    /**
     * 设置用户 登录账户
     */
    public static void setLoginName(Context context, String loginName) {
        SPUtils.put(context, "USER_INFO", "loginName", loginName);
    }

    /**
     * 获取用户 昵称
     */
    public static String getNickName(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userNickName", ""));
    }

    /**
     * 保存用户 昵称
     */
    public static void setNickName(Context context, String nickName) {
        SPUtils.put(context, "USER_INFO", "userNickName", nickName);
    }

    /**
     * 获取用户 头像
     */
    public static String getHeadAvatar(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userHeadAvatar", ""));
    }

    /**
     * 设置用户 头像
     */
    public static void setHeadAvatar(Context context, String headAvatar) {
        SPUtils.put(context, "USER_INFO", "userHeadAvatar", headAvatar);
    }

    /**
     * 获取用户 区域Key
     */
    public static String getRegionCode(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userRegionCode", ""));
    }

    /**
     * 设置用户 区域Key
     */
    public static void setRegionCode(Context context, String regionCode) {
        SPUtils.put(context, "USER_INFO", "userRegionCode", regionCode);
    }

    /**
     * 设置用户 签名
     */
    public static void setSignature(Context context, String signature) {
        SPUtils.put(context, "USER_INFO", "userSignature", signature);
    }

    /**
     * 获取用户 签名
     */
    public static String getSignature(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userSignature", ""));
    }

    /**
     * 设置用户 外部Id
     */
    public static void setCantCode(Context context, String cantCode) {
        SPUtils.put(context, "USER_INFO", "userCantCode", cantCode);
    }

    /**
     * 获取用户 外部Id
     */
    public static String getCantCode(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userCantCode", ""));
    }

    /**
     * 登录时间
     */
    public static void setLogDate(Context context, String logDate) {
        SPUtils.put(context, "USER_INFO", "userLogDate", logDate);
    }

    /**
     * Returns the text stored by setLogDate under userLogDate, or an empty string before any login
     * date has been saved. No parsing is done here, so the format is whatever the caller wrote.
     */
    public static String getLogDate(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userLogDate", ""));
    }

    /**
     * 获取我的简历ID
     */
    public static String getMyResumeId(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "resumeId", ""));
    }

    /**
     * 获取定位城市地理信息
     */
    public static String getLocationData(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "cityData", ""));
    }

    /**
     * 设置定位城市地理信息
     */
    public static void setLocationData(Context context, String cityData) {
        SPUtils.put(context, "USER_INFO", "cityData", cityData);
    }

    /**
     * 认证区域id
     */
    public static String getCheckRegionId(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "checkRegionId", ""));
    }

    /**
     * 设置认证区域id
     */
    public static void setCheckRegionId(Context context, String checkRegionId) {
        SPUtils.put(context, "USER_INFO", "checkRegionId", checkRegionId);
    }

    /**
     * 认证区域编号
     */
    public static String getCheckRegionCode(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "checkRegionCode", ""));
    }

    /**
     * 设置认证区域编号
     */
    public static void setCheckRegionCode(Context context, String checkRegionCode) {
        SPUtils.put(context, "USER_INFO", "checkRegionCode", checkRegionCode);
    }

    /**
     * 获取性别
     */
    public static String getSex(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "sex", ""));
    }

    /**
     * 设置性别
     */
    public static void setSex(Context context, String sex) {
        SPUtils.put(context, "USER_INFO", "sex", sex);
    }

    /**
     * 获取首次引导状态
     */
    public static String getFirstInstall(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "firstInstall", ""));
    }

    /**
     * 设置首次引导状态
     */
    public static void setFirstInstall(Context context, String firstInstall) {
        SPUtils.put(context, "USER_INFO", "firstInstall", firstInstall);
    }

    /**
     * 获取用户类型，默认"1"
     */
    public static String getType(Context context) {
        // Unlike most getters, the default here is "1", so a user with nothing saved reads as type
        // 1, not empty. This type key is separate from userType, which getUserType reads.
        return String.valueOf(SPUtils.get(context, "USER_INFO", "type", "1"));
    }

    /**
     * 设置用户类型
     */
    public static void setType(Context context, String type) {
        SPUtils.put(context, "USER_INFO", "type", type);
    }


    /**
     * 认证状态
     */
    public static String getCertification(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "user_certification", ""));
    }

    /**
     * 设置认证状态
     */
    public static void setCertification(Context context, String userCertification) {
        SPUtils.put(context, "USER_INFO", "user_certification", userCertification);
    }

    /**
     * 劳务认证状态
     */
    public static String getWorkCertification(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "user_work_certification", ""));
    }

    /**
     * 设置劳务认证状态
     */
    public static void setWorkCertification(Context context, String userWorkCertification) {
        SPUtils.put(context, "USER_INFO", "user_work_certification", userWorkCertification);
    }

    /**
     * 获取当前城市code
     */
    public static String getCurrentRegionCode(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "current_region_code", ""));
    }

    /**
     * 设置当前城市code
     */
    public static void setCurrentRegionCode(Context context, String regionCode) {
        SPUtils.put(context, "USER_INFO", "current_region_code", regionCode);
    }

    /**
     * 设置当前城市url
     */
    public static void setCurrentRedirectURL(Context context, String url) {
        SPUtils.put(context, "USER_INFO", "local_service_url", url);
    }

    /**
     * 获取当前城市url
     */
    public static String getCurrentRedirectURL(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "local_service_url", ""));
    }

    /**
     * 设置当前appAccess
     */
    public static void setCurrentAppAccess(Context context, String appAccess) {
        SPUtils.put(context, "USER_INFO", "local_app_access", appAccess);
    }

    /**
     * 获取当前appAccess
     */
    public static String getCurrentAppAccess(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "local_app_access", ""));
    }

    /**
     * Server id, name and ids are three independent keys. Setting one does not update the others,
     * so callers that change the selected server must write each value they rely on.
     */
    public static void setServerId(Context context, String serverId) {
        SPUtils.put(context, "USER_INFO", "local_serverid", serverId);
    }

    public static String getServerId(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "local_serverid", ""));
    }

    public static void setServerName(Context context, String serverName) {
        SPUtils.put(context, "USER_INFO", "local_servername", serverName);
    }

    public static String getServerName(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "local_servername", ""));
    }

    /**
     * 服务ids
     */
    public static void setServerIds(Context context, String ids) {
        SPUtils.put(context, "USER_INFO", "local_serverids", ids);
    }

    /**
     * 服务ids
     */
    public static String getServerIds(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "local_serverids", ""));
    }

    /**
     * 获取当前城市name
     */
    public static String getCurrentRegionName(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "current_region_name", ""));
    }

    /**
     * 设置当前城市name
     */
    public static void setCurrentRegionName(Context context, String regionName) {
        SPUtils.put(context, "USER_INFO", "current_region_name", regionName);
    }

    /**
     * 获取当前定位城市编码
     */
    public static String getCurrentLocationRegCode(Context context) {
        // The method names abbreviate differently (getCurrentLocationRegCode versus
        // setCurrentLocationRegionCode), but both use current_location_region_code. That key is
        // separate from current_region_code, which getCurrentRegionCode reads.
        return String.valueOf(SPUtils.get(context, "USER_INFO", "current_location_region_code", ""));
    }

    /**
     * 设置当前定位城市编码
     */
    public static void setCurrentLocationRegionCode(Context context, String regionCode) {
        SPUtils.put(context, "USER_INFO", "current_location_region_code", regionCode);
    }

    /**
     * 获取当前定位城市
     */
    public static String getCurrentLocationRegion(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "current_location_region", ""));
    }

    /**
     * 设置当前定位城市
     */
    public static void setCurrentLocationRegion(Context context, String region) {
        SPUtils.put(context, "USER_INFO", "current_location_region", region);
    }

    /**
     * 设置是否有人员信息
     */
    public static void setHasPerson(Context context, String hasPerson) {
        SPUtils.put(context, "USER_INFO", "has_person", hasPerson);
    }

    /**
     * 获取是否有人员信息
     */
    public static String getHasPerson(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "has_person", ""));
    }

    /**
     * The card number, role ids, name, role names and roles below are plain string pairs with
     * empty-string defaults. Any list structure inside roleids or roles is left to the caller to
     * encode and split.
     */
    public static void setCardNum(Context context,String cardNum) {
        SPUtils.put(context, "USER_INFO", "card_num", cardNum);
    }

    public static String getCardNum(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "card_num", ""));
    }

    public static void setRoleIds(Context context,String roleids) {
        SPUtils.put(context, "USER_INFO", "roleids", roleids);
    }

    public static String getRoleIds(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "roleids", ""));
    }

    public static void setName(Context context,String name) {
        SPUtils.put(context, "USER_INFO", "name", name);
    }

    public static String  getName(Context context ) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "name", ""));
    }
    public static void setRoleNames(Context context,String roleNames) {
        SPUtils.put(context, "USER_INFO", "roleNames", roleNames);
    };
    public static String  getRoleNames(Context context ) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "roleNames", ""));
    }

    public static void setRoles(Context context,String roles) {
        SPUtils.put(context, "USER_INFO", "roles", roles);
    };

    public static String  getRoles(Context context ) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "roles", ""));
    }

    /**
     * Step count is stored as an int and read back with an int cast, so only setStepCount should
     * write stepCount. A missing key yields 0 steps.
     */
    public static void setStepCount(Context context,int step) {
        SPUtils.put(context, "USER_INFO","stepCount",step);
    }
    public static int getStepCount(Context context) {
        return (int) SPUtils.get(context, "USER_INFO", "stepCount", 0);
    }
    /**
     * The Orgin methods read and write keys spelled organId, organName, organPhone and isOrgan.
     * Code that looks up these entries by key must use the organ spelling.
     */
    public static void setOrginId(Context context, String orginId) {
        SPUtils.put(context, "USER_INFO", "organId", orginId);
    }

    public static String getOrginId(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "organId", ""));
    }
    public static void setOrginName(Context context, String orginName) {
        SPUtils.put(context, "USER_INFO", "organName", orginName);
    }

    public static String getOrginName(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "organName", ""));
    }
    public static void setOrginPhone(Context context,String phone) {
        SPUtils.put(context, "USER_INFO", "organPhone", phone);
    };

    public static String getOrginPhone(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "organPhone", ""));
    }
    public static void setIsOrgin(Context context, String isOrgin) {
        SPUtils.put(context, "USER_INFO", "isOrgan", isOrgin);
    }

    public static String getIsOrgin(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "isOrgan", ""));
    }
    public static void setRole(Context context, String role) {
        SPUtils.put(context, "USER_INFO", "role", role);
    }

    public static String getRole(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "role", ""));
    }

    /**
     * 设置人员类型
     */
    public static void setPositionType(Context context, String positionType) {
        SPUtils.put(context, "USER_INFO", "personType", positionType);
    }

    /**
     * Reads personType, the key written by setPositionType. Like getType, it defaults to "1" when
     * nothing was saved.
     */
    public static String getPositionType(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "personType", "1"));
    }
    public static void setUserName(Context context, String userName) {
        SPUtils.put(context, "USER_INFO", "userName", userName);
    }

    public static String getUserName(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "userName", ""));
    }
    public static void setOrganType(Context context, String organType) {
        SPUtils.put(context, "USER_INFO", "organType", organType);
    }

    public static String getOrganType(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO", "organType", ""));
    }

    /**
     * 热线联同用户信息
     */
    public static void setHotLineUserList(Context context,String accId, List<Map<String, String>> map) {
        // accId is passed as the key within the USER_INFO store, and it is the only thing that
        // tells one saved list from another. Callers must pass the same accId to getHotLineUserLis
        // to read the list back.
        SPUtils.putList(context, "USER_INFO", accId, map);
    }

    /**
     * Reads back the list written by setHotLineUserList for the same accId. What comes back when
     * nothing was saved is decided by SPUtils.getList.
     */
    public static List<Map<String, String>> getHotLineUserLis(Context context,String accId) {
        return SPUtils.getList(context, "USER_INFO", accId);
    }

    /**
     * 进线用户信息
     */
    public static void setHotLineUserMap(Context context,String accId, Map<String, String> info) {
        SPUtils.putMap(context, "USER_INFO", accId, info);
    }
    public static Map<String, String> getHotLineUserMap(Context context,String accId) {
        return SPUtils.getMap(context, "USER_INFO", accId);
    }

    /**
     * 热线联同用户状态信息
     */
    public static void setHotLineUserStatus(Context context, NoticeDeleteStatusBean noticeStatusBean) {
       // Stores the bean through HawkUtil rather than SPUtils, keyed by getUserId. With no user id
       // saved the key is "0", so status saved then is shared by every session without an id. It
       // is no longer found once setUserId changes the id.
       HawkUtil.getInstance().saveData(getUserId(context), noticeStatusBean);
    }

    public static NoticeDeleteStatusBean getHotLineUser(Context context) {
        // Looks up the entry with the same getUserId key the setter used and casts the result.
        // Anything other than a NoticeDeleteStatusBean saved under that key makes the cast throw
        // ClassCastException.
        NoticeDeleteStatusBean model = (NoticeDeleteStatusBean) HawkUtil.getInstance().getSaveData(getUserId(context));
        // A missing entry produces a fresh default bean, so callers always get a non-null object.
        // That fresh bean is not saved back, so each read before setHotLineUserStatus returns a
        // new instance.
        if (model == null) {
            //如果没数据，则返回默认
            model = new NoticeDeleteStatusBean();
        }
        return model;
    }
}
