/*
 * Builds and runs a customer-service form where the player picks a question type, game, server and
 * role, enters a title, body and email, and submits them. When the view is created, three lookups
 * run one after another: the game list loads, then the server list for the stored gameCode, then
 * the role list for that uid, game and server. Each step starts from the previous one's callback
 * and preselects the entry matching the stored code. The server and role pickers start the lookup
 * for the level below and reset the lower fields to their hint texts, which later checks treat as
 * meaning nothing is chosen. Submitting validates the form, sends a ReqCsBean as request type 6
 * through IPlatController, and requstFromService handles the reply.
 */
package com.talnora.enmulti.game.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.enmulti.game.bean.GameInfoBean;
import com.talnora.enmulti.game.bean.GameRoleInfoBean;
import com.talnora.enmulti.game.bean.GameServiceInfoBean;
import com.talnora.enmulti.game.http.IPlatController;
import com.talnora.enmulti.game.http.request.Request;
import com.talnora.enmulti.game.http.request.bean.ReqCsBean;
import com.talnora.enmulti.game.http.response.bean.RespCsBean;
import com.talnora.enmulti.game.http.task.IPlatCustomGameRoleTypeTask;
import com.talnora.enmulti.game.http.task.IPlatCustomServiceGameTypeTask;
import com.talnora.enmulti.game.http.task.IPlatCustomServiceServiceTypeTask;
import com.talnora.enmulti.game.interfaces.IPlatOnTouchListener;
import com.talnora.enmulti.game.ui.activity.WebViewActivity;
import com.talnora.enmulti.game.ui.widget.CustomLoadingView;
import com.talnora.enmulti.game.ui.widget.base.BaseChoiceItemView;
import com.talnora.enmulti.game.ui.widget.base.BaseEditTextView;
import com.talnora.enmulti.game.ui.widget.base.BaseMultiButtonView;
import com.talnora.enmulti.game.ui.widget.base.BaseTitleView;
import com.talnora.enmulti.game.utils.EfunPlayAreasChoiceUtils;
import com.talnora.enmulti.game.utils.GameToPlatformParamsSaveUtil;
import com.talnora.enmulti.game.utils.LoginInfoSaveUtil;

import java.util.ArrayList;

/**
 * 自定义客服页面
 * 
 */
public class CustomServiceFragment extends BaseFragment {
	/**
	 * Holds the bottom bar's buttons: index 0 submits the form and index 1 is hidden during view
	 * setup.
	 */
	private View[] buttons;
	private BaseMultiButtonView bottomButtons;
	//登录问题
	private BaseChoiceItemView loginQsItem;
	/**
	 * Shows the chosen question-type label; the matching code sent to the server is kept
	 * separately in questionType.
	 */
	private TextView loginQSTV;
	//游戏选择
	private BaseChoiceItemView gameTypeItem;
	/**
	 * Shows the chosen game name, or the en_multi_hint_cs_game_type hint; other handlers compare
	 * against that hint to decide whether a game is chosen.
	 */
	private TextView gameTypeTV;
	private ImageView starIV_1;
	private TextView titleTV_1;

