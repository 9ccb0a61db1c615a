/*
 * Runs account operations (password login, Google, MAC-address and Facebook sign-in, registration,
 * password change and retrieval, account binding), dispatched by the numeric type of a Request.
 * sdkRequest first refreshes the shared fields (login URLs, advertiser and partner names,
 * language), then calls a private helper. Each helper builds a command that carries a localized
 * progress message, the language and both URLs, and runs it asynchronously on the Activity. A
 * callback parses the response into LoginParameters and, depending on the result code, stores the
 * static platform fields, notifies the login listener and calls sdkNotifyChange, or shows a toast.
 * The helpers depend on sdkRequest having filled those fields first.
 */
package com.talnora.os.listeners;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.util.EfunHelper;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunBindCmd;
import com.talnora.platform.login.comm.execute.EfunChangePasswordCmd;
import com.talnora.platform.login.comm.execute.EfunForgetPasswordCmd;
import com.talnora.platform.login.comm.execute.EfunThirdPlatLoginOrRegCmd2;
import com.talnora.platform.login.comm.execute.EfunUserLoginCmd;
import com.talnora.platform.login.comm.execute.EfunUserRegisterCmd;

public class SdkListener extends SdkManager {

	/**
	 * Loaded from Efun.db only while empty, so once a non-empty value is read it is reused for
	 * every later request on this instance.
	 */
	private String advertisersName;
	private String partnerName;
	/**
	 * Language exactly as Controls returns it; it is handed unchanged to each command through
	 * setLanguage.
	 */
	private String paramLanguage;
	/**
	 * Lower-cased copy of paramLanguage, used only as a resource-name prefix: "EN" gives lookups
	 * such as "en_progress_msg".
	 */
	private String language;
	/**
	 * Both URLs start as "" and are overwritten only when getUrlBean returns a bean, so a null
	 * bean leaves the previous request's values in place.
	 */
	private String preferredUrl = "";
	private String sparedUrl = "";
	/**
	 * Static, so every instance shares these three values; setPlatformParams writes them together,
	 * only from a success callback.
	 */
	public static String platform_userName;
	public static String platform_timeStamp;
	public static String platform_sign;
	
	
	/**
	 * Always returns null; this listener supplies no clause text.
	 */
	@Override
	public String sdkClauseContent(Context context) {
		return null;
	}
	
