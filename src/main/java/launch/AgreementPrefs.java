package launch;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * Key-value store bound to the fixed name "launch"; takes no arguments.
 */
public final class AgreementPrefs extends KeyValueStore {

    /**
     * The one "launch" store; callers reach it under both names.
     */
    public static final AgreementPrefs prefs = new AgreementPrefs();
    public static final AgreementPrefs store = prefs;

    public AgreementPrefs() {
        super("launch");
    }

}
