package com.evvorix.givenet;

import com.a.a.t;
import com.a.a.z;

/**
 * Request failures from this screen are ignored, with no toast and no UI change.
 */
class EmptyErrorListener implements t {
    final ViewSurplus surplus;
    EmptyErrorListener(ViewSurplus surplus) {
        this.surplus = surplus;
    }

    @Override
    public void a(z error) {
    }
}
