/*
 * Bridges the SsjjFN adapter calls to the Downjoy SDK. init obtains the Downjoy instance and
 * registers a logout listener. login and pay open Downjoy dialogs and turn their 2000/2001/2002
 * result codes into SsjjFN listener calls. The log* hooks store role and server details in fields
 * before forwarding them to SsjjFNLogManager. Those fields then supply pay's server name and the
 * role data that submitRoleInfo sends to Downjoy, after it looks up creation and level times
 * through RoleInfoSDK. Each entry point stores its activity in mActivity for later Downjoy calls,
 * and most Downjoy calls are skipped while downjoy is null.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.downjoy.ResultListener;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNException;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSplashManager;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import org.json.JSONException;
import org.json.JSONObject;

public class FNAdapterDownJoy extends SsjjFNAdapter {

	/**
	 * Latest activity handed to an entry point; startPlatformPay, the exit dialog, submitRoleInfo
	 * and lifecycle forwarding all use it.
	 */
	private Activity 			mActivity;
	/**
	 * Null until init finds an instance, and null again after onDestroy.
	 */
	private Downjoy 			downjoy;
	private SsjjFNUserListener 	mUserListener;
	/**
	 * Set when getOrderId completes, as platform order id + "_" + uid, for example "123_u9"; reset
	 * to null at the start of each pay.
	 */
	private String 				mFNSDKOrderId;
	/**
	 * Comes from the last successful login or a non-blank logLoginFinish; sent with log events and
	 * the role lookup.
	 */
	private String 				mUid;
	/**
	 * Role and server fields start empty (level "1") and are filled by the log* hooks; pay and
	 * submitRoleInfo swap empty values for defaults when reading them.
	 */
	private String 				mRoleId = "";
	private String 				mRoleName = "";
	private String 				mRoleLevel = "1";
	private String 				mServerId = "";
	private String 				mServerName = "";

	/**
	 * Copies this platform's game id, platform id and tag into FNConfig, where login later reads
	 * the ids for the fnpid and fngid JSON fields.
	 */
	FNAdapterDownJoy() {
		FNConfig.fn_gameId     = FNConfigDownJoy.fn_gameId;
		FNConfig.fn_platformId = FNConfigDownJoy.fn_platformId;
			
		FNConfig.fn_platformTag = FNConfigDownJoy.fn_platformTag;
	}
	
	@Override
	public boolean isSurportFunc(String funcName)
	{
		// Support is decided by matching funcName through isIn against the three tags listed.
		return isIn(funcName, 
				SsjjFNTag.FUNC_showUserCenter,
				SsjjFNTag.FUNC_logout,
				SsjjFNTag.FUNC_showPlatformExitDialog);
	}

	@Override
	public void init(final Activity activity, final SsjjFNInitListener initListener) {
		// All work runs on the UI thread, and initListener is called from there once, with failure
		// or success depending on whether a Downjoy instance was obtained.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity = activity;
				SsjjFNLogManager.getInstance().logAppOpen(activity);

				SsjjFNSplashManager.showSplash(activity);

				downjoy = Downjoy.getInstance();
				if(downjoy == null) {
					Log.e("", "fnsdk: onInitComplete fail! downjoy is null");
					if(initListener != null) {
						initListener.onFailed("fnsdk: onInitComplete fail! downjoy is null");
					}
				} else {
					downjoy.showDownjoyIconAfterLogined(FNConfigDownJoy.isShowFloatButton);
					downjoy.setInitLocation(FNConfigDownJoy.initLocation);
					// mUserListener is read only when a logout event arrives, so a user listener
					// set after init still receives these events.
					downjoy.setLogoutListener(new LogoutListener() {
						@Override
						public void onLogoutSuccess() {
							Log.i("", "fnsdk: onLogoutSuccess");
							if (mUserListener != null) {
								mUserListener.onLogout();
							}
						}

						@Override
						public void onLogoutError(String msg) {
							if(mUserListener != null) {
								mUserListener.onLogoutException(msg);
							}
						}
					});

					if(initListener != null) {
						initListener.onSucceed();
					}
				}

			}
		});
	}
	
	@Override
	public void login(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity = activity;
				SsjjFNLogManager.getInstance().logBeforeLogin();
				// With no Downjoy instance only an error is logged and mUserListener gets no
				// callback.
				if(downjoy == null) {
					Log.e("", "fnsdk: login fail! downjoy is null");
				} else {
					downjoy.openLoginDialog(activity, new CallbackListener<LoginInfo>() {
						@Override
						public void callback(int status, LoginInfo data) {
							// 2000: success, 2001: failed, 2002: cancelled
							if(status == 2000 && data != null) {
								String memberId = data.getUmid();
								String username = data.getUserName();
								String nickname = data.getNickName();
								String token = data.getToken();
								String checktokenurl = data.getCheckTokenUrl();
								// The ext JSON carries the Downjoy token and check URL together
								// with the FNConfig ids; fields put before a JSONException stay in
								// it, and the user is still reported.
								JSONObject json = new JSONObject();
								try {
									json.put("mid", memberId);
									json.put("username", username);
									json.put("nickname", nickname);
									json.put("token", token);
									json.put("version", "4.6.0");
									json.put("checktokenurl", checktokenurl);
									json.put("fnpid", FNConfig.fn_platformId);
									json.put("fngid", FNConfig.fn_gameId);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
								SsjjFNUser user = new SsjjFNUser();
								user.uid = memberId;
								user.name = username;
								user.ext = json.toString();
								// Stored so that later log hooks and submitRoleInfo send this uid.
								mUid = user.uid;
								
								if (mUserListener != null) {
									mUserListener.onLoginSucceed(user);
								}
							} else if (status == 2001) {
								// A failure with null data reports just "Login fail"; statuses
								// other than the three handled produce no callback.
								String errMsg = "Login fail";
								if(data != null) {
									errMsg = "Login fail, msg=" + data.getMsg();
								}
								LogUtil.e(errMsg);
								if(mUserListener != null) {
									mUserListener.onLoginFailed(errMsg);
								}
							} else if (status == 2002) {
								if(mUserListener != null) {
									mUserListener.onLoginCancel();
								}
							}

						}
					});
				}
			}
		});

	}

	@Override
	public void logout(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity = activity;
				
				downjoy.logout(mActivity);
			}
		});
	}

	@Override
	public void setUserListener(SsjjFNUserListener listener) {
		mUserListener = listener;
	}

	@Override
	public void pay(final Activity activity, final SsjjFNProduct productInfo, final SsjjFNPayListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity = activity;

				// Cleared first so an id from an earlier payment cannot be reused.
				mFNSDKOrderId = null;
				SsjjFNLogManager.getInstance().getOrderId(productInfo.uid, productInfo.serverId, productInfo.price, productInfo.callbackInfo, new SsjjFNOrderListener() {
					@Override
					public void onException(SsjjFNException e) {
						Log.d("mFNSDKOrderId", e.getMessage());
						listener.onFailed(e.getMessage());
					}

					@Override
					public void onCompleted(Bundle values) {
						// 作为游戏订单id
						mFNSDKOrderId = values.getString("orderId") + "_" + productInfo.uid;
					}
				});
				// The id is read right after getOrderId returns, so payment goes on only if
				// onCompleted has already run by then; otherwise pay stops here without calling
				// the listener itself.
				if(mFNSDKOrderId == null) {
					return;
				}

				// With "123_u9", orderId is "123" and callbackInfo becomes "123_u9SSJJ" followed
				// by the product's own callbackInfo.
				final String orderId = mFNSDKOrderId.split("_")[0];
				final String callbackInfo = mFNSDKOrderId + "SSJJ" + productInfo.callbackInfo;

				float tradeMoney;
				try {
					// A price of "6" gives 6.0; a null or non-numeric price is caught, reported
					// through onFailed, and ends the payment.
					tradeMoney = Float.valueOf(productInfo.price);
				} catch (Exception e) {
					LogUtil.e("金额格式不正确：" + productInfo.price);
					listener.onFailed("金额格式不正确：" + productInfo.price);
					return;
				}
				final float money = tradeMoney;

				final String body = productInfo.productDesc;
				final String serverName;
				final String serverId;
				final String roleId;
				final String roleName;
				
				// Empty values fall back to "001" for names and "1" for ids; the server name comes
				// from the last logCreateRole or logEnterGame, and the other values come from
				// productInfo.
				if(TextUtils.isEmpty(mServerName)) {
					serverName = "001";
				} else {
					serverName = mServerName;
				}
				
				if(TextUtils.isEmpty(productInfo.serverId)) {
					serverId = "1";
				} else {
					serverId = productInfo.serverId;
				}
				
				if(TextUtils.isEmpty(productInfo.roleId)) {
					roleId = "1";
				} else {
					roleId = productInfo.roleId;
				}
				
				if(TextUtils.isEmpty(productInfo.roleName)) {
					roleName = "001";
				} else {
					roleName = productInfo.roleName;
				}
				
				// The amount goes out as float text, for example "6.0". Code 1 reports failure;
				// any other code takes cpSign from data and opens the payment dialog.
				Utils.getCpSign(activity, 
						productInfo.uid, orderId, roleId, 
						"" + money, callbackInfo, new SsjjFNListener() {
					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {
						if(code == 1) {
							listener.onFailed(msg);

						} else {
							String productId = productInfo.productId;
							String productName;
							// A name that already starts with a digit is used as is; otherwise the
							// count is prefixed, so count 60 and "gems" give "60gems".
							if (isStartWithNum(productInfo.productName)) {
								productName = productInfo.productName;
							} else {
								productName = productInfo.productCount
										+ productInfo.productName;
							}
							
							String cpSign = data.get("cpSign");
							LogUtil.i("cpSign="+cpSign);
							
							startPlatformPay(money, productId, productName,
									body, orderId, callbackInfo, serverId,
									serverName, roleId, roleName, cpSign, listener);
						}
					}
				});
			}
		});

	}

	private void startPlatformPay(float money, String productId, String productName, 
			String body, String orderId, String callbackInfo, 
			String serverId, String serverName, String roleId, String roleName, String cpSign, 
			final SsjjFNPayListener listener) {

		// Uses mActivity, which pay has just set. Codes 2000, 2002 and 2001 map to success, cancel
		// and failure; any other code produces no listener call.
		downjoy.openPaymentDialog(mActivity, money, productId, productName, body, orderId, callbackInfo, serverId, serverName, roleId, roleName, cpSign, new CallbackListener<String>() {
			@Override
			public void callback(int code, String data) {
				if(code == 2000) {
					if(listener != null) {
						listener.onSucceed();
					}
				} else if(code == 2002) {
					if(listener != null) {
						listener.onCancel();
					}
				} else if(code == 2001) {
					LogUtil.e("Pay fail, code="+code+", msg="+data);
					if(listener != null) {
						listener.onFailed(""+data);
					}
				}
			}

		});
	}

	@Override
	public void showUserCenter(Activity activity) {
		mActivity = activity;

		if(downjoy != null) {
			downjoy.openMemberCenterDialog(mActivity);
		}
	}

	@Override
	public void showPlatformExitDialog(final SsjjFNExitDialogListener listener) {
		// Without a Downjoy instance, a local confirm dialog built on mActivity is shown instead.
		// In the Downjoy path, codes other than 2000 and 2002 produce no listener call.
		if (downjoy == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setMessage("确定退出吗？");
			builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					listener.onExit();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					listener.onCancel();
				}
			});
			builder.show();
		} else {
			downjoy.openExitDialog(mActivity, new CallbackListener<String>() {
				@Override
				public void callback(int code, String data) {
					if(2000 == code) {
						listener.onExit();
					}else if(2002 == code){
						listener.onCancel();
					}
				}
			});
		}
	}

	@Override
	public void logLoginFinish(String uid) {
		// A null or blank uid keeps the stored one, but the raw value is still logged.
		if(uid != null && uid.trim().length() > 0) {
			mUid = uid;
			
		}
		SsjjFNLogManager.getInstance().logLoginFinish(uid);
	}

	@Override
	public void logSelectServer(String roleLevel, String userName, String serverId) {
		// Updates only the level and server id; unlike the other role hooks, this one submits no
		// role data.
		mRoleLevel = roleLevel;
		mServerId = serverId;
		
		SsjjFNLogManager.getInstance().logSelectServer(roleLevel, mUid, userName, serverId);
	}

	@Override
	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
		mRoleId = roleId;
		mRoleName = roleName;
		mServerId = serverId;
		mServerName = serverName;
		
		SsjjFNLogManager.getInstance().logCreateRole(roleName, mUid, serverId);

		// 2: role created
		submitRoleInfo(2);
	}

	@Override
	public void logRoleLevel(String roleLevel, String serverId) {
		mRoleLevel = roleLevel;
		mServerId = serverId;
		
		SsjjFNLogManager.getInstance().logRoleLevel(roleLevel, mUid, serverId);

		// 3: role level up
		submitRoleInfo(3);
	}

	@Override
	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		mRoleId = roleId;
		mRoleName = roleName;
		mRoleLevel = roleLevel;
		mServerId = serverId;
		mServerName = serverName;

		SsjjFNLogManager.getInstance().logEnterGame(roleId, roleName, roleLevel, mUid, serverId);

		// 1: enter game
		submitRoleInfo(1);
	}

	/**
	 * Replaces empty fields with defaults ("1" for ids and level, "001" for names) and takes the
	 * current time as fallback for both timestamps. It then asks RoleInfoSDK for stored times and
	 * submits to Downjoy with eventType on both the success and the failure path.
	 */
	private void submitRoleInfo(final int eventType) {
		final String zoneId;
		final String zoneName;

		final String roleId;
		final String roleName;
		final String roleLevel;
		final long defaultRoleCTime;
		final long defaultRoleLevelMTime;

		if(TextUtils.isEmpty(mServerId)) {
			zoneId = "1";
		} else {
			zoneId = mServerId;
		}
		if(TextUtils.isEmpty(mServerName)) {
			zoneName = "001";
		} else {
			zoneName = mServerName;
		}

		if(TextUtils.isEmpty(mRoleId)) {
			roleId = "1";
		} else {
			roleId = mRoleId;
		}
		if(TextUtils.isEmpty(mRoleName)) {
			roleName = "001";
		} else {
			roleName = mRoleName;
		}

		if(TextUtils.isEmpty(mRoleLevel)) {
			roleLevel = "1";
		} else {
			roleLevel = mRoleLevel;
		}
		defaultRoleCTime = System.currentTimeMillis();
		defaultRoleLevelMTime = System.currentTimeMillis();

		// The lookup receives the raw mServerId and mRoleId, not the defaulted zoneId and roleId.
		RoleInfoSDK.getInstance().getRoleInfo(mActivity, mUid, mServerId, mRoleId, new RoleInfoSDK.RoleInfoListener() {
			@Override
			public void onSucceed(JSONObject userinfo) {

				long roleCTime = defaultRoleCTime;
				long roleLevelMTime = defaultRoleLevelMTime;

				// A null userinfo submits the current-time defaults.
				if(userinfo != null) {
					// A missing or non-numeric time leaves that time and any later one at its default.
					try {
						roleCTime = Long.parseLong(userinfo.getString("creation_time"));
						roleLevelMTime = Long.parseLong(userinfo.getString("last_level_time"));
					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
					}
				}

				LogUtil.i("当乐提交数据前， roleCTimeF: " +
						roleCTime + ", roleLevelMTimeF: " +roleLevelMTime);

				if(downjoy != null) {
					downjoy.submitGameRoleData(
							zoneId,
							zoneName,
							roleId,
							roleName,
							roleCTime,
							roleLevelMTime,
							roleLevel,
							eventType,
							new ResultListener() {
								@Override
								public void onResult(Object result) {
									LogUtil.i("submitResult: " + result);
								}
							});
				}
			}

			@Override
			public void onFailed(String msg) {
				LogUtil.i("当乐提交数据失败： " + msg);
				// A failed lookup still submits the role data, using the current-time defaults.
				if(downjoy != null) {
					downjoy.submitGameRoleData(
							zoneId,
							zoneName,
							roleId,
							roleName,
							defaultRoleCTime,
							defaultRoleLevelMTime,
							roleLevel,
							eventType,
							new ResultListener() {
								@Override
								public void onResult(Object result) {
									LogUtil.i("submitResult: " + result);
								}
							});
				}
			}
		});
	}

	@Override
	public void exit(SsjjFNExitListener listener) {
		// No platform exit step is taken; the listener is completed at once.
		if(listener != null) {
			listener.onCompleted();
		}
	}

	private static boolean isStartWithNum(String val) {
		boolean result = false;
		
		// Null or empty returns false; otherwise leading whitespace is trimmed and the first
		// character is tested against '0'–'9'.
		if(val == null || val.length() == 0) {
			return false;
		}
		
		val = val.trim();
		char ch = val.charAt(0);
		if (ch >= '0' && ch <= '9') {
			result = true;
		}
		return result;
	}

	@Override
	public void onStart() {
		// Each lifecycle hook forwards to Downjoy with the last stored activity and is skipped
		// once downjoy is null.
		if(downjoy != null) {
			downjoy.onStart(mActivity);
		}
	}

	@Override
	public void onRestart() {
		if(downjoy != null) {
			downjoy.onRestart(mActivity);
		}
	}

	@Override
	public void onResume() {
		if(downjoy != null) {
			downjoy.resume(mActivity);
		}
	}

	@Override
	public void onPause() {
		if(downjoy != null) {
			downjoy.pause();
		}
	}

	@Override
	public void onStop() {
		if(downjoy != null) {
			downjoy.onStop(mActivity);
		}
	}

	@Override
	public void onDestroy() {
		if(downjoy != null) {
			downjoy.destroy();
			// Nulling it turns every later downjoy-guarded call into a no-op until init runs
			// again.
			downjoy = null;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base handling runs first, then Downjoy's.
		super.onActivityResult(requestCode, resultCode, data);
		if(downjoy != null) {
			downjoy.onActivityResult(mActivity, requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		if(downjoy != null) {
			downjoy.onNewIntent(mActivity, intent);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
