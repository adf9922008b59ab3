/*
 * The main demo Activity that wires the app's lifecycle into SDKUtil and GameHelperApi. onCreate
 * sets the layout, initialises both helpers and adds a banner at the bottom. Later lifecycle
 * events are forwarded: pause and resume go to SDKUtil, while start, stop and activity results go
 * to GameHelperApi. A press of the back key sends the SDK's promote-dialog message instead of
 * closing the activity. The public demo methods show which GameHelperApi calls submit scores and
 * open leaderboards.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teltetec.gpgame.GameHelper;
import com.teltetec.gpgame.GameHelperApi;
import com.teltetec.sdk.util.LogUtil;

public class MA extends Activity implements GameHelper.GameHelperListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        SDKUtil.onCreate(this);
        // The activity is passed twice: once as the host and once as the listener that receives
        // onSignInFailed and onSignInSucceeded.
        GameHelperApi.initGameHelper(this, this);
        addBannerBottom();
    }

    //提交排行时demo
    public void demoSubmitScore(long score) {
        //默认排行榜
        GameHelperApi.submitLeaderboardDefault(score);
        // The same score goes to both the default leaderboard and leaderboard 1.
        GameHelperApi.submitLeaderboard1(score);
    }

    //提交排行时demo ,同样的排行榜，要是不知道用哪个函数，可以两个都写相同分数去注册
    public void demoSubmitScoreInt(int score) {
        //默认排行榜
        GameHelperApi.submitLeaderboardDefaultByInt(score);
        GameHelperApi.submitLeaderboard1ByInt(score);
    }

    //调用显示排行榜
    public void demoOpenLeadbord() {
        //默认排行榜
        GameHelperApi.showLeaderboardById();
        //显示排行榜首页
        GameHelperApi.onShowLeaderboardsRequested();
        //需要用户账号登陆
        GameHelperApi.beginUserInitiatedSignIn();
    }

    //带banner
    private void addBanner() {
        // Full width with content height, pinned to the top; addBannerBottom differs only in
        // gravity and is the variant onCreate uses.
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        SDKUtil.addBanner(this, mLayoutParams);
    }

    private void addBannerBottom() {
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        SDKUtil.addBanner(this, mLayoutParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true without calling super consumes the key, so the default back handling
            // never starts and the activity stays open.
            SDKUtil.sendShowPromoteDialogMessage();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Does not call super, so even if this is reached the activity does not finish.
     */
    @Override
    public void onBackPressed() {
        // 如果你想改动back键的触发方式,你可以在这里实现
        LogUtil.i("onBackPressed");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The SDK is told about pause and resume only after the framework's own handling.
        SDKUtil.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKUtil.onResume(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.i("onStart");
        GameHelperApi.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop");
        GameHelperApi.onStop();
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // Results are forwarded so GameHelperApi can finish sign-in and leaderboard flows that it
        // started.
        GameHelperApi.onActivityResult(request, response, data);
    }

    @Override
    public void onSignInFailed() {
        LogUtil.i("onSignInFailed");
    }

    @Override
    public void onSignInSucceeded() {
        LogUtil.i("onSignInSucceeded");

    }


}
