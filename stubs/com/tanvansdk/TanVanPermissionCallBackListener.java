// Stand-in for TanVan SDK's permission check listener, which can't be had here.
package com.tanvansdk;

public interface TanVanPermissionCallBackListener {
    void onPCBResult(boolean isAllPermission);
}
