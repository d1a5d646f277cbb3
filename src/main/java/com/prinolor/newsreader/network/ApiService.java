package com.prinolor.newsreader.network;

import com.prinolor.newsreader.request.ChannelCidFilterRequest;
import com.prinolor.newsreader.request.ChannelCidRequest;
import com.prinolor.newsreader.request.ChannelCidRequest2;
import com.prinolor.newsreader.request.ChannelIdRequest;
import com.prinolor.newsreader.request.ChannelRequest;
import com.prinolor.newsreader.request.CityChannelRequest;
import com.prinolor.newsreader.request.ClassificationRequest;
import com.prinolor.newsreader.request.CollectsRequest;
import com.prinolor.newsreader.request.ColumnTagRequest;
import com.prinolor.newsreader.request.CommentRequest;
import com.prinolor.newsreader.request.CommentRequest2;
import com.prinolor.newsreader.request.CommentsRequest;
import com.prinolor.newsreader.request.ConfigTimeRequest;
import com.prinolor.newsreader.request.GeoLocation;
import com.prinolor.newsreader.request.IdPagedRequest;
import com.prinolor.newsreader.request.IdSourceRequest;
import com.prinolor.newsreader.request.IdSourceTypeRequest;
import com.prinolor.newsreader.request.ItemIdRequest;
import com.prinolor.newsreader.request.KeyRequest;
import com.prinolor.newsreader.request.LocationBody;
import com.prinolor.newsreader.request.LoginRequest;
import com.prinolor.newsreader.request.MidChannelRequest;
import com.prinolor.newsreader.request.MidRequest;
import com.prinolor.newsreader.request.PagedRequest;
import com.prinolor.newsreader.request.PhoneNumRequest;
import com.prinolor.newsreader.request.PostIdRequest;
import com.prinolor.newsreader.request.PostIdRequest2;
import com.prinolor.newsreader.request.PostRequest;
import com.prinolor.newsreader.request.PrivacyRequest;
import com.prinolor.newsreader.request.PushRegistrationRequest;
import com.prinolor.newsreader.request.ReportRequest;
import com.prinolor.newsreader.request.SearchRequest;
import com.prinolor.newsreader.request.SmsCodeRequest;
import com.prinolor.newsreader.request.SourceRequest;
import com.prinolor.newsreader.request.StatusRecordRequest;
import com.prinolor.newsreader.request.SubjectSearchRequest;
import com.prinolor.newsreader.request.TypeFilterRequest;
import com.prinolor.newsreader.request.TypeListRequest;
import com.prinolor.newsreader.request.TypeRequest;
import com.prinolor.newsreader.request.UserFilterRequest;
import com.prinolor.newsreader.request.UserIdRequest;
import com.prinolor.newsreader.request.UserIdRequest2;
import com.prinolor.newsreader.request.UserProfileRequest;
import com.prinolor.newsreader.converter2.AppConfigResponse;
import com.prinolor.newsreader.converter2.BaseResponse;
import com.prinolor.newsreader.converter2.CalendarNewsWithGroupsResponse;
import com.prinolor.newsreader.converter2.CommentListResponse;
import com.prinolor.newsreader.converter2.CommunityNewsListResponse;
import com.prinolor.newsreader.converter2.CountedListResponse;
import com.prinolor.newsreader.converter2.GovernmentServiceResponse;
import com.prinolor.newsreader.converter2.HeaderListResponse;
import com.prinolor.newsreader.converter2.HomePageResponse;
import com.prinolor.newsreader.converter2.NewsListResponse;
import com.prinolor.newsreader.converter2.TopicListResponse;
import com.prinolor.newsreader.converter2.UserProfileResponse;
import com.prinolor.newsreader.converter2.ZanNumResponse;
import com.prinolor.newsreader.domain.ActivityItem;
import com.prinolor.newsreader.domain.AdInfo;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CityChannel;
import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.DynamicInfo;
import com.prinolor.newsreader.domain.MessageInfo;
import com.prinolor.newsreader.domain.MyZoneInfo;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.PopWindowInfo;
import com.prinolor.newsreader.domain.ReportInfo;
import com.prinolor.newsreader.domain.StatisticData;
import com.prinolor.newsreader.domain.UpdateInfo;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.UserStatisticData;
import com.prinolor.newsreader.domain.WeChatNewsList;
import com.prinolor.newsreader.domain.WeatherAndTrafficInfo;
import com.prinolor.newsreader.domain.YouZanToken;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * RESTful api.
 */
