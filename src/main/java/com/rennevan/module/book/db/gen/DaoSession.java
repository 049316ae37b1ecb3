/*
 * Holds one DAO per table for a single session, all sharing the session's Database. The
 * constructor copies each DaoConfig from the map DaoMaster built, gives the copy an identity scope
 * of the requested type, builds the DAO on it, and registers the DAO under its entity class so the
 * base session can route generic calls by entity type. Because the configs are copies, each
 * session keeps its own object caches, and clear empties only this session's caches. The getters
 * return the DAOs created once in the constructor.
 */
package com.rennevan.module.book.db.gen;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.BookResourceBean;
import com.rennevan.module.book.db.entity.CacheBookBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.rennevan.module.book.db.entity.UserBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each DAO is paired with the config it was built on; clear reaches the caches through the
     * config fields, not through the DAOs.
     */
    private final BookChapterBeanDao bookChapterBeanDao;
    private final DaoConfig bookChapterBeanDaoConfig;
    private final BookChaptersBeanDao bookChaptersBeanDao;
    private final DaoConfig bookChaptersBeanDaoConfig;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final BookResourceBeanDao bookResourceBeanDao;
    private final DaoConfig bookResourceBeanDaoConfig;
    private final CacheBookBeanDao cacheBookBeanDao;
    private final DaoConfig cacheBookBeanDaoConfig;
    private final CollBookBeanDao collBookBeanDao;
    private final DaoConfig collBookBeanDaoConfig;
    private final HistoryReadBeanDao historyReadBeanDao;
    private final DaoConfig historyReadBeanDaoConfig;
    private final UserBeanDao userBeanDao;
    private final DaoConfig userBeanDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // clone gives this session its own config, so the identity scope set up next is not shared
        // with other sessions made from the same DaoMaster. get returns null for a DAO class
        // DaoMaster did not register, and the clone call then throws.
        this.bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        // The same type is applied to all eight configs; with IdentityScopeType.Session each gets
        // a fresh cache keyed by primary key.
        this.bookChapterBeanDaoConfig.initIdentityScope(type);
        this.bookChaptersBeanDaoConfig = daoConfigMap.get(BookChaptersBeanDao.class).clone();
        this.bookChaptersBeanDaoConfig.initIdentityScope(type);
        this.bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        this.bookRecordBeanDaoConfig.initIdentityScope(type);
        this.bookResourceBeanDaoConfig = daoConfigMap.get(BookResourceBeanDao.class).clone();
        this.bookResourceBeanDaoConfig.initIdentityScope(type);
        this.cacheBookBeanDaoConfig = daoConfigMap.get(CacheBookBeanDao.class).clone();
        this.cacheBookBeanDaoConfig.initIdentityScope(type);
        this.collBookBeanDaoConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        this.collBookBeanDaoConfig.initIdentityScope(type);
        this.historyReadBeanDaoConfig = daoConfigMap.get(HistoryReadBeanDao.class).clone();
        this.historyReadBeanDaoConfig.initIdentityScope(type);
        this.userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        this.userBeanDaoConfig.initIdentityScope(type);
        // DAOs are built only after every config has its identity scope, since each DAO takes its
        // cache from the config it is given.
        this.bookChapterBeanDao = new BookChapterBeanDao(this.bookChapterBeanDaoConfig, this);
        this.bookChaptersBeanDao = new BookChaptersBeanDao(this.bookChaptersBeanDaoConfig, this);
        this.bookRecordBeanDao = new BookRecordBeanDao(this.bookRecordBeanDaoConfig, this);
        this.bookResourceBeanDao = new BookResourceBeanDao(this.bookResourceBeanDaoConfig, this);
        this.cacheBookBeanDao = new CacheBookBeanDao(this.cacheBookBeanDaoConfig, this);
        this.collBookBeanDao = new CollBookBeanDao(this.collBookBeanDaoConfig, this);
        this.historyReadBeanDao = new HistoryReadBeanDao(this.historyReadBeanDaoConfig, this);
        this.userBeanDao = new UserBeanDao(this.userBeanDaoConfig, this);
        // Maps the entity class to its DAO so generic session calls such as insert or load on an
        // entity find the right DAO; an entity class without an entry here cannot go through those
        // calls.
        registerDao(BookChapterBean.class, this.bookChapterBeanDao);
        registerDao(BookChaptersBean.class, this.bookChaptersBeanDao);
        registerDao(BookRecordBean.class, this.bookRecordBeanDao);
        registerDao(BookResourceBean.class, this.bookResourceBeanDao);
        registerDao(CacheBookBean.class, this.cacheBookBeanDao);
        registerDao(CollBookBean.class, this.collBookBeanDao);
        registerDao(HistoryReadBean.class, this.historyReadBeanDao);
        registerDao(UserBean.class, this.userBeanDao);
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Empties the per-key object caches, so later loads read fresh rows from the database
        // instead of returning objects already held; the rows themselves are untouched.
        this.bookChapterBeanDaoConfig.clearIdentityScope();
        this.bookChaptersBeanDaoConfig.clearIdentityScope();
        this.bookRecordBeanDaoConfig.clearIdentityScope();
        this.bookResourceBeanDaoConfig.clearIdentityScope();
        this.cacheBookBeanDaoConfig.clearIdentityScope();
        this.collBookBeanDaoConfig.clearIdentityScope();
        this.historyReadBeanDaoConfig.clearIdentityScope();
        this.userBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance for the life of the session, sharing this session's cache.
     */
    public BookChapterBeanDao getBookChapterBeanDao() {
        return this.bookChapterBeanDao;
    }

    public BookChaptersBeanDao getBookChaptersBeanDao() {
        return this.bookChaptersBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return this.bookRecordBeanDao;
    }

    public BookResourceBeanDao getBookResourceBeanDao() {
        return this.bookResourceBeanDao;
    }

    public CacheBookBeanDao getCacheBookBeanDao() {
        return this.cacheBookBeanDao;
    }

    public CollBookBeanDao getCollBookBeanDao() {
        return this.collBookBeanDao;
    }

    public HistoryReadBeanDao getHistoryReadBeanDao() {
        return this.historyReadBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return this.userBeanDao;
    }
}
