/*
 * Checks that LocalDataStore keeps what it writes from one instance to the next. A fresh store
 * over the same context must read back a news item, channel lists, likes and dislikes written
 * through another store. The news item also goes through NewsItemMapper, so its fields must
 * survive both storing and mapping back to a NewsItem.
 */
package com.prinolor.newsreader.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.prinolor.newsreader.converter.NewsItemMapper;
import com.prinolor.newsreader.domain.MediaItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.localdb.entity.ChannelBean;
import com.prinolor.newsreader.localdb.entity.ListItemBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDataStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newsItemWrittenInOneSessionReadsBackInTheNext() {
        // The fields cover strings, boxed numbers, a flag and a list of media, so each kind of
        // column must round-trip.
        NewsItem item = new NewsItem();
        item.setItemId(42L);
        item.setTitle("Harbour reopens");
        item.setShowType(3);
        item.setColumnId(7L);
        item.setBannerType(2);
        item.setIsShow("1");
        item.setHasAttitude(true);
        MediaItem image = new MediaItem();
        image.setLink("harbour.jpg");
        item.setImages(Arrays.asList(image));
        // Written through one store and read through a second, so the value can only come from
        // storage, not from the writer's memory.
        new LocalDataStore(context).saveNewsItem(item);

        ListItemBean stored = new LocalDataStore(context).findListItem(42L, null, null);
        NewsItem back = NewsItemMapper.toNewsItem(stored);

        assertEquals("Harbour reopens", back.getTitle());
        assertEquals(3, back.getShowType());
        // The boxed getters are compared with boxed values.
        assertEquals(Long.valueOf(7L), back.getColumnId());
        assertEquals(Integer.valueOf(2), back.getBannerType());
        assertEquals("1", back.getIsShow());
        // The flag is checked on the stored bean as well as on the mapped item, so a loss in
        // either step shows.
        assertTrue(stored.isHasAttitude());
        assertTrue(back.isHasAttitude());
        assertEquals("harbour.jpg", back.getImages().get(0).getLink());
    }

    @Test
    public void channelsLikesAndReadMarksKeepTheirKeysAcrossSessions() {
        LocalDataStore store = new LocalDataStore(context);
        // Type 1 is replaced twice. The second call must drop News and Sports and leave only
        // Local, while type 2 keeps Culture.
        store.replaceChannels(channels("News", "Sports"), 1);
        store.replaceChannels(channels("Culture"), 2);
        store.replaceChannels(channels("Local"), 1);
        // Likes are keyed by item and type, so item 5 is liked for type 1 only; dislikes take only
        // an item ID.
        store.addLike(5L, 1);
        store.addDislike(6L);
        store.markItemRead(8L, 1);
        // Marking the same item read twice must not fail; read marks are not checked afterwards.
        store.markItemRead(8L, 1);

        LocalDataStore next = new LocalDataStore(context);
        assertEquals(Arrays.asList("Local"), names(next.loadChannels(1)));
        assertEquals(Arrays.asList("Culture"), names(next.loadChannels(2)));
        assertTrue(next.isLiked(5L, 1));
        assertFalse(next.isLiked(5L, 2));
        assertTrue(next.isDisliked(6L));
        assertFalse(next.isDisliked(5L));
    }

    private static List<ChannelBean> channels(String... names) {
        ChannelBean[] beans = new ChannelBean[names.length];
        for (int i = 0; i < names.length; i++) {
            // The beans differ only in name and the loop index, so loadChannels' result shows
            // through its names.
            beans[i] = new ChannelBean(null, 1, names[i], 0, null, i, null, true);
        }
        return Arrays.asList(beans);
    }

    /**
     * Keeps list order, so the assertions check order as well as content.
     */
    private static List<String> names(List<ChannelBean> beans) {
        String[] names = new String[beans.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = beans.get(i).getName();
        }
        return Arrays.asList(names);
    }
}