public interface ApiService {

    /**
     * 用微信账号登录 loginByWx
     */
    @POST("LoginByWx")
    Observable<User> loginByWx(@Body LoginRequest request);

    /**
     * 用短信验证码登录 loginBySms
     */
    @POST("LoginBySms")
    Observable<User> loginBySms(@Body LoginRequest request);

    /**
     * 发送验证码 sendSms
     */
    @POST("SendSms")
    Observable<String> sendSms(@Body PhoneNumRequest request);

    /**
     * 获取频道数据
     */
    @POST("GetICListData")
    Observable<HomePageResponse> getIcListData(@Body ChannelRequest request);

    /**
     * 获取频道数据 GetICTListData
     */
    @POST("GetICTListData")
    Observable<HomePageResponse> getIctListData(@Body ChannelRequest request);

    /**
     * 获取首页配置
     */
    @POST("HomePageConfigs")
    Observable<AppConfigResponse> getHomePageConfigs(@Body ConfigTimeRequest request);

    /**
     * 获取频道列表 getChannelList
     */
    @POST("GetICTList")
    Observable<List<Channel>> getChannelList();

    /**
     * 获取爆料列表
     */
    @POST("BrokeTheNewsList")
    Observable<HomePageResponse> getBrokeTheNewsList(@Body PagedRequest request);

    /**
     * 登录 loginByOc
     */
    @POST("loginByOc")
    Observable<User> loginByOc(@Body LoginRequest request);

    /**
     * 获取天气和路况信息
     */
    @POST("GetWLA")
    Observable<WeatherAndTrafficInfo> getWLA(@Body GeoLocation geoLocation);

    /**
     * 获取稿件详情
     */
    @POST("Details")
    Observable<NewsItem> getNewsDetails(@Body IdSourceTypeRequest request);

    /**
     * 获取城市频道列表
     */
    @POST("City2ChannelList")
    Observable<List<CityChannel>> getCityChannels();

    /**
     * 获取城市频道详情
     */
    @POST("GetCityChannelDetail")
    Observable<CityChannel> getCityChannelDetail(@Body CityChannelRequest request);

    /**
     * 获取稿件的评论 commentList
     */
    @POST("CommentList")
    Observable<CommentListResponse> getCommentList(@Body IdSourceRequest request);


    /**
     * 发表评论 pubComment
     */
    @POST("PubComment")
    Observable<CommentItem> pubComment(@Body CommentRequest2 request);
    /**
     * 预加载稿件
     */
    @POST("preLoad")
    Observable<NewsItem> getPreLoad(@Body CommentRequest request);


    /**
     * 收藏稿件
     */
    @POST("AddToCollect")
    Observable<String> addToCollect(@Body ItemIdRequest request);

    /**
     * 取消订阅
     */
    @POST("CancelSubs")
    Observable<String> cancelSubs(@Body ItemIdRequest request);

    /**
     * 关注
     */
    @POST("Subscribe")
    Observable<String> subscribe(@Body ItemIdRequest request);

    /**
     * 取得稿件的更多列表
     */
    @POST("MoreSpecList")
    Observable<NewsListResponse> getMoreSpecList(@Body ChannelCidFilterRequest request);

    /**
     * 取得稿件的更多列表
     */
    @POST("MoreRollList")
    Observable<HomePageResponse> getMoreRollList(@Body ChannelCidRequest2 request);

    /**
     * 栏目标签新闻：同一个列表接口，按 columnTagId 过滤
     */
    @POST("MoreRollList")
    Observable<HomePageResponse> getColumnTagNews(@Body ColumnTagRequest request);

    /**
     * 取得小视频稿件的更多列表
     */
    @POST("MoreSmlVdoList")
    Observable<CountedListResponse<NewsItem>> getMoreSmlVideos(@Body MidChannelRequest request);

