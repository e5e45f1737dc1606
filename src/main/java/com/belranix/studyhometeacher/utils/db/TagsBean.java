/*
 * Realm model holding tag name, time and id strings that can also be serialized. The
 * realmGet$/realmSet$ methods implement the proxy interface by reading and writing the public
 * fields directly.
 */
package com.belranix.studyhometeacher.utils.db;

import io.realm.RealmObject;
import io.realm.TagsBeanRealmProxyInterface;

import java.io.Serializable;

public class TagsBean extends RealmObject implements Serializable, TagsBeanRealmProxyInterface {
    public String name, time;
    public String id;

    /**
     * Realm requires a public no-argument constructor on model classes.
     */
    public TagsBean() {
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }
}
