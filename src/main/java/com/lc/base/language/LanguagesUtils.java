package com.lc.base.language;

import com.lc.base.R;
import com.lc.stl.helper.ContextHelper;

public class LanguagesUtils {

    /**
     * Whether screens use the app language and repaired texts (MultiLanguages,
     * TextRepairProxyResources); switched by the bool resource support_multi_language.
     */
    public static boolean isSupportMultiLanguage() {
        return ContextHelper.getAppContext() != null
                && ContextHelper.getResources().getBoolean(R.bool.support_multi_language);
    }
}
