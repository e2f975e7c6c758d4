/*
 * Boots the app's libraries in onCreate and keeps the state the screens share as public static
 * fields: server config strings and arrays, call flags, the pending invite and the IM helper.
 * onCreate reads the package version first because the hot-patch manager is set up with
 * VERSION_NAME. It then starts the local database, image loader, IM, push, VoIP SDK and the
 * message service. logOutApp undoes a login by clearing the account and the remarks, finishing
 * every screen in ActivityStack and relaunching the app, and LoginCallBack reloads the remark map
 * after each successful login.
 */
package com.app.pinealgland;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.activeandroid.ActiveAndroid;
import com.alipay.euler.andfix.patch.PatchManager;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.cppphone.core.SDKCoreHelper;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.AudioEntity;
import com.app.pinealgland.entity.UserExtendEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;
import com.app.pinealgland.http.JsonResponseHandler;
import com.app.pinealgland.im.ChatManager;
import com.app.pinealgland.im.IMHelper;
import com.app.pinealgland.im.ImManager;
import com.app.pinealgland.injection.component.ApplicationComponent;
import com.app.pinealgland.injection.component.DaggerApplicationComponent;
import com.app.pinealgland.injection.module.ApplicationModule;
import com.app.pinealgland.push.PushMessageHandler;
import com.app.pinealgland.service.ReceiveMsgService;
import com.app.pinealgland.utils.NetworkUtils;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: holds the app-wide state that the screens share (config from the server,
 * the current call and invite, the logged-in IM helper) and starts the IM, push, VoIP and the
 * message service at launch.
 */
public class AppApplication extends Application {
	/**
	 * Set at the start of onCreate, so getApp returns null until the Application has been created.
	 */
	private static AppApplication app;
	/**
	 * Holds whichever of activityResumed or activityPaused ran last; no count of screens is kept.
	 */
	private static boolean activityVisible;

	/**
	 * VERSION_CODE stays 0 and VERSION_NAME null if the package lookup in onCreate fails.
	 */
	public static int VERSION_CODE;
	public static String VERSION_NAME;
	public static MainActivity mainActivity;
	/**
	 * Created and given onInit in onCreate, after ChatManager has been initialised.
	 */
	public static IMHelper imHemper;
	public static PatchManager mPatchManager;
	public static AudioEntity entity;
	public static List<UserExtendEntity> userExtend;
	public static Drawable topicBackgound;
	public static Bundle inviteBundle = new Bundle();
	/** How long, in seconds, an invite stays valid. */
	public static long inviteTimeVal = 30;
	/** When, in seconds since the epoch, the pending invite arrived. */
	public static long getInviteTime;

	public static int TYPE;
	public static int listenerType = 1;
	public static int subUserCount;
	public static List<String> subUserNameList = new ArrayList<>();
	public static boolean isConnected;
	public static boolean isCalling;
	public static boolean isCall;
	public static boolean isWaiting;
	public static boolean isNoPic;
	public static boolean isSubUser;
	public static boolean isClickStartPic;

	/**
	 * Several numeric and flag values are held as strings, with "0" as their starting value.
	 */
	public static String goldNum = "0";
	public static String isAgent = "0";
	public static String lastChatUid;
	public static String chatingUid;
	public static String uniCode = "";
	public static String callOrder = "0";
	public static String recordId;
	public static String fromAD = "0";
	public static String appSort = "0";
	public static String guanggao_pic;
	public static String guanggao_url;
	public static String isIMAudit;
	public static String isGuideBuyOpen;
	public static String isGuideBuyNormalOpen;
	public static String guideBuyText;
	public static String guideBuyLimit;
	public static String isGuideBuyOpenLimitNum1 = "0";
	public static String isGuideBuyOpenLimitNum2 = "0";
	public static String randomFindLimitCount;
	public static String randomFindLimitMoney;
	public static String randomFindReceiveStayTime;
	public static String live_min_price;
	public static String live_reward_min_price;
	public static String live_advance_time = "0";
	public static String demand_min_price;

	public static String[] homePageTheme;
	public static String[] homePageTheme_picture;
	public static String[] homePageTheme_value;
	public static String[] listnerTopicRequest;
	public static String[] listnerTopicRequest_value;
	public static String[] listnerTopicRequest_variate;
	public static String[] listnerTopicUnrequest;
	public static String[] listnerTopicUnrequest_value;
	public static String[] listnerTopicFilter;
	public static String[] new_listnerTopicRequest;
	public static String[] new_listnerTopicRequest_value;

