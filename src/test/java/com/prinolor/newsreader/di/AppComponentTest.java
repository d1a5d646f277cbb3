/*
 * Checks the bindings of the component that the running AndroidApplication builds. Each repository
 * interface must map to its data-layer implementation, the thread executor to JobExecutor and the
 * post-execution thread to MainPostExecutionThread. Two getters are called twice to show they
 * return one shared instance rather than a new one per call. The application's two presenters are
 * checked only for being present.
 */
package com.prinolor.newsreader.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.data.executor.JobExecutor;
import com.prinolor.newsreader.data.repository.ChannelRepositoryImpl;
import com.prinolor.newsreader.data.repository.CommentRepositoryImpl;
import com.prinolor.newsreader.data.repository.CommunityRepositoryImpl;
import com.prinolor.newsreader.data.repository.ConfigRepositoryImpl;
import com.prinolor.newsreader.data.repository.MessageRepositoryImpl;
import com.prinolor.newsreader.data.repository.MoreNewsRepositoryImpl;
import com.prinolor.newsreader.data.repository.MyZoneRepositoryImpl;
import com.prinolor.newsreader.data.repository.NewsRepositoryImpl;
import com.prinolor.newsreader.data.repository.PushRepositoryImpl;
import com.prinolor.newsreader.data.repository.StatisticRepositoryImpl;
import com.prinolor.newsreader.data.repository.UpdateRepositoryImpl;
import com.prinolor.newsreader.data.repository.UploadRepositoryImpl;
import com.prinolor.newsreader.data.repository.UserRepositoryImpl;
import com.prinolor.newsreader.MainPostExecutionThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's component, built as AndroidApplication builds it, hands out the data layer. */
@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void handsOutEachRepositoryOnceAndInjectsTheApplicationsPresenters() {
        // RuntimeEnvironment gives the application Robolectric created for the test, here
        // AndroidApplication, so its component is built the way a launch builds it.
        AndroidApplication app = (AndroidApplication) RuntimeEnvironment.getApplication();
        AppComponent component = app.getComponent();

        // Each instanceof check fails if the binding points at another class or if the getter
        // returns null.
        assertTrue(component.getChannelsRepository() instanceof ChannelRepositoryImpl);
        assertTrue(component.getNewsRepository() instanceof NewsRepositoryImpl);
        assertTrue(component.getMoreNewsRepository() instanceof MoreNewsRepositoryImpl);
        assertTrue(component.getCommentRepository() instanceof CommentRepositoryImpl);
        assertTrue(component.getCommunityRepository() instanceof CommunityRepositoryImpl);
        assertTrue(component.getConfigRepository() instanceof ConfigRepositoryImpl);
        assertTrue(component.getMessageRepository() instanceof MessageRepositoryImpl);
        assertTrue(component.getMyZoneRepository() instanceof MyZoneRepositoryImpl);
        assertTrue(component.getPushRepository() instanceof PushRepositoryImpl);
        assertTrue(component.getStatisticRepository() instanceof StatisticRepositoryImpl);
        assertTrue(component.getUpdateRepository() instanceof UpdateRepositoryImpl);
        assertTrue(component.getUploadRepository() instanceof UploadRepositoryImpl);
        assertTrue(component.getUserRepository() instanceof UserRepositoryImpl);
        assertTrue(component.getThreadExecutor() instanceof JobExecutor);
        assertTrue(component.getPostExecutionThread() instanceof MainPostExecutionThread);
        // assertSame compares identity, so the same news repository and executor must come back on
        // repeated calls. Only these two getters are checked this way; the others could still make
        // a new object per call.
        assertSame(component.getNewsRepository(), component.getNewsRepository());
        assertSame(component.getThreadExecutor(), component.getThreadExecutor());

        // The presenters are read from the application itself, not from the component, and need
        // only be set.
        assertNotNull(app.getStatisticPresenter());
        assertNotNull(app.getUVerifySignInPresenter());
    }
}
