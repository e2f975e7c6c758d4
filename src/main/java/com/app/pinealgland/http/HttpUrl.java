/*
 * Holds, as string constants, the server endpoint addresses the app's HTTP code sends requests to,
 * along with static page, share-link and image base addresses. Most endpoints are built by
 * concatenating DOMAIN with a relative path. Both operands are compile-time constants, so Java
 * folds each result into one string and inlines it into every class that reads it. Editing DOMAIN
 * or a path therefore reaches a caller only once that caller is recompiled. The class has no
 * methods and no mutable state, and callers add their own parameters. Entries written out in full
 * do not follow DOMAIN when it changes.
 */
package com.app.pinealgland.http;

/**
 * 类描述：所有http请求的地址
 * 
 */
public final class HttpUrl {
	// 根链接
	public final static String DOMAIN = "http://www.app.example/app/";

	// 用户注册
	public final static String REGIST = DOMAIN + "user/SignupForNormal";
	// 写入异常错误信息日志
	public final static String PHONE_ERROR_LOG = DOMAIN + "updateLog/write";
	// 根据uid查询用户信息
	public final static String GET_USERINFO = DOMAIN + "User/GetUserInfo";
	// 编辑资料
	public final static String EDIT_INFO = DOMAIN + "User/EditInfo";
	// 上传头像
	public final static String UPLOAD_THUMB = DOMAIN + "user/UploadUserPic";
	//切换用户角色
	public final static String CHANGE_USER = DOMAIN + "user/ChangeRole";
	// 获取用户余额
	public final static String GET_BALANCE = DOMAIN + "User/GetUserMoney";
	// 申请大人
	public final static String USER_APPLY = DOMAIN + "newUser/applyListener";
	// 编辑申请信息
	public final static String USER_APPLY_EDIT = DOMAIN + "User/editApplyInfo";
	// 根据条件选出大人
	public final static String SUB_USER = DOMAIN + "user/UserListBySubNew";
	// 退出登录
	public final static String LOGOUT_APP = DOMAIN + "user/updateOffline";
	// 帖子们
	public final static String HOMEPAGE_LIST = DOMAIN + "topic/topicList";
	/**
	 * Shares the topic controller prefix with HOMEPAGE_LIST but names a different action. Both
	 * constants stay defined, so which feed a screen loads depends only on which constant its
	 * request code reads.
	 */
	public final static String NEW_HOMEPAGE_LIST = DOMAIN + "topic/homeTopicList";
	//长故事
	public final static String NEW_HOMEPAGE_LONG_LIST = DOMAIN + "topic/homeTopicListV17";
	/**
	 * Resolves to a different action from NEW_HOMEPAGE_LONG_LIST above, although both sit under
	 * the topic controller, so swapping the two changes which server action a long-story list
	 * calls.
	 */
	public final static String LONG_LIST = DOMAIN + "topic/longList";
	// 关注的动态
	public final static String FOCUS_DYNAMIC = DOMAIN + "topic/focusTrends";
	// 帖子详情
	public final static String TOPIC_DETAIL = DOMAIN + "topic/viewTopicById";
	// 长故事详情
	public final static String TOPIC_DATA = DOMAIN + "topic/viewArticleById";
	// 帖子点赞
	public final static String TOPIC_PRAISE = DOMAIN + "topic/praise";
	// 取消点赞
	public final static String TOPIC_DELPRAISE = DOMAIN + "topic/delPraise";
	// 发布晒单
	public final static String RELEASE_SHOW_ORDER = DOMAIN + "topic/shareOrder";
	//直播列表
	public final static String HOMEPAGE_ZHIBO = DOMAIN + "homePage/zhiBo";
	// 获取启动页图片
	public final static String GET_START_PIC = DOMAIN + "homePage/getStartPic";
	// 获取首页信息
	public final static String GET_HOMEPAGE_INFO = DOMAIN + "homePage/getPage";
	// 获取新首页信息
	public final static String GET_NEWHOMEPAGE_INFO = DOMAIN + "homePage/getPageV11";
	// 获取新新首页信息
	public final static String GET_NEWNEWHOMEPAGE_INFO = DOMAIN + "homePage/getPageV14";
	//获取新新新首页信息
	public final static String GET_NEWNEWNEWHOMEPAGE_INFO = DOMAIN + "homePage/getPageV16";
	//获最新新新新首页信息
	public final static String GET_HOMEPAGEV17 = DOMAIN + "homePage/getPageV17";
	// 获取支付充值信息
	public final static String GET_PAYVIEW_INFO = DOMAIN + "user/getPayViewInfo";
	//随机聊天请求
	public final static String RANDOM_CHAT_FIND = DOMAIN + "randomChat/lookforListener";
	//检测对方是否接受邀请
	public final static String CHECK_INVITE_VI = DOMAIN + "randomChat/checkInvi";
	//接受邀请
	public final static String RANDOM_CHAT_ACCEPT = DOMAIN + "randomChat/acceptInvi";
	// 创建订单
	public final static String POST_CreateOrder = DOMAIN + "order/CreateOrder";
	// 查看订单支付状态
	public final static String GET_ORDER_STATU = DOMAIN + "order/OrderBySid";
	// 创建服务
	public final static String CREATE_SID = DOMAIN + "service/CreateService";
	// 更新服务状态
	public final static String UPDATE_STATUS = DOMAIN + "service/updateStatus";
	// 更新服务时间
	public final static String UPDATE_SERVICE_TIME = DOMAIN + "orderSmart/updateOrder";
	// 获取服务聊天记录
	public final static String GET_SERIVE = DOMAIN + "service/getService";
	// 获取用户信息详情
	public final static String GET_USER_INFO_DETAIL = DOMAIN + "user/getUserExtra";
	// 修改手机号
	public final static String EDIT_MOBILE = DOMAIN + "user/editMobile";
	// 发送需求广场评论
	public final static String SEND_NEED_COMMENT = DOMAIN + "demand/addComment";
	// 我的需求
	public final static String MY_NEED_FIND = DOMAIN + "demand/my";
	//删除我的预约
	public final static String MY_NEED_DELETE = DOMAIN + "demand/delete";
	// 需求广场评论
	public final static String NEED_PLAZA_COMMENT = DOMAIN + "demand/commentList";
	// 添加客户
	public final static String ADD_CLIENT = DOMAIN + "demand/addClient";
	// 关注用户
	public final static String FOCUS_USER = DOMAIN + "follow/add";
	// 删除关注
	public final static String DEL_FOLLOW = DOMAIN + "follow/del";
	// 我的关注
	public final static String MY_FOLLOW = DOMAIN + "follow/myFollow";
	// 我的粉丝
	public final static String MY_FAN = DOMAIN + "follow/myFan";
	// 更改服务信息
	public final static String UPDATE_ORDER_STATUE = DOMAIN + "orderSmart/UpdateOrder";
	// 获取客户信息
	public final static String MY_KEHU = DOMAIN + "newUser/clientCard";
	// 我的关注信息
	public final static String MY_GUANZHU = DOMAIN + "newUser/followCard";
	// 财务列表
	public final static String GET_FINANCE_INFO = DOMAIN + "finance/myFinanceList";
	// 查询我的发布
	public final static String MY_RELEASED = DOMAIN + "topic/myList";
	// 更新版本信息
	public final static String UPDATE_VERSION = "http://www.app.example/html/updateApp/data.html";
	// 安装包更新的信息
	public final static String VERSION_UPDATE = "http://melaka.fir.im/api/v2/app/version/YOUR_APP_ID?token=YOUR_API_TOKEN";
	// 获取全局配置
	public final static String GLOBAL_VAR = "http://www.app.example/html/config/list.html";
	// 获取搜索热词
	public final static String SEARCH_HOT = "http://www.app.example/html/hotSearch/wordList.html";
	// 添加一个发布帖子
	public final static String RELEASE = DOMAIN + "topic/add";
	// 查看我评论列表
	public final static String PINEAL_HUDONG = DOMAIN + "topic/myReplyedList";
	// 上传语音介绍
	public final static String ADD_AUDIO = DOMAIN + "voice/introVoice";
	// 获取自己的语音列表
	public final static String VOICE_MYLIST = DOMAIN + "voice/myList";
	// 编辑录音
	public final static String VOICE_CHOSE = DOMAIN + "voice/editChoose";
	// 参加签到活动
	public final static String SIGNIN = DOMAIN + "checkIn/add";
	// 获取我的需求的详情
	public final static String FIND_NEED_BYID = DOMAIN + "demand/view";
	// 需求广场
	public final static String FIND_NEED_PLAZA = DOMAIN + "demand/list";
	// 签到活动的活动
	public final static String HUODONG_LIST = DOMAIN + "checkIn/huodongList";
	// 发布需求
	public final static String RELEASENEED = DOMAIN + "demand/add";
	/**
	 * Same controller as RELEASENEED, with a V16 suffix in the action name. Both remain, so
	 * removing either one breaks every caller that still compiles against that name.
	 */
	public final static String RELEASENEED_NEW = DOMAIN + "demand/addV16";
	/**
	 * The controller segment here starts with a capital letter. The string is sent exactly as
	 * written, so changing the letter case changes the address requested.
	 */
	public final static String MESSAGE_LIST = DOMAIN + "Service/ServiceList";
	// 获取验证码
	public final static String GET_COED = DOMAIN + "user/sendMobileMsg";
	// 获取语音验证码
	public final static String GET_VOICE_COED = DOMAIN + "user/SendMobileVoiceMsg";
	// 检测手机验证码
	public final static String CHECK_MOBILE_CODE = DOMAIN + "user/checkMobileCode";
	// 获取邮箱验证码
	public final static String GET_COED_BY_EMAIL = DOMAIN + "newUser/sendMail";
	// 检测邮箱验证码
	public final static String CHECK_EMAIL_COED = DOMAIN + "newUser/checkMail";
	// 语音认证
	public final static String ADD_AUTH_AUDIO = DOMAIN + "voice/voiceVerify";
	// 获取用户手机号
	public final static String MY_PHONE = DOMAIN + "user/getMobile";
	// 获取我的大人列表
	public final static String LISTENER_LIST = DOMAIN + "newUser/userListV13";
	/**
	 * From here on the only description a constant carries is its trailing comment. Entries
	 * without one, such as the comment-delete and comment-praise constants just below, are
	 * identified only by their path.
	 */
	public final static String ADD_ROLE = DOMAIN + "newUser/addRole";// 添加角色
	public final static String DEL_ROLE = DOMAIN + "user/delRole";// 删除账号
	public final static String COMMENT_DEL = DOMAIN + "topic/delComment";
	public final static String TIEZIPRAISE = DOMAIN + "topic/praiseComment";
	/**
	 * Mixed-case names such as this one and GET_coupon are referenced by callers exactly as spelt.
	 * After a rename every reader fails to compile until updated, which makes the compiler list
	 * the places to change.
	 */
	public final static String GET_take_coupon = DOMAIN + "userPromoCode/add";// 领取优惠券
	public final static String DEL_MOBILE = DOMAIN + "user/delMobile";
	/**
	 * USER_INFORM, REPORT_ADD and REPORT_NEED share the report controller with CHAT_INFORM,
	 * GROUP_INFORM and ZHIBO_BLOCK further down. Each targets its own action, one per kind of
	 * reported content.
	 */
	public final static String USER_INFORM = DOMAIN + "report/ChatReport";//聊天室、私聊举报
	public final static String REPORT_ADD = DOMAIN + "report/add";// 举报
	public final static String REPORT_NEED = DOMAIN + "report/demandReport";// 需求举报
	public final static String COMMENT_ADD = DOMAIN + "comment/add";// 大人评价
	public final static String IS_FOLLOW = DOMAIN + "follow/isFollow";// 判断是否关注
	public final static String GET_coupon = DOMAIN + "userPromoCode/myPromoCode";// 优惠券详情
	public final static String GET_feedback = DOMAIN + "feedback/add";//意见反馈
	public final static String CHAT_NOTICE = DOMAIN + "notice/noticeV3";//信息中心
	public final static String SYSTEM_ZHULI_CHANGE = DOMAIN + "assistant/systemAssist";// 系统自动分配助理
	public final static String ZHULI_LIEBIAO = DOMAIN + "assistant/list";// 获取助理列表
	public final static String ZHULI_TUIJIAN = DOMAIN + "assistant/commend";// 助理推荐
	public final static String ZHULI_CHANGE = DOMAIN + "assistant/change";// 更换助理
	public final static String ZHULI_XIUGAI = DOMAIN + "assistant/audit";// 修改昵称
	public final static String WHITE_LIST = DOMAIN + "assistant/whiteList";// 获取白名单列表
	public final static String ADD_WHITE = DOMAIN + "assistant/whiteCreate";// 添加白名单
	public final static String DELETE_WHITE = DOMAIN + "assistant/whiteAudit";// 删除白名单
	/**
	 * Builds the identical string to ZHULI_XIUGAI above, so both names reach one action. Editing
	 * one constant leaves the other on the old path.
	 */
	public final static String ZHULI_MODIFY = DOMAIN + "assistant/audit";// 助理修改昵称
	public final static String ZHULI_INVITE = DOMAIN + "assistant/invite";// 邀请码
	public final static String VIP_NOTICE = DOMAIN + "assistant/inform";// 助理通知
	/**
	 * Written out in full, not built from DOMAIN, though it begins with the same text. A change to
	 * DOMAIN leaves this constant and CHECk_LAHEI_STATUS on the old base address unless they are
	 * edited by hand.
	 */
	public final static String LAHEI_ = "http://www.app.example/app/blackList/ShieldUser_new";// 拉黑
	public final static String CHECk_LAHEI_STATUS = "http://www.app.example/app/blackList/GetStatus";// 检查是否拉黑
	public final static String SEARCH_USER = DOMAIN + "search/user";// 搜索好友
	public final static String SEARCH_SERVICE = DOMAIN + "search/service";// 搜索服务
	public final static String SEARCH_PERSON = DOMAIN + "search/searchSyn";// 搜索用户
	public final static String SEARCH_PERSON_RESPOND = DOMAIN + "search/respondSearch";// 搜索用户
	/**
	 * Shares the switch controller with SETING_SWITCHLIST further down. This one reads a single
	 * switch value and that one reads a list.
	 */
	public final static String IM_SWITCH = DOMAIN + "switch/switch";// 获取开关属性
	public final static String PROPERTY_GIFT = DOMAIN + "property/myGiftV12";//新礼物
	/**
	 * The V12 and V16 gift-list actions are both kept. A caller selects a version only through the
	 * constant name it reads.
	 */
	public final static String PROPERTY_GIFTV16 = DOMAIN + "property/myGiftV16";//收到的礼物
	public final static String PROPERTY_ORDER = DOMAIN + "property/myOrderV12";// 我参与、我撤销的订单
	// 我的资产页面
	public final static String INCOME_PAGE = DOMAIN + "property/myProperty";
	// 收入支出列表
	public final static String MY_GAINLIST = DOMAIN + "property/myGainList";
	// 我的资产
	public final static String MY_ZICHAN = DOMAIN + "property/myPropertyV16";
	//财务中心
	public final static String ZHANGDAN_JILU = DOMAIN + "finance/myFinanceListV16";
	/**
	 * Part of the userZone controller group with VISITOR_LIST, VISIT_ZONE, GET_NEW_CHAT and
	 * SHARE_COUNT, all of which are built on DOMAIN.
	 */
	public final static String NEW_MY_ZONE = DOMAIN + "userZone/myZone";// 新个人中心
	// 访客列表
	public final static String VISITOR_LIST = DOMAIN + "userZone/visitor";
	// 访问个人空间
	public final static String VISIT_ZONE = DOMAIN + "userZone/visitZone";
	//收入支出详情
	public final static String ZICHAN_DETAIL = DOMAIN + "property/myGainListV16";
	//转单
	public final static String TRANSORDER = DOMAIN + "newOrder/transOrder";
	/**
	 * Belongs with TRANSORDER, IM_LISTENER and the refund constants below under the newOrder
	 * controller. By contrast, GET_ORDER_INFO and REFUND_ONE use the older order controller.
	 */
	public final static String NEWUSER_ORDER_CURRENT = DOMAIN + "newOrder/orderCurrent";// 新大人-当前可咨询订单
	//新用户 好友聊天记录
	public final static String GET_NEW_CHAT = DOMAIN+"userZone/userChatV17";
	// 备份聊天记录
	public final static String BACKUP_RECORD = DOMAIN + "newUser/chatLog";





