// Stand-in for the unserved PageIndicatorView library's R: only the ids this app's callers use, which
// are the app's own resource ids.
package com.rd.pageindicatorview;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int container = com.u17173.challenge.R.id.container;
    }
}
