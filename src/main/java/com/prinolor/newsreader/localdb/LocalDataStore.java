/*
 * Keeps one greenDAO session over the local SQLite database and offers small read and write
 * helpers for users, list items, read marks, likes and dislikes, channel sets, saved news lists
 * and queued statistics. The constructor calls initDaos, which opens the database and fills all
 * seven DAO fields, so every other method relies on that step having run. Each helper works on one
 * DAO through a single load, query, insert or transactional batch. Read state lives in two places:
 * a flag on ListItemBean rows and separate ReadListItem rows keyed by post id and source type. No
 * method here keeps the two in step.
 */
package com.prinolor.newsreader.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.prinolor.newsreader.converter.NewsItemMapper;
import com.prinolor.newsreader.converter.StatisticMapper;
import com.prinolor.newsreader.data.db.model.ChannelBeanDao;
import com.prinolor.newsreader.data.db.model.LikeBeanDao;
import com.prinolor.newsreader.data.db.model.ListItemBeanDao;
import com.prinolor.newsreader.data.db.model.NewsDaoMaster;
import com.prinolor.newsreader.data.db.model.NewsDaoSession;
import com.prinolor.newsreader.data.db.model.NewsListBeanDao;
import com.prinolor.newsreader.data.db.model.ReadListItemDao;
import com.prinolor.newsreader.data.db.model.StatisticDataBeanDao;
import com.prinolor.newsreader.data.db.model.UserBeanDao;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.StatisticData;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.localdb.entity.ChannelBean;
import com.prinolor.newsreader.localdb.entity.LikeBean;
import com.prinolor.newsreader.localdb.entity.ListItemBean;
import com.prinolor.newsreader.localdb.entity.NewsListBean;
import com.prinolor.newsreader.localdb.entity.ReadListItem;
import com.prinolor.newsreader.localdb.entity.StatisticDataBean;
import com.prinolor.newsreader.localdb.entity.UserBean;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Scoped as a singleton for the injector, so injected consumers share this instance and its
 * session instead of opening the database again.
 */
@Singleton
public class LocalDataStore{

    /**
     * All seven DAOs come from one session created in initDaos and stay null until it runs.
     */
    private UserBeanDao userDao;
    private ListItemBeanDao listItemDao;
    private NewsListBeanDao newsListDao;
    private ChannelBeanDao channelDao;
    private LikeBeanDao likeDao;
    private ReadListItemDao readListItemDao;
    private StatisticDataBeanDao statisticDao;

    @Inject
    public LocalDataStore(Context context) {
        initDaos(context);
    }

    /**
     * Uses the primary key when itemId is positive. Otherwise both postId and source must be set,
     * or it returns null. Example: itemId 0, postId 7 and source 3 queries PostId = 7 and
     * SourceType = 3, then returns the first match or null.
     */
    public ListItemBean findListItem(Long itemId,Long postId,Integer source) {
        List<ListItemBean> list;
        if (itemId != null && itemId > 0) {
            list = listItemDao.queryBuilder().where(ListItemBeanDao.Properties.Id.eq(itemId)).build().list();
        } else {
            if (source == null || postId == null) {
                return null;
            }
            list = listItemDao.queryBuilder().where(
                    ListItemBeanDao.Properties.PostId.eq(postId),
                    ListItemBeanDao.Properties.SourceType.eq(source)).build().list();
        }
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 获取用户记录
     */
    public UserBean loadUser(long userId) {
        // greenDAO's load returns null when no row has this key.
        return userDao.load(userId);
    }

    /**
     * 保存用户信息
     */
    public void saveUser(UserBean userBean) {
        // Replaces any row with the same id, so saving a user twice keeps one record.
        userDao.insertOrReplace(userBean);
    }

    /**
     * 根据昵称获取用户记录
     */
    public UserBean findUserByName(String name) {
        // Each builder.list() call runs the query, so a match costs two queries, and the first
        // matching row is returned.
        QueryBuilder<UserBean> builder = userDao.queryBuilder().where(UserBeanDao.Properties.Nickname.eq(name));
        if (builder.list().size() > 0) {
            return builder.list().get(0);
        }
        return null;

    }

    /**
     * 将 sourceType 为 16 的新闻记录标记为已读
     */
    public void markListItemsRead() {
        // Loads all rows with source type 16, sets their in-memory read flag and writes them back
        // in one transaction. ReadListItem rows are not touched.
        List<ListItemBean> items = listItemDao.queryBuilder().
                where(ListItemBeanDao.Properties.SourceType.eq(16)).build().list();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setRead(true);
        }
        listItemDao.updateInTx(items);
    }

    /**
     * 判断一个信息是否是已读信息
     */
    public boolean isItemRead(ListItem item) {
        // Checks ReadListItem rows, not the read flag on ListItemBean. A row must match both post
        // id and source type.
        int size = readListItemDao.queryBuilder().
                where(ReadListItemDao.Properties.PostId.eq(item.getPostId()),
                        ReadListItemDao.Properties.SourceType.eq(item.getSourceType())).build().list().size();
        return  size > 0;
    }

    public void markItemRead(long postId,int sourceType){
        List<ReadListItem> readItems = readListItemDao.queryBuilder().
                where(ReadListItemDao.Properties.PostId.eq(postId),
                        ReadListItemDao.Properties.SourceType.eq(sourceType)).build().list();
        // Inserts only when no mark exists for the pair, so repeated calls add no duplicates.
        if (readItems.size() <= 0) {
             ReadListItem readItem = new ReadListItem();
             readItem.setPostId(postId);
             readItem.setSourceType(sourceType);
             readListItemDao.insert(readItem);
        }
    }