	/**
	 * The constants from here to NEWUSER_USERLIST_TEST are endpoint actions built on DOMAIN. The
	 * page addresses that follow are complete static HTML addresses instead.
	 */
	public final static String IM_LISTENER = DOMAIN + "newOrder/iMRequest";// 立即咨询
	public final static String GET_REMARK = DOMAIN + "newUser/getUserRemark";// 获取备注
	public final static String SET_REMARK = DOMAIN + "newUser/setRemark";// 设置备注
	public final static String NEWUSER_UPDATE_LOGIN_TIME = DOMAIN + "newUser/updateLoginTime";// 更新登录时间
	public final static String NEWUSER_ADD_BOOK = DOMAIN + "newUser/addBook";// 添加至通讯录
	public final static String NEWUSER_USERLIST_TEST = DOMAIN + "newUser/userListTest";// 大人列表
	/**
	 * This line and the five after it are full page addresses, not DOMAIN paths. They keep their
	 * base address even when DOMAIN is edited.
	 */
	public final static String RIGHT_LAW = "http://www.app.example/html/commend/index.html";
	public final static String RIGHT_LAW_DEBIT = "http://www.app.example/html/orderIndex/detail.html";
	/**
	 * The digits in PROPERTY_0, PROPERTY_1 and PROPERTY_2 only tell three level-description pages
	 * apart. A caller choosing a page from a level number has to map that number to a constant
	 * itself, because nothing in this class does so.
	 */
	public final static String PROPERTY_0 = "http://www.app.example/html/listenerIndex/detail_normal.html";// 听众等级标识说明
	public final static String PROPERTY_1 = "http://www.app.example/html/listenerIndex/detail_v1.html";// 一级大人正式标识说明
	public final static String PROPERTY_2 = "http://www.app.example/html/listenerIndex/detail_v2.html";// 正式大人标识说明
	public final static String COMBO_ = "http://www.app.example/html/orderIndex/combo.html";// 套餐静态页面

