package com.caldanor.vista.ah.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The route table: one line per endpoint the app calls (host dropped), "PATH KIND RESOURCE options...".
 * PATH may hold {name} segments (their values become params) and end in * (the rest becomes param _rest).
 * The first line that matches wins, so a line with when= comes before the general one for the same path.
 * KIND names a shared handler in {@link Handlers}. Options (a;b lists, k:v pairs):
 * login (needs a signed-in caller), mine (the caller's records only; new records get his userId),
 * set= fixed params, map= param:field renames, like= contains-match params, strict= filter even when empty,
 * max= numeric "at most" params, ignore= params that don't filter, key= the id param of a detail,
 * when= param or param:value that must be sent, role= a role id the signed-in caller must hold, wrap= data keys holding the list, fill= fields set on a write,
 * user= record fields copied from the caller (field:userField|userField), time= fields set to now,
 * self= param:userField to use when the param is empty, b64= params sent Base64-encoded, data= what a write
 * answers (null, id, a literal; the record by default), msg= success message, once (a second write of the caller
 * with the same fill= values answers "1"),
 * flag= field:resource[/k=v]:refField[:idField] "1" where the caller has a matching record (else "0"),
 * count= field raised by one on each detail read, unique= fields a caller's record may hold once,
 * copy= param:resource (a new record takes the referenced record's fields), alias= from:to copies a value,
 * latest= field (a list keeps the newest record per value),
 * sort= field (a page ordered by it, highest first),
 * join= field:resource (answer the referenced record), alt= / altmap= fallback resource of a detail,
 * reach= params matched against a comma list of organs and area codes (the organ sent, or an area holding its unit's
 * region), organof=param:field (the id card sent stands for the organCode of the militaryOrgans record holding it),
 * today=field (a page of the caller's records first makes his record of today, with the fill= values, if he has none),
 * sync=resource[/k=v]:refField with syncfill= (an update also sets those fields on the records referring to it),
 * group= / countas= / where= / carry= for counts, field= / name= for counters and sums, compose= key:res[:list|first]
 * (each part selected with the request's params),
 * list= the resume list a resume write works on, none= message when nothing is found,
 * since=day|quarter (once and flag= count only the caller's records made in the current day or quarter; once=msg
 * answers that message as an error), raise=refField:resource:field (an add raises the referenced record's field by one),
 * except=field:value records never listed, names=nameField:resource:codeField[:chain] (a profile write sets the
 * picked code's name, chained with its parents' names), within= area-code params (a code holds the codes under it),
 * rank=type:key:field (kind rank: the records ranked by the field of the sent type), sums=key:field and
 * ratio=key:num/den (kind totals), near=field:lngField:latField (a page sets the distance in km from the sent
 * longitude/latitude, nearest first; a detail sets it too). Kinds quesavg, quesorgans and quesitems work the
 * satisfaction scores out of the stored answers; hasany answers {field: whether the params select any record};
 * exact=param:value (when the param is sent with that value, region params match only the records of that region).
 */
final class Routes {

    private Routes() {
    }

    static final String[] TABLE = {
            // accounts and login: tokens, SMS codes, registration, profile and its changes, region and organ pickers (README.md, "Accounts and tokens")
            "/tyjr-admin-api/oauth/token token - open",
            "/tyjr-uac/api/v1/phoneCount phonecount -",
            "/tyjr-uac/api/v1/sms sms -",
            "/tyjr-uac/api/v1/loginSms sms - registered",
            "/tyjr-uac/api/v1/register register -",
            "/tyjr-uac/api/v1/user_info/my_info/password/forget forget -",
            "/tyjr-uac/api/v1/user_info/my_info/phone/change phonechange - login",
            "/tyjr-uac/api/v1/user_info/my_info/real_auth realauth - login",
            "/tyjr-uac/api/v1/authDetails authdetails - login",
            "/tyjr-app-api/application/user/getUserInfo me - login",
            "/tyjr-uac/api/v1/userInfo me - login",
            "/tyjr-uac/api/user_info/queryResUserManager me - login",
            "/tyjr-uac/api/v1/change_info meset - login map=head_avatar:headAvatar url=headAvatar msg=保存成功",
            "/tyjr-uac/api/user_info/changeUserManager meset - login map=managerCantId:applyManagerCantId;managerCantVillage:applyManagerCantVillage;managerOrganId:applyManagerOrganId;managerType:applyManagerType fill=applyManagerStatus:0 names=applyManagerCantName:cants:applyManagerCantId:chain;applyManagerOrganName:organTree:applyManagerOrganId msg=修改成功",
            "/tyjr-uac/manager/selectCantList list cants map=CODE:PARENT strict=CODE",
            "/tyjr-uac/manager/selectOrganList list organTree map=CODE:PARENT strict=CODE",
            "/tyjr-uac/manager/v1/getRegionInfo list regions map=level:regLevel max=level",
            "/tyjr-uac/manager/v1/queryInfoLikeCity list regions map=city:regName like=city",
            "/tyjr-uac/manager/v1/getCityInfoAndParent list regions map=parentCode:regParent strict=parentCode",
            // home tab: banners, notices, news labels and the information lists
            "/tyjr-app-api/application/index/selBannerList list banners when=moduleCode ignore=laborId wrap=regionBannerList;regionBannnerList",
            "/tyjr-app-api/application/index/selBannerList list banners set=moduleCode:1",
            "/tyjr-app-api/application/information/noticeList page notices like=title",
            "/tyjr-app-api/application/information/title page information like=title",
            "/tyjr-app-api/application/information/getMilitaryNews page information strict=organId",
            "/tyjr-app-api/application/information/push/artShow/{id} inc artshow field=visitation",
            "/tyjr-app-api/application/information/{type} page information exact=tabType:local ignore=tabType",
            "/tyjr-app-api/application/party/getInfo page information",
            "/tyjr-app-api/application/party/getLearningPoints page learningPoints",
            "/tyjr-military-api/military/health/getList page information set=type:health",
            "/tyjr-app-api/application/index/getNewsLabelInfo list retreatLabels when=unitCode:xjdx",
            "/tyjr-app-api/application/index/getNewsLabelInfo list newsLabels",
            "/tyjr-app-api/application/index/getDataList compose - compose=banner:banners;newsTab:newsLabels",
            "/tyjr-app-api/application/index/queryTagForLocalApps first localTags none=该地区暂无本地服务",
            // apps: the home grid, favourites, recently used, the more page, the local service hall, social services
            "/tyjr-app-api/application/index/getHomeList homeapps apps",
            "/tyjr-app-api/application/index/more homeapps apps when=type:wdsc",
            "/tyjr-app-api/application/index/more list apps map=type:module",
            "/tyjr-app-api/application/index/more* more apps",
            "/tyjr-app-api/application/index/collection fav apps msg=编辑成功",
            "/tyjr-app-api/application/index/latelyApp recentapps apps",
            "/tyjr-app-api/application/index/saveLatelyUsed recent apps",
            "/tyjr-app-api/application/index/getApplyList list apps",
            "/tyjr-app-api/application/index/queryApplication list apps map=keyWord:appName like=keyWord wrap=query",
            "/tyjr-app-api/application/index/queryApps list apps set=module:social",
            "/tyjr-app-api/application/index/queryPreferentialApps list apps set=module:preferential",
            "/tyjr-app-api/application/index/queryLocalApps hall localApps flag=isAuth:thirdPartyAuth:serverId:appId",
            "/tyjr-app-api/application/thirdPartyAuth/insert add thirdPartyAuth mine data=null msg=授权成功",
            "/tyjr-app-api/application/social list socialServices",
            "/tyjr-app-api/application/social/getAppUrl detail socialServices flag=isAuth:thirdPartyAuth:serverId",
            // hotline tab and messages: message groups, unread counts (the main screen's dot), read marks, notices, tax and letter progress
            "/tyjr-app-api/application/message/messageListByType groupcount hotMessages mine group=skipType countas=number where=isRead:0",
            "/tyjr-app-api/application/message/notReadCount count hotMessages mine where=isRead:0",
            "/tyjr-app-api/application/message/selectMessList page hotMessages mine",
            "/tyjr-app-api/application/message/setIsRead mark hotMessages mine fill=isRead:1",
            "/tyjr-app-api/application/message/setRead mark hotMessages mine fill=isRead:1 strict=id",
            "/tyjr-app-api/application/message/setDelete delete hotMessages mine",
            "/tyjr-app-api/application/messages/tagListByType groupcount newsMessages group=infoType countas=count where=isRead:0 carry=infoTypeName wrap=list",
            "/tyjr-app-api/application/messages/list page newsMessages",
            "/tyjr-app-api/application/messages/details/{id} detail newsMessages",
            "/tyjr-app-api/application/messages/setRead mark newsMessages fill=isRead:1 strict=id",
            "/tyjr-app-api/application/messages/setAllReads mark newsMessages fill=isRead:1",
            "/tyjr-app-api/application/msg/getNotice page sysMessages mine",
            "/tyjr-app-api/application/msg/notReadCount count sysMessages mine where=isRead:0",
            "/tyjr-app-api/application/msg/list page sysMessages mine",
            "/tyjr-app-api/application/msg/setRead mark sysMessages mine fill=isRead:1 strict=id",
            "/tyjr-military-api/military/recuperation/getList page signups mine",
            "/tyjr-employment-api/employment/tax/getInfoById detail taxes",
            "/tyjr-employment-api/employment/tax/updateStatus update taxes fill=status:1 sync=signups/type=tax:activityId syncfill=status:1;runStatus:已确认 data=null msg=确认成功",
            "/tyjr-app-api/application/letter/progress list letters mine",
            // dictionaries (the test-server grid reads a bare array)
            "/tyjr-app-api/application/sysdict/queryByType bare sysdict",
            "/admin/sys/dict/appSearch bare sysdict set=type:appSearch",
            // search: history, result tabs and results
            "/tyjr-app-api/application/home/getSearchHistoryList list searchHistory mine",
            "/tyjr-app-api/application/home/deleteSearchHistoryAll clear searchHistory mine msg=删除成功",
            "/tyjr-app-api/application/home/deleteSearchHistory/{id} delete searchHistory mine",
            "/tyjr-app-api/application/home/searchTabList searchtabs searchItems",
            "/tyjr-app-api/application/home/search page searchItems map=param:name;obode:regionCode like=param",
            // my tab: score, browse records, collections, feedback, consultation, help answers
            "/tyjr-app-api/application/sce/sum sum scoreRecords mine field=flagCount",
            "/tyjr-app-api/application/sce/record/list page scoreRecords mine",
            "/tyjr-app-api/application/sce/mallRuleList list scoreRules",
            "/tyjr-app-api/application/sign/walk add scoreRecords mine once=今日积分已领取 since=day fill=operation:walk;flagCount:10 time=createTime data=null msg=领取成功，积分+10",
            "/tyjr-app-api/application/useraction/list page browseRecords mine",
            "/tyjr-app-api/application/praise/me/collection/record top collections mine",
            "/tyjr-app-api/application/praise/collectStatus exists collections mine strict=itemId",
            "/tyjr-app-api/application/praise/collection add collections mine unique=itemId;bigType;type data=null msg=收藏成功",
            "/tyjr-app-api/application/praise/cancelCollection clear collections mine strict=itemId msg=已取消收藏",
            "/tyjr-app-api/application/consults/recommend page consults",
            "/tyjr-app-api/application/consults/fuzzyMatching page consults like=question",
            "/tyjr-intelligence-api/intelligence/ask/askInfo answer helpAnswers",
            "/tyjr-manager-api/manager/question/addInfo add feedback mine user=author:name|nickname|phone fill=remarkStatus:0;remark:;remarkUrl: msg=提交成功",
            "/tyjr-admin-api/admin/questionFeedback/addInfo add feedback mine user=author:name|nickname|phone fill=remarkStatus:0;remark:;remarkUrl: msg=提交成功",
            "/tyjr-manager-api/manager/question/getMyList page feedback mine when=type",
            "/tyjr-manager-api/manager/question/getMyList page feedback mine except=type:3",
            "/tyjr-manager-api/manager/question/info detail feedback ignore=type",
            "/tyjr-military-api/military/question/info detail feedback",
            "/tyjr-military-api/military/question/selectByorganId list openModels",
            // satisfaction survey and unit evaluation: questions, answers, average scores
            "/tyjr-military-api/military/ques/text msgtext texts set=name:satisfaction",
            "/tyjr-military-api/military/ques/getQuesStatus list satisfactionQues flag=scoreStatus:quesScores:quesId",
            "/tyjr-military-api/military/ques/getQuesAppr list quesItems map=id:quesId strict=id",
            "/tyjr-military-api/military/quesrec/staffScore add quesScores mine user=organId:organId;cantId:cantCode data=null msg=您的调查已提交",
            "/tyjr-military-api/military/quesrec/getQuesAvgScore quesavg quesRounds",
            "/tyjr-military-api/military/quesrec/getQuesRecord quesorgans -",
            "/tyjr-military-api/military/quesrec/getApprAvgScore quesitems quesItems",
            // cadre information: vehicles, staff, buildings, organs, houses, registry, home info, info feedback
            "/tyjr-military-api/military/military/getInfoList rows infoVehicles when=type:vehicle organof=idCard:organCode strict=organCode ignore=type",
            "/tyjr-military-api/military/military/getInfoList rows infoStaff when=type:staff organof=idCard:organCode strict=organCode ignore=type",
            "/tyjr-military-api/military/military/getInfoList rows infoStaff when=type:person organof=idCard:organCode strict=organCode ignore=type",
            "/tyjr-military-api/military/military/getInfoList rows infoBuildings when=type:building organof=idCard:organCode strict=organCode ignore=type",
            "/tyjr-military-api/military/military/getInfoList first infoOrgans when=type:organ organof=idCard:organCode strict=organCode ignore=type",
            "/tyjr-military-api/military/military/getInfoList first infoHouses when=type:house self=idCard:certNo ignore=type",
            "/tyjr-military-api/military/military/getInfoList first infoCadres self=idCard:certNo ignore=type",
            "/tyjr-military-api/military/military/getInfoListByUserId first registryBase map=content:userId b64=content self=content:id",
            "/tyjr-military-api/military/military/cadreHomeInfo first cadreHomes self=idCard:certNo ignore=userId",
            "/tyjr-military-api/military/military/organHomeInfo compose - self=organCode:organId compose=organ:infoOrgans:first;staff:infoStaff:first;vehicle:infoVehicles:first;organBuilding:infoBuildings:first",
            "/tyjr-military-api/military/military/getOrganListAll compose - self=organCode:organId compose=vehicle:infoVehicles;staff:infoStaff;organBuilding:infoBuildings",
            "/tyjr-military-api/military/feedback/addInformation add infoFeedback mine data=null msg=反馈成功",
            // institutions, unit rating, activities, likes, sign-ups, recuperation, questionnaires
            "/tyjr-military-api/military/military/getOrganList rows militaryOrgans",
            "/tyjr-military-api/military/military/getOrganByOrganCode detail militaryOrgans key=organCode flag=isChoice:organScores:organCode:organCode since=quarter",
            "/tyjr-military-api/military/military/getOrganByIdCard first militaryOrgans map=idCard:idCards like=idCard self=idCard:certNo",
            "/tyjr-military-api/military/organ/getInfoToken first militaryOrgans",
            "/tyjr-military-api/military/organScore/saveOrganScore add organScores mine once since=quarter user=organCode:organId data=0 msg=提交成功",
            "/tyjr-military-api/military/military/getApplyList list militaryApply",
            "/tyjr-military-api/military/service/getList list exclusives",
            "/tyjr-military-api/military/activity/getInfo page activities like=title",
            "/tyjr-military-api/military/activity/getInfoById detail activities count=visitation flag=collectStatus:collections/bigType=activity:itemId;praiseStatus:activityPraises:activityId;signStatus:signups:activityId",
            "/tyjr-military-api/military/activity/praise add activityPraises mine map=id:activityId unique=activityId raise=activityId:activities:commonQuantity data=null msg=点赞成功",
            "/tyjr-military-api/military/insure/getProgress list payProgress",
            "/tyjr-military-api/military/activity/getInfoByOrganId page activities strict=organId",
            "/tyjr-military-api/military/recuperation/getInfoList page recuperations",
            "/tyjr-military-api/military/recuperation/getMyActivity page signups mine set=type:activity join=activityId:activities",
            "/tyjr-military-api/military/recuperation/getInfomation detail signups alt=recuperations altmap=activityId:id;activityName:title",
            "/tyjr-military-api/military/record/getInfoById detail signups alt=activities altmap=activityId:id;activityName:title",
            "/tyjr-military-api/military/recuperation/saveInformation add signups mine fill=type:recuperation;status:0;runStatus:已报名;deleted:0 data=null msg=报名成功",
            "/tyjr-military-api/military/record/saveRecord add signups mine fill=type:activity;status:0;runStatus:已报名;deleted:0 data=null msg=报名成功",
            "/tyjr-military-api/military/questionnaire/list page questionnaires",
            // comrades and chats
            "/tyjr-military-api/military/comrade/getInfoList list comrades",
            "/tyjr-military-api/military/comrade/getInfoByState count chats mine where=state:0",
            "/tyjr-military-api/military/comrade/getListByUser list chats mine latest=peer",
            "/tyjr-military-api/military/comrade/getChatList list chats mine map=user:peer strict=user",
            "/tyjr-military-api/military/comrade/sendMessage add chats mine alias=getUser:peer user=setUser:id;setName:name|nickname|phone;setImg:headAvatar fill=location:右;state:1;stateCount:0 data=null msg=发送成功",
            "/tyjr-military-api/military/comrade/upadteState mark chats mine fill=state:1 strict=id",
            "/tyjr-military-api/military/friend/getInfoList page friends mine",
            // steps: devices, this week, totals, history
            "/tyjr-sportsmotion-api/sportsmotion/stepnumber/getAllDeviceNum list steps mine",
            "/tyjr-sportsmotion-api/sportsmotion/stepnumber/getCurrentWeekStepNum week stepHistory mine",
            "/tyjr-sportsmotion-api/sportsmotion/stepnumber/getStepnum list stepTotals mine",
            "/tyjr-sportsmotion-api/sportsmotion/stepnumber/getHistoryStepnum records stepHistory mine today=createTime fill=stepNum:0",
            // study lists and employment and entrepreneurship cases
            "/tyjr-study-api/study/study/getInfoListByCityCode page studies set=category:study map=type:column",
            "/tyjr-study-api/study/study/getListByCityCode page studies set=category:study map=type:column",
            "/tyjr-employment-api/employment/employcase/getList page studies set=category:jobCase",
            "/tyjr-employment-api/employment/entrecase/getList page studies set=category:pioneerCase",
            // military life: art shows, nostalgic theatre, art projects, workmates' works
            "/tyjr-app-api/application/artshow/list page artshow map=searchParam:title like=searchParam",
            "/tyjr-app-api/application/lifeArt/list page artshow map=searchParam:title like=searchParam",
            "/tyjr-app-api/application/artshow/getNostalgicTheatre hit counters name=nostalgicTheatre",
            "/tyjr-app-api/application/artProjectManagement/list page artProjects",
            "/tyjr-workmate-api/workmate/project/list page artProjects set=projectType:wm",
            "/tyjr-workmate-api/workmate/list/hot page works sort=praisePoints",
            "/tyjr-workmate-api/workmate/list/all page works map=searchParam:title like=searchParam ignore=wmType",
            "/tyjr-workmate-api/workmate/list/{code} page works map=searchParam:title;code:wmCode like=searchParam",
            // group meetings and teams: the caller's team, its meetings and members, video accounts
            "/tyjr-military-api/military/team/getTeam hasany teamPersons role=0401 self=workerIds:id like=workerIds field=hasTeam",
            "/tyjr-military-api/military/team/getTeamInfo first teamPersons role=0401 self=workerIds:id like=workerIds",
            "/tyjr-military-api/military/team/getTeam hasany teamMembers self=id:id field=hasTeam",
            "/tyjr-military-api/military/team/getTeamInfo first teamMembers self=id:id",
            "/tyjr-military-api/military/team/getHwMeetingList page meetings ignore=type",
            "/tyjr-military-api/military/team/createMeeting add meetings mine user=userName:name|nickname;createName:name|nickname data=null msg=创建成功",
            "/tyjr-military-api/military/team/createMeetingFeel add meetingFeels mine user=userName:name|nickname;avatar:headAvatar time=createTime data=null msg=发布成功",
            "/tyjr-military-api/military/team/getMeetingFeelList records meetingFeels strict=meetingId",
            "/tyjr-military-api/military/team/selectPerson list teamPersons role=0401 map=teamId:workerIds like=teamId",
            "/tyjr-military-api/military/team/selectPerson list teamMembers",
            "/tyjr-military-api/military/team/getHWInfoById first hwAccounts",
            "/tyjr-military-api/military/team/getHWUserInfo first hwAccounts mine",
            // manager: organ tree, cadres, organ numbers and ranks, work notices, video meetings and calls, visits
            "/tyjr-manager-api/manager/organPerson/selectPCDByCant list agencies map=cantId:parentCantId strict=cantId ignore=organType",
            "/tyjr-manager-api/manager/cadre/getAllList page cadres when=type:video set=video:1 self=organCode:organId ignore=type",
            "/tyjr-manager-api/manager/cadre/getAllList page cadres self=organCode:organId ignore=type",
            "/tyjr-manager-api/manager/organPerson/selectUser page cadres map=username:name like=username",
            "/tyjr-manager-api/manager/organPerson/selectOrganNumber totals organRanks when=organStyle:1 self=organCode:organId strict=organCode ignore=cantId;organStyle sums=cadreCount:jxgbNum;authCount:count;noMilitaryCount:dgwjjNum ratio=authRate:authCount/cadreCount",
            "/tyjr-manager-api/manager/organPerson/selectOrganNumber totals organRanks self=cantId:cantCode within=cantId ignore=organCode;organStyle sums=cadreCount:jxgbNum;authCount:count;noMilitaryCount:dgwjjNum ratio=authRate:authCount/cadreCount",
            "/tyjr-manager-api/manager/organPerson/selectCadreRank rank organRanks self=cantId:cantCode within=cantId ignore=type rank=1:cadreCount:jxgbNum;2:authCount:count;3:authRate:authRate;4:noMilitaryCount:dgwjjNum",
            "/tyjr-manager-api/manager/workNotice/currList list noticeOrgans",
            "/tyjr-manager-api/manager/workNotice/list page workNotices mine when=type:Send ignore=type",
            "/tyjr-manager-api/manager/workNotice/list page workNotices self=forOrganId:organId reach=forOrganId ignore=type",
            "/tyjr-manager-api/manager/workNotice/save add workNotices mine user=organName:organName fill=readCount:0 time=createTime data=null msg=发布成功",
            "/tyjr-manager-api/manager/notice/chooseOrgan page noticeOrgans",
            "/tyjr-military-api/military/meeting/getVideoMeetingList list videoMeetings",
            "/tyjr-military-api/military/video/selectAdminUser list adminUsers map=organId:organ_id",
            "/tyjr-military-api/military/video/createVideoCall add videoCalls mine map=userId:calleeId time=formatTime data=null",
            "/tyjr-military-api/military/video/selectVideoCall list videoCalls mine",
            "/tyjr-manager-api/manager/visit/getInfoList page visits",
            "/tyjr-manager-api/manager/visit/getSpList page visits like=visitTime",
            "/tyjr-manager-api/manager/visit/getSpInfo first visits set=type:video strict=roomno",
            "/tyjr-manager-api/manager/visit/addInfo add visits mine fill=type:common user=userName:name|nickname;phone:phone data=null msg=添加成功",
            "/tyjr-manager-api/manager/hwvisit/addInfo add visits mine map=visitTime:visitStartTime;visitTimeEnd:visitEndTime fill=type:video user=userName:name|nickname;phone:phone data=null msg=添加成功",
            // employment and entrepreneurship: positions, applications, fairs, resume, news, shared experiences, banners, bases
            "/tyjr-employment-api/employment/position/positionList page jobs map=education:educationCode;workExperience:workExperienceCode;salary:salaryRangeId like=name",
            "/tyjr-employment-api/employment/position/apply add jobApplications mine copy=positionId:jobs unique=positionId fill=applyStatus:0 data=null msg=投递成功",
            "/tyjr-employment-api/employment/position/applyList page jobApplications mine",
            "/tyjr-employment-api/employment/position/getInterviewInfo detail interviews",
            "/tyjr-employment-api/employment/jobfair/getList page jobFairs",
            "/tyjr-employment-api/employment/support/getSalaryRange list salaryRanges",
            "/tyjr-employment-api/employment/support/getIndustry list industries",
            "/tyjr-employment-api/employment/support/getEdu list dicts",
            "/tyjr-employment-api/employment/support/queryByType list dicts",
            "/tyjr-employment-api/employment/support/getPosition list positions map=name:position like=name",
            "/tyjr-employment-api/employment/support/selectAllInfo resume resumes login",
            "/tyjr-employment-api/employment/support/update resumeset resumes login msg=保存成功",
            "/tyjr-employment-api/employment/support/insertWorkExperience resumeadd resumes login list=list msg=保存成功",
            "/tyjr-employment-api/employment/support/updateWorkExperience resumeupd resumes login list=list msg=保存成功",
            "/tyjr-employment-api/employment/support/deleteWorkExperience resumedel resumes login list=list msg=删除成功",
            "/tyjr-employment-api/employment/resume/related/saveEdu resumeadd resumes login list=edus msg=保存成功",
            "/tyjr-employment-api/employment/resume/related/updateEdu resumeupd resumes login list=edus msg=保存成功",
            "/tyjr-employment-api/employment/resume/related/deleteEdu resumedel resumes login list=edus msg=删除成功",
            "/tyjr-employment-api/employment/resume/related/saveLanguage resumeadd resumes login list=languages msg=保存成功",
            "/tyjr-employment-api/employment/resume/related/updateLanguage resumeupd resumes login list=languages msg=保存成功",
            "/tyjr-employment-api/employment/resume/related/deleteLanguage resumedel resumes login list=languages msg=删除成功",
            "/tyjr-employment-api/employment/resume/related/savePorject resumeadd resumes login list=projects msg=保存成功",
            "/tyjr-employment-api/employment/resume/related/updatePorject resumeupd resumes login list=projects msg=保存成功",
            "/tyjr-employment-api/employment/resume/related/delPorject resumedel resumes login list=projects msg=删除成功",
            "/tyjr-employment-api/employment/resume/related/saveSkill resumeadd resumes login list=skills msg=保存成功",
            "/tyjr-employment-api/employment/resume/related/updateSkill resumeupd resumes login list=skills msg=保存成功",
            "/tyjr-employment-api/employment/resume/related/deleteSkill resumedel resumes login list=skills msg=删除成功",
            "/tyjr-employment-api/employment/resume/related/saveCredentials resumeadd resumes login list=credentials msg=保存成功",
            "/tyjr-employment-api/employment/resume/related/updateCredentials resumeupd resumes login list=credentials msg=保存成功",
            "/tyjr-employment-api/employment/resume/related/deleteCredentials resumedel resumes login list=credentials msg=删除成功",
            "/tyjr-employment-api/employment/resume/related/saveTraining resumeadd resumes login list=trainings msg=保存成功",
            "/tyjr-employment-api/employment/resume/related/updateTraining resumeupd resumes login list=trainings msg=保存成功",
            "/tyjr-employment-api/employment/resume/related/deleteTraining resumedel resumes login list=trainings msg=删除成功",
            "/tyjr-employment-api/employment/employservice/getInfoList/{type} page information",
            "/tyjr-employment-api/employment/entrepreneurship/getInfoList/{type} page information",
            "/tyjr-employment-api/employment/share/list/employ/{type} page experiences set=moduleType:employ",
            "/tyjr-employment-api/employment/share/list/entre/{type} page experiences set=moduleType:entre",
            "/tyjr-employment-api/employment/share/queryTags list experienceTags",
            "/tyjr-employment-api/employment/share/delete delete experiences mine msg=删除成功",
            "/tyjr-employment-api/employment/share/praise praise experiences login",
            "/tyjr-employment-api/employment/share/publish add experiences mine map=originalContent:content user=userName:nickname|name|phone;avatarImg:headAvatar fill=commonQuantity:0;praiseStatus:0;defaultFavor:0 data=null msg=发布成功",
            "/tyjr-employment-api/employment/banner/getBannerList page employBanners",
            "/tyjr-employment-api/employment/businessbase/pioneerworkList page entreBases ignore=longitude;latitude near=distance:coordinateX:coordinateY",
            "/tyjr-employment-api/employment/businessbase/getInfoById detail entreBases near=distance:coordinateX:coordinateY",
            // CMS articles on the provincial site; service: the bearer must be the service token the token answer hands out
            "/open/api/cms/articleNews/getArticlePageList cms cmsArticles map=columnIds:columnId service",
            "/open/api/cms/publicContent/getPage cms cmsArticles map=catId:columnId service",
            "/open/api/cms/articleNews/getArticleNews cmsdetail cmsArticles key=contentId service",
            "/open/api/cms/publicContent/getPublicContent cmsdetail cmsArticles key=contentId service",
            // uploads, files and the stand-in's own article pages
            "/tyjr-oss/mongoGridFs/files/upload upload -",
            "/tyjr-oss/mongoGridFs/file/path uploadone -",
            "/files/{name} file - open",
            "/tyjr-oss/tyjrfs/view/{name} file - open",
            "/h5/{res}/{id} html - open",
    };

    private static final List<Route> ROUTES = new ArrayList<>();

    static {
        for (String line : TABLE) {
            ROUTES.add(new Route(line));
        }
    }

    /** The first route matching the request; its path variables are added to the params. */
    static Route find(StandInServer.Req req) {
        for (Route r : ROUTES) {
            Map<String, String> vars = r.match(req.path);
            if (vars == null) {
                continue;
            }
            String when = r.o("when");
            if (!when.isEmpty()) {
                String[] kv = when.split(":", 2);
                String sent = req.p(kv[0]);
                if (sent.isEmpty() || (kv.length > 1 && !kv[1].equals(sent))) {
                    continue;
                }
            }
            String role = r.o("role");
            if (!role.isEmpty() && (req.user == null
                    || !("," + StandInServer.text(req.user.get("roleIds")) + ",").contains("," + role + ","))) {
                continue;
            }
            req.params.putAll(vars);
            return r;
        }
        return null;
    }

    static final class Route {
        final String[] segs;
        final boolean rest;
        final String kind;
        final String res;
        final boolean open;
        private final Map<String, String> opt = new HashMap<>();

        Route(String line) {
            String[] parts = line.trim().split("\\s+");
            String path = parts[0];
            rest = path.endsWith("*");
            segs = (rest ? path.substring(0, path.length() - 1) : path).split("/");
            kind = parts[1];
            res = parts[2];
            for (int i = 3; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                opt.put(eq < 0 ? parts[i] : parts[i].substring(0, eq), eq < 0 ? "true" : parts[i].substring(eq + 1));
            }
            open = has("open");
        }

        Map<String, String> match(String path) {
            String[] p = path.split("/");
            Map<String, String> vars = new LinkedHashMap<>();
            if (rest) {
                // the last fixed segment is a prefix of the request's segment (".../index/more000000")
                if (p.length != segs.length) {
                    return null;
                }
                for (int i = 0; i < segs.length - 1; i++) {
                    if (!segs[i].equals(p[i])) {
                        return null;
                    }
                }
                String last = segs[segs.length - 1];
                if (!p[p.length - 1].startsWith(last)) {
                    return null;
                }
                vars.put("_rest", p[p.length - 1].substring(last.length()));
                return vars;
            }
            if (p.length != segs.length) {
                return null;
            }
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{") && segs[i].endsWith("}")) {
                    vars.put(segs[i].substring(1, segs[i].length() - 1), p[i]);
                } else if (!segs[i].equals(p[i])) {
                    return null;
                }
            }
            return vars;
        }

        boolean has(String key) {
            return opt.containsKey(key);
        }

        String o(String key) {
            String v = opt.get(key);
            return v == null ? "" : v;
        }

        /** A ";"-separated option as a list. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            for (String s : o(key).split(";")) {
                if (!s.isEmpty()) {
                    out.add(s);
                }
            }
            return out;
        }

        /** A ";"-separated option of k:v pairs, in order. */
        Map<String, String> pairs(String key) {
            Map<String, String> out = new LinkedHashMap<>();
            for (String s : list(key)) {
                int c = s.indexOf(':');
                out.put(c < 0 ? s : s.substring(0, c), c < 0 ? "" : s.substring(c + 1));
            }
            return out;
        }
    }
}