    /**
     * 取得专题信息的更多列表
     */
    @POST("MoreTopicList")
    Observable<NewsListResponse> getMoreTopicList(@Body ChannelCidFilterRequest request);

    /**
     * 取得专题列表
     */
    @POST("sclSubjectList")
    Observable<TopicListResponse> getSclSubjectList(@Body TypeListRequest request);

    /**
     * 取得活动列表
     */
    @POST("actList")
    Observable<HeaderListResponse<ActivityItem>> getActivityPage(@Body PagedRequest request);

    /**
     * 取得更多活动列表
     */
    @POST("actMoreList")
    Observable<HeaderListResponse<ActivityItem>> getActivityList(@Body ChannelCidRequest request);


    /**
     * 修改用户信息
     */
    @POST("UpdateUser")
    Observable<User> updateUser(@Body UserProfileRequest request);

    /**
     * 获取用户信息
     */
    @POST("GetUserInfo")
    Observable<User> getUserInfo(@Body UserIdRequest request);

    /**
     * 取得早晚报数据
     */
    @POST("amPmPaper")
    Observable<CalendarNewsWithGroupsResponse> getAmPmPaper(@Body MidRequest request);

    /**
     * 记录分享信息
     */
    @POST("ToRecordShare")
    Observable<String> recordShare(@Body IdSourceTypeRequest request);

    /**
     * 退出登录
     */
    @POST("Logout")
    Observable<String> logOut();

    /**
     * 取得有赞token
     */
    @POST("YouZanToken")
    Observable<YouZanToken> getYouZanToken();

    /**
     * 取得开屏广告数据
     */
    @POST("StartUpAd")
    Observable<AdInfo> getStartUpAd(@Body LocationBody request);

    /**
     * 登陆有赞
     */
    @POST("YouZanLogin")
    Observable<YouZanToken> loginYouZan();

    /**
     * 动态配置
     */
    @POST("DongTaiConf")
    Observable<Boolean> setDongTaiConf(@Body PrivacyRequest request);


    /**
     * sclAdd
     */
    @POST("sclAdd")
    Observable<CommunityNewsItem> addSclItem(@Body PostRequest request);

    /**
     * sclDelete
     */
    @POST("sclDelete")
    Observable<String> deleteSclItem(@Body PostIdRequest request);


    /**
     * sclMyList
     */
    @POST("sclMyList")
    Observable<CountedListResponse<CommunityNewsItem>> getSclMyList(@Body PagedRequest request);

    /**
     * sclJoin
     */
    @POST("sclJoin")
    Observable<String> joinScl(@Body ChannelIdRequest request);

    /**
     * sclCancelJoin
     */
    @POST("sclCancelJoin")
    Observable<String> cancelSclJoin(@Body ChannelIdRequest request);

    /**
     * sclList
     */
    @POST("sclList")
    Observable<CommunityNewsListResponse> getSclList(@Body SubjectSearchRequest request);

    /**
     * 爆料
     */
    @POST("BrokeTheNews")
    Observable<String> brokeTheNews(@Body PostRequest request);

    /**
     * 举报内容
     */
    @POST("Report")
    Observable<String> report(@Body ReportRequest request);

    /**
     * 获取我的线索列表
     */
    @POST("MyClues")
    Observable<List<ReportInfo>> loadMyReportList();

    /**
     * 获取个人中心数据
     */
    @POST("UserCenter")
    Observable<MyZoneInfo> loadMyZoneInfo();


    /**
     * 点赞
     */
    @POST("Zan")
    Observable<ZanNumResponse> zan(@Body StatusRecordRequest request);

    /**
     * 获取发表的评论列表
     */
    @POST("MyComments")
    Observable<CountedListResponse<CommentItem>> getMyComments(@Body PagedRequest request);

    /**
     * 删除发表的评论列表
     */
    @POST("DelMyComments")
    Observable<Boolean> delMyComments(@Body CommentsRequest request);

    /**
     * 收到的评论列表
     */
    @POST("CommentsToMe")
    Observable<CountedListResponse<CommentItem>> getCommentsToMe(@Body PagedRequest request);