	// 提现
	public final static String GET_withdraw = DOMAIN + "withdraw/giftApply";
	/**
	 * REFUND_RECOMMEND, NEW_REFUND_ONE and CANCEL_REFUN are three separate refund-flow actions
	 * under newOrder. PAY_BACK further down is the one that submits the refund application.
	 */
	public final static String REFUND_RECOMMEND = DOMAIN + "newOrder/commendListener";//推荐大人
	public final static String NEW_REFUND_ONE = DOMAIN + "newOrder/tasteRefun";//体验一次
	public final static String CANCEL_REFUN = DOMAIN + "newOrder/cancelRefun";//放弃退款
	public final static String DELETE_ACCOUNT = DOMAIN + "newOrder/delClient";//删除通讯录中的关注用户
	public final static String MY_ACCOUNT = DOMAIN + "newOrder/myClient";//获取我的关注列表
	/**
	 * Shares the gold controller with GOLD_CONSUME below. One lists top-ups and the other lists
	 * spending.
	 */
	public final static String GUOBI_TOPUP_RECORD = DOMAIN + "gold/rechargeList";//果币充值记录
	public final static String ISPAYMENT = DOMAIN + "live/isPayment";//直播间是否付费
	public final static String LONGSTORY_LIVE = DOMAIN + "live/liveStatus";//大人是否在直播长故事
	public final static String ISLIVE = DOMAIN + "live/isLive"; //大人是否在焦点或者精品推荐
	public final static String LIVE_HOME = DOMAIN + "live/homePage"; //首页（焦点、热门、推荐）
	public final static String ZHIBO_LIVE_ING = DOMAIN + "live/into"; //正在直播->进入直播间
	public final static String ZHIBO_LIVE_PRAISE = DOMAIN + "live/praise";//进入直播间点赞
	/**
	 * GIVE_GIFT and MY_GIFT use the gift controller. Gift lists for live rooms come from
	 * ZHIBO_LIVE_GIFT_LIST and DIANTAI_GIFT_LIST instead.
	 */
	public final static String GIVE_GIFT = DOMAIN + "gift/add";  //赠送礼物
	public final static String MY_GIFT = DOMAIN + "gift/myGiftList"; //我的礼物
    /**
     * The pause, leave and close actions below are separate endpoints under the live controller,
     * one each for the presenter pausing, a viewer leaving and the presenter ending the broadcast.
     */
    public final static String ZHIBO_LIVE_PAUSE = DOMAIN + "live/pause"; //主播点暂停
    public final static String ZHIBO_LIVE_LEAVE = DOMAIN + "live/quick"; //用户离开
    public final static String ZHIBO_LIVE_CLOSE = DOMAIN + "live/finish"; //主播关播
    public final static String ZHIBO_LIVE_GIFT_LIST = DOMAIN + "live/gift"; //查看直播列表礼物
    /**
     * PURCHASE_CREATE_ORDER and REWARD_ hold the same full string, which is written out rather
     * than built from DOMAIN. Both names reach one action, and a change made to only one of them
     * leaves the two pointing at different addresses.
     */
    public final static String PURCHASE_CREATE_ORDER =  "http://www.app.example/app/purchase/CreateOrder";
    public final static String REWARD_ = "http://www.app.example/app/purchase/CreateOrder";//打赏
    public final static String COMMENT_LIST = DOMAIN + "topic/commentList";//评论列表
	/**
	 * The V17 comment list sits beside COMMENT_LIST. Each caller chooses one by name, and both
	 * return comments for topics.
	 */
	public final static String NEW_COMMENT_LIST = DOMAIN + "topic/commentListV17";//评论列表
	/**
	 * Uses the demand controller even though it sits among the topic and live comment constants.
	 */
	public final static String COMMENT_IS_PAY = DOMAIN + "demand/commentIsPay";//评论是否免费
    public final static String ADD_COMMENT = DOMAIN + "topic/addComment";//添加评论
    /**
     * ZHIBO_CONMENT and SEND_SPCEIAL_COMMENT post comments, to a live room and to an album room
     * respectively. GET_ZHIBO_CONMENT and SPECIAL_COMMENT fetch comments in the same pairing.
     */
    public final static String ZHIBO_CONMENT =  DOMAIN + "live/addComment";//直播间评论
	public final static String SEND_SPCEIAL_COMMENT =  DOMAIN + "live/addAlbumComment";// 专辑直播间评论
    public final static String GET_ZHIBO_CONMENT = DOMAIN + "live/commentList";// 获取直播评论信息
	public final static String SPECIAL_COMMENT = DOMAIN + "live/albumCommentList";
    public final static String MY_LIKE_LIST =  DOMAIN + "topic/myPraiseListNew";//我的点赞列表
    // 互动区域--帖子点赞列表详情
    public final static String GET_USER_REPLY =  DOMAIN + "comment/listByTheme";
	/**
	 * Shares the agoraDuration controller with UPDATE_AGORA_TIME and UPLOAD_ERROR further down,
	 * all three built on DOMAIN.
	 */
	public final static String AGORA_START_CALL = DOMAIN + "agoraDuration/startCall"; //开始计时 返回token值
	/**
	 * The three AD constants differ only in their final action name: sale info, click rate and
	 * sale history.
	 */
	public final static String AD_GET_SALE_INFO = DOMAIN + "AD/getSaleInfo";
	public final static String AD_GET_SALE_CLICKRATE = DOMAIN + "AD/getSaleClickrate";
	public final static String AD_GET_SALE_HISTORY = DOMAIN + "AD/getSaleHistory";
	
