// Stand-in for TanVan SDK's codes, which can't be had here.
package com.tanvansdk;

public class TanVanCode {
    public static class OpenPayTypeCode {
        public static final int ALL_TYPE = 0;
        public static final int THIRD_TYPE = 1;
    }

    public static class PayResultCode {
        public static final int PaySuccess = 0;
    }

    public static class UploadUserInfo_DataTypeCode {
        public static final int ChoiceServer = 1;
        public static final int CreateRole = 2;
        public static final int EnterGame = 3;
        public static final int LevelUp = 4;
    }
}
