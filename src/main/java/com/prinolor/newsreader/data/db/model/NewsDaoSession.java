/*
 * Holds one DAO per entity for a single unit of work over a shared Database. The constructor
 * copies each DaoConfig out of the master's map, gives the copy the requested identity scope, and
 * builds the matching DAO on it. It then registers each DAO under its entity class, so the session
 * methods inherited from AbstractDaoSession can route an object to its DAO by its class.
 * clearAllIdentityScopes empties the per-session entity caches that those configs hold.
 */
package com.prinolor.newsreader.data.db.model;

import com.prinolor.newsreader.localdb.entity.ChannelBean;
import com.prinolor.newsreader.localdb.entity.LikeBean;
import com.prinolor.newsreader.localdb.entity.ListItemBean;
import com.prinolor.newsreader.localdb.entity.ListItemKey;
import com.prinolor.newsreader.localdb.entity.NewsListBean;
import com.prinolor.newsreader.localdb.entity.ReadListItem;
import com.prinolor.newsreader.localdb.entity.StatisticDataBean;
import com.prinolor.newsreader.localdb.entity.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class NewsDaoSession extends AbstractDaoSession {

    /**
     * Each session keeps its own copies of the configs so that clearAllIdentityScopes reaches this
     * session's caches and no other session's.
     */
    private final DaoConfig channelBeanDaoConfig;
    private final DaoConfig likeBeanDaoConfig;
    private final DaoConfig listItemBeanDaoConfig;
    private final DaoConfig newsListBeanDaoConfig;
    private final DaoConfig pageStateDaoConfig;
    private final DaoConfig readListItemDaoConfig;
    private final DaoConfig statisticDataBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    /**
     * Built once in the constructor; the getters return these same instances for the whole life of
     * the session.
     */
    private final ChannelBeanDao channelBeanDao;
    private final LikeBeanDao likeBeanDao;
    private final ListItemBeanDao listItemBeanDao;
    private final NewsListBeanDao newsListBeanDao;
    private final PageStateDao pageStateDao;
    private final ReadListItemDao readListItemDao;
    private final StatisticDataBeanDao statisticDataBeanDao;
    private final UserBeanDao userBeanDao;

    /**
     * daoConfigMap must hold an entry for all eight DAO classes; a missing one makes get return
     * null and the following clone throw.
     */
    public NewsDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Clones before initIdentityScope so that the master's shared config, which every new
        // session also copies, stays without a scope.
        channelBeanDaoConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelBeanDaoConfig.initIdentityScope(type);
        likeBeanDaoConfig = daoConfigMap.get(LikeBeanDao.class).clone();
        likeBeanDaoConfig.initIdentityScope(type);
        listItemBeanDaoConfig = daoConfigMap.get(ListItemBeanDao.class).clone();
        listItemBeanDaoConfig.initIdentityScope(type);
        newsListBeanDaoConfig = daoConfigMap.get(NewsListBeanDao.class).clone();
        newsListBeanDaoConfig.initIdentityScope(type);
        pageStateDaoConfig = daoConfigMap.get(PageStateDao.class).clone();
        pageStateDaoConfig.initIdentityScope(type);
        readListItemDaoConfig = daoConfigMap.get(ReadListItemDao.class).clone();
        readListItemDaoConfig.initIdentityScope(type);
        statisticDataBeanDaoConfig = daoConfigMap.get(StatisticDataBeanDao.class).clone();
        statisticDataBeanDaoConfig.initIdentityScope(type);
        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);
        // The DAOs are built only after every config has its scope, because each DAO takes its
        // config as it stands at construction.
        channelBeanDao = new ChannelBeanDao(channelBeanDaoConfig, this);
        likeBeanDao = new LikeBeanDao(likeBeanDaoConfig, this);
        listItemBeanDao = new ListItemBeanDao(listItemBeanDaoConfig, this);
        newsListBeanDao = new NewsListBeanDao(newsListBeanDaoConfig, this);
        pageStateDao = new PageStateDao(pageStateDaoConfig, this);
        readListItemDao = new ReadListItemDao(readListItemDaoConfig, this);
        statisticDataBeanDao = new StatisticDataBeanDao(statisticDataBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        // Maps entity class to DAO; the inherited insert, update, delete and load calls pick the
        // DAO by the class of the object passed in.
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(LikeBean.class, likeBeanDao);
        registerDao(ListItemBean.class, listItemBeanDao);
        registerDao(NewsListBean.class, newsListBeanDao);
        // PageStateDao is registered under ListItemKey, so the entity-class operations on a
        // ListItemKey object go to PageStateDao.
        registerDao(ListItemKey.class, pageStateDao);
        registerDao(ReadListItem.class, readListItemDao);
        registerDao(StatisticDataBean.class, statisticDataBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }

    /**
     * Empties every entity cache of this session, so later loads build fresh objects from the
     * database instead of returning cached ones.
     */
    public void clearAllIdentityScopes() {
        channelBeanDaoConfig.clearIdentityScope();
        likeBeanDaoConfig.clearIdentityScope();
        listItemBeanDaoConfig.clearIdentityScope();
        newsListBeanDaoConfig.clearIdentityScope();
        pageStateDaoConfig.clearIdentityScope();
        readListItemDaoConfig.clearIdentityScope();
        statisticDataBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

    public LikeBeanDao getLikeBeanDao() {
        return likeBeanDao;
    }

    public ListItemBeanDao getListItemBeanDao() {
        return listItemBeanDao;
    }

    public NewsListBeanDao getNewsListBeanDao() {
        return newsListBeanDao;
    }

    public PageStateDao getPageStateDao() {
        return pageStateDao;
    }

    public ReadListItemDao getReadListItemDao() {
        return readListItemDao;
    }

    public StatisticDataBeanDao getStatisticDataBeanDao() {
        return statisticDataBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
