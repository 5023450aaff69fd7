/*
 * Route descriptor pairing an ARouter path with enter and exit animations, which default to
 * slide-in-right and slide-out-left. newRouter turns it into a Router whose postcard carries both.
 */
package com.lc.base.router;

import com.lc.base.R;

public class RouterDefine {
    public String path;
    public int enterAnim = R.anim.default_slide_in_right;
    public int exitAnim = R.anim.default_slide_out_left;


    public static RouterDefine instance(String path) {
        RouterDefine def = new RouterDefine();
        def.path = path;
        return def;
    }

    public Router newRouter() {
        Router router = new Router();
        router.build(this);
        return router;
    }

    /**
     * Mutates this descriptor in place, so every later newRouter call on the same instance uses
     * the new animations.
     */
    public RouterDefine withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }
}
