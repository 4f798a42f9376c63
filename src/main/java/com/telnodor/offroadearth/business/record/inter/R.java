package com.telnodor.offroadearth.business.record.inter;

public final class R {
    private R() {
    }
}
