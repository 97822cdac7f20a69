/*
 * Assembles an IFrog from a store, a poster and a post policy. Each part is set through a
 * chainable setter, and any part still null at build time is replaced by a default.
 */
package com.fennolix.frog.core;

import android.content.Context;

import com.fennolix.frog.core.impl.DefaultFrog;
import com.fennolix.frog.core.impl.DefaultFrogStore;
import com.fennolix.frog.core.impl.DefaultJSONFrogPoster;
import com.fennolix.frog.core.impl.DefaultPostPolicy;
import com.fennolix.frog.core.interfaces.IFrog;
import com.fennolix.frog.core.interfaces.IFrogPostPolicy;
import com.fennolix.frog.core.interfaces.IFrogPoster;
import com.fennolix.frog.core.interfaces.IFrogStore;

import stubs.server.StubServer;

public class FrogBuilder {
    private IFrogStore frogStore;
    private IFrogPoster frogPoster;
    private IFrogPostPolicy frogPostPolicy;

    public FrogBuilder frogStore(IFrogStore frogStore) {
        this.frogStore = frogStore;
        return this;
    }

    public FrogBuilder frogPoster(IFrogPoster frogPoster) {
        this.frogPoster = frogPoster;
        return this;
    }

    public FrogBuilder frogPostPolicy(IFrogPostPolicy postPolicy) {
        this.frogPostPolicy = postPolicy;
        return this;
    }

    /**
     * Defaults are written into the builder's own fields, so a second build returns a new
     * DefaultFrog that shares the same store, poster and policy instances. appContext is only used
     * when no store was set.
     */
    public IFrog build(Context appContext) {
        if (frogStore == null) {
            frogStore = new DefaultFrogStore(appContext);
        }
        if (frogPoster == null) {
            frogPoster = new DefaultJSONFrogPoster(StubServer.url("http://stats.example/statV2"));
        }
        if (frogPostPolicy == null) {
            frogPostPolicy = new DefaultPostPolicy();
        }

        return new DefaultFrog(frogStore, frogPoster, frogPostPolicy);
    }
}
