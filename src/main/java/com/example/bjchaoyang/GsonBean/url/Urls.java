/*
 * Holds the app's server addresses as static strings: the share link, the H5 page host and one
 * page path, the API host, and relative API paths. The paths cover version info, activities,
 * services, push binding, the home carousel, channels, login, profile, news, live, search,
 * comments, likes and favourites, messages, score, feedback and viewing history. Callers build a
 * full address by concatenating a host with a path, as MyPageActivity does with APP_BASE_HOST +
 * DETAIL_USER_INFO.
 */
package com.example.bjchaoyang.GsonBean.url;

/**
 * The fields are public static but not final, so any code can reassign them at runtime and every
 * later concatenation picks up the new value. The API host ends with a slash and the API paths
 * start without one, so host plus path has exactly one slash between them. The H5 host has no
 * trailing slash, and H5 paths such as H5_MULTI_MEDIA start with one, as do the about and score
 * pages built in MyPageActivity.
 */
public class Urls {
	/**
	 * 分享的app的地址
	 */
	public static String SHARE_APP_LINK = "https://fir.im/your_app_id";

	/**
	 * h5的域名
	 */
	public static String H5_BASE_HOST = "https://h5.example";

	/**
	 * h5的多媒体页面地址契约
	 */
	public static String H5_MULTI_MEDIA = "/meltMedia.html";

	/**
	 * api接口的域名
	 */
	public static String APP_BASE_HOST = "https://app.example/";

	/**
	 * 版本更新接口
	 */
	public static String VERSION_INFO = "appVersion/versionInfo";

	/**
	 * 活动
	 */
	public static String ALL_ACTIVITYS = "activity/allActivitys";

	/**
	 * 我的申请
	 */
	public static String MY_APPLY = "activity/userSignActivitys";

	/**
	 * 活动进行中
	 */
	public static String ACTIVITY_PROGRESSING = "activity/progressing";

	/**
	 * 网上服务大厅
	 */
	public static String ALL_SERVICE = "service/allServiceList";

	/**
	 * 推送绑定设备和regId接口
	 */
	public static String BIND_REGIST_ID = "notification/bindDeviceAndRegId";

	/**
	 * 推送开关接口
	 */
	public static String PUSH_SWITCH = "notification/switch";

	/**
	 * 首页轮播图获取接口
	 */
	public static String CAROUSEL = "carousel/list";

	/**
	 * 首页顶部服务
	 */
	public static String TOP4_SERVICE = "service/top4";

	/**
	 * 首页服务的保存
	 */
	public static String SAVE_USER_SERVICE = "service/saveUserService";

	/**
	 * 栏目设置接口
	 */
	public static String USER_CHANNELS = "channel/userChannels";

	/**
	 * 查询用户未选中的栏目列表
	 */
	public static String CHANNEL_UNSELECTED = "channel/channelsUserNotSelected";

	/**
	 * 保存栏目数据
	 */
	public static String SAVE_CHANNEL = "channel/saveUserChannels";

	/**
	 * 手机号登录
	 */
	public static String MOBILE_LOGIN = "mobileLogin";

	/**
	 * 发送验证码
	 */
	public static String VerifyCode = "sendVerifyCode";

	/**
	 * 三方登录
	 */
	public static String THIRD_LOGIN = "thirdLogin";

	/**
	 * 游客登录
	 */
	public static String TOURIST_LOGIN = "touristLogin";

	/**
	 * 上传头像
	 */
	public static String UPLOAD_HEAD_PIC = "uploadHeadPic";

	/**
	 * 退出
	 */
	public static String LOGOUT = "logout";

	/**
	 * 查询用户信息详情接口
	 */
	public static String DETAIL_USER_INFO = "detailUserInfo";

	/**
	 * 编辑用户信息接口
	 */
	public static String EDIT_USER_INFO = "editUserInfo";

	/**
	 * 朝阳日报接口
	 */
	public static String CY_DAILY_LIST = "news/chaoYangDailyList";

	/**
	 * 动态频道接口
	 */
	public static String DYNAMIC_CHANNEL = "news/dynamicChannel";

	/**
	 * 最新新闻列表
	 */
	public static String LATEST_NEWS = "news/latestNewsList";

	/**
	 * h5的获取分享信息接口
	 */
	public static String GET_SHARE_INFO = "common/getShareInfo";

	/**
	 * 直播列表
	 */
	public static String LIVE_CONTENT_LIST = "live/liveContentList";

	/**
	 * 直播详情
	 */
	public static String LIVE_DETAIL = "live/liveDetail";

	/**
	 * 搜索热词
	 */
	public static String HOT_WORDS = "hotWords";

	/**
	 * 综合搜索
	 */
	public static String HYBRID_SEARCH = "hybridSearch";

	/**
	 * 推荐列表
	 */
	public static String RECOMMENDATIONS = "news/recommendations";

	/**
	 * 所有用户评论
	 */
	public static String ALL_REPLY = "comment/getAllReply";

	/**
	 * 添加评论
	 */
	public static String ADD_COMMENT = "comment/addComment";

	/**
	 * 拉取指定评论
	 */
	public static String TARGET_COMMENT_DETAIL = "comment/targetCommentDetail";

	/**
	 * 点赞收藏
	 */
	public static String SUPPORT_OR_COLLECT = "userAction/supportOrCollect";

	/**
	 * 用户点赞和收藏状态客户端查询
	 */
	public static String SUPPORT_COLLECT_STATUS = "userAction/getSupportAndCollectStatus";

	/**
	 * 消息列表
	 */
	public static String MY_MSG = "userMsgList";

	/**
	 * 消息详情
	 */
	public static String DETAIL_MSG = "userMsgDetail";

	/**
	 * 聚合信息
	 */
	public static String polymericInfo = "webservice/polymericInfo";
	
	/**
	 * 搜索自动补全
	 */
	public static String SEARCH_AUTO_COMPLETE = "searchAutoComplete";

	/**
	 * 短视屏详情
	 */
	public static String SHORT_VIDEO_DETAIL = "news/shortVideoDetail";

	/**
	 * 直播
	 */
	public static String LIVING = "live/living";

	/**
	 * 积分使用
	 */
	public static String SCORE_UPDATE = "score/update";

	/**
	 * 反馈
	 */
	public static String FEEDBACK_ADD = "feedback/add";

	/**
	 * 用户收藏
	 */
	public static String USER_COLLECT_LIST = "collect/userCollectList";
	/**
	 * 用户浏览记录
	 */
	public static String USER_VIEW_LIST = "view/userViewList";
	/**
	 * 所有直播
	 */
	public static String ALL_LIVES = "live/allLives";


}
