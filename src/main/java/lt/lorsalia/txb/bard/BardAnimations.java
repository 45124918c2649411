package lt.lorsalia.txb.bard;

import com.leviathanstudio.craftstudio.common.animation.AnimationHandler;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

import net.valdario.tektopia.entities.EntityBard;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Registra las .anim nuevas en el AnimationHandler de CraftStudio del bardo.
 * El campo animHandler se lee por reflexion. Si falla, se registra el error y
 * las animaciones nuevas quedan desactivadas.
 */
public final class BardAnimations {

    private static final Logger LOG = LogManager.getLogger("TektopiaBardEncore");
    private static boolean done;

    private BardAnimations() {}

    /** Nombres de las animaciones que hay que registrar: las nuestras, una vez. */
    public static Set<String> names() {
        // LinkedHashSet drops repeats and keeps catalog order. Ids 11 and 12 both use
        // ttx_ukulele_1, which gives one entry.
        Set<String> out = new LinkedHashSet<String>();
        for (BardCatalog.Tune t : BardCatalog.all()) {
            if (t.vanilla == null) out.add(t.anim);
        }
        return out;
    }

    /** Solo actua la primera vez que se llama. */
    public static void register() {
        if (done) return;
        // The flag is set before the try, so a failed attempt is never retried.
        done = true;
        try {
            Field handler = EntityBard.class.getDeclaredField("animHandler");
            handler.setAccessible(true);
            // get(null) reads animHandler as a static field.
            AnimationHandler animHandler = (AnimationHandler) handler.get(null);

            int count = 0;
            for (String anim : names()) {
                // Each animation is added on its own, so one failure does not stop the rest. count
                // holds only the ones that were added.
                try {
                    animHandler.addAnim("tektopia", anim, "bard_m", true);
                    count++;
                } catch (Throwable t) {
                    LOG.error("Could not add bard animation " + anim, t);
                }
            }
            LOG.info("Bard animations added: " + count);
        } catch (Throwable t) {
            LOG.error("Could not reach EntityBard.animHandler - the new bard animations are disabled", t);
        }
    }
}