    //个人提现
	public final static String BALANCE_WITHDRAW = DOMAIN + "withdraw/balanceWithdraw"; //申请提现
	/**
	 * Pairs with GUOBI_TOPUP_RECORD under the gold controller.
	 */
	public final static String GOLD_CONSUME = DOMAIN + "gold/consumeList"; //果币消耗明细

	/**
	 * One of several withdraw-controller actions, alongside GET_withdraw, BALANCE_WITHDRAW,
	 * GET_withdrawinfo, UPLOAD_IDENTITY and the two reward-withdraw constants near the end.
	 */
	public final static String GET_GIFTNUM_INFO = DOMAIN + "withdraw/giftInfoByUid"; //获得礼物数信息
	public final static String GET_PACKAGE = DOMAIN + "package/getPackage"; //获取通话包信息
	public final static String SET_PACKAGE = DOMAIN + "package/setPackage"; //设置通话包信息
	public final static String DEL_SERIVE = DOMAIN + "service/removeServices"; //取消服务
	public final static String GET_withdrawinfo = DOMAIN + "withdraw/giftApplyList"; //获取提现记录
	/**
	 * NEW_GET_ORDER_INFO uses the newOrder controller with a V12 action, while GET_ORDER_INFO on
	 * the next line uses the order controller. The two are separate server actions.
	 */
	public final static String NEW_GET_ORDER_INFO = DOMAIN + "newOrder/orderListV12"; //新订单列表
	public final static String GET_ORDER_INFO = DOMAIN + "order/orderList"; //获取正在服务中的订单号
	public final static String NEW_GET_ORDER_VIEW = DOMAIN + "newOrder/orderView"; //获取一笔新订单
	public final static String SHARE_COUNT = DOMAIN + "userZone/countShare"; //分享次数
	public final static String POST_BANKINFO = DOMAIN + "bankInfo/add"; //保存银行卡信息信息
	public final static String GET_ORDER_BY_ID = DOMAIN + "newOrder/getOrderInfo"; //获取某笔订单的详细信息
	/**
	 * Identity pictures can be uploaded through two actions on different controllers: newUser on
	 * this line and withdraw on the next. The caller picks one by constant name.
	 */
	public final static String UPLOAD_IDENTITY_PIC_ACTION = DOMAIN + "newUser/uploadIdentityPic"; //成为大人中上传身份证图片
	public final static String UPLOAD_IDENTITY = DOMAIN + "withdraw/uploadIdentityPic"; //上传身份证图片
	public final static String BANKINFO = DOMAIN + "bankInfo/infoByUid"; //获得银行卡信息
	public final static String RETURN_SHOW_ORDER = "http://www.app.example/index/returnShowOrder"; //分享晒单链接
	/**
	 * Ends in an open parameter name followed by an equals sign, so the caller appends the user id
	 * directly. For a uid of 42, concatenating it yields a link whose last parameter value is 42.
	 */
	public final static String LISTENER_SHARE = "http://www.app.example/index/shareZone&uid="; //分享大人个人空间链接
	/**
	 * The agent constants from here to SPOKESMAN_EXTRACT_CASH share one controller built on
	 * DOMAIN. SPOKESMAN_SHARE is the exception, a full address that takes an appended uid like
	 * LISTENER_SHARE.
	 */
	public final static String SPOKESMAN_WITHDRAW = DOMAIN + "agent/withdraw"; //代理申请提现
	public final static String SPOKESMAN_APPLY = DOMAIN + "agent/applyAgent"; //申请成为代理
	public final static String SPOKESMAN_SHARE = "http://www.app.example/agent/index&uid="; //代理分享链接
	public final static String SPOKESMAN_CHECK_MOBILE = DOMAIN + "agent/checkMobile"; //检测手机号
	public final static String SPOKESMAN_OFFLINE = DOMAIN + "agent/subuserList"; //代理线下列表
	public final static String SPOKESMAN_INFO = DOMAIN + "agent/agentHome"; //代理主页
	public final static String SPOKESMAN_INCOME = DOMAIN + "agent/myIncome"; //代理收入列表
	public final static String SPOKESMAN_INCOME_TWO = DOMAIN + "agent/subIncome"; //代理收入列表
	public final static String SPOKESMAN_ORDERLIST = DOMAIN + "agent/orderList"; //代理订单列表
	/**
	 * Names a different action from SPOKESMAN_WITHDRAW above, though both trailing comments
	 * describe withdrawal.
	 */
	public final static String SPOKESMAN_EXTRACT_CASH = DOMAIN + "agent/agentFinance";//申请提现





