/*
 * Reads and sets a bard's current melody through the entity's PERFORMANCE byte parameter, which is
 * fetched by reflection and cached. An own melody is written as its byte id directly, while
 * Tektopia's melodies go through setPerformance. If the field cannot be reached, currentId only
 * tells whether the bard is performing, and own melodies cannot be set.
 */
package lt.lorsalia.txb.bard;

import java.lang.reflect.Field;

import net.minecraft.network.datasync.DataParameter;
import net.valdario.tektopia.entities.EntityBard;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Lee y fija la melodia del bardo a traves del parametro PERFORMANCE de su
 * DataManager, obtenido por reflexion. Si no se encuentra, solo quedan las
 * melodias de Tektopia.
 */
public final class BardPerformances {

    private static final Logger LOG = LogManager.getLogger("TektopiaBardEncore");

    private static DataParameter<Byte> param;
    private static boolean failed;

    private BardPerformances() {}

    @SuppressWarnings("unchecked")
    private static DataParameter<Byte> param() {
        // The failed flag stops the reflection and its error log from repeating on every call once
        // the lookup has failed.
        if (param == null && !failed) {
            try {
                Field f = EntityBard.class.getDeclaredField("PERFORMANCE");
                f.setAccessible(true);
                // The field is static, so get takes null.
                param = (DataParameter<Byte>) f.get(null);
            } catch (Throwable t) {
                failed = true;
                LOG.error("Could not find EntityBard.PERFORMANCE - own melodies are disabled", t);
            }
        }
        return param;
    }

    public static boolean available() {
        return param() != null;
    }

    /** 0: not playing. */
    public static int currentId(EntityBard bard) {
        DataParameter<Byte> p = param();
        // Without the parameter, 1 only means that something is playing, not which melody.
        if (p == null) return bard.isPerforming() ? 1 : 0;
        Byte b = bard.func_184212_Q().func_187225_a(p);
        return b == null ? 0 : b.intValue();
    }

    public static BardCatalog.Tune current(EntityBard bard) {
        int id = currentId(bard);
        // An id of 0, or an id that is not in the catalog, yields null.
        return id == 0 ? null : BardCatalog.byId(id);
    }

    public static void set(EntityBard bard, BardCatalog.Tune tune) {
        if (tune == null) {
            bard.setPerformance(null);
        } else if (tune.vanilla != null) {
            bard.setPerformance(tune.vanilla);
        } else {
            DataParameter<Byte> p = param();
            // With no parameter, this call does nothing, so the bard keeps whatever it was
            // playing.
            if (p != null) bard.func_184212_Q().func_187227_b(p, tune.id);
        }
    }
}