    /**
     * 收藏信息列表
     */
    @POST("MyCollections")
    Observable<CountedListResponse<NewsItem>> getMyCollections(@Body ClassificationRequest request);

    /**
     * 删除我的收藏
     */
    @POST("DelMyCollect")
    Observable<String> deleteMyCollect(@Body CollectsRequest request);

    /**
     * 获取我的活动列表
     */
    @POST("actMyList")
    Observable<CountedListResponse<ActivityItem>> getMyActivities(@Body PagedRequest request);

    /**
     * 获取新闻收藏列表
     */
    @POST("MyCollections")
    Observable<CountedListResponse<NewsItem>> getMyNewsCollections(@Body ClassificationRequest request);

    /**
     * 获取社区收藏
     */
    @POST("MyCollections")
    Observable<CountedListResponse<CommunityNewsItem>> getMyCommunityCollections(@Body ClassificationRequest request);


    /**
     * 获取记者稿件列表
     */
    @POST("ReporterPostsList")
    Observable<UserProfileResponse> getReporterPostsList(@Body IdPagedRequest request);

    /**
     * 获取问政数据
     */
    @POST("getAskPoliticsData")
    Observable<GovernmentServiceResponse> getAskPoliticsData();

    /**
     * 推送消息
     */
    @POST("MyPushLists")
    Observable<CountedListResponse<MessageInfo>> getMyPushLists(@Body TypeFilterRequest request);

    /**
     * 个人中心-消息中心评论列表
     */
    @POST("MessageCenter")
    Observable<CountedListResponse<CommentItem>> getMessageCenterComments(@Body TypeFilterRequest request);

    /**
     * 消息中心
     */
    @POST("MessageCenter")
    Observable<CountedListResponse<MessageInfo>> getMessageCenterInfo(@Body TypeFilterRequest request);

    /**
     * 统计
     */
    @GET("http://stats.example/nl.gif?")
    Observable<String> addVideoReadCount(@QueryMap Map<String, String> dvc);

    /**
     * 上报统计数据
     */
    @POST("https://stats.example/count.api")
    Observable<BaseResponse> uploadStatistics(@Body List<StatisticData> list);

    /**
     * 获取频道列表
     */
    @POST("GetICList")
    Observable<List<Channel>> getIcList(@Body TypeRequest request);

    /**
     * register push
     */
    @POST("RegisterPush")
    Observable<String> registerPush(@Body PushRegistrationRequest request);

    /**
     * search4posts
     */
    @POST("Search4Posts")
    Observable<CountedListResponse<NewsItem>> searchPosts(@Body SearchRequest request);

    /**
     * 获取专题稿件列表
     */
    @POST("GetSpecPostList ")
    Observable<CountedListResponse<NewsItem>> getSpecPostList(@Body PostIdRequest2 request);

    /**
     * 注销账号
     */
    @POST("CancelMyAccount")
    Observable<String> cancelMyAccount(@Body SmsCodeRequest request);


    /**
     * 获取默认搜索词
     */
    @POST("SearchKeywords")
    Observable<List<String>> getSearchKeywords();

    /*
     * 获取微信号的信息
     */
    @POST("WeChatList")
    Observable<WeChatNewsList> getWeChatList(@Body SourceRequest request);
    /*
     * 搜索活动
     */
    @POST("actSearch")
    Observable<CountedListResponse<ActivityItem>> searchActivities(@Body KeyRequest request);

    /*
     * 获取弹窗广告的信息
     */
    @POST("TheNewestPopup")
    Observable<PopWindowInfo> getPopupWindowInfo();

    /*
     * 获取更新信息
     */
    @POST("CheckUpdate")
    Observable<UpdateInfo> getUpdateInfo();

    /*
     * 获取用户主页信息
     */
    @POST("UserPageInfo")
    Observable<UserStatisticData> getUserPageInfo(@Body UserIdRequest2 request);

    /*
     * 获取用户主页动态列表
     */
    @POST("UserPageList")
    Observable<CountedListResponse<DynamicInfo>> getUserPageList(@Body UserFilterRequest request);

}
