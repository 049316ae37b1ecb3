/*
 * Keeps per-site resource records of a book in the greenDAO table behind BookResourceBeanDao and
 * mirrors them into the matching CollBookBean's resource list. getsInstance binds the static DAO
 * from DaoDbHelper's session, so every instance method depends on it having run at least once.
 * Lookups by book and site prune duplicate rows, insertBook clears any row for the same pair
 * before writing, and updateBook copies only the download count onto the stored row.
 * changeResourceUpdate and downloadUpdate build on these to register a site for a book and then
 * save the CollBookBean through CollBookHelper.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.BookResourceBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.gen.BookResourceBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;
import com.rennevan.module.book.manager.BookManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;

public class BookResourceHelper {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result is marked
     * supported, that result replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DaoSession daoSession;
    /**
     * Static and shared by all instances, assigned only inside getsInstance, so it stays null
     * until that method has run once.
     */
    private static BookResourceBeanDao resourceBeanDao;
    /**
     * Volatile so the double-checked locking in getsInstance hands other threads a fully built
     * instance.
     */
    private static volatile BookResourceHelper sInstance;

    public BookResourceHelper() {
    }

    public static BookResourceHelper getsInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 298, new Class[0], BookResourceHelper.class);
        if (result.isSupported) {
            return (BookResourceHelper)result.result;
        } else {
            if (sInstance == null) {
                synchronized(BookResourceHelper.class) {
                    // The second check inside the lock stops two racing threads from both creating
                    // an instance; the DAO fields are written before sInstance, so a thread that
                    // sees a non-null instance also finds the DAO ready.
                    if (sInstance == null) {
                        daoSession = DaoDbHelper.getInstance().getSession();
                        resourceBeanDao = daoSession.getBookResourceBeanDao();
                        sInstance = new BookResourceHelper();
                    }
                }
            }

            return sInstance;
        }
    }

    public BookResourceBean findBookResourceByBookIdAndId(String bookId, long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, new Long(id)}, this, changeQuickRedirect, false, 299, new Class[]{String.class, Long.TYPE}, BookResourceBean.class);
        // unique() returns null when no row matches and throws if more than one row matches.
        return result.isSupported ? (BookResourceBean)result.result : (BookResourceBean)resourceBeanDao.queryBuilder().where(BookResourceBeanDao.Properties.BookId.eq(bookId), BookResourceBeanDao.Properties._id.eq(id)).unique();
    }

    public BookResourceBean findBookResourceByBookIdAndSiteId(String bookId, String siteId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, siteId}, this, changeQuickRedirect, false, 300, new Class[]{String.class, String.class}, BookResourceBean.class);
        if (result.isSupported) {
            return (BookResourceBean)result.result;
        } else {
            // The query has no ordering, so which duplicate ends up at index 0 follows the order
            // the database returns.
            List<BookResourceBean> list = resourceBeanDao.queryBuilder().where(BookResourceBeanDao.Properties.BookId.eq(bookId), BookResourceBeanDao.Properties.SiteId.eq(siteId)).list();
            if (list != null && list.size() != 0) {
                if (list.size() > 1) {
                    // keep the first record and drop the duplicates
                    for(int i = list.size() - 1; i > 0; --i) {
                        // deleteBook removes by _id and skips beans that have none.
                        this.deleteBook((BookResourceBean)list.get(i));
                    }

                    return (BookResourceBean)list.get(0);
                } else {
                    return (BookResourceBean)list.get(0);
                }
            } else {
                // No row for the pair gives null, which makes updateBook do nothing.
                return null;
            }
        }
    }

    /**
     * Ensures the CollBookBean for bookId lists a resource for siteId and sets the book's cacheNum
     * to that resource's downloadNum. Example: a listed site with downloadNum 12 gives cacheNum
     * 12, while an unlisted site is inserted with downloadNum 0, leaving cacheNum at 0.
     */
    public void changeResourceUpdate(String bookId, String siteId) {
        if (!PatchProxy.proxy(new Object[]{bookId, siteId}, this, changeQuickRedirect, false, 301, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            boolean isUpdate = false;
            int downloadNum = 0;
            CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(bookId);
            List<BookResourceBean> allResource = collBookBean.getBookResourceList();
            BookResourceBean newBean;
            Iterator<BookResourceBean> iterator;
            BookResourceBean resourceBean;
            if (allResource != null && allResource.size() > 0) {
                iterator = allResource.iterator();

                while(iterator.hasNext()) {
                    resourceBean = (BookResourceBean)iterator.next();
                    // The first matching entry wins, and entries with a null siteId are skipped.
                    if (resourceBean.getSiteId() != null && resourceBean.getSiteId().equals(siteId)) {
                        isUpdate = true;
                        downloadNum = resourceBean.getDownloadNum();
                        break;
                    }
                }

                if (!isUpdate) {
                    newBean = new BookResourceBean();
                    newBean.setDownloadNum(0);
                    newBean.setBookId(bookId);
                    newBean.setSiteId(siteId);
                    // insertBook first deletes stored rows for the same book and site, so the new
                    // bean becomes the only one for that pair.
                    getsInstance().insertBook(newBean);
                    allResource.add(newBean);
                }
            } else {
                newBean = new BookResourceBean();
                newBean.setDownloadNum(0);
                newBean.setBookId(bookId);
                newBean.setSiteId(siteId);
                getsInstance().insertBook(newBean);
                allResource.add(newBean);
            }

            // The list is stored back and the whole CollBookBean saved, keeping its resource list
            // in step with the rows written above.
            collBookBean.setBookResourceList(allResource);
            collBookBean.setCacheNum(downloadNum);
            CollBookHelper.getsInstance().updataBook(collBookBean);
        }
    }

    /**
     * Refreshes the download count of bookId's resource for siteId from
     * BookManager.getBookChapterNum, or adds the site with downloadNum 1 when it is not listed. A
     * bookId with no CollBookBean is ignored.
     */
    public void downloadUpdate(String bookId, String siteId) {
        if (!PatchProxy.proxy(new Object[]{bookId, siteId}, this, changeQuickRedirect, false, 302, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            boolean isUpdate = false;
            CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(bookId);
            if (collBookBean != null) {
                List<BookResourceBean> allResource = collBookBean.getBookResourceList();
                BookResourceBean newBean;
                Iterator<BookResourceBean> iterator;
                BookResourceBean resourceBean;
                if (allResource != null && allResource.size() > 0) {
                    iterator = allResource.iterator();

                    while(iterator.hasNext()) {
                        resourceBean = (BookResourceBean)iterator.next();
                        if (resourceBean.getSiteId() != null && resourceBean.getSiteId().equals("" + siteId)) {
                            resourceBean.setDownloadNum(BookManager.getBookChapterNum(bookId, resourceBean.getSiteId()));
                            // updateBook finds the stored row by book and site and copies only
                            // downloadNum onto it.
                            getsInstance().updateBook(resourceBean);
                            isUpdate = true;
                            break;
                        }
                    }

                    if (!isUpdate) {
                        newBean = new BookResourceBean();
                        newBean.setDownloadNum(1);
                        newBean.setBookId(bookId);
                        newBean.setSiteId(siteId);
                        getsInstance().insertBook(newBean);
                        allResource.add(newBean);
                    }
                } else {
                    newBean = new BookResourceBean();
                    newBean.setDownloadNum(1);
                    newBean.setBookId(bookId);
                    newBean.setSiteId(siteId);
                    getsInstance().insertBook(newBean);
                    allResource.add(newBean);
                }

                collBookBean.setBookResourceList(allResource);
                // cacheNum is reset to 0 on every path, whatever count was just written.
                collBookBean.setCacheNum(0);
                CollBookHelper.getsInstance().updataBook(collBookBean);
            }
        }
    }

    public void insertBook(BookResourceBean resourceBean) {
        if (!PatchProxy.proxy(new Object[]{resourceBean}, this, changeQuickRedirect, false, 303, new Class[]{BookResourceBean.class}, Void.TYPE).isSupported) {
            // remove any existing record for the same book and site before inserting
            resourceBeanDao.queryBuilder().where(BookResourceBeanDao.Properties.BookId.eq(resourceBean.getBookId()), BookResourceBeanDao.Properties.SiteId.eq(resourceBean.getSiteId())).buildDelete().executeDeleteWithoutDetachingEntities();
            // insertOrReplace also replaces a row that shares the bean's primary key.
            resourceBeanDao.insertOrReplace(resourceBean);
        }
    }

    public void deleteBook(BookResourceBean resourceBean) {
        if (!PatchProxy.proxy(new Object[]{resourceBean}, this, changeQuickRedirect, false, 304, new Class[]{BookResourceBean.class}, Void.TYPE).isSupported) {
            // An unsaved bean has no _id, so there is no row to remove.
            if (resourceBean.get_id() == null) {
                return;
            }

            resourceBeanDao.queryBuilder().where(BookResourceBeanDao.Properties._id.eq(resourceBean.get_id())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Writes only downloadNum, and only to the row found by bookId and siteId, so other fields on
     * the passed bean are ignored; the lookup can also delete duplicate rows for that pair.
     */
    public void updateBook(BookResourceBean resourceBean) {
        if (!PatchProxy.proxy(new Object[]{resourceBean}, this, changeQuickRedirect, false, 305, new Class[]{BookResourceBean.class}, Void.TYPE).isSupported) {
            BookResourceBean httpBook = this.findBookResourceByBookIdAndSiteId(resourceBean.getBookId(), resourceBean.getSiteId());
            if (httpBook != null) {
                httpBook.setDownloadNum(resourceBean.getDownloadNum());
                resourceBeanDao.update(httpBook);
            }
        }
    }
}
