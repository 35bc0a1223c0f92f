// Stand-in for the Realm database (its native library cannot load on a JVM): an in-memory store
// holding one object per class, with the calls the app makes.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class Realm {
    private static final Map<Class<?>, Object> STORE = new HashMap<>();
    private static final Realm INSTANCE = new Realm();

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    public <E> E copyToRealmOrUpdate(E object) {
        synchronized (STORE) {
            STORE.put(object.getClass(), object);
        }
        return object;
    }

    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static class RealmQuery<E> {
        private final Class<E> clazz;

        RealmQuery(Class<E> clazz) {
            this.clazz = clazz;
        }

        public E findFirst() {
            synchronized (STORE) {
                return clazz.cast(STORE.get(clazz));
            }
        }
    }
}