	//发布直播预约
	public final static String APPLY_LIVE = DOMAIN + "live/apply";
	/**
	 * The V16 live-booking action exists beside APPLY_LIVE, and callers select one by name.
	 */
	public final static String APPLY_LIVE_V16 = DOMAIN + "live/applyV16";


    /**
     * Belongs to the report controller rather than chatGroup, despite sitting with the group chat
     * constants.
     */
    public final static String CHAT_INFORM = DOMAIN + "report/groupReport";//聊天举报

    public final static String CHAT_GROUP_APPLY = DOMAIN + "chatGroup/apply";//申请加群
    public final static String CHAT_GROUP_LIST = DOMAIN + "chatGroup/my";//我所在的群
    public final static String CHAT_GROUP_INFO = DOMAIN + "chatGroup/groupInfo";//获取群基本信息
    /**
     * Sits among the chatGroup constants but uses the videoCall controller.
     */
    public final static String CHAR_VIDEO_CLOSE = DOMAIN + "videoCall/videoPause";//关闭视频
    public final static String CHAT_GROUP_BUILD = DOMAIN + "chatGroup/add";//创建群
	public final static String CHAT_GROUP_NOTICE_INFO = DOMAIN + "chatGroup/announce";//群公告详情

    
    
    //群信息
    public final static String GROUP_RENAME = DOMAIN + "chatGroup/editName";//修改群名称
    /**
     * The group-management actions through GROUP_FREEZE all use chatGroup, except GROUP_INFORM,
     * which uses the report controller, and GROUP_SHARE, which is a full share address.
     */
    public final static String GROUP_MEMBERS = DOMAIN + "chatGroup/memberList";//群成员列表
    public final static String GROUP_DELETE = DOMAIN + "chatGroup/deleteMember";//删除群成员
    public final static String GROUP_APPLY = DOMAIN + "chatGroup/audit";//入群申请审核
    public final static String GROUP_INFORM = DOMAIN + "report/clusterReport";//群举报
    public final static String GROUP_QUIT = DOMAIN + "chatGroup/quitGroup";//退出群
    /**
     * Ends with a bare ampersand, so the caller appends complete key and value pairs, not just an
     * id.
     */
    public final static String GROUP_SHARE = "http://www.app.example/index/groupShare&";//群分享
    public final static String GROUP_FREEZE = DOMAIN + "chatGroup/block";
    
