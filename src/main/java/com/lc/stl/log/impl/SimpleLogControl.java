package com.lc.stl.log.impl;

import com.lc.stl.log.ILogControl;

/**
 * Level switches held in fields; the constructor turns every level on or off at once.
 */
public class SimpleLogControl implements ILogControl {

    public boolean enableD;
    public boolean enableE;
    public boolean enableI;
    public boolean enableW;

    /**
     * The single argument lets a caller switch all levels on or off together, for example from a
     * debug check.
     */
    public SimpleLogControl(boolean enable) {
        enableD = enable;
        enableE = enable;
        enableI = enable;
        enableW = enable;
    }

    @Override
    public boolean enableD() {
        return enableD;
    }

    @Override
    public boolean enableE() {
        return enableE;
    }

    @Override
    public boolean enableI() {
        return enableI;
    }

    @Override
    public boolean enableW() {
        return enableW;
    }

    /**
     * Each flag is read directly by its matching check, so a change applies from the next check
     * on.
     */
    public void setEnableD(boolean enableD) {
        this.enableD = enableD;
    }

    public void setEnableE(boolean enableE) {
        this.enableE = enableE;
    }

    public void setEnableI(boolean enableI) {
        this.enableI = enableI;
    }

    public void setEnableW(boolean enableW) {
        this.enableW = enableW;
    }
}