	/**
	 * Called before onFinishLoginProcess in every success path, so the listener already sees the
	 * new user name, timestamp and sign.
	 */
	private void setPlatformParams(String efun_userName,String efun_timeStamp,String efun_sign){
		platform_userName = efun_userName;
		platform_timeStamp = efun_timeStamp;
		platform_sign = efun_sign;
	}
	
	
	@SuppressWarnings("unused")
	@Override
	public void sdkRequest(Context context, Request request){
		// Runs on every request, so a URL change takes effect on the next call without recreating
		// the listener.
		UrlBean bean = EfunDynamicUrl.getUrlBean(context);
		if(bean!=null){
			preferredUrl = bean.getEfunLoginPreferredUrl();
			sparedUrl = bean.getEfunLoginSpareUrl();
		}
		if(TextUtils.isEmpty(advertisersName)){
		   advertisersName = EfunDatabase.getSimpleString(context,"Efun.db","ADS_ADVERTISERS_NAME");
		}
		if(TextUtils.isEmpty(partnerName)){
		 partnerName = EfunDatabase.getSimpleString(context,"Efun.db", "ADS_PARTNER_NAME");
		}
		// getAssignLanguage must not return null, because toLowerCase is called on its result on
		// the next line.
		paramLanguage = Controls.instance().getAssignLanguage();
		language = paramLanguage.toLowerCase();
		// Each case reads fixed positions of this array, so its length must match the request
		// type: type 1 needs 2 entries, types 7, 8 and 10 need 4, type 11 needs 5.
		String[] values = request.getContentValues();
		// mRequest is stored before the switch, so it holds this request for the rest of the
		// processing.
		mRequest = request;
		switch(request.getRequestType()){
		// Request -> Login
		case 1:
			String username = values[0];
			String password = values[1];
			loginWithEfun(context,username, password);
			break;
			// Request -> LoginWithGoogle
		case 5:
			String googleName = values[0];
			loginWithGoogle(context,googleName);
			break;
			// Request -> FastLogin
		case 2:
			// Fast login sends the device MAC address as the identifier instead of any
			// user-supplied value.
			loginWithMac(context);
			break;
			// Request -> FacebookLogin
		case 3:
			String facebookId = values[0];
			loginWithFacebook(context,facebookId);
			break;
			// Request -> Register
		case 7:
			String registerName = values[0];
			String registerPassword = values[1];
			String registrConfPassword = values[2];
			String email = values[3];
			register(context,registerName,registerPassword,registrConfPassword,email);
			break;
			// Request -> ResetPassword
		case 8:
			String resetName = values[0];
			String resetOldPassword = values[1];
			String resetPassword = values[2];
			String resetPasswordConf = values[3];	
			resetPassword(context,resetName,resetOldPassword,resetPassword,resetPasswordConf);
			break;
			// Request -> ForgetPassword
		case 9:
			String retrieval_name = values[0];
			String retrieval_email = values[1];
			retrievePassword(context,retrieval_name,retrieval_email);
			break;
		// Binds the current MAC-based guest account, using the device MAC address as the
		// third-party id with platform "mac".
		case 10://fastLogin->Mac
			String bind_name = values[0];
			String bind_password = values[1];
			String bind_password_conf = values[2];
			String bind_email = values[3];
			bindAccount(context,"mac" , EfunLocalUtil.getLocalMacAddress(context), bind_name, bind_password, bind_password_conf, bind_email);
			break;
		// Binds a Facebook-based guest; the Facebook id arrives as the fifth value and is sent
		// with platform "fb".
		case 11://fastLogin->fb_guest
			String bind_fb_name = values[0];
			String bind_fb_password = values[1];
			String bind_fb_password_conf = values[2];
			String bind_fb_email = values[3];
			String user_id = values[4];
			bindAccount(context,"fb" , user_id, bind_fb_name, bind_fb_password, bind_fb_password_conf, bind_fb_email);
			break;
		case 12:
			// ends the login process with code 1101 and no logged-in user
			LoginParameters loginParams = new LoginParameters();
			loginParams.setCode("1101");
			sdkNotifyChange(null);
			getEfunLoginListener().onFinishLoginProcess(loginParams);
			break;
		// Any request type not listed is ignored without a callback or message.
		default:
			break;
		}
	}

	/**
	 * Google sign-in uses the generic third-party path with the given name as identifier and
	 * "google" as the platform.
	 */
	private void loginWithGoogle(Context context, String googleName) {
		efunThirdPlatformLoginOrReg(context, googleName, advertisersName, partnerName, "android", "google");
	}

	private void loginWithEfun(Context context, String userName,String password) {
		efunLogin(context, userName, password, advertisersName, partnerName);
	}

	private void loginWithMac(Context context) {
		efunThirdPlatformLoginOrReg(context, EfunLocalUtil.getLocalMacAddress(context), advertisersName, partnerName, "android", "mac");
	}

	/**
	 * Facebook goes through its own helper, which also sends the app IDs stored in Efun.db.
	 */
	private void loginWithFacebook(Context context, String facebookId) {
		efunThirdPlatformFBLoginOrReg(context, facebookId, advertisersName, partnerName, "android", "fb");
	}

	/**
	 * Forwards to efunRegister with the cached advertiser and partner names and the platform
	 * "android".
	 */
	private void register(Context context, String registerName,String registerPassword, String registrConfPassword, String email) {
		efunRegister(context, registerName, registrConfPassword, email, advertisersName, partnerName, "android");
	}

	private void resetPassword(Context context, String resetName,String resetOldPassword, String resetPassword, String resetPasswordConf) {
		efunResetPassword(context, resetName, resetOldPassword, resetPassword);
	}

	private void retrievePassword(Context context, String retrievalName,String retrievalEmail) {
		efunRetrievePassword(context, retrievalName, retrievalEmail);
	}

	/**
	 * platform becomes the command's third-party tag ("mac" or "fb") and thirdPlateId its device
	 * id.
	 */
	private void bindAccount(Context mContext,String platform,String thirdPlateId,String bindName,String bindPassword,String bindPasswordConf,String bindEmail){
		efunBindMacOrAccount(mContext, thirdPlateId, bindName, bindPassword, bindEmail, platform, "android", advertisersName, partnerName);
	}

