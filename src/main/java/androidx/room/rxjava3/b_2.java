package androidx.room.rxjava3;

import d7.h_2;

import g7.d_2;

public final class b_2 implements d_2 {
    public final h_2 g;
    public final int f;
    public b_2(j7.a_2 source, int type) {
        this.f = type;
        this.g = source;
    }

    // Applies one of two merged mappings, selected by the type passed at construction.
    @Override
    public final Object apply(Object value) {
        int kind = this.f;
        h_2 source = this.g;
        // Type 0 goes through RxRoom.e and every other value through RxRoom.b, both with the
        // stored source.
        switch (kind) {
            case 0:
                return RxRoom.e(source, value);
            default:
                return RxRoom.b(source, value);
        }
    }
}
