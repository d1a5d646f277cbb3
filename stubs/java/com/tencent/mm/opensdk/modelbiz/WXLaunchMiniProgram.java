package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat open SDK's WXLaunchMiniProgram: the request that opens a mini
 * program.
 */
public class WXLaunchMiniProgram {

    public static class Req extends BaseReq {

        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType = MINIPTOGRAM_TYPE_RELEASE;

        /**
         * The mini program's original id is required.
         */
        @Override
        public boolean checkArgs() {
            return userName != null && userName.length() > 0;
        }
    }
}