    /**
     * 加载上次保存的newsList数据
     */
    public  NewsListBean loadNewsList(long listId) {
        return newsListDao.load(listId);
    }

    public void initDaos(Context context) {
        // Android's getReadableDatabase returns a writable handle unless the database can only be
        // opened read-only, and the write helpers here use this handle.
        SQLiteDatabase database = new NewsDaoMaster.DevOpenHelper(context, "dbxq_news", null).getReadableDatabase();
        NewsDaoSession session =  new NewsDaoMaster(database).newSession();
        listItemDao = session.getListItemBeanDao();
        userDao = session.getUserBeanDao();
        channelDao = session.getChannelBeanDao();
        likeDao = session.getLikeBeanDao();
        readListItemDao = session.getReadListItemDao();
        newsListDao = session.getNewsListBeanDao();
        statisticDao = session.getStatisticDataBeanDao();
    }

    /** 有无频道栏目信息*/
    public boolean hasChannels(){
        long count  = channelDao.count();
        return count > 0;
    }
    public void saveListItems(List<ListItemBean> items) {
        listItemDao.insertOrReplaceInTx(items);
    }

    /**
     * 加载指定 order 的本地频道
     */
    public List<ChannelBean> loadChannels(int position){
        QueryBuilder<ChannelBean> builder = channelDao.queryBuilder();
        // The where clause stays on the builder, so each list() call below runs the filtered
        // query. The order column groups channels into sets by position.
        builder.where(ChannelBeanDao.Properties.Order.eq(position)).build();
        Logger.d("load local channels size = " +  builder.list().size());
        return  builder.list();
    }

    /**
     * Deletes the old set first, then stamps every bean with position so loadChannels(position)
     * returns them. For example, replaceChannels(list, 2) leaves the list's beans as the rows with
     * order 2.
     */
    public void replaceChannels(List<ChannelBean> list,int position){
        deleteChannels(position);
        for (ChannelBean bean : list) {
            bean.setOrder(position);
        }
        channelDao.insertInTx(list);
    }
    public void deleteChannels(int position)
    {
        DeleteQuery<ChannelBean> query = channelDao.queryBuilder().where(ChannelBeanDao.Properties.Order.eq(position)).buildDelete();
        // Rows are removed from the database, but ChannelBean objects already cached by the
        // session are not detached.
        query.executeDeleteWithoutDetachingEntities();
    }
    /**
     * Inserts a new row on every call, even when a like already exists. isLiked counts rows, so
     * duplicates still read as liked.
     */
    public void addLike(long postId,int source){
        LikeBean bean  = new LikeBean();
        bean.setSynced(true);
        bean.setPostId(postId);
        bean.setSourceType(source);
        bean.setType(LikeBean.TYPE_LIKE);
        likeDao.insert(bean);
    }
    public boolean isLiked(long postId,int source){
        long count = likeDao.queryBuilder().
                where(LikeBeanDao.Properties.PostId.eq(postId),
                        LikeBeanDao.Properties.Type.eq(LikeBean.TYPE_LIKE),
                        LikeBeanDao.Properties.SourceType.eq(source)).buildCount().count();
        return count > 0;
    }
    /**
     * Dislikes are stored with source type -1, so a dislike covers the post whatever its source.
     * addDislike writes matching rows.
     */
    public boolean isDisliked(long postId){
        long count = likeDao.queryBuilder().
                where(LikeBeanDao.Properties.PostId.eq(postId),
                        LikeBeanDao.Properties.Type.eq(LikeBean.TYPE_DISLIKE),
                        LikeBeanDao.Properties.SourceType.eq(-1)).buildCount().count();
        return count > 0;
    }
    public void addDislike(long postId){
        LikeBean bean  = new LikeBean();
        bean.setSynced(true);
        bean.setPostId(postId);
        bean.setSourceType(-1);
        bean.setType(LikeBean.TYPE_DISLIKE);
        likeDao.insert(bean);
    }

    public void saveNewsList(NewsListBean bean) {
        newsListDao.insertOrReplace(bean);
    }

    public void saveNewsItem(NewsItem item){
        // Items with a null item id are logged as JSON and not saved.
        if (item.getItemId() == null) {
            Logger.e("item id is null" + GsonProvider.getGson().toJson(item));
            return;
        }
        ListItemBean itemBean = NewsItemMapper.toEntity(item);
        // Replaces any stored row with the same key.
        listItemDao.insertOrReplace(itemBean);
    }

    public void saveStatistic(StatisticData data){
        StatisticDataBean bean = StatisticMapper.toEntity(data);
        // Uses insert rather than insertOrReplace, unlike saveStatisticBeans, so an existing row
        // with the same key is not replaced.
        statisticDao.insertInTx(bean);
    }

    public List<StatisticDataBean> loadStatistics(){
        return statisticDao.loadAll();
    }

    public void saveStatisticBeans(List<StatisticDataBean> list) {
        statisticDao.insertOrReplaceInTx(list);
    }

    public void deleteStatistics(List<StatisticDataBean> list){
        // Removes rows by the keys of the given beans, such as those returned by loadStatistics.
        statisticDao.deleteInTx(list);
    }



}