    public final static String LISTENER_UPGRADE_ACTION = DOMAIN + "newUser/listenerUpgrade";//申请升级为正式大人
    public final static String ANSWER_VOICE_ACTION = DOMAIN + "newUser/answerVoice";//保存音频赠与的答案
    /**
     * Builds the same string as USER_APPLY near the top, so both names reach one action.
     */
    public final static String APPLY_LISTENER_ACTION = DOMAIN + "newUser/applyListener";//申请大人
    
    public final static String GIFT_PURCHASE = DOMAIN + "gift/giftPurchase";//打赏页面礼物列表
    //分享
	public final static String APP_SHARE = "http://www.app.example/share/invite&uid=";// 分享App链接
    /**
     * Like the other share links ending in an equals sign, this one needs the topic id appended to
     * form a usable link.
     */
    public final static String TOPIC_SHARE = "http://www.app.example/index/share&id=";// 分享主题帖链接
	/**
	 * Holds the same full string as ARTICLE_SHARE further down, and both expect the article id to
	 * be appended.
	 */
	public final static String LONG_STORY = "http://www.app.example/index/article&id=";//长故事分享链接
	/**
	 * Ends with no slash or extension, so the caller supplies the rest of the page name.
	 * STATIC_TOPIC_V17 differs only in its directory segment.
	 */
	public final static String STATIC_TOPIC = "http://www.app.example/html/topic/topic";//静态帖
	public final static String STATIC_TOPIC_V17 = "http://www.app.example/html/topicV17/topic";//新静态帖
    
    
    //删除帖子
    public final static String DEL_RELEASED = DOMAIN + "topic/delTopic";
    //邀请函
    public final static String GET_INVITE = DOMAIN + "invite/InviteCode";//获取邀请码
	/**
	 * The image base addresses end with a slash, so callers append a relative path with no leading
	 * slash. PIC_DOMAIN and DEFAULT_PIC follow the same rule.
	 */
	public final static String PIC_CACHE = "http://cache-img1.app.example/";
	// 头像地址
	public final static String PIC_DOMAIN = "http://avatar.app.example/user/";
	// 删除我的发布
	public final static String MY_RELEASED_DEL = DOMAIN + "topic/delTopic";
	//关闭需求
	public final static String CLOSE_NEED = DOMAIN + "demand/close";
    //语音删除
    public final static String DEL_VOICE =  DOMAIN + "voice/deleteVoice";

