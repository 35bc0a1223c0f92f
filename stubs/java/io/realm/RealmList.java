// Stand-in for Realm's RealmList (native Realm cannot load on a JVM): an unmanaged list, as Realm
// gives for objects that Gson parses, so it is a plain ArrayList.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
