// Stand-in for LongZhu YYB SDK's listener, which can't be had here: it turns the SDK's login answer into the EventBus event.
package com.qiyao.qysdklib.callback;

import android.content.Context;

import com.qiyao.qysdklib.QYSDKManager;
import com.qiyao.qysdklib.bean.EventResultItem;
import com.qiyao.qysdklib.common.EventParam;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.greenrobot.eventbus.EventBus;

public class YSDKCallback {
    public YSDKCallback(Context context) {
    }

    /** The SDK's login answer: kept as the login record and posted as event 10003. */
    public void OnLoginNotify(UserLoginRet ret) {
        QYSDKManager.loginRecord = ret;
        EventBus.getDefault().post(new EventParam(10003, new EventResultItem(ret.ret == 0), null));
    }
}
