/*
 * One object implements many listener interfaces, and the int kind picks which branch each
 * callback method runs. The arg and owner fields carry what that branch needs: a downstream
 * listener, a result string, a file or a point, plus the object that issued the request (a
 * manager, relay, activity or another dispatcher). Some branches chain a second stage: NAME_UPDATE
 * creates a NAME_UPDATE_RESULT dispatcher, UPLOAD_AVATAR creates AVATAR_RESULT, and the default
 * onSuccess creates SAVE_ROUTE_RESULT. Each second stage has the first dispatcher as owner and
 * reaches the original listener through ((CallbackDispatcher) owner).arg. All casts are unchecked,
 * so owner and arg must match the types the kind's branches expect.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.AppConfig;
import app.account2.AccountHolder;
import app.account3.LoginResultRelay;
import app.account3.UpdateUserInfoRelay;
import app.account3.UserInfoManager;
import app.controller.ActionRunnable;
import app.controller.MainPageListener;
import app.controller.MapControlClickListener;
import app.dialog.ConfirmListener;
import app.dispatch.MarkPointLocalManager;
import app.dispatch.ResultDispatchTask;
import launch.AgreementPrefs;
import app.launch.ConfirmDialogListener;
import app.markpoint.MarkPointStatManager;
import app.callback2.CallbackAdapter;
import app.offline.task.OfflineMapHelper;
import app.registry.InstanceCache;
import app.route.RouteUtils;
import app.task.BackgroundTask;
import app.task.NaviLocalManager;
import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.biz.account.inter.data.GetUserInfoData;
import com.telnodor.offroadearth.biz.account.inter.listener.IGetUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserAvatarListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLogOffListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginOutListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserNameUpdateListener;
import com.telnodor.offroadearth.biz.feedback.core.network.listener.ICreateFeedbackNetworkListener;
import com.telnodor.offroadearth.biz.feedback.core.network.listener.IGetFeedbackTypeNetworkListener;
import com.telnodor.offroadearth.biz.feedback.inter.listener.ICreateFeedbackListener;
import com.telnodor.offroadearth.biz.feedback.inter.listener.IGetFeedbackTypeListener;
import com.telnodor.offroadearth.business.markpoint.core.manage.listener.IAddMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IGetMarkPointListListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.ISaveMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointInfoListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetUserMarkPointListListener;
import com.telnodor.offroadearth.business.navi.core.network.listener.IGetRouteListListener;
import com.telnodor.offroadearth.business.navi.core.network.listener.ISaveRouteListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteInfoListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteImportListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IUploadImportRouteListener;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.view.OfflineItemOperateClickListener;
import com.telnodor.offroadearth.business.record.core.manage.RecordStatHelper;
import com.telnodor.offroadearth.business.record.core.util.RecordImportUtils;
import com.telnodor.offroadearth.business.search.inter.listener.IRecodeSearchListener;
import com.telnodor.offroadearth.service.stat.inter.StatManager;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CameraChangedCallback;

import executor.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shared callback implementation; {@code kind} selects which callback an instance stands for.
 */
