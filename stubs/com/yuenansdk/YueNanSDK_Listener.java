// Stand-in for the Vietnam publisher SDK's listener, which can't be had here.
package com.yuenansdk;

public interface YueNanSDK_Listener {
    void onLoginSuccessful(String uid, String accountId, String token);

    void onLogoutSucessful(String roleId);

    void onError(int code, String message);

    void onLoginFormClose();

    void onPaySuccessful(String userId, String orderId, String orderProduct, String orderInfo, String orderTime, String orderAmount,
                         String platformPrice, String currencyRate, String gameRoleId, String gameAreaId, String isSandbox);
}
