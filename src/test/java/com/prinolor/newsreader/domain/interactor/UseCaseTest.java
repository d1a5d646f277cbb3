/*
 * Tests the use-case threading contract with GetChannels, built through its generated factory over
 * a hand-made repository. The repository answers with a given observable. Recorder notes what
 * arrives and on which thread, and runMainLooperUntil idles the main looper until a terminal
 * event. One test shows the work runs off the main thread and the result arrives on it. The other
 * shows an error reaching onError, and that after dispose a new execute leaves its observer
 * disposed.
 */
package com.prinolor.newsreader.domain.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.prinolor.newsreader.MainPostExecutionThread;
import com.prinolor.newsreader.data.executor.JobExecutor;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CityChannel;
import com.prinolor.newsreader.domain.repository.ChannelsRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UseCaseTest {

    /** Answers loadChannels with the given observable; the other calls are not used here. */
    private static ChannelsRepository repositoryAnswering(final Observable<List<Channel>> answer) {
        // Only loadChannels matters; the other methods complete at once with nothing.
        return new ChannelsRepository() {
            @Override public Observable<List<Channel>> loadChannels(int type) { return answer; }
            @Override public Observable<List<Channel>> loadColumns() { return Observable.empty(); }
            @Override public Observable<List<CityChannel>> getCityChannels() { return Observable.empty(); }
            @Override public Observable<CityChannel> getLocationChannel(String lat, String lng, Integer type) {
                return Observable.empty();
            }
        };
    }

    private static GetChannels buildAsTheAppDoes(ChannelsRepository repository) {
        // The generated factory takes providers. JobExecutor::new and MainPostExecutionThread::new
        // build a new object on each get, and get runs once here, so each use case gets its own
        // executor.
        return GetChannels_Factory.create(() -> repository, JobExecutor::new, MainPostExecutionThread::new).get();
    }

    /** Records what reaches the observer and on which thread. */
    private static class Recorder extends DisposableObserver<List<Channel>> {
        /**
         * These fields are written from whichever thread the callbacks run on, and the test reads
         * them only after the looper loop returns.
         */
        List<Channel> value;
        Throwable error;
        Thread thread;
        boolean done;

        /**
         * onNext keeps only the latest list. onError also sets done, since onError and onComplete
         * are each terminal.
         */
        @Override public void onNext(List<Channel> channels) { value = channels; thread = Thread.currentThread(); }
        @Override public void onError(Throwable e) { error = e; thread = Thread.currentThread(); done = true; }
        @Override public void onComplete() { done = true; }
    }

    private static void runMainLooperUntil(Recorder recorder) throws InterruptedException {
        // Waits up to 5 seconds. Each turn runs what is queued on the main looper, where results
        // are posted, then sleeps 10 ms so the worker thread can progress.
        long end = System.currentTimeMillis() + 5000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails if 5 seconds pass with neither onComplete nor onError.
        assertTrue("the use case finished", recorder.done);
    }

    @Test
    public void resultIsDeliveredOnThePostExecutionThread() throws Exception {
        final List<Thread> workThreads = new ArrayList<>();
        List<Channel> channels = Collections.singletonList(new Channel(1, "News"));
        // fromCallable runs its lambda on subscribe, so workThreads records the thread the work
        // ran on.
        GetChannels useCase = buildAsTheAppDoes(repositoryAnswering(Observable.fromCallable(() -> {
            workThreads.add(Thread.currentThread());
            return channels;
        })));
        Recorder recorder = new Recorder();

        useCase.execute(recorder, GetChannels.Param.buildParam(ChannelsRepository.TYPE_NEWS_CHANNEL));
        runMainLooperUntil(recorder);

        // The very list the repository returned must arrive, and on the main looper's thread.
        assertSame(channels, recorder.value);
        assertSame(Looper.getMainLooper().getThread(), recorder.thread);
        // One entry shows the work ran once, and the next check shows it ran off the main thread.
        assertEquals(1, workThreads.size());
        assertTrue(workThreads.get(0) != Looper.getMainLooper().getThread());
    }

    @Test
    public void failureReachesTheErrorPathAndDisposeStopsLaterRuns() throws Exception {
        IllegalStateException failure = new IllegalStateException("no channels");
        GetChannels useCase = buildAsTheAppDoes(repositoryAnswering(Observable.error(failure)));
        Recorder recorder = new Recorder();

        useCase.execute(recorder, GetChannels.Param.buildParam(ChannelsRepository.TYPE_NEWS_CHANNEL));
        runMainLooperUntil(recorder);
        assertSame(failure, recorder.error);
        // No onNext came before the error.
        assertNull(recorder.value);

        useCase.dispose();
        Recorder late = new Recorder();
        // After dispose, a new execute on the same use case must leave its observer disposed,
        // checked at once without idling the looper.
        useCase.execute(late, GetChannels.Param.buildParam(ChannelsRepository.TYPE_NEWS_CHANNEL));
        assertTrue(late.isDisposed());
    }
}
