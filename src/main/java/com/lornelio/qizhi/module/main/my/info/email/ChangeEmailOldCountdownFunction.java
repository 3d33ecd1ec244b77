/*
 * Converts elapsed ticks into remaining seconds for the old-address countdown.
 */
package com.lornelio.qizhi.module.main.my.info.email;

import io.reactivex.functions.Function;

class ChangeEmailOldCountdownFunction implements Function<Long, Long> {
    final ChangeEmailActivity activity;
    final int count;

    ChangeEmailOldCountdownFunction(final ChangeEmailActivity activity, final int count) {
        this.activity = activity;
        this.count = count;
    }

    // elapsed ticks -> remaining seconds
    @Override
    public Long apply(Long aLong) {
        // With count 60, tick 0 yields 60 and tick 59 yields 1; the int count widens to long
        // before subtracting.
        return this.count-aLong;
    }
}
