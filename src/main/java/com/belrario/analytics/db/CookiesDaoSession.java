/*
 * Holds one DAO per analytics table for a single greenDAO session. The constructor clones each
 * registered DaoConfig, gives the clone an identity scope of the requested type, builds the DAO on
 * it and registers it under its entity class. clear empties those three caches, and the getters
 * hand out the DAOs.
 */
package com.belrario.analytics.db;

import android.database.sqlite.SQLiteDatabase;

import com.belrario.analytics.modle.Cookies;
import com.belrario.analytics.modle.Event;
import com.belrario.analytics.modle.EventDetails;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class CookiesDaoSession extends AbstractDaoSession {

    private final DaoConfig eventConfig;
    private final EventDao eventDao;
    private final DaoConfig cookieConfig;
    private final CookiesDao cookiesDao;
    private final DaoConfig eventDetailsConfig;
    private final EventDetailsDao mEventDetailsDao;


    public CookiesDaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that each session gets its own identity scope instead of sharing
        // the master's. get returns null for an unregistered DAO class, and the clone call then
        // throws.
        eventConfig = daoConfigMap.get(EventDao.class).clone();
        eventConfig.initIdentityScope(type);
        eventDao = new EventDao(eventConfig, this);
        // Registering by entity class lets the base session's generic methods find the right DAO
        // for an Event object.
        registerDao(Event.class,eventDao);
        cookieConfig = daoConfigMap.get(CookiesDao.class).clone();
        cookieConfig.initIdentityScope(type);
        cookiesDao = new CookiesDao(cookieConfig, this);
        registerDao(Cookies.class,cookiesDao);

        eventDetailsConfig = daoConfigMap.get(EventDetailsDao.class).clone();
        eventDetailsConfig.initIdentityScope(type);
        mEventDetailsDao = new EventDetailsDao(eventDetailsConfig, this);
        registerDao(EventDetails.class,mEventDetailsDao);
    }
    
    /**
     * Empties the identity caches of all three DAOs, so later loads build fresh entity objects
     * from the database.
     */
    public void clear() {
        eventConfig.getIdentityScope().clear();
        cookieConfig.getIdentityScope().clear();
        eventDetailsConfig.getIdentityScope().clear();
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public CookiesDao getCookiesDao() {
        return cookiesDao;
    }

    public EventDetailsDao getEventDetailsDao() {
        return mEventDetailsDao;
    }
}
