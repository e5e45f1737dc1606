// Stand-in for Realm (io.realm): the accessor interface Realm's annotation processor generates for
// the TagsBean model.
package io.realm;

public interface TagsBeanRealmProxyInterface {
    String realmGet$id();

    String realmGet$name();

    String realmGet$time();

    void realmSet$id(String id);

    void realmSet$name(String name);

    void realmSet$time(String time);
}
