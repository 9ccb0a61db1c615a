/*
 * Runs a stack-based screen flow inside one activity. onCreate builds a ChildContent view, loads
 * an SdkManager and an AdsEventListener from class names held in string resources, and places a
 * StackFragment tagged "STACK" into the layout. addFragment pushes screens into that fragment's
 * child manager, and onBackPressed steps back through them until the "LOGO" screen is showing.
 * Results from other activities are routed by result code to the "LOGO" or "BIND" child, and
 * StatusObserver reacts to the SdkManager's Response by reporting events, storing encrypted
 * credentials for some statuses, and then either finishing or going back one screen.
 */
package com.talnora.os.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.googleplus.GooglePlusUtils;
import com.talnora.os.control.AdsEventListener;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.fragment.StackFragment;
import com.talnora.os.ui.view.ChildContent;

import java.util.Observable;
import java.util.Observer;

/**
 * 父容器
 */
public class PageContainer extends FragmentActivity {

    /**
     * Created in onCreate; addFragment uses its child fragment's layout id as the container, while
     * other methods look it up again by the "STACK" tag.
     */
    private StackFragment stack;
    private FragmentManager manager;

    /**
     * Stays null if initSdkListener finds no usable class name, yet onBackPressed calls it when
     * the main view is showing.
     */
    protected SdkManager mManager;
    protected AdsEventListener mEvent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChildContent tabContent = new ChildContent(PageContainer.this,
                789456);
        setContentView(tabContent);
        // Reflection failures are only printed, so onCreate goes on and the listener fields may
        // remain null.
        try {
            initSdkListener();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        stack = new StackFragment();
        manager = getSupportFragmentManager();

        // The tag "STACK" set here is what every later lookup in this class relies on.
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(tabContent.getLayoutId(), stack, "STACK");
        ft.commit();
    }

    /**
     * 找出当前的Frament
     *
     * @return 找出当前的Frament
     */
    public StackFragment getCurrentStackFragment() {
        return (StackFragment) manager.findFragmentByTag("STACK");
    }

    /**
     * 添加一个Frament，在Tab中首先找到要添加的tab,再在tab里面加fragment类
     *
     * @param fragment , 要显示的fragment
     * @param tag,     设置的标记
     */
    public void addFragment(Fragment fragment, String tag) {
        // 找出要刷新的Tab窗口，即当前的Tab
        FragmentManager fm = ((StackFragment) manager.findFragmentByTag("STACK"))
                .getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The first pair of animations plays when a screen is pushed and the second pair when it
        // is popped; the ids are resolved by resource name at runtime.
        ft.setCustomAnimations(EfunResourceUtil.findAnimIdByName(PageContainer.this,"fragment_enter_go"),
                EfunResourceUtil.findAnimIdByName(PageContainer.this,"fragment_exit_go"),
                EfunResourceUtil.findAnimIdByName(PageContainer.this,"fragment_enter_back"),
                EfunResourceUtil.findAnimIdByName(PageContainer.this,"fragment_exit_back"));
        // Each pushed screen gets its own back-stack entry, so popping the child back stack
        // returns to the previous screen.
        ft.addToBackStack(null);// 加入到返回栈中
        ft.replace(stack.getChildFragment().getLayoutId(), fragment, tag);
        // commitAllowingStateLoss lets this run after the activity's state has been saved, but the
        // change can be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * 添加fragment，并且传递String数据
     * */
    public void addFragment(Fragment fragment,String tag,String value ){
        // 找出要刷新的Tab窗口，即当前的Tab
        FragmentManager fm = ((StackFragment) manager.findFragmentByTag("STACK"))
                .getChildFragmentManager();
        // The value is stored under the key "data" and replaces any arguments the fragment already
        // had, so this must run before the fragment is attached.
        Bundle bundle =new Bundle();
        bundle.putString("data", value);
        fragment.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(EfunResourceUtil.findAnimIdByName(PageContainer.this,"fragment_enter_go"),
                EfunResourceUtil.findAnimIdByName(PageContainer.this,"fragment_exit_go"),
                EfunResourceUtil.findAnimIdByName(PageContainer.this,"fragment_enter_back"),
                EfunResourceUtil.findAnimIdByName(PageContainer.this,"fragment_exit_back"));
        ft.addToBackStack(null);// 加入到返回栈中
        ft.replace(stack.getChildFragment().getLayoutId(), fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 监听Back键，返回到上一个窗口
     */
    @Override
    public void onBackPressed() {
        //是否在主界面。true在主界面，false不是在主界面。//
        boolean isMainView = ((StackFragment) manager.findFragmentByTag("STACK")).getChildFragmentManager().findFragmentByTag("LOGO").isVisible();
        if (!isMainView){
            getCurrentStackFragment().goBack();
        }else{
            // On the main view, back sends a request of type 12 to the manager before the activity
            // closes.
            SdkManager.Request request = new SdkManager.Request();
            request.setRequestType(12);
            mManager.sdkRequest(this,request);
            finish();
        }
    }

    /**
     onActivityResult传递给对应的fragment处理，比如facebook,google
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch uses resultCode, not requestCode; codes that match no branch go only to super.
        if (resultCode == 1002 || resultCode == 1005){
            getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("LOGO").onActivityResult(requestCode,resultCode,data);
        }else if (resultCode == 1003) {
            getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("BIND").onActivityResult(requestCode,resultCode,data);
        } else if (resultCode == GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED || resultCode == GooglePlusUtils.ERROR_GOOGLEPLUSE_SIGNIN_FAILED
                || resultCode == GooglePlusUtils.ERROR_GOOGLESERVICE_UNAVAILABLE || resultCode == GooglePlusUtils.ERROR_GOOGLEPLUSE_UNAUTHORIZED){//google回调
            getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("LOGO").onActivityResult(requestCode,resultCode,data);
        }
    }
    /**
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws ClassNotFoundException
     * 动态实例化 登录和事件监听类，
     */
    private void initSdkListener() throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        // Each listener is loaded only when its field is still unset.
        if (mManager == null){
            String requestlistener = EfunResourceUtil.findStringByName(this, "efunLoginListenerName");
            // The class name must be non-empty and start with "com."; otherwise the field stays
            // null. newInstance needs a public no-argument constructor.
            if (!TextUtils.isEmpty(requestlistener) && requestlistener.startsWith("com.")) {
                Class<SdkManager> clazz = (Class<SdkManager>) Class.forName(requestlistener);
                if (clazz != null) {
                    mManager = clazz.newInstance();
                    // The Response starts at status 0 and has the observer attached before it is
                    // given to the manager, so status updates reach StatusObserver.
                    SdkManager.Response response = new SdkManager.Response();
                    response.setStatus(0, null);

                    response.addObserver(new StatusObserver());
                    mManager.setResponse(response);
                }
            }
        }

        if (mEvent == null) {
            String eventlistener = EfunResourceUtil.findStringByName(this, "efunEventListenerName");
            if (!TextUtils.isEmpty(eventlistener) && eventlistener.startsWith("com.")) {
                Class<AdsEventListener> clazz = (Class<AdsEventListener>) Class.forName(eventlistener);
                if (clazz != null) {
                    mEvent = clazz.newInstance();
                }

            }

        }
    }

    /**
     * Sorts each status update into a closing outcome or a one-step return to the previous screen.
     */
    private class StatusObserver implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            int status = ((SdkManager.Response) observable).getStatus();

            String code = ((SdkManager.Response) observable).getCode();

            String[] inputs = ((SdkManager.Response) observable).getInputs();

            // Statuses 1, 2, 3, 5, 6, 7 and 12 end the flow and close the activity; every other
            // status goes back one screen.
            if (status == 1 || status == 7
                    || status == 2 || status == 3
                    || status == 5 || status == 6 || status == 12) {
                
                // Status 12 reports nothing. Status 1 is a login event; otherwise code "1000"
                // means register and "1006" means login. For example, status 5 with code "1000"
                // calls registerEvent with 5 and then finishes.
                if (mEvent != null && status != 12){
                    if (status == 1){
                        mEvent.loginEvent(PageContainer.this,status);
                    }else if (code.equals("1000")){
                        mEvent.registerEvent(PageContainer.this,status);
                    }else if(code.equals("1006")){
                        mEvent.loginEvent(PageContainer.this, status);
                    }
                }

                // Only statuses 1 and 7 store credentials, taken from inputs[0] and inputs[1].
                if (status == 1 || status == 7){
                    saveInputsByEfunDES(inputs);
                }
                finishActivity();
            } else {
                // Status 8 stores inputs[0] with inputs[2] as the password, then still goes back
                // one screen.
                if (status == 8) {
                    saveInputsByEfunDES(inputs, true);
                }
                ((StackFragment) getSupportFragmentManager()
                        .findFragmentByTag("STACK")).goBack();
            }
        }
    }

