// Stand-in for Realm (io.realm): the base of stored model classes. The storing itself is done by
// the app's own RealmHelper, without Realm's native store.
package io.realm;

public abstract class RealmObject {
}
