package com.belrario.sink.loader;

import com.belrario.sink.listener.ISkinLoader;
import com.belrario.sink.listener.ISkinUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the observers that follow skin changes. No skin package is ever loaded in this app, so the
 * skin is the app's own resources; notifySkinUpdate makes every observer re-apply it.
 */
public class SkinManager implements ISkinLoader {

    private static SkinManager instance;

    private final List<ISkinUpdate> skinObservers = new ArrayList<ISkinUpdate>();

    private SkinManager() {
    }

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    /**
     * onResume attaches on every resume, so an observer already in the list is not added twice.
     */
    @Override
    public void attach(ISkinUpdate observer) {
        if (!skinObservers.contains(observer)) {
            skinObservers.add(observer);
        }
    }

    @Override
    public void detach(ISkinUpdate observer) {
        skinObservers.remove(observer);
    }

    @Override
    public void notifySkinUpdate() {
        // A copy, so an observer may detach while being notified.
        for (ISkinUpdate observer : new ArrayList<ISkinUpdate>(skinObservers)) {
            observer.onThemeUpdate();
        }
    }
}
