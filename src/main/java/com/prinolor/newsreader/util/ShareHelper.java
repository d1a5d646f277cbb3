/*
 * Builds and sends one third-party share from an activity. postShare maps the helper's platform
 * code to a share target and wraps the content as a web page, image or video. It tags web and
 * video links with this installation's id, attaches a callback that forwards events to a
 * ShareListener, and then fires the share. postShareImage is a shortcut for image-only shares.
 */
package com.prinolor.newsreader.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.network.InstallationId;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {
    public static final int INVALID_VALUE = -1;
    /**
     * Platform codes passed to postShare; the first switch maps each one to a share target, and
     * the callbacks report the same code back to the listener.
     */
    public static final int PLATFORM_SINA = 1;
    public static final int PLATFORM_QQ = 2;
    public static final int PLATFORM_WEIXIN = 3;
    public static final int PLATFORM_WEIXIN_CIRCLE = 4;
    public static final int PLATFORM_QZONE = 5;
    public static final int PLATFORM_DINGTALK = 6;

    /**
     * Content kinds for postShare's type argument; postShareImage passes TYPE_NONE as its resource
     * id.
     */
    public static final int TYPE_WEB = 16;
    public static final int TYPE_IMAGE = 17;
    public static final int TYPE_VIDEO = 18;

    public static final int TYPE_NONE = 0;

    public static final int RESULT_FAILED = -1;
    public static final int RESULT_ERROR = -2;

    public static void postShare(final Activity ctx, int platform, final int type,final int resourceId, String title,
                                 String imageUrl, String targetUrl, String description, final ShareListener
                                         shareListener) {
        Logger.d("postShare");
        ShareAction shareAction = new ShareAction(ctx);

        // pageUrl keeps the caller's link for parsing, while targetUrl may be replaced below by
        // the tagged version.
        final String pageUrl = targetUrl;
        final int platformType = platform;
        final Activity activity = ctx;
        final ShareListener listener = shareListener;

        UMImage _image = null;
        NewsReaderConfig config = NewsReaderConfig.getInstance(ctx);
        // The thumbnail comes from imageUrl only when it is non-empty and the config does not
        // force the logo; otherwise a fixed hosted cover image is used, so web and video shares
        // always carry a thumbnail.
        if (!TextUtils.isEmpty(imageUrl) && !config.isShareCoverUseLogo){
            _image = new UMImage(ctx, imageUrl);
        }
        else {
            _image = new UMImage(ctx, "https://static.example/appstatic/images/20230412/47849de220d96ba491b650cb8ae10259.png");
        }
        final UMImage image = _image;

        // A code outside 1 to 6 matches no case, so no platform is set on the action before share
        // is called.
        switch (platformType) {
            case PLATFORM_SINA: {
                shareAction.setPlatform(SHARE_MEDIA.SINA);
                break;
            }
            case PLATFORM_QQ: {
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                break;
            }
            case PLATFORM_WEIXIN: {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            }
            case PLATFORM_WEIXIN_CIRCLE: {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }
            case PLATFORM_QZONE: {
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
                break;
            }
            case PLATFORM_DINGTALK: {
                shareAction.setPlatform(SHARE_MEDIA.DINGTALK);
                break;
            }
        }

        // An unknown type attaches no media; TYPE_WEB and TYPE_VIDEO run the same link-tagging
        // step.
        switch (type) {
            case TYPE_WEB: {
                try {
                    Uri url_share = Uri.parse(pageUrl);
                    // The installation id is appended only when fromUdid is absent, so an already
                    // tagged link is not tagged twice; for example, a/b?x=1 becomes
                    // a/b?x=1&fromUdid=<id>. If parsing or tagging throws, the error is logged and
                    // the untagged link is used.
                    if (url_share.getQueryParameter("fromUdid") == null) {
                        Uri.Builder builder = url_share.buildUpon();
                        builder.appendQueryParameter("fromUdid", InstallationId.getInstallationId(ctx));
                        url_share = builder.build();
                        targetUrl = url_share.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UMWeb web = new UMWeb(targetUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(description);//描述
                shareAction.withMedia(web);
                break;
            }
            case TYPE_IMAGE: {
                Logger.d("share image url = " + targetUrl);
                // For image shares targetUrl is the image address itself, and the title,
                // description and thumbnail from above are not used.
                UMImage imageUm = new UMImage(ctx, targetUrl);
                imageUm.setThumb(imageUm);
                shareAction.withMedia(imageUm);
                break;
            }
            case TYPE_VIDEO: {
                try {
                    Uri url_share = Uri.parse(pageUrl);
                    if (url_share.getQueryParameter("fromUdid") == null) {
                        Uri.Builder builder = url_share.buildUpon();
                        builder.appendQueryParameter("fromUdid", InstallationId.getInstallationId(ctx));
                        url_share = builder.build();
                        targetUrl = url_share.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UMVideo umVideo = new UMVideo(targetUrl);
                umVideo.setTitle(title);
                umVideo.setThumb(image);
                umVideo.setDescription(description);
                shareAction.withMedia(umVideo);
                break;
            }
        }

        // Without a listener the share still runs, but its events are not forwarded.
        if (listener != null) {
            Logger.d("postShare set  shareListener");
            shareAction.setCallback(new UMShareListener() {
                @Override
                public void onCancel(SHARE_MEDIA media) {
                    Logger.d("postShare onCancel start type = " + type);
                    // Each callback reports platformType, the helper's own code, not the media
                    // value it receives.
                    listener.onShareCancel(platformType);

                }

                @Override
                public void onError(SHARE_MEDIA media, Throwable error) {
                    Logger.d("postShare onError start type = " + type);
                    listener.onShareError(platformType, error.getLocalizedMessage());
                    // The listener hears of every error first; a long toast follows only when the
                    // error has a non-empty message.
                    if (!TextUtils.isEmpty(error.getLocalizedMessage()))
                    {
                        Toast toast = Toast.makeText(activity, error.getLocalizedMessage(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }

                @Override
                public void onResult(SHARE_MEDIA media) {
                    Logger.d("postShare onResult start type = " + type);
                    listener.onShareResult(platformType);
                }

                @Override
                public void onStart(SHARE_MEDIA media) {
                    Logger.d("postShare onStart type = " + type);
                    listener.onShareStart(platformType);
                }
            });
        }
        else
        {
            Logger.w("postShare shareListener is null");
        }
        // share runs last, after the platform, media and callback are set on the action.
        shareAction.share();
    }

    /**
     * 分享图片
     */
    public static void postShareImage(final Activity ctx, int platform, String imageUrl, final ShareListener
            shareListener) {
        Logger.d("postShareImage");
        // Passes imageUrl as the target link with TYPE_IMAGE, a null title and description, and
        // TYPE_NONE as the resource id. The null thumbnail URL sends postShare down its
        // fixed-cover branch, which the image case never uses.
        postShare(ctx, platform, ShareHelper.TYPE_IMAGE, TYPE_NONE, null, null,
                imageUrl, null, shareListener);
    }

    /**
     * Callbacks from postShare, each given the platform code that the share was started with.
     */
    public interface ShareListener {
        void onShareStart(int platform);

        void onShareResult(int platform);

        void onShareCancel(int platform);

        void onShareError(int platform, String errorString);
    }
}