	private void efunBindMacOrAccount(final Context mContext, String deviceid,
			String userName, String password, String email,String thirdPlate,
			String platForm, String advertisersName, String partnerName) {
		// Both the device id and the account name pass through EfunHelper.getUserName before they
		// go into the command.
		EfunBindCmd efunCommon = new EfunBindCmd(mContext, EfunHelper.getUserName(mContext,deviceid), EfunHelper.getUserName(mContext,userName), password, email, thirdPlate, platForm, advertisersName, partnerName);
		// Tries the language-prefixed resource first, e.g. "en_progress_msg", falling back to
		// plain "progress_msg" when language is empty; the same lookup is repeated in every
		// helper.
		String msg = "";
		if (!TextUtils.isEmpty(language))
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		else
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		// For any non-empty code the server message is toasted, success or not; only "1000" also
		// triggers sdkNotifyChange. The login listener is not called here.
		efunCommon.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunHelper.StrToLoginParameters(response);
					if (loginParameters != null && !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)) {
								sdkNotifyChange(resultCode);
						}
						Toast.makeText(mContext, resultMessage, Toast.LENGTH_SHORT).show();
					} else {
						// A null parse result or an empty code is reported through the generic
						// timeout message instead of the server text.
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					// Any exception inside the callback is only printed: no toast appears and no
					// listener is called.
					e.printStackTrace();
				}
			}
		});
		// The context is cast to Activity, so each helper must receive an Activity context or the
		// cast throws before the command runs.
		EfunCommandExecute.getInstance().asynExecute((Activity) mContext,efunCommon);
	}

	private void efunResetPassword(final Context mContext, String userName,
			String oldPassword, String password) {
		// Only the name goes through getUserName; both passwords are sent as given.
		EfunChangePasswordCmd efunCommon = new EfunChangePasswordCmd(mContext, EfunHelper.getUserName(mContext,userName), oldPassword, password);
		String msg = "";
		if (!TextUtils.isEmpty(language))
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		else
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		// Same outcome handling as binding: toast for every non-empty code, sdkNotifyChange only
		// for "1000".
		efunCommon.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunHelper.StrToLoginParameters(response);
					if (loginParameters != null && !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)) {
								sdkNotifyChange(resultCode);
							}
						Toast.makeText(mContext, resultMessage,Toast.LENGTH_SHORT).show();
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute((Activity) mContext,efunCommon);
	}

	/**
	 * Unlike the binding and password paths, a successful login shows no toast; it stores the
	 * platform fields, informs the listener, then calls sdkNotifyChange.
	 */
	private void efunLogin(final Context mContext, String userName,String password, String advertisersName, String partnerName) {
		EfunUserLoginCmd efunCommon = new EfunUserLoginCmd(mContext, EfunHelper.getUserName(mContext,userName),password, advertisersName, partnerName);
		String msg = "";
		if (!TextUtils.isEmpty(language))
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		else
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunHelper.StrToLoginParameters(response);
					// This path also checks the code for null, so a response without a code goes
					// to the timeout toast.
					if (loginParameters != null && loginParameters.getCode() != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)) {
							// The stored user name is recomputed from the original input via
							// getUserName, and the timestamp is turned into a string by
							// concatenation with "".
							setPlatformParams(EfunHelper.getUserName(mContext,userName), ""+loginParameters.getTimestamp(), loginParameters.getSign());
							getEfunLoginListener().onFinishLoginProcess(loginParameters);
							sdkNotifyChange(resultCode);
						} else {
							Toast.makeText(mContext, resultMessage,Toast.LENGTH_SHORT).show();
						}
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute((Activity) mContext,efunCommon);
	}

	/**
	 * Used for both Google and MAC sign-in; the last constructor argument is null here, while the
	 * Facebook variant passes stored app IDs.
	 */
	private void efunThirdPlatformLoginOrReg(final Context mContext,String deviceId, String advertisersName, String partnerName,String platForm, String thirdPlate) {
		EfunThirdPlatLoginOrRegCmd2 efunCommon = new EfunThirdPlatLoginOrRegCmd2(mContext, EfunHelper.getUserName(mContext,deviceId), advertisersName, partnerName, platForm, thirdPlate,null);
		String msg = "";
		if (!TextUtils.isEmpty(language))
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		else
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunHelper.StrToLoginParameters(response);
					if (loginParameters != null && loginParameters.getCode() != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						// Third-party sign-in accepts "1000" or "1006" as success; any other
						// non-empty code is shown as a toast with the server message.
						if ("1000".equals(resultCode) || "1006".equals(resultCode)) {
							setPlatformParams(EfunHelper.getUserName(mContext,deviceId), ""+loginParameters.getTimestamp(), loginParameters.getSign());
							getEfunLoginListener().onFinishLoginProcess(loginParameters);
							sdkNotifyChange(resultCode);
							}else {
								Toast.makeText(mContext, resultMessage, Toast.LENGTH_SHORT).show();
							}
						}else {
							showToastSysError(mContext);
						}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute((Activity) mContext,efunCommon);
	}
	
	
	/**
	 * Differs from efunThirdPlatformLoginOrReg in two ways: the Facebook id goes into the command
	 * without getUserName, and the EFUN_APP_BUSINESS_IDS value from Efun.db is sent as the last
	 * argument.
	 */
	private void efunThirdPlatformFBLoginOrReg(final Context mContext,
			String deviceId, String advertisersName, String partnerName,
			String platForm, String thirdPlate) {
		String apps = EfunDatabase.getSimpleString(mContext,"Efun.db","EFUN_APP_BUSINESS_IDS");
		EfunThirdPlatLoginOrRegCmd2 efunCommon = new EfunThirdPlatLoginOrRegCmd2(
				mContext, deviceId, advertisersName, partnerName,
				platForm, thirdPlate, apps);
		String msg = "";
		if (!TextUtils.isEmpty(language))
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		else
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& loginParameters.getCode() != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000"
								.equals(resultCode)
								|| "1006"
										.equals(resultCode)) {
							// The stored user name here does pass through getUserName, although
							// the command itself received the raw deviceId.
							setPlatformParams(EfunHelper
									.getUserName(mContext, deviceId),
									"" + loginParameters.getTimestamp(),
									loginParameters.getSign());
							getEfunLoginListener().onFinishLoginProcess(
									loginParameters);
							sdkNotifyChange(resultCode);
							} else {
								Toast.makeText(mContext, resultMessage,
										Toast.LENGTH_SHORT).show();
							}
						} else {
							showToastSysError(mContext);
						}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute((Activity) mContext,
				efunCommon);
	}

	/**
	 * Retrieval needs only a name and an email; the name goes through getUserName and the email is
	 * sent as given.
	 */
	private void efunRetrievePassword(final Context mContext, String userName,
			String email) {
		EfunForgetPasswordCmd efunCommon = new EfunForgetPasswordCmd(mContext,
				EfunHelper.getUserName(mContext, userName), email);
		String msg = "";
		if (!TextUtils.isEmpty(language))
			msg = EfunResourceUtil.findStringByName(mContext, language + "_"
					+ "progress_msg");
		else
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		// Handled like binding: the server message is toasted for every non-empty code and only
		// "1000" calls sdkNotifyChange.
		efunCommon.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000"
								.equals(resultCode)) {
								sdkNotifyChange(resultCode);
							}
						Toast.makeText(mContext, resultMessage,
								Toast.LENGTH_SHORT).show();
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute((Activity) mContext,
				efunCommon);
	}

	/**
	 * Registration reports success the same way as password login: platform fields, listener, then
	 * sdkNotifyChange, with no toast for code "1000".
	 */
	private void efunRegister(final Context mContext, String userName,String password, String email, String advertisersName,
			String partnerName, String platForm) {
		EfunUserRegisterCmd efunCommon = new EfunUserRegisterCmd(mContext, EfunHelper.getUserName(mContext,userName), password, email, advertisersName,partnerName, platForm);
		String msg = "";
		if (!TextUtils.isEmpty(language))
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		else
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");

		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunHelper.StrToLoginParameters(response);
					if (loginParameters != null && !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)) {
							// userName is the name before getUserName; it is converted again here
							// so the stored value matches the one sent to the server.
							setPlatformParams(EfunHelper.getUserName(mContext,userName), ""+loginParameters.getTimestamp(), loginParameters.getSign());
							getEfunLoginListener().onFinishLoginProcess(loginParameters);
							sdkNotifyChange(resultCode);
						} else {
							Toast.makeText(mContext, resultMessage,Toast.LENGTH_SHORT).show();
						}
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute((Activity) mContext,efunCommon);
	}

	/**
	 * Shared fallback for unreadable or code-less responses, using the same language-prefix lookup
	 * on the "notify_internet_time_out" resource.
	 */
	private void showToastSysError(Context mContext) {
		String msg = "";
		if (!TextUtils.isEmpty(language))
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "notify_internet_time_out");
		else
			msg = EfunResourceUtil.findStringByName(mContext, "notify_internet_time_out");
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
	

}
