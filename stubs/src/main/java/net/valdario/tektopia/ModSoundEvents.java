package net.valdario.tektopia;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/** Stand-in for TekTopia's ModSoundEvents (another mod, a small working replacement): its sounds and bard songs. */
public class ModSoundEvents
{
    public static final SoundEvent villagerSocialize = sound("villager_socialize");

    private static SoundEvent sound(String name)
    {
        return new SoundEvent(new ResourceLocation("tektopia", name));
    }

    /** The bard's flute songs: two long ones for the tavern, two short ones for the street. */
    public enum Performance
    {
        TAVERN_1(1, "bard_flute_1", true, 1240),
        TAVERN_2(2, "bard_flute_2", true, 1060),
        STREET_1(3, "bard_flute_3", false, 260),
        STREET_2(4, "bard_flute_4", false, 330);

        public final byte id;
        public final String anim;
        public final boolean inTavern;
        /** In ticks. */
        public final int duration;
        public final SoundEvent sound;

        Performance(int id, String anim, boolean inTavern, int duration)
        {
            this.id = (byte) id;
            this.anim = anim;
            this.inTavern = inTavern;
            this.duration = duration;
            this.sound = sound("bard_perform_" + id);
        }
    }
}
