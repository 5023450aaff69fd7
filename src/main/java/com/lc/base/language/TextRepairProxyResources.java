package com.lc.base.language;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Resources whose strings can be replaced at run time: a string whose entry name is in the
 * ResourceRepairManager key list is read from its language data instead, when that has a text.
 */
public class TextRepairProxyResources extends Resources {

    public TextRepairProxyResources(Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
    }

    @NonNull
    @Override
    public CharSequence getText(int id) throws NotFoundException {
        String repaired = repair(id);
        return repaired != null ? repaired : super.getText(id);
    }

    @NonNull
    @Override
    public String getString(int id) throws NotFoundException {
        String repaired = repair(id);
        return repaired != null ? repaired : super.getString(id);
    }

    private String repair(int id) {
        String key;
        try {
            key = getResourceEntryName(id);
        } catch (NotFoundException e) {
            return null;
        }
        ResourceRepairManager manager = ResourceRepairManager.instance();
        if (!manager.repairContainsKey(key)) {
            return null;
        }
        String text = manager.getStringStr(key, this);
        return TextUtils.isEmpty(text) ? null : text;
    }
}