	/** uid -> the remark (small name) the current user gave that user. */
	public Map<String, String> userRemarkMap = new HashMap<>();
	/**
	 * Final, so one callback object serves every login for the life of the process.
	 */
	public final LoginCallBack mLoginCallBack = new LoginCallBack();
	private ApplicationComponent applicationComponent;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else so code run from the initialisers below can already reach this
		// instance through getApp.
		app = this;
		// If the lookup throws NameNotFoundException, the version fields keep their defaults and
		// start-up carries on.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			VERSION_CODE = info.versionCode;
			VERSION_NAME = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ActiveAndroid.initialize(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Only a snapshot taken at launch; nothing in this class updates it.
		isConnected = NetworkUtils.isNetworkConnected();
		// The patch manager is initialised with the app version read above, which is why the
		// version lookup comes first; loadPatch then loads the patches stored for it.
		mPatchManager = new PatchManager(this);
		mPatchManager.init(VERSION_NAME);
		mPatchManager.loadPatch();

		// ChatManager is initialised before the ImManager helper is created and given onInit.
		ChatManager.getInstance().init(this);
		imHemper = new ImManager();
		imHemper.onInit(this);
		// The message handler is set before enable, so push messages that arrive once push is on
		// go to PushMessageHandler.
		PushAgent pushAgent = PushAgent.getInstance(this);
		pushAgent.setMessageHandler(new PushMessageHandler());
		pushAgent.enable();
		SDKCoreHelper.init(this);
		// Called from onCreate, so the service is started again every time the process starts.
		startService(new Intent(this, ReceiveMsgService.class));
	}

	public static AppApplication getApp() {
		return app;
	}

	public static AppApplication get(Context context) {
		// Casts the application context; this throws ClassCastException if that context is not an
		// AppApplication.
		return (AppApplication) context.getApplicationContext();
	}

	public ApplicationComponent getApplicationComponent() {
		// Built on the first call and reused afterwards, with this Application passed into the
		// module.
		if (applicationComponent == null) {
			applicationComponent = DaggerApplicationComponent.builder()
					.applicationModule(new ApplicationModule(this))
					.build();
		}
		return applicationComponent;
	}

	public static boolean isActivityVisible() {
		return activityVisible;
	}

	public static void activityResumed() {
		activityVisible = true;
	}

	public static void activityPaused() {
		activityVisible = false;
	}

	public static void setUserName(String userName) {
		// These setters only store the IM credentials under im_username and im_password; they do
		// not log in.
		SharePref.getInstance().saveString("im_username", userName);
	}

	public static void setPassword(String password) {
		SharePref.getInstance().saveString("im_password", password);
	}

	public int getVersionCode() {
		// Returns the static value read in onCreate, which is 0 if that lookup failed.
		return VERSION_CODE;
	}

	/**
	 * Fetches the remarks the current user gave other users into userRemarkMap.
	 */
	public void getRemark() {
		// The map is not cleared here, so entries are added or overwritten per uid, and uids
		// missing from the reply keep their old remark.
		Map<String, String> params = new HashMap<>();
		params.put("uid", Account.getInstance().getUid());
		// Asynchronous: userRemarkMap fills in later, inside the response callback.
		HttpClient.postAsync(HttpUrl.GET_REMARK, HttpClient.getRequestParams(params), new JsonResponseHandler() {
			@Override
			protected void onSuccessResponse(JSONObject jsonObject) {
				try {
					// A reply with no data array, or an item missing uid or remark, throws
					// JSONException; items read before the bad one stay in the map.
					JSONArray list = jsonObject.getJSONArray("data");
					for (int i = 0; i < list.length(); i++) {
						JSONObject item = list.getJSONObject(i);
						userRemarkMap.put(item.getString("uid"), item.getString("remark"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Logs the user out of IM and VoIP, forgets the current uid and sub uid and starts the app anew.
	 */
	public void logOutApp() {
		// Order: leave IM and VoIP first, then clear the stored and in-memory identity and
		// remarks, then close every screen so none keeps running for the old user, then relaunch.
		EMChatManager.getInstance().logout();
		SDKCoreHelper.logout();
		SharePref.getInstance().saveString("current_uid", null);
		Account.getInstance().setUid(null);
		Account.getInstance().setSubUid(null);
		userRemarkMap.clear();
		ActivityStack.getInstance().finishAllActivities();
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// NEW_TASK is required because startActivity is called from the Application and not from
		// an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Told by the account code how the device account login went.
	 */
	public class LoginCallBack {
		/** A login has started. */
		public void onLogin() {
			AppLogger.verbose("account login started");
		}

		public void onLoginSuccess() {
			AppLogger.verbose("account login success");
			// Reloads the remark map for the newly logged-in user after every successful login.
			getRemark();
		}

		public void onSuccess() {
			// An alias of onLoginSuccess, so both entry points reload the remarks.
			onLoginSuccess();
		}

		public void onFailure(String error) {
			AppLogger.error("account login failed: " + error);
		}
	}
}
