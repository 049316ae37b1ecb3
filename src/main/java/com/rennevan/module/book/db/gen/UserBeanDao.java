/*
 * Maps UserBean objects to rows of the USER_BEAN table for greenDAO. It creates and drops the
 * table, binds an entity's seven fields to statement parameters 1 to 7 for writes, and builds or
 * refills an entity from cursor columns offset to offset+6 for reads. The primary key is the name
 * string, so the key methods read getName and ignore the SQLite row id. Column order in
 * createTable, the Properties ordinals, the bind positions and the cursor offsets must stay in
 * step, or every later field shifts. Each method first lets the Robust redirect take over the
 * call.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.UserBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_BEAN".
*/
public class UserBeanDao extends AbstractDao<UserBean, String> {
    /**
     * Redirect hook passed to every PatchProxy.proxy call in this class; when the call is not
     * handled, isSupported is false and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 match the column order in createTable and the cursor offsets in
         * readEntity; only Name is flagged as the primary key.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Brief = new Property(3, String.class, "brief", false, "BRIEF");
        public final static Property Token = new Property(4, String.class, "token", false, "TOKEN");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
        /**
         * A primitive boolean stored as INTEGER NOT NULL, so it has no null state and is written
         * as 1 or 0.
         */
        public final static Property IsFirst = new Property(6, boolean.class, "isFirst", false, "IS_FIRST");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If the redirect handles the call, no table is created here; the boolean is boxed as a
        // Byte 1 or 0 for the redirect's argument array.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 260, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "USER_BEAN", so SQLite
        // skips creation when the table exists; with false it raises an error instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is TEXT PRIMARY KEY NOT NULL, so writing a UserBean with a null name fails, and a
        // second row with the same name conflicts with the first.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" +
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"PASSWORD\" TEXT," + // 1: password
                "\"ICON\" TEXT," + // 2: icon
                "\"BRIEF\" TEXT," + // 3: brief
                "\"TOKEN\" TEXT," + // 4: token
                "\"NICKNAME\" TEXT," + // 5: nickname
                "\"IS_FIRST\" INTEGER NOT NULL );"); // 6: isFirst
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 261, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For ifExists true this builds DROP TABLE IF EXISTS "USER_BEAN"; without it, dropping a
        // missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 262, new Class[]{DatabaseStatement.class, UserBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The statement is reused across entities and null fields are skipped rather than bound.
        // Without this clear, a skipped parameter would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(4, brief);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
        // isFirst is always bound, as 1L for true and 0L for false, which satisfies IS_FIRST NOT
        // NULL.
        stmt.bindLong(7, entity.getIsFirst() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 263, new Class[]{SQLiteStatement.class, UserBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement; any
        // column change has to be made in both.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(4, brief);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
        stmt.bindLong(7, entity.getIsFirst() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 264, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // offset is the index of this entity's first column in the cursor. The key is column
        // offset+0, and a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 265, new Class[]{Cursor.class, Integer.TYPE}, UserBean.class);
        if (proxy.isSupported) {
            return (UserBean) proxy.result;
        }
        // Arguments follow the order name, password, icon, brief, token, nickname, isFirst. With
        // offset 0, a row whose PASSWORD is NULL gives a null password. IS_FIRST is read as a
        // short and any nonzero value counts as true, so 1 gives true and 0 gives false.
        UserBean entity = new UserBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // password
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brief
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // token
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickname
            cursor.getShort(offset + 6) != 0 // isFirst
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 266, new Class[]{Cursor.class, UserBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites every field of the given entity in place, including name, using the same
        // offsets as the readEntity that constructs a new bean.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrief(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsFirst(cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    public final String updateKeyAfterInsert(UserBean entity, long rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 267, new Class[]{UserBean.class, Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The key is the name itself, so the rowId produced by the insert is ignored and the
        // entity's existing name is returned as its key.
        return entity.getName();
    }
    
    @Override
    public String getKey(UserBean entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 268, new Class[]{UserBean.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null entity yields a null key instead of a dereference.
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 269, new Class[]{UserBean.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // An entity has a key exactly when its name is non-null.
        return entity.getName() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

}
