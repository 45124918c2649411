package lt.lorsalia.txb.bard;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Registra los SoundEvent de las melodias propias, con el nombre
 * "bard.<key>" en el espacio del mod, y los asigna a cada melodia.
 */
@Mod.EventBusSubscriber(modid = BardCatalog.MODID)
public final class BardSounds {

    private BardSounds() {}

    @SubscribeEvent
    public static void registerSounds(RegistryEvent.Register<SoundEvent> event) {
        // Registry events for other types are ignored.
        if (event.getGenericType() != SoundEvent.class) return;

        IForgeRegistry<SoundEvent> registry = event.getRegistry();
        for (BardCatalog.Tune tune : BardCatalog.ownTunes()) {
            // For example, this gives ttxaeroborders:bard.uke_sunny_short.
            ResourceLocation loc = new ResourceLocation(BardCatalog.MODID, "bard." + tune.key);
            SoundEvent sound = new SoundEvent(loc);
            sound.setRegistryName(loc);
            registry.register(sound);
            // Until this runs, own melodies have no sound and BardCatalog.pick never offers them.
            tune.setSound(sound);
        }
    }
}
