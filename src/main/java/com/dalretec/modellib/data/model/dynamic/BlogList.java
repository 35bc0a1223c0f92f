/*
 * Wraps one page of posts as a Realm list, read through getList.
 */
package com.dalretec.modellib.data.model.dynamic;

import io.realm.RealmList;

/** One page of posts. */
public class BlogList {
    private RealmList<DynamicModel> list;

    public RealmList<DynamicModel> getList() {
        return list;
    }
}
