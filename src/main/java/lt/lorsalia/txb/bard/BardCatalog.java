package lt.lorsalia.txb.bard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.util.SoundEvent;
import net.valdario.tektopia.ModSoundEvents;

/**
 * All melodies: Tektopia's own ones, played on the flute, plus the mod's own
 * ones. Each melody has one instrument, tied to its animation.
 */
public final class BardCatalog {

    public static final String MODID = "ttxaeroborders";

    public enum Instrument {
        /**
         * FLUTE has no roots, so its roots array is empty.
         */
        FLUTE,                                   // vanilla
        UKULELE("Ukulele"),
        HARMONICA("Harmonica"),
        TRUMPET("Trumpet"),
        KANKLES("Kankles"),
        DRUM("Drum", "Stick"),
        FIDDLE("Fiddle", "Bow");

        public final String[] roots;

        Instrument(String... roots) { this.roots = roots; }
    }

    public static final class Tune {
        public final byte id;
        public final String key;
        public final String name;
        public final Instrument instrument;
        public final String anim;
        public final boolean tavern;
        public final int ticks;

        /** Non-null only for Tektopia's own melodies, whose SoundEvents
            Tektopia registers. */
        public final ModSoundEvents.Performance vanilla;

        /** Set when the mod's sound events are registered. */
        private SoundEvent sound;

        Tune(int id, String key, String name, Instrument instrument, String anim,
             boolean tavern, int ticks, ModSoundEvents.Performance vanilla) {
            // The id is stored as a byte, so ids must stay within -128..127. A larger id wraps,
            // for example 200 becomes -56, and byId(200) then finds nothing.
            this.id = (byte) id;
            this.key = key;
            this.name = name;
            this.instrument = instrument;
            this.anim = anim;
            this.tavern = tavern;
            this.ticks = ticks;
            this.vanilla = vanilla;
        }

        public SoundEvent sound() {
            // Tektopia's melodies take their sound from their Performance. Own melodies return
            // null until BardSounds sets the sound, and pick skips them until then.
            return vanilla != null ? vanilla.sound : sound;
        }

        void setSound(SoundEvent sound) {
            this.sound = sound;
        }
    }

    private static final List<Tune> ALL = new ArrayList<Tune>();
    private static final Map<Integer, Tune> BY_ID = new HashMap<Integer, Tune>();
    private static final Map<String, Tune> BY_KEY = new HashMap<String, Tune>();

    static {
        // Vanilla melodies, played on the flute.
        for (ModSoundEvents.Performance p : ModSoundEvents.Performance.values()) {
            register(new Tune(p.id, "flute_" + p.id, "Flute " + p.id,
                    Instrument.FLUTE, p.anim, p.inTavern, p.duration, p));
        }

        // Our own melodies.
        BardCatalogData.fill(new BardCatalogData.Sink() {
            @Override
            public void add(int id, String key, String name, Instrument ins, String anim, boolean tavern, int ticks) {
                register(new Tune(id, key, name, ins, anim, tavern, ticks, null));
            }
        });
    }

    private BardCatalog() {}

    private static void register(Tune t) {
        ALL.add(t);
        // On a repeated id or key, the later tune replaces the earlier one in both maps, while ALL
        // keeps both.
        BY_ID.put((int) t.id, t);
        BY_KEY.put(t.key, t);
    }

    public static List<Tune> all() {
        // This is a read-only view of the live list, not a copy.
        return Collections.unmodifiableList(ALL);
    }

    public static Tune byId(int id) {
        return BY_ID.get(id);
    }

    static Tune byKey(String key) {
        return BY_KEY.get(key);
    }

    static List<Tune> ownTunes() {
        List<Tune> out = new ArrayList<Tune>();
        for (Tune t : ALL) {
            if (t.vanilla == null) out.add(t);
        }
        return out;
    }

    /**
     * Chooses a melody. First the instrument, then the melody itself, avoiding
     * the last instrument and recently heard melodies where possible.
     */
    public static Tune pick(boolean tavern, int maxTicks, Random rnd, List<Integer> recent) {
        List<Tune> candidates = new ArrayList<Tune>();
        for (Tune t : ALL) {
            // Tunes with no sound yet are left out, so own melodies are never chosen before their
            // sounds are registered.
            if (t.tavern == tavern && t.ticks <= maxTicks && t.sound() != null) {
                candidates.add(t);
            }
        }
        // The fallback applies only to tavern requests. A wandering request never gets a tavern
        // melody.
        if (candidates.isEmpty() && tavern) {
            // Evening too short for a long melody: a wandering one does.
            for (Tune t : ALL) {
                if (!t.tavern && t.ticks <= maxTicks && t.sound() != null) candidates.add(t);
            }
        }
        // The result is null when nothing fits, for example when maxTicks is below every
        // candidate's length.
        if (candidates.isEmpty()) return null;

        // Avoid repeating the last instrument when there are other options.
        Instrument lastIns = null;
        if (recent != null && !recent.isEmpty()) {
            // Only the most recent id decides which instrument to avoid. An unknown id leaves
            // every instrument open.
            Tune last = byId(recent.get(recent.size() - 1));
            if (last != null) lastIns = last.instrument;
        }
        List<Instrument> order = new ArrayList<Instrument>();
        for (Tune t : candidates) {
            if (!order.contains(t.instrument)) order.add(t.instrument);
        }
        // If the last instrument is the only one available, it stays.
        if (order.size() > 1 && lastIns != null) order.remove(lastIns);
        Instrument chosen = order.get(rnd.nextInt(order.size()));

        List<Tune> ofChosen = new ArrayList<Tune>();
        for (Tune t : candidates) {
            if (t.instrument == chosen) ofChosen.add(t);
        }
        // Within the instrument, not a recent melody nor a recent title.
        if (recent != null && ofChosen.size() > 1) {
            List<Tune> fresh = new ArrayList<Tune>();
            for (Tune t : ofChosen) {
                // The byte id is boxed as an Integer so that contains() matches the list's
                // elements.
                if (!recent.contains((int) t.id) && !sameTitleRecent(t, recent)) fresh.add(t);
            }
            if (!fresh.isEmpty()) ofChosen = fresh;
        }
        return ofChosen.get(rnd.nextInt(ofChosen.size()));
    }

    /** Same song heard in the last ones, even if it is another version. */
    private static boolean sameTitleRecent(Tune t, List<Integer> recent) {
        for (Integer id : recent) {
            Tune other = byId(id);
            // Only own melodies are matched by title. After id 11 "Sunny Strum", id 12 also counts
            // as recent.
            if (other != null && other.vanilla == null && t.vanilla == null
                    && other.name.equals(t.name)) {
                return true;
            }
        }
        return false;
    }
}