    private void saveInputsByEfunDES(String[] inputs){
        saveInputsByEfunDES(inputs, false);
    }

    /**
     * Expects the account in inputs[0] and the password in inputs[1], or in inputs[2] for a reset;
     * null inputs store nothing. Both values overwrite LOGIN_USERNAME and LOGIN_PASSWORD in
     * "Efun.db".
     */
    private void saveInputsByEfunDES(String[] inputs, boolean isResetPassword) {
        if (inputs != null) {

            String accountStr = null;
            String passwordStr = null;

            // isIC selects the encryption method, and its exception propagates out of this method
            // into the observer.
            if (isIC()) {
                accountStr = EfunCipher.encryptEfunDES(inputs[0]);
                if (isResetPassword) {
                    passwordStr = EfunCipher.encryptEfunDES(inputs[2]);
                } else {
                    passwordStr = EfunCipher.encryptEfunDES(inputs[1]);
                }
            } else {
                accountStr = EfunCipher.encryptEfunData(inputs[0]);
                if (isResetPassword) {
                    passwordStr = EfunCipher.encryptEfunData(inputs[2]);
                } else {
                    passwordStr = EfunCipher.encryptEfunData(inputs[1]);
                }
            }
            EfunDatabase.saveSimpleInfo(this, "Efun.db",
                    "LOGIN_USERNAME", accountStr);
            EfunDatabase.saveSimpleInfo(this, "Efun.db",
                    "LOGIN_PASSWORD", passwordStr);
        }
    }

    /**
     * 是否使用本土化的接口
     */
    public boolean isIC() {
        // An empty or missing resource throws NullPointerException. Otherwise the match ignores
        // case, so "IC" and "ic" both return true.
        String gameCode = EfunResourceUtil.findStringByName(this, "efunGameCode");

        if (TextUtils.isEmpty(gameCode))
            throw new NullPointerException("efunGameCode is null");
        return gameCode.equalsIgnoreCase("ic");
    }

    /**
     * 结束当前Activity
     */
    public void finishActivity() {
        this.finish();
    }

    public SdkManager getSdkManager() {
        return mManager;
    }

    /**
     * Replaces any instance loaded by reflection; the new manager does not get the observed
     * Response set up in initSdkListener.
     */
    public void setSdkManager(SdkManager mManager) {
        this.mManager = mManager;
    }
    public AdsEventListener getEvent() {
        return mEvent;
    }

    /**
     * Replaces the event listener that StatusObserver reports to.
     */
    public void setEvent(AdsEventListener mEvent) {
        this.mEvent = mEvent;
    }
    /**
     * Adds nothing beyond the framework's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
