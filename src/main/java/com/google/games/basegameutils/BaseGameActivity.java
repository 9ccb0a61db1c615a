/*
 * Runs a Google Play Games sign-in tied to the activity lifecycle: the client built in onCreate
 * connects in onStart and disconnects in onStop, so each return to the foreground signs in again.
 * Success ends in onSignInSucceeded. A failure with a resolution first opens the resolution screen
 * and retries only on RESULT_OK; every other failure ends in onSignInFailed.
 */
package com.google.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.talnora.core.tools.EfunLogUtil;

/**
 * 连接 Google Play Games 的基类：onStart 时登录，成功回调 onSignInSucceeded，失败回调 onSignInFailed；
 * 失败可解决时（如需选择账号）先打开解决界面，返回 RESULT_OK 后重新连接
 */
public abstract class BaseGameActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Ties startResolutionForResult to onActivityResult; results with any other request code are
	 * passed over.
	 */
	private static final int RC_SIGN_IN = 9001;

	private GoogleApiClient mGoogleApiClient;

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGoogleApiClient = new GoogleApiClient.Builder(this, this, this).addApi(Games.API).build();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mGoogleApiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mGoogleApiClient.disconnect();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		// False rather than a crash when called before onCreate has built the client.
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		EfunLogUtil.logI("BaseGameActivity", "sign-in failed: " + result.getErrorCode());
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(this, RC_SIGN_IN);
				// Returning here defers onSignInFailed; the outcome arrives later through
				// onActivityResult.
				return;
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}
		onSignInFailed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != RC_SIGN_IN)
			return;
		// Reconnecting leads back to onConnected or onConnectionFailed, so a second failure can
		// open the resolution screen again.
		if (resultCode == RESULT_OK)
			mGoogleApiClient.connect();
		else
			onSignInFailed();
	}
}