    public final static String PAY_BACK = DOMAIN + "newOrder/applyRefun"; // 申请退款
    public final static String REFUND_ONE = DOMAIN + "order/refundOne"; // 订单退款
    public final static String OFFLINE_NOTIFICATION = DOMAIN + "notice/OfflineNoticeNew"; // 离线消息通知
    /**
     * Begins with the same base as PIC_CACHE but is written out in full, so editing PIC_CACHE does
     * not move this address.
     */
    public final static String DEFAULT_PIC = "http://cache-img1.app.example/defaultTopic/"; // 话题默认消息图
    public final static String UPDATE_TOPIC = DOMAIN + "topic/updateTopic";//更新话题
    public final static String LISTENER_EDIT = DOMAIN + "newUser/getListenerEditInfo";//根据ID编辑资料
    /**
     * LIVE_FINISH, LIVE_REC, ALBUM_DETAILS and SPECIAL_DETAILS are four distinct live-controller
     * actions. The last two name different actions even though their trailing comments match.
     */
    public final static String LIVE_FINISH = DOMAIN + "live/recFinish";//直播结束调用接口
	public final static String LIVE_REC = DOMAIN + "live/rec";//精品录制列表
	public final static String ALBUM_DETAILS = DOMAIN + "live/liveAlbumView";//专辑详情
	public final static String SPECIAL_DETAILS = DOMAIN + "live/albumView";//专辑详情

