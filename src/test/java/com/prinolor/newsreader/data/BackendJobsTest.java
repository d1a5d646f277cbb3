/*
 * Drives the app's own use cases, built from the application component's repositories and
 * executors, against a NewsBackend that starts before each test and stops after it. Each use case
 * runs through UseCaseRun, which idles the main looper until the observer completes or fails. One
 * test walks the channel list, two pages of a channel's news and one detail. The other walks SMS
 * sign-in, including two refused attempts, then posts a comment and finds it in the comment list.
 */
package com.prinolor.newsreader.data;

import static com.prinolor.newsreader.UseCaseRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.data.exception.ApiException2;
import com.prinolor.newsreader.di.AppComponent;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.interactor.GetChannels;
import com.prinolor.newsreader.domain.interactor.GetListData;
import com.prinolor.newsreader.domain.interactor.GetNewsDetail;
import com.prinolor.newsreader.domain.interactor.LoadComments;
import com.prinolor.newsreader.domain.interactor.SendComment;
import com.prinolor.newsreader.domain.interactor.SendSms;
import com.prinolor.newsreader.domain.interactor.SignIn;
import com.prinolor.newsreader.domain.interactor.UVerifySignIn;
import com.prinolor.newsreader.domain.repository.ChannelsRepository;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.stubs.server.NewsBackend;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news jobs' data paths through the app's use cases and repositories, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    private NewsBackend backend;
    private AppComponent component;

    @Before
    public void startBackend() throws Exception {
        backend = new NewsBackend();
        backend.start(0);
        // The backend's base URL is set as a system property before the component is fetched. It
        // is cleared after each test, so no later test sees a stopped server's address.
        System.setProperty("newsreader.backend", backend.getBaseUrl());
        // The component comes from the running application, so the use cases below get the same
        // repositories and executors the app uses.
        component = ((AndroidApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("newsreader.backend");
    }

    @Test
    public void channelListThenAChannelsNewsPageByPageThenADetail() {
        // TYPE_NEWS_CHANNEL selects the news channel list. Its first channel must have ID 1, the
        // channel the paging calls below use.
        List<Channel> channels = run(new GetChannels(component.getChannelsRepository(), component.getThreadExecutor(),
                component.getPostExecutionThread()), GetChannels.Param.buildParam(ChannelsRepository.TYPE_NEWS_CHANNEL)).value();
        assertEquals(1, channels.get(0).getChannelId());
        assertTrue(channels.size() >= 5);

        GetListData list = new GetListData(component.getNewsRepository(), component.getThreadExecutor(),
                component.getPostExecutionThread());
        // The same GetListData instance serves both calls: FIRST_LOAD gets page one of channel 1,
        // then LOAD_MORE gets the next page.
        CommonDataList<NewsItem> first = run(list, GetListData.Param.buildParam(1, LoadMode.FIRST_LOAD)).value();
        CommonDataList<NewsItem> second = run(list, GetListData.Param.buildParam(1, LoadMode.LOAD_MORE)).value();
        Set<Long> ids = new HashSet<>();
        for (NewsItem item : first.getNormalList()) {
            ids.add(item.getPostId());
        }
        assertFalse(first.getNormalList().isEmpty());
        assertFalse(second.getNormalList().isEmpty());
        for (NewsItem item : second.getNormalList()) {
            // Set.add returns false for an ID already seen. Any item of page two that was on page
            // one, or that repeats within page two, fails here.
            assertTrue("page 2 repeats page 1", ids.add(item.getPostId()));
        }

        // Post 2001 in channel 1 must come back with the title the backend serves for it.
        NewsItem detail = run(new GetNewsDetail(component.getNewsRepository(), component.getThreadExecutor(),
                component.getPostExecutionThread()), GetNewsDetail.Param.buildParam(2001L, 1)).value();
        assertEquals("江城新地铁线今日开通试运营", detail.getTitle());
    }

    @Test
    public void signInWithTheIssuedCodeThenCommentAndSeeIt() {
        SendSms sendSms = new SendSms(component.getUserRepository(), component.getThreadExecutor(),
                component.getPostExecutionThread());
        SignIn signIn = new SignIn(component.getUserRepository(), component.getThreadExecutor(),
                component.getPostExecutionThread());
        // Requests a code for the number; value() fails the test if the request ended in an error.
        run(sendSms, SendSms.Param.buildParam("13800000001")).value();

        // 000000 is not the issued code, so sign-in must end in onError with ApiException2 rather
        // than a user. error is read directly, because value() would throw.
        Throwable refused = run(signIn, SignIn.Param.buildParam("13800000001", "000000")).error;
        assertTrue(String.valueOf(refused), refused instanceof ApiException2);
        // One-key sign-in takes only a token that U-Verify issued.
        Throwable forged = run(new UVerifySignIn(component.getUserRepository(), component.getThreadExecutor(),
                component.getPostExecutionThread()), UVerifySignIn.Param.build("x 13800000001")).error;
        assertTrue(String.valueOf(forged), forged instanceof ApiException2);

        // A fresh code is requested after the refused attempts. The backend's record of the code
        // for that number is then used to sign in.
        run(sendSms, SendSms.Param.buildParam("13800000001")).value();
        User user = run(signIn, SignIn.Param.buildParam("13800000001", backend.getSmsCode("13800000001"))).value();
        // 10001 is the user ID the backend gives this number.
        assertEquals(10001L, user.getUserId());
        assertNotNull(user.getToken());

        // Comments on post 2001 in channel 1, the article the other test reads back as a detail.
        CommentItem sent = run(new SendComment(component.getCommentRepository(), component.getThreadExecutor(),
                component.getPostExecutionThread()), SendComment.Param.buildParam(2001L, 1, 0L, "Good news for the city", 0L)).value();
        assertNotNull(sent);
        List<CommentItem> comments = run(new LoadComments(component.getCommentRepository(), component.getThreadExecutor(),
                component.getPostExecutionThread()), LoadComments.Param.buildParam(2001L, 1, LoadMode.FIRST_LOAD)).value().getCommentList();
        boolean found = false;
        for (CommentItem comment : comments) {
            // |= keeps found true once any listed comment has exactly the posted text, so the
            // order and number of other comments don't matter.
            found |= "Good news for the city".equals(comment.getContent());
        }
        assertTrue("the posted comment is listed", found);
    }
}