public final class CallbackDispatcher implements
		  IRecodeSearchListener, ConfirmListener, ConfirmDialogListener,
		  IGetUserInfoListener, IUserLoginOutListener, IUserLogOffListener,
		  IUserNameUpdateListener, IUpdateUserAvatarListener,
		  ICreateFeedbackNetworkListener, IGetFeedbackTypeNetworkListener,
		  CameraChangedCallback,
		  IGetMarkPointListListener, IGetMarkPointInfoListener,
		  ISaveMarkPointListener,
		  IGetRouteListListener, IUploadImportRouteListener,
		  IGetRouteInfoListener, ISaveRouteListener {

	// ── Kinds ──

	static final int IMPORT_RECORD            = 2;
	/**
	 * Only equality with kind matters, so gaps in the numbering are harmless; LOGIN_1/LOGIN_2 and
	 * UPDATE_USER_INFO_1..3 always share the same branch in every switch below.
	 */
	static final int LOGIN_1                  = 4;
	static final int LOGIN_2                  = 5;
	static final int GET_USER_INFO            = 6;
	static final int LOGIN_OUT                = 7;
	static final int NAME_UPDATE_RESULT       = 9;
	static final int NAME_UPDATE              = 10;
	static final int UPDATE_USER_INFO_1       = 11;
	static final int UPDATE_USER_INFO_2       = 12;
	static final int UPDATE_USER_INFO_3       = 13;
	static final int AVATAR_RESULT            = 14;
	static final int UPLOAD_AVATAR            = 15;
	static final int CREATE_FEEDBACK          = 16;
	static final int GET_FEEDBACK_TYPE        = 17;
	static final int GET_MARK_POINT_INFO      = 19;
	static final int ADD_MARK_POINT           = 20;
	static final int GET_USER_MARK_POINT_LIST = 21;
	static final int UPLOAD_IMPORT_ROUTE      = 25;
	static final int SAVE_ROUTE_RESULT        = 26;

	/**
	 * Fixed at construction; a kind not listed in a method's switch runs that method's default
	 * branch.
	 */
	public final int kind;

	/**
	 * Per-kind payload: a listener to notify, a result string carried into a second stage, a
	 * temporary file, an Intent, a Point or map data.
	 */
	public final Object arg;

	/**
	 * The issuer of the request, cast per kind to the manager, relay, activity or parent
	 * dispatcher whose state the branch reads or changes.
	 */
	public final Object owner;

	/**
	 * Kind-first overload; it sets the same three fields as the owner-first one.
	 */
	public CallbackDispatcher(int kind, Object arg, Object owner) {
		this.kind = kind;
		this.arg = arg;
		this.owner = owner;
	}

	/**
	 * Owner-first overload, used when chaining a second stage with this as owner and the first
	 * result as arg.
	 */
	public CallbackDispatcher(Object owner, Object arg, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.arg = arg;
	}

	// ── Unified dispatch methods ──

	@Override
	public void onSuccess(String s) {
		switch (kind) {
			// After a name change succeeds, user info is fetched again; the child keeps the new
			// name s as arg so either outcome of the fetch can report s to this dispatcher's
			// listener.
			case NAME_UPDATE: {
				((UserInfoManager) owner).fetchUserInfo(new CallbackDispatcher(this, s, NAME_UPDATE_RESULT));
				break;
			}
			case CREATE_FEEDBACK: {
				ICreateFeedbackListener listener = (ICreateFeedbackListener) arg;
				if (listener != null) listener.onSuccess();
				break;
			}
			// Any other kind is handled as a saved route: routes are reloaded and the child's
			// onGetRouteCount later hands s to the ISaveRouteListener held in this dispatcher's
			// arg.
			default: {
				((NaviLocalManager) owner).loadRoutes(new CallbackDispatcher(this, s, SAVE_ROUTE_RESULT));
				break;
			}
		}
	}

	@Override
	public void onFailed(String msg) {
		switch (kind) {
			// Stored user info is cleared through the relay's loginManager before the listener
			// hears of the failure.
			case LOGIN_1:
			case LOGIN_2: {
				LoginResultRelay relay = (LoginResultRelay) owner;
				relay.loginManager.clearUserInfo();
				IUserLoginListener listener = relay.listener;
				if (listener != null) listener.onFailed(msg);
				break;
			}
			// The manager's stored user info is cleared first, so the listener sees the failure
			// after local state is reset.
			case GET_USER_INFO: {
				((UserInfoManager) owner).clearUserInfo();
				IGetUserInfoListener listener = (IGetUserInfoListener) arg;
				if (listener != null) listener.onFailed(msg);
				break;
			}
			case LOGIN_OUT: {
				IUserLoginOutListener listener = (IUserLoginOutListener) arg;
				if (listener != null) listener.onFailed(msg);
				break;
			}
			case NAME_UPDATE_RESULT: {
				// Still reports the name update as successful
				IUserNameUpdateListener delegate = (IUserNameUpdateListener) ((CallbackDispatcher) owner).arg;
				if (delegate != null) delegate.onSuccess((String) arg);
				break;
			}
			case NAME_UPDATE: {
				IUserNameUpdateListener listener = (IUserNameUpdateListener) arg;
				if (listener != null) listener.onFailed(msg);
				break;
			}
			case UPDATE_USER_INFO_1:
			case UPDATE_USER_INFO_2:
			case UPDATE_USER_INFO_3: {
				// Still reports the user info update as successful
				UpdateUserInfoRelay relay = (UpdateUserInfoRelay) owner;
				IUpdateUserInfoListener listener = relay.listener;
				if (listener != null) listener.onSuccess((String) arg);
				break;
			}
			// A failed refetch still passes the uploaded avatar string to the parent's avatar
			// listener as an upload success.
			case AVATAR_RESULT: {
				IUpdateUserAvatarListener delegate = (IUpdateUserAvatarListener) ((CallbackDispatcher) owner).arg;
				if (delegate != null) delegate.onUploadSuccess((String) arg);
				break;
			}
			case CREATE_FEEDBACK: {
				ICreateFeedbackListener listener = (ICreateFeedbackListener) arg;
				if (listener != null) listener.onFailed(msg);
				break;
			}
			// Every kind not listed is treated as a route save, with arg cast to
			// ISaveRouteListener.
			default: {
				ISaveRouteListener listener = (ISaveRouteListener) arg;
				if (listener != null) listener.onFailed(msg);
				break;
			}
		}
	}

	@Override
	public void onSuccess(GetUserInfoData user) {
		switch (kind) {
			// The login listener gets the string held in arg, not the fetched user object.
			case LOGIN_1:
			case LOGIN_2: {
				IUserLoginListener listener = ((LoginResultRelay) owner).listener;
				if (listener != null) listener.onSuccess((String) arg);
				break;
			}
			case GET_USER_INFO: {
				// Persist user info to local storage
				UserInfoManager manager = ((UserInfoManager) owner);
				// Each field is set on the manager and mirrored into AccountHolder.ACCOUNT under
				// its own short key.
				manager.userInfo = user;
				manager.userId = user.getUserId();
				AccountHolder.ACCOUNT.putString("ac_id", manager.userId);
				manager.userName = user.getUserName();
				AccountHolder.ACCOUNT.putString("ac_un", manager.userName);
				manager.loggedIn = true;
				AccountHolder.ACCOUNT.putBoolean("isLogin", true);
				manager.phoneNumber = user.getPhoneNumber();
				AccountHolder.ACCOUNT.putString("ac_up", manager.phoneNumber);
				manager.nickName = user.getName();
				AccountHolder.ACCOUNT.putString("ac_nn", manager.nickName);
				manager.gender = user.getGender();
				// Gender is written only when it is zero or more; a negative value leaves any
				// earlier stored gender untouched.
				if (manager.gender >= 0) AccountHolder.ACCOUNT.putInt("ac_ge", manager.gender);
				manager.desc = user.getDesc();
				// An empty or null description removes its key instead of storing it, so an older
				// value cannot outlive the new data; birthday and avatar below follow the same
				// rule.
				if (TextUtils.isEmpty(manager.desc)) AccountHolder.ACCOUNT.removeKey("ac_desc");
				else AccountHolder.ACCOUNT.putString("ac_desc", manager.desc);
				manager.birthday = user.getBirthday();
				if (TextUtils.isEmpty(manager.birthday)) AccountHolder.ACCOUNT.removeKey("ac_bir");
				else AccountHolder.ACCOUNT.putString("ac_bir", manager.birthday);
				manager.avatar = user.getAvatar();
				if (TextUtils.isEmpty(manager.avatar)) AccountHolder.ACCOUNT.removeKey("ac_av");
				else AccountHolder.ACCOUNT.putString("ac_av", manager.avatar);
				// The listener receives manager.userInfo, which is the user object assigned just
				// above.
				IGetUserInfoListener listener = (IGetUserInfoListener) arg;
				if (listener != null) listener.onSuccess(((UserInfoManager) owner).userInfo);
				break;
			}
			case NAME_UPDATE_RESULT: {
				IUserNameUpdateListener delegate = (IUserNameUpdateListener) ((CallbackDispatcher) owner).arg;
				if (delegate != null) delegate.onSuccess((String) arg);
				break;
			}
			case UPDATE_USER_INFO_1:
			case UPDATE_USER_INFO_2:
			case UPDATE_USER_INFO_3: {
				IUpdateUserInfoListener listener = ((UpdateUserInfoRelay) owner).listener;
				if (listener != null) listener.onSuccess((String) arg);
				break;
			}
			// Covers AVATAR_RESULT and any other kind: the parent dispatcher's avatar listener
			// receives the uploaded string held in this child's arg.
			default: {
				IUpdateUserAvatarListener delegate = (IUpdateUserAvatarListener) ((CallbackDispatcher) owner).arg;
				if (delegate != null) delegate.onUploadSuccess((String) arg);
				break;
			}
		}
	}

	@Override
	public void onGetSuccess(ArrayList list, ArrayList json) {
		switch (kind) {
			// The owner is a ResultDispatchTask whose target is the mark point manager; list and
			// json are queued on that manager's executor instead of being processed inline, with
			// the numeric argument passed as given.
			case GET_MARK_POINT_INFO: {
				((MarkPointLocalManager) ((ResultDispatchTask) owner).target).executor
						  .execute(new TwoArgTaskRunnable(this, json, 14, list));
				break;
			}
			// For every other kind the owner is a OneArgTaskRunnable whose target is the route
			// manager, and the results are queued on its executor in the same way.
			default: {
				((NaviLocalManager) ((OneArgTaskRunnable) owner).target).executor
						  .execute(new TwoArgTaskRunnable(this, json, 24, list));
				break;
			}
		}
	}

	@Override
	public void onGetSuccess(HashMap map) {
		// HashMap variant for Feedback type
		if (map == null || map.size() == 0) {
			// A null or empty map ends here, so the cache keeps its previous contents and the arg
			// listener is never called.
			if (TaskExecutor.debug) Log.d("FeedbackLocalManager", "get mark Type is null.");
			return;
		}
		// The cache is replaced rather than merged: it is created or cleared, then filled, so keys
		// missing from the new map do not linger.
		if (((TaskExecutor) owner).cache == null) {
			((TaskExecutor) owner).cache = new HashMap<>();
		} else {
			((TaskExecutor) owner).cache.clear();
		}
		((TaskExecutor) owner).cache.putAll(map);
		if (TaskExecutor.debug) Log.d("FeedbackLocalManager", "mFeedbackType: " + ((TaskExecutor) owner).cache);
		// The listener receives the incoming map itself, not the cache that now holds a copy of
		// its entries.
		if ((IGetFeedbackTypeListener) arg != null) ((IGetFeedbackTypeListener) arg).onGetSuccess(map);
	}

	@Override
	public void onGetFailed(String msg) {
		switch (kind) {
			case GET_FEEDBACK_TYPE: {
				// only FeedbackLocalManager
				if (TaskExecutor.debug) {
					Log.d("FeedbackLocalManager", "on get feedback type failed, msg: " + msg);
				}
				IGetFeedbackTypeListener listener = (IGetFeedbackTypeListener) arg;
				if (listener != null) listener.onGetFailed(msg);
				break;
			}
			// On failure the caller still receives the manager's pendingCount as the mark point
			// count.
			case GET_MARK_POINT_INFO: {
				ResultDispatchTask task = (ResultDispatchTask) owner;
				IGetMarkPointInfoListener listener = (IGetMarkPointInfoListener) task.payload;
				if (listener != null) listener.onGetMarkPointCount(((MarkPointLocalManager) task.target).pendingCount);
				break;
			}
			default: {
				OneArgTaskRunnable task = (OneArgTaskRunnable) owner;
				NaviLocalManager manager = (NaviLocalManager) task.target;
				// routeVersion is reset to the size of the routes held in memory before being
				// reported, so a failed fetch reports the local count.
				manager.routeVersion = manager.routes.size();
				IGetRouteInfoListener listener = (IGetRouteInfoListener) task.arg;
				if (listener != null) listener.onGetRouteCount(((NaviLocalManager) task.target).routeVersion);
				break;
			}
		}
	}

	/**
	 * A failed mark point save produces no callback here.
	 */
	@Override
	public void onSaveFailed(String msg) {
	}

	/**
	 * A successful save queues an ActionRunnable built from this dispatcher on the owner's
	 * executor.
	 */
	@Override
	public void onSaveSuccess(String s) {
		((MarkPointLocalManager) owner).executor.execute(new ActionRunnable(this, 15));
	}

	@Override
	public void onGetMarkPointCount(int count) {
		switch (kind) {
			// Adding a mark point completes through onAddSuccess; the count argument is not
			// consulted.
			case ADD_MARK_POINT: {
				IAddMarkPointListener delegate = (IAddMarkPointListener) arg;
				if (delegate != null) delegate.onAddSuccess();
				break;
			}
			case GET_USER_MARK_POINT_LIST: {
				// Hand out copies of the cached mark points, newest last entry first
				ArrayList<MarkPointData> list = new ArrayList<MarkPointData>();
				if (((MarkPointLocalManager) owner).pendingList != null && ((MarkPointLocalManager) owner).pendingList.size() > 0) {
					// Walking from the last index down reverses the cached order, so a pending
					// list [A, B, C] is handed out as [C, B, A].
					for (int i = ((MarkPointLocalManager) owner).pendingList.size() - 1; i >= 0; i--) {
						MarkPointData src = (MarkPointData) ((MarkPointLocalManager) owner).pendingList.get(i);
						// Null entries are skipped, so the result can be shorter than pendingList.
						if (src == null) continue;
						// Each entry is rebuilt as a new object, so listeners changing the
						// returned items do not change the cached MarkPointData instances.
						MarkPointData md = new MarkPointData(src.getCategory(), src.getMarkerName(), src.getDescription(),
								  src.getLat(), src.getLon());
						String markId = src.getMarkId();
						md.setMarkId(markId);
						md.setCreateTime(src.getCreateTime());
						md.setLocationName(src.getLocationName());
						md.setUploaded(src.isUploaded());
						md.setDeleted(src.isDeleted());
						ArrayList<MarkFileInfoData> srcFiles = src.getFileList();
						// setFileDataList is only called when the source has at least one file.
						if (srcFiles != null && srcFiles.size() > 0) {
							ArrayList<MarkFileInfoData> dstFiles = new ArrayList<>();
							for (MarkFileInfoData mf : srcFiles) {
								if (mf == null) continue;
								MarkFileInfoData mfd = new MarkFileInfoData(mf.getOriginName(), mf.getName(), mf.getFilePath(),
										  mf.getFileSize(), mf.getFileKey());
								mfd.setFileId(mf.getFileId());
								mfd.setMediaType(mf.getMediaType());
								// Every copied file takes its marker id from the parent point's
								// markId rather than from the source file.
								mfd.setMarkerId(markId);
								dstFiles.add(mfd);
							}
							md.setFileDataList(dstFiles);
						}
						list.add(md);
					}
				}
				// When pendingList is null or empty, the listener still gets called, with an empty
				// list.
				IGetUserMarkPointListListener listener = (IGetUserMarkPointListListener) arg;
				if (listener != null) listener.onGetMarkPointList(list);
				break;
			}
			default: {
				// Every other kind is treated as a delete, and its listener is told of success.
				IDeleteMarkPointListener listener = (IDeleteMarkPointListener) arg;
				if (listener != null) listener.onSuccess();
				break;
			}
		}
	}

	@Override
	public void onGetRouteCount(int count) {
		// Runs on a SAVE_ROUTE_RESULT child: once routes are reloaded, the parent's save listener
		// receives the string kept in this child's arg.
		if ((ISaveRouteListener) ((CallbackDispatcher) owner).arg != null) {
			((ISaveRouteListener) ((CallbackDispatcher) owner).arg).onSuccess((String) arg);
		}
	}

	@Override
	public void onLogOffFailed(String msg) {
		// The log-off failure message is passed on unchanged, and stored user info is left as it
		// is.
		IUserLogOffListener listener = (IUserLogOffListener) arg;
		if (listener != null) listener.onLogOffFailed(msg);
	}

	@Override
	public void onLogOffSuccess() {
		// onLogOffSuccess → clearUserInfo()
		((UserInfoManager) owner).clearUserInfo();
		IUserLogOffListener listener = (IUserLogOffListener) arg;
		if (listener != null) listener.onLogOffSuccess();
	}

	@Override
	public void onConfirm() {
		switch (kind) {
			// A loading dialog with a fixed label is shown, then the record file at the path in
			// arg is imported, with a MainPageListener receiving the outcome, and the import is
			// counted.
			case IMPORT_RECORD: {
				MainActivity activity = (MainActivity) owner;
				AppConfig.showLoading(activity, "\u5bfc\u5165\u4e2d");
				String filePath = (String) arg;
				RecordImportUtils.importRecordFile(activity, filePath, new MainPageListener(activity));
				RecordStatHelper.onMainImport();
				break;
			}
			default: {
				// The offline map item in arg is queued as a BackgroundTask on the helper's
				// executor, with a CallbackAdapter built around this dispatcher; the operation
				// popup is dismissed right after queueing, without waiting for the task.
				OfflineMapHelper helper = OfflineMapHelper.getInstance();
				OfflineMapData data = (OfflineMapData) arg;
				CallbackAdapter callback = new CallbackAdapter(this, 16);
				helper.executor.execute(new BackgroundTask(helper, data, 6, callback));
				((OfflineItemOperateClickListener) owner).owner.fragment.operatePopup.dismiss();
				break;
			}
		}
	}

	@Override
	public void onUploadSuccess(String s) {
		switch (kind) {
			case UPLOAD_AVATAR: {
				((UserInfoManager) owner).fetchUserInfo(new CallbackDispatcher(this, s, AVATAR_RESULT));
				break;
			}
			case UPLOAD_IMPORT_ROUTE: {
				if (NaviLocalManager.DEBUG) {
					Log.d("NaviLocalManager", "import route date network success");
				}
				((NaviLocalManager) owner).executor.execute(new OneArgTaskRunnable(18, this, s));
				break;
			}
			default: {
				// arg holds the temporary import file; it is deleted before the importing listener
				// in owner hears of success.
				File file = (File) arg;
				if (file.exists()) file.delete();
				IRouteImportListener listener = (IRouteImportListener) owner;
				if (listener != null) listener.onSuccess(s);
				break;
			}
		}
	}

	@Override
	public void onSuccess() {
		((UserInfoManager) owner).clearUserInfo();
		IUserLoginOutListener listener = (IUserLoginOutListener) arg;
		if (listener != null) listener.onSuccess();
	}

	@Override
	public void onUploadFailed(String msg) {
		switch (kind) {
			case UPLOAD_IMPORT_ROUTE: {
				IUploadImportRouteListener listener = (IUploadImportRouteListener) arg;
				if (listener != null) listener.onUploadFailed(msg);
				break;
			}
			default: {
				if (RouteUtils.DEBUG) {
					Log.d("RouteUtils", "upload import route resp body: " + msg);
				}
				// The temporary file is deleted on failure as well, and the listener receives a
				// fixed message instead of msg, which only goes to the debug log.
				File file = (File) arg;
				if (file.exists()) file.delete();
				IRouteImportListener listener = (IRouteImportListener) owner;
				if (listener != null) {
					listener.onFailed("\u5bfc\u5165\u8def\u7ebf\u5931\u8d25");
				}
				break;
			}
		}
	}

	@Override
	public void onUploadFiled(String msg) {
		// 单纯委托
		if ((IUpdateUserAvatarListener) arg != null) ((IUpdateUserAvatarListener) arg).onUploadFiled(msg);
	}

	@Override
	public void onAgree() {
		// Agreement is recorded as state 2 before anything else; statistics start only if a
		// StatManager instance is registered, and the intent that launched the activity is handled
		// last.
		MainActivity activity = (MainActivity) owner;
		Intent intent = (Intent) arg;
		AgreementPrefs.prefs.putInt("AGREESTATE", 2);
		StatManager statManager = InstanceCache.get(StatManager.class);
		if (null != statManager) {
			statManager.init();
			statManager.enablePageCollectionAuto(true);
		}
		activity.handleViewIntent(intent);
	}

	@Override
	public void exitApp() {
		// finish alone would only close the activity, so System.exit(0) follows to end the whole
		// process.
		MainActivity activity = (MainActivity) owner;
		activity.finish();
		System.exit(0);
	}

	@Override
	public void run(CameraChanged cameraChanged) {
		// Camera events reach the wrapped callback in arg only when one was supplied.
		if ((CameraChangedCallback) arg != null) {
			((CameraChangedCallback) arg).run(cameraChanged);
		}
	}

	@Override
	public void onSearchComplete(ArrayList results, boolean success) {
		// onSearchComplete → show add mark point dialog with search result
		MapControlClickListener listener = (MapControlClickListener) owner;
		// The previous dialog reference is only dropped, not dismissed, before a new dialog is
		// built.
		if (listener.activity.addMarkPointDialog != null) {
			listener.activity.addMarkPointDialog = null;
		}
		String locationName = "";
		// The first search result becomes the address; a failed search or empty result leaves the
		// address field empty.
		if (success && results != null && results.size() > 0) {
			locationName = (String) results.get(0);
		}

		MainActivity activity = listener.activity;
		Point point = (Point) arg;
		double lat1 = point.latitude();
		double lng = point.longitude();
		AddMarkPointDialogFragment dialogFragment = new AddMarkPointDialogFragment();
		Bundle args = new Bundle();
		args.putDouble("lat", lat1);
		args.putDouble("lng", lng);
		args.putString("address", locationName);
		dialogFragment.setArguments(args);
		activity.addMarkPointDialog = dialogFragment;

		// The dialog is stored on the activity in every case, but shown only while its fragment
		// manager exists and is not destroyed.
		if (listener.activity.fragmentManager != null && !listener.activity.fragmentManager.isDestroyed()) {
			listener.activity.addMarkPointDialog.show(listener.activity.fragmentManager, "dialog_fragment");
		}
		// A mark click event is sent whether or not the dialog was shown.
		MarkPointStatManager.getInstance();
		MarkPointStatManager.sendEvent("markClick");
	}
}