	public final static String ARTICLE_SHARE= "http://www.app.example/index/article&id=";//长故事H5分享地址

    public final static String RECORD_SHARE= "http://www.app.example/index/zhiboShare&id=";//精品录制分享地址
	public final static String ZHIBO_SHARE="http://www.app.example/index/liveShare&id=";//精品直播分享地址
	/**
	 * Unlike the neighbouring share links, this one ends with no open parameter, so it is complete
	 * as it stands.
	 */
	public final static String QIUZHU_SHARE= "http://www.app.example/index/DemandShare";//需求广场分享的地址
	public final static String ORDER_SHARE = "http://www.app.example/index/showOrder&orderId=";// 订单分享链接
	public final static String CALL_TIME_USED = DOMAIN + "newOrder/duraction";//打电话计时
	/**
	 * CREATE_ORDER and CREATE_RECHARGE build the same string, so the order-creation and recharge
	 * flows call one action. The order finish endpoints below, by contrast, use two different
	 * controllers.
	 */
	public final static String CREATE_ORDER = DOMAIN + "orderSmart/CreateOrder";//创建订单
	public final static String ORDER_FINISH = DOMAIN + "orderSmart/orderFinishV12";//订单结束 电话调用接口
	public final static String CREATE_RECHARGE = DOMAIN + "orderSmart/CreateOrder";//果币服务充值
	public final static String ORDER_GUOBI_FINISH = DOMAIN + "orderGold/orderFinish";//订单结束 果币调用接口
	/**
	 * REDPACKET and SHARDSUCCEED join SIGNIN and HUODONG_LIST under the checkIn controller.
	 */
	public final static String REDPACKET = DOMAIN + "checkIn/sendPacket";//签到红包抽奖
	public final static String SHARDSUCCEED = DOMAIN + "checkIn/activityPacket";//活动分享成功
	public final static String ZHIBO_DETAILS = DOMAIN + "live/liveView";//直播详情
	public final static String ZHIBO_MY_LIST = DOMAIN + "live/myV16";//直播列表
	public final static String ZHIBO_INDEX = DOMAIN + "live/foreshow";//直播首页
	/**
	 * ZHIBO_BLOCK goes to the report controller, while ZHIBO_BLACKLIST goes to the live
	 * controller.
	 */
	public final static  String ZHIBO_BLOCK =   DOMAIN+"report/liveReport";//直播举报
	public final static  String ZHIBO_BLACKLIST=   DOMAIN+"live/block";//直播拉黑
	public final static String UPDATE_AGORA_TIME = DOMAIN+"agoraDuration/updateDur";//定时更新时长
	public final static String UPLOAD_ERROR = DOMAIN+"agoraDuration/errorCallback";//上传错误日志


	/**
	 * Part of the chatGroup actions. SETING_SWITCHLIST below uses the switch controller.
	 */
	public final static String CHAR_FORBID = DOMAIN+"chatGroup/forbidChar";//群聊禁言
	//系统是否开启群聊功能
	public final static String SETING_SWITCHLIST = DOMAIN+"switch/switchList";

	public final static String  WITHDRAW_GIFT=   DOMAIN+"withdraw/rewardWithdraw";// 官微打赏提现
	/**
	 * The V16 reward withdrawal sits beside WITHDRAW_GIFT, and both are withdraw-controller
	 * actions built on DOMAIN.
	 */
	public final static String WITHDRAW_GIFTV16 = DOMAIN+"withdraw/rewardWithdrawV16";//新注册用户打赏提现
	//电台直播间
	public final static String DIANTAI_GIFT_LIST =  DOMAIN + "zhibo/giftList";//获取直播礼物列表
	/**
	 * These two constants use the zhibo controller, which is separate from the live controller
	 * used by the other broadcast constants.
	 */
	public final static String GET_AUDIO =  DOMAIN + "zhibo/getAudio";//呼叫管理员
	//用户在线设置
	public final  static String SET_ONLINE=DOMAIN+ "newUser/setOnline";
	//发送系统消息
	public final  static String SEND_SYSMSG=DOMAIN+ "newUser/sentSysMsg";

}
