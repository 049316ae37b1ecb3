/*
 * Wraps the user table's DAO behind a lazily created singleton. getsInstance must be called first,
 * since it fills the static session and DAO fields that the other methods use. Saving inserts or
 * replaces a row, updating changes an existing row, and removal clears the table. A lookup by name
 * returns the matching user or null.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.UserBean;
import com.rennevan.module.book.db.gen.DaoSession;
import com.rennevan.module.book.db.gen.UserBeanDao;

public class UserHelper {
    private static volatile UserHelper sInstance;
    private static DaoSession daoSession;
    private static UserBeanDao userBeanDao;

    public static UserHelper getsInstance() {
        if (sInstance == null) {
            synchronized (UserHelper.class) {
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    userBeanDao = daoSession.getUserBeanDao();
                    sInstance = new UserHelper();
                }
            }
        }
        return sInstance;
    }

    public void saveUser(UserBean userBean) {
        userBeanDao.insertOrReplace(userBean);
    }

    public void updateUser(UserBean userBean) {
        userBeanDao.update(userBean);
    }

    /**
     * Deletes every user row, not a single user.
     */
    public void removeUser() {
        userBeanDao.deleteAll();
    }

    /**
     * Returns the user whose name matches, or null when none does.
     */
    public UserBean findUserByName(String name) {
        return userBeanDao.queryBuilder().where(UserBeanDao.Properties.Name.eq(name)).unique() == null ? null : userBeanDao.queryBuilder().where(UserBeanDao.Properties.Name.eq(name)).unique();
    }

}
