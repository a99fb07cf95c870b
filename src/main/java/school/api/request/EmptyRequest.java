package school.api.request;

import d.m.d.j.c_2;

/**
 * Final and fieldless, with no a() override.
 */
public final class EmptyRequest implements c_2 {
    @Override
    public String d() {
        return "";
    }
}
