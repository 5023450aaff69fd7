// Stand-in for LitePal's LitePalSupport (org.litepal.guolindev:core, not served by any registry), the base
// class of the app's LitePal models. Called member only: save(), which inserts the model's row, or updates
// it when this object was saved or loaded before. Storage is in org.litepal.LitePal.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    public boolean save() {
        long id = LitePal.save(this, baseObjId);
        if (id > 0) baseObjId = id;
        return id > 0;
    }

    public void assignBaseObjId(long id) {
        baseObjId = id;
    }
}
