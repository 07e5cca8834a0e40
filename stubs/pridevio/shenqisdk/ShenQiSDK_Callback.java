// Stand-in for ShenQi SDK's listener, which can't be had here.
package pridevio.shenqisdk;

public interface ShenQiSDK_Callback {
    void onInitSucc(String msg);

    void onInitFailed(String msg);

    void onLoginSucc(String sid, String channel);

    void onLoginFailed(String msg);

    void onLogoutSucc();

    void onPaySuccess();

    void onPayFailure();

    void onPayCancel();

    void onPayUnknown();

    void onExit(String msg);

    void onExitCanceled(String msg);
}