	//服务器选择
	private BaseChoiceItemView serviceTypeItem;
	/**
	 * Shows the chosen server name, or the service-type hint that the role picker and submit
	 * checks compare against.
	 */
	private TextView serviceTypeTV;
	private ImageView starIV_2;
	private TextView titleTV_2;
	//角色选择
	private BaseChoiceItemView roleQsItem;
	/**
	 * Shows the chosen role name, or the role-type hint that the submit check compares against.
	 */
	private TextView roleQsTV;
	private ImageView starIV_3;
	private TextView titleTV_3;
	/**
	 * Wrappers whose inner EditTexts are fetched only when submit is clicked.
	 */
	private BaseEditTextView titleETlayout, adviceETlayout, emailETlayout;
	private EditText titleET, adviceET, emailET;
	private CustomLoadingView mLoadingView;
    /**
     * Kept as a field because requstFromService reads the response from the controller that sent
     * the request.
     */
    private IPlatController controller;
    //请求的bean类
    private Request mRequest;
    //record the mUid
    private String mUid;
    //record the gameCode
    private String gameCode;
    //record the serverCode
    private String serverCode;
    //record the roleId
    private String roleId;
    //当前问题类型
    private String questionType;
    /**
     * Derived from playerArea during view creation; sent in the record-list URL and in every
     * submitted ReqCsBean.
     */
    private String platform;
    private IPlatCustomServiceGameTypeTask gameTypeTask;
    /**
     * Each list is copied from its task when a lookup finishes or when a picker is opened; null
     * means it is not loaded yet, or it was cleared after a submit.
     */
    private ArrayList<GameInfoBean> gameInfoBeanslist;
    private IPlatCustomServiceServiceTypeTask gameServiceTypeTask;
    private ArrayList<GameServiceInfoBean> gameServiceInfoBeanslist;
    private IPlatCustomGameRoleTypeTask gameRoleTypeTask;
    private ArrayList<GameRoleInfoBean> gameRoleInfoBeanslist;
    /**
     * Index into gameInfoBeanslist of the chosen game; the submit handler reads the game code at
     * this index.
     */
    private int currentIndex;
    /**
     * Index into gameServiceInfoBeanslist of the chosen server, used at submit and to build the
     * role lookup.
     */
    private int ServiceCurrentIndex;
    /**
     * Index into gameRoleInfoBeanslist of the chosen role, used at submit.
     */
    private int gameRoleCurrentIndex;
    /**
     * Read from the saved "DATA_PLAYER_AREA" entry; decides the lookup base URLs, the platform and
     * the dept value.
     */
    private String playerArea;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates the layout named by string and attaches a touch listener to the root view.
		View v = inflater. inflate(EfunResourceUtil.findLayoutIdByName(mContext, "efun_platform_en_multi_custom"), container, false);
		v.setOnTouchListener(new IPlatOnTouchListener());
		// Runs before any view is looked up, so initDatas only reloads the stored values here; its
		// text updates skip because the text views are still null.
		initDatas();
		mBaseTitleView = (BaseTitleView)v.findViewById(getResId("title"));
		mTitleLeftView = mBaseTitleView.getLeftView();
		mTitleRightView = mBaseTitleView.getRightView();
		if(mTitleLeftView != null) {
			mTitleLeftView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The left title button only hands control to the host's toggle listener.
					mOnToggleListener.toggle();
				}
			});
		}
		// Loads the stored uid, game, server and role, which drive the preselection in the lookup
		// chain below.
		mUid = LoginInfoSaveUtil.getInstanse().getUid();
		gameCode = GameToPlatformParamsSaveUtil.getInstanse().getGameCode();
		serverCode = GameToPlatformParamsSaveUtil.getInstanse().getServerCode();
		roleId = GameToPlatformParamsSaveUtil.getInstanse().getRoleId();
		playerArea=EfunDatabase.getSimpleString(mContext, "DATA_PLAYER_AREA", "AREA");
		// Platform is worked out from the player area and goes into both the record-list URL and
		// the submitted bean.
		platform= EfunPlayAreasChoiceUtils.getPlatform(mContext, playerArea);
		//提交记录列表的url
		final String baseUrl=LoginInfoSaveUtil.getInstanse().getBaseUrl()+"html/"+EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_url_cs_list");
		if(mTitleRightView != null) {
			mTitleRightView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// mUid is read when the button is clicked, so a value changed by initDatas is
					// used; for uid U and platform P the URL is baseUrl +
					// "?uid=U&platform=P&currentPage=0&pageSize=10".
					String url=baseUrl+"?"+"uid"+"="+mUid+"&"+"platform"+"="+platform+"&"+"currentPage=0&"+"pageSize=10";
					Intent it=new Intent(getActivity(), WebViewActivity.class);
					EfunLogUtil.logI("efun","cs_list_url"+url);
					it.putExtra("url", url);
					CustomServiceFragment.this.startActivity(it);
				}
			});
		}
		mLoadingView = (CustomLoadingView) v.findViewById(getResId("loadingView"));
		titleETlayout = (BaseEditTextView) v.findViewById(getResId("content_title"));
		adviceETlayout = (BaseEditTextView) v.findViewById(getResId("content_body"));
		emailETlayout = (BaseEditTextView) v.findViewById(getResId("content_email"));
		loginQsItem = (BaseChoiceItemView) v.findViewById(getResId("content_login_question_type"));
		loginQSTV = loginQsItem.getContentTV();
		gameTypeItem = (BaseChoiceItemView) v.findViewById(getResId("content_choice_game_question_type"));
		starIV_1 = gameTypeItem.getStarView();
		titleTV_1 = gameTypeItem.getTitleView();
		// The star and title of each of the three choice rows are hidden, so only their content
		// text shows.
		starIV_1.setVisibility(View.INVISIBLE);
		titleTV_1.setVisibility(View.INVISIBLE);
		gameTypeTV = gameTypeItem.getContentTV();
		serviceTypeItem = (BaseChoiceItemView) v.findViewById(getResId("content_choice_service_question_type"));
		starIV_2 = serviceTypeItem.getStarView();
		titleTV_2 = serviceTypeItem.getTitleView();
		starIV_2.setVisibility(View.INVISIBLE);
		titleTV_2.setVisibility(View.INVISIBLE);
		serviceTypeTV = serviceTypeItem.getContentTV();
		roleQsItem = (BaseChoiceItemView) v.findViewById(getResId("content_choice_role_question_type"));
		starIV_3 = roleQsItem.getStarView();
		titleTV_3 = roleQsItem.getTitleView();
		starIV_3.setVisibility(View.INVISIBLE);
		titleTV_3.setVisibility(View.INVISIBLE);
		roleQsTV = roleQsItem.getContentTV();
		bottomButtons = (BaseMultiButtonView) v.findViewById(getResId("bottom_button"));
		buttons = bottomButtons.getButtons();
		//==============隐藏重置键=================================================
		buttons[1].setVisibility(View.INVISIBLE);
		loginQSTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_login")));
		// The form starts on the login question type, so questionType is already non-empty before
		// the user opens the picker.
		questionType =mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_login_code"));
		final String pid="1";
		String gameNameUrl = EfunPlayAreasChoiceUtils.getButtonUrl(mContext, playerArea)+EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_url_all_game_names");
		//判断是否是俄罗斯还是欧美地区，传递参数值不一样
		String dept=playerArea.equals("REG_RU")?"41":"33";
		gameTypeTask = new IPlatCustomServiceGameTypeTask(mContext, gameNameUrl,dept,pid, new IPlatCustomServiceGameTypeTask.OnCallBack() {
			@Override
			public void getGameInfoFail() {
				// If the game list fails, all three rows fall back to their hints, and that blocks
				// the server and role pickers and submit.
				gameTypeTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_game_type")));
				serviceTypeTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_service_type")));
				roleQsTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_role_type")));
			}
			
			@Override
			public void callBack() {
				// With no stored gameCode, nothing is preselected and the server and role lookups
				// are not started from here.
				if(TextUtils.isEmpty(gameCode)){
					return;
				}
				gameInfoBeanslist = gameTypeTask.getGameInfoBeanslist();
				if(gameInfoBeanslist == null) {
					return;
				}
				// Every entry is scanned, so with duplicate codes the last match wins; with no
				// match, currentIndex stays at its old value and the game text is left unchanged.
				for(int i=0;i<gameInfoBeanslist.size(); i++){
					if(gameInfoBeanslist.get(i).getGameCode().equals(gameCode))
					{
						currentIndex=i;
						gameTypeTV.setText(gameInfoBeanslist.get(i).getGameName());
					}
				}
				//服务器分类
				//判断是欧美或是俄罗斯玩家
				String serviceTypeUrl = EfunPlayAreasChoiceUtils.getButtonUrl(mContext, playerArea)+EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_url_all_game_to_service_list");
				String dept=playerArea.equals("REG_RU")?"41":"33";
				// The server lookup starts only after the game list has arrived, and it is keyed
				// by the stored gameCode.
				gameServiceTypeTask = new IPlatCustomServiceServiceTypeTask(mContext, serviceTypeUrl, dept, gameCode,new IPlatCustomServiceServiceTypeTask.OnCallBack() {
					@Override
					public void getServiceInfoFail() {
						serviceTypeTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_service_type")));
						roleQsTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_role_type")));
					}
					
					@Override
					public void callBack() {
						// Stops when there is no stored server, or when the game text is still the
						// hint, meaning the stored gameCode matched no entry.
						if(TextUtils.isEmpty(serverCode) || gameTypeTV.getText().toString().equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_game_type")))){
							return;
						}else{
							gameServiceInfoBeanslist = gameServiceTypeTask.getGameServiceInfoBeanslist();
						}
						
						if(gameServiceInfoBeanslist==null){
							return;
						}
						for(int i=0;i<gameServiceInfoBeanslist.size();i++){
							// When a match is found, serverCode is set to the same value and the
							// index and shown name record the preselection.
							if(gameServiceInfoBeanslist.get(i).getServerCode().equals(serverCode)){
								serverCode = gameServiceInfoBeanslist.get(i).getServerCode();
								ServiceCurrentIndex=i;
								serviceTypeTV.setText(gameServiceInfoBeanslist.get(i).getServerName());
							}
						}
						//角色分类
						//判断是欧美或是俄罗斯玩家
						String gameRoleTypeUrl = EfunPlayAreasChoiceUtils.getButtonUrl(mContext, playerArea)+EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_url_all_game_role_list");
						// The role lookup is keyed by uid, the stored gameCode and serverCode, so
						// it runs only after the server step reached this point.
						gameRoleTypeTask = new IPlatCustomGameRoleTypeTask(mContext, gameRoleTypeUrl, mUid, gameCode, serverCode,new IPlatCustomGameRoleTypeTask.OnCallBack() {
							@Override
							public void getRoleInfoFail() {
								roleQsTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_role_type")));
							}
							
							@Override
							public void callBack() {
								// With no stored roleId, the role list is loaded by the task but
								// not copied here; the role picker reads it from the task later.
								if(TextUtils.isEmpty(roleId)){
									return;
								}else{
									gameRoleInfoBeanslist = gameRoleTypeTask.getGameRoleInfoBeanslist();
								}
								
								if(gameRoleInfoBeanslist!=null){
									for(int i=0;i<gameRoleInfoBeanslist.size();i++){
										// Preselects the role whose id equals the stored roleId;
										// if no role matches, the index and text are left
										// unchanged.
										if(gameRoleInfoBeanslist.get(i).getRoleid().equals(roleId)){
											roleId =gameRoleInfoBeanslist.get(i).getRoleid();
											gameRoleCurrentIndex = i;
											roleQsTV.setText(gameRoleInfoBeanslist.get(i).getName());
										}
									}
								}
							}
						});
						gameRoleTypeTask.execute();
					}
				});
				gameServiceTypeTask.execute();
			}
		});
		gameTypeTask.execute();
		allListeners();
		return v;
	}
	private void allListeners() {
	//========================登录提交问题的内容======================================	
		loginQSTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog does not block, so the reset below runs right away, before the user
				// picks anything.
				LoginQuestionsDialog();
				// Server and role are reset to hints only when none of the three stored values
				// exist, meaning nothing was preselected.
				if(TextUtils.isEmpty(gameCode) && TextUtils.isEmpty(serverCode) && TextUtils.isEmpty(roleId)){
					serviceTypeTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_service_type")));
					roleQsTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_role_type")));
				}
			}
		});
		//========================游戏问题======================================	
		gameTypeTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the list again from the task, so a list that arrived after the callback
				// chain stopped early is still offered.
				gameInfoBeanslist = gameTypeTask.getGameInfoBeanslist();
				if(gameInfoBeanslist == null) {
					return;
				}
				// Names are built in list order, so a dialog index is also a valid index into
				// gameInfoBeanslist.
				final String[] games = new String[gameInfoBeanslist.size()];
				for(int i=0;i<gameInfoBeanslist.size(); i++){
					games[i] = gameInfoBeanslist.get(i).getGameName();
				}
				GameNamesDialog(games);
				serviceTypeTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_service_type")));
				roleQsTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_role_type")));
			}
		});
		// Setting it non-clickable after the listener is attached stops touches from triggering
		// it, so the game stays as resolved from the stored gameCode.
		gameTypeTV.setClickable(false);
		//========================服务器问题======================================
		serviceTypeTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A game must be chosen first; the hint text means no game is chosen.
				if(gameTypeTV.getText().toString().equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_game_type")))){
					commondDialog(EfunResourceUtil.findStringByName(mContext, "en_multi_toast_custom_service_games_type_tips"));
				}else{
					// Uses the most recently created server task, either from the startup chain or
					// from the game dialog; its list is null until that request succeeds.
					gameServiceInfoBeanslist = gameServiceTypeTask.getGameServiceInfoBeanslist();
					if(gameServiceInfoBeanslist == null) {
						commondDialog(EfunResourceUtil.findStringByName(mContext, "en_multi_toast_custom_service_games_type_tips"));
						return;
					}
					final String[] ServerNames = new String[gameServiceInfoBeanslist.size()];
					for(int i=0;i<gameServiceInfoBeanslist.size(); i++){
						ServerNames[i] = gameServiceInfoBeanslist.get(i).getServerName();
					}
					GameServicesDialog(ServerNames);
				}
				// Any click on the server row resets the role to its hint, whichever branch ran
				// above.
				roleQsTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_role_type")));
			}
		});
	//========================角色问题======================================	
		roleQsTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both the game and the server must be chosen; each hint check shows its own
				// prompt.
				if(gameTypeTV.getText().toString().equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_game_type")))){
					commondDialog(EfunResourceUtil.findStringByName(mContext, "en_multi_toast_custom_service_games_type_tips"));
				}else if(serviceTypeTV.getText().toString().equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_service_type")))){
					commondDialog(EfunResourceUtil.findStringByName(mContext, "en_multi_toast_custom_service_services_type_tips"));
				}else{
					// Reads from the latest role task, which was started by the startup chain or
					// by the server dialog.
					gameRoleInfoBeanslist = gameRoleTypeTask.getGameRoleInfoBeanslist();
					if(gameRoleInfoBeanslist == null) {
						commondDialog(EfunResourceUtil.findStringByName(mContext, "en_multi_toast_custom_service_services_type_tips"));
						return;
					}
					final String[] gameRoleNames = new String[gameRoleInfoBeanslist.size()];
					for(int i=0;i<gameRoleInfoBeanslist.size(); i++){
						gameRoleNames[i] = gameRoleInfoBeanslist.get(i).getName();
					}
					GameRoleDialog(gameRoleNames);
				}
			}
		});
	//========================提交问题的内容======================================
		buttons[0].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The EditTexts are stored in fields here; requstFromService clears them after a
				// successful submit, which only happens once this has run.
				titleET = titleETlayout.getEditText();
				adviceET = adviceETlayout.getEditText();
				emailET = emailETlayout.getEditText();
				// The checks run in order and the first failure shows its toast and stops: title,
				// body, question type, game, server, role.
				if(TextUtils.isEmpty(titleET.getText().toString())) {
					toast("en_multi_toast_empty_title");
					return ;
				}else if(TextUtils.isEmpty(adviceET.getText().toString())) {
					toast("en_multi_toast_empty_advice"); //请填写建议
					return ;
				}else if(TextUtils.isEmpty(questionType)) {
					toast("en_multi_toast_custom_service_question_type_tips");
					return ;
				}else if(gameInfoBeanslist == null || TextUtils.isEmpty(gameInfoBeanslist.get(currentIndex).getGameCode())){
					toast("en_multi_toast_custom_service_games_type_tips");
					return;
				}else if(gameServiceInfoBeanslist == null || TextUtils.isEmpty(gameServiceInfoBeanslist.get(ServiceCurrentIndex).getServerCode()) || EfunStringUtil.isEmpty(serverCode) || serviceTypeTV.getText().equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_service_type")))){
					toast("en_multi_toast_custom_service_services_type_tips");
					return;
				}else if(gameRoleInfoBeanslist == null || TextUtils.isEmpty(gameRoleInfoBeanslist.get(gameRoleCurrentIndex).getRoleid()) || EfunStringUtil.isEmpty(roleId) || roleQsTV.getText().equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_role_type")))){
					toast("en_multi_toast_custom_service_roles_type_tips");
					return;
				}
				
				// Carries uid, title, body, platform, an empty string and the email; the question
				// type and the chosen game, server and role codes are set on it below.
				ReqCsBean bean = new ReqCsBean(mUid, titleET.getText().toString(), adviceET.getText().toString(), platform, "", emailET.getText().toString());
				bean.setQuestionType(questionType);
				bean.setGameCode(gameInfoBeanslist.get(currentIndex).getGameCode());
				bean.setServerCode(gameServiceInfoBeanslist.get(ServiceCurrentIndex).getServerCode());
				bean.setRoleId(gameRoleInfoBeanslist.get(gameRoleCurrentIndex).getRoleid());
				EfunLogUtil.logI("efun","QuestionType--->"+questionType);
				EfunLogUtil.logI("efun","GameCode--->"+gameInfoBeanslist.get(currentIndex).getGameCode());
				EfunLogUtil.logI("efun","ServerCode--->"+gameServiceInfoBeanslist.get(ServiceCurrentIndex).getServerCode());
				EfunLogUtil.logI("efun","RoleId--->"+gameRoleInfoBeanslist.get(gameRoleCurrentIndex).getRoleid());
				Log.i("efun","bean:"+bean.toString());
				mRequest = new Request(mContext);
				// Request type 6 is the value requstFromService tests for.
				mRequest.setRequestType(6);
				mRequest.setRequestBean(bean);
	    		controller = new IPlatController(mRequest, mObserver);
	    		// The loading view is passed to the controller, and the reply arrives through
	    		// mObserver in requstFromService.
	    		controller.execute(mLoadingView);
			}
		});
	}
    @Override
    public void requstFromService(int reqType) {
        // Handles only the form submit, which is sent as type 6.
        if(reqType == 6) {
        	RespCsBean bean = (RespCsBean) controller.getResponse().getBaseResponseBean();
        	// The efunCode markers are checked before the server's own code, so a timeout or error
        	// result shows its toast and stops.
        	if(bean.getEfunCode().equals("TIMEOUNT")) {
        		toast("en_multi_toast_timeout");
        		return ;
        	} else if(bean.getEfunCode().equals("ERROR")) {
        		toast("en_multi_toast_error");
        		return ;
        	} else if(bean.getCode().equals("1000")) {
        		toast("en_multi_toast_submit_advice_success"); 
        		titleET.setText("");
        		adviceET.setText("");
        		emailET.setText("");
        		// When any stored value is missing, the question label and the server and role
        		// rows go back to their defaults and the cached lists are dropped, so the submit
        		// checks fail until the lists are read again.
        		if (TextUtils.isEmpty(gameCode)||TextUtils.isEmpty(serverCode)||TextUtils.isEmpty(roleId) ) {
        			loginQSTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_login")));
        			serviceTypeTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_service_type")));
        			roleQsTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_role_type")));
        			gameInfoBeanslist=null;
        			gameServiceInfoBeanslist=null;
        			gameRoleInfoBeanslist=null;
				}
        	} else {
        		toast("en_multi_toast_submit_advice_failure");
        	}
        }
    }
    
    public void commondDialog(String msg) {
    	// Cannot be dismissed by tapping outside; both buttons only close it.
    	new AlertDialog.Builder(mContext).setCancelable(false).setMessage(msg)
    	.setNeutralButton(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_choice_area_alert_button_ok"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setNegativeButton(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_choice_area_alert_button_cancel"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
    }
  //登录问题预设
    public void LoginQuestionsDialog() {
        // The items come from a string array resource, and the same array is read again in the
        // handler so the tapped index maps back to its label.
        new AlertDialog.Builder(mContext).setItems(EfunResourceUtil.findArrayIdByName(mContext, "efun_platform_en_multi_customs_service_login_questions_items_dialog"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
				String[] types = mContext.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(mContext, "efun_platform_en_multi_customs_service_login_questions_items_dialog"));
				// Each label is compared with each known label string to pick its code; for
				// example, tapping the recharge label sets the recharge code. A label matching
				// none keeps the previous questionType but is still shown.
				if(types[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_login"))))
				{
					questionType =mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_login_code"));
				}else if(types[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_recharge")))){
					questionType =mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_recharge_code"));
				}else if(types[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_feedback")))){
					questionType =mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_feedback_code"));
				}else if(types[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_guides")))){
					questionType =mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_guides_code"));
				}else if(types[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_suggestion")))){
					questionType =mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_suggestion_code"));
				}else if(types[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_violation")))){
					questionType =mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_violation_code"));
				}else if(types[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_others")))){
					questionType =mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_question_type_others_code"));
				}
                loginQSTV.setText(types[which]);
            }
        }).show();
    }
    
    public void GameNamesDialog(final String[] games) {
        new AlertDialog.Builder(mContext).setItems(games, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The index is valid in gameInfoBeanslist because the names were built from that
                // list in the same order.
                gameTypeTV.setText(games[which]);
                currentIndex=which;
                String serviceTypeUrl = EfunPlayAreasChoiceUtils.getButtonUrl(mContext, playerArea)+EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_url_all_game_to_service_list");
                String dept=playerArea.equals("REG_RU")?"41":"33";
				// Starts a server lookup for the chosen game with empty callbacks; the server row
				// later reads the result from this task when clicked.
				gameServiceTypeTask = new IPlatCustomServiceServiceTypeTask(mContext, serviceTypeUrl, dept, gameInfoBeanslist.get(which).getGameCode(),new IPlatCustomServiceServiceTypeTask.OnCallBack() {
					@Override
					public void getServiceInfoFail() {
					}
					
					@Override
					public void callBack() {
					}
				});
				gameServiceTypeTask.execute();
            }
        }).show();
    }
    
    public void GameServicesDialog(final String[] gameServices) {
        new AlertDialog.Builder(mContext).setItems(gameServices, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                serviceTypeTV.setText(gameServices[which]);
                ServiceCurrentIndex=which;
                // serverCode is updated to the chosen server, so the submit check on serverCode
                // passes.
                serverCode=gameServiceInfoBeanslist.get(ServiceCurrentIndex).getServerCode();
                //角色分类
				//判断是欧美或是俄罗斯玩家
				String gameRoleTypeUrl = EfunPlayAreasChoiceUtils.getButtonUrl(mContext, playerArea)+EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_url_all_game_role_list");
				// Starts the role lookup for the chosen game and server with empty callbacks; the
				// role row reads the result from this task when clicked.
				gameRoleTypeTask = new IPlatCustomGameRoleTypeTask(mContext, gameRoleTypeUrl, mUid, gameInfoBeanslist.get(currentIndex).getGameCode(), gameServiceInfoBeanslist.get(ServiceCurrentIndex).getServerCode(),new IPlatCustomGameRoleTypeTask.OnCallBack() {
					@Override
					public void getRoleInfoFail() {
					}
					
					@Override
					public void callBack() {
					}
				});
				gameRoleTypeTask.execute();
            }
        }).show();
    }
    
    public void GameRoleDialog(final String[] gameRoles) {		
        new AlertDialog.Builder(mContext).setItems(gameRoles, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	roleQsTV.setText(gameRoles[which]);
            	gameRoleCurrentIndex=which;
            	// roleId is updated to the chosen role, so the submit check on roleId passes.
            	roleId = gameRoleInfoBeanslist.get(gameRoleCurrentIndex).getRoleid();
            }
        }).show();
    }
    
	@Override
	public void initDatas() {
		mUid = LoginInfoSaveUtil.getInstanse().getUid();
		serverCode = GameToPlatformParamsSaveUtil.getInstanse().getServerCode();
		roleId = GameToPlatformParamsSaveUtil.getInstanse().getRoleId();
		if(serviceTypeTV != null) {
			serviceTypeTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_service_type")));
		}
		if(roleQsTV != null) {
			roleQsTV.setText(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "en_multi_hint_cs_role_type")));
		}
		
	}
}
