// Stand-in for LitePal's LitePalApplication (org.litepal.guolindev:core, not served by any registry).
// Called member only: getContext(), the context LitePal.initialize was given.
package org.litepal;

import android.content.Context;

public class LitePalApplication {
    static Context sContext;

    public static Context getContext() {
        return sContext;
    }
}
