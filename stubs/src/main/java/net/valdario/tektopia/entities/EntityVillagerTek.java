package net.valdario.tektopia.entities;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.world.World;
import net.valdario.tektopia.ProfessionType;
import net.valdario.tektopia.structures.VillageStructure;
import net.valdario.tektopia.structures.VillageStructureType;

/** Stand-in for TekTopia's EntityVillagerTek (another mod, a small working replacement): a villager's day, mood and skills. */
public class EntityVillagerTek extends EntityVillageNavigator
{
    public static final int SLEEP_START_TIME = 13000;
    /** This villager's own shift of bed time, -200..199 ticks. */
    private int sleepOffset;
    private final Set<String> disabledFilters = new HashSet<>();
    private final Map<ProfessionType, Integer> skills = new EnumMap<>(ProfessionType.class);
    private VillagerThought thought;
    private MovementMode movementMode = MovementMode.WALK;
    private boolean sitting;
    private int hunger = 100;
    private int happy = 50;
    private int beers;
    /** The facing, in degrees. */
    public float yaw;

    public EntityVillagerTek(World world)
    {
        super(world);
        this.sleepOffset = func_70681_au().nextInt(400) - 200;
    }

    private long timeOfDay()
    {
        return this.field_70170_p.func_72820_D() % 24000L;
    }

    public boolean isWorkTime()
    {
        return timeOfDay() >= 500L && timeOfDay() < 11000L;
    }

    public boolean shouldSleep()
    {
        return timeOfDay() >= SLEEP_START_TIME + this.sleepOffset + (wantsTavern() ? 2000 : 0) || timeOfDay() < 500L;
    }

    /** Whether the evening goes on at the tavern, putting bed time 2000 ticks later. */
    public boolean wantsTavern()
    {
        return false;
    }

    public boolean isSleeping()
    {
        return shouldSleep();
    }

    public boolean isSitting()
    {
        return this.sitting;
    }

    public void setSitting(boolean sitting)
    {
        this.sitting = sitting;
    }

    /** An AI task checks on one tick in five, spread out by entity id. */
    public boolean isAITick(String task)
    {
        return (this.field_70170_p.func_82737_E() + func_145782_y()) % 5L == 0L;
    }

    public boolean isAIFilterEnabled(String filter)
    {
        return !this.disabledFilters.contains(filter);
    }

    public void setAIFilter(String filter, boolean enabled)
    {
        if (enabled)
        {
            this.disabledFilters.remove(filter);
        }
        else
        {
            this.disabledFilters.add(filter);
        }
    }

    public void setThought(VillagerThought thought)
    {
        this.thought = thought;
    }

    public void modifyHunger(int amount)
    {
        this.hunger = Math.max(0, Math.min(100, this.hunger + amount));
    }

    public void modifyHappy(int amount)
    {
        this.happy = Math.max(0, Math.min(100, this.happy + amount));
    }

    /** A drink and a cheer: happier by the amount. */
    public void cheerBeer(int amount)
    {
        this.beers++;
        modifyHappy(amount);
    }

    public int getBeers()
    {
        return this.beers;
    }

    /** One chance in the given number of a skill point, up to 100. */
    public void tryAddSkill(ProfessionType type, int chance)
    {
        if (func_70681_au().nextInt(chance) == 0)
        {
            this.skills.put(type, Math.min(100, getSkill(type) + 1));
        }
    }

    public int getSkill(ProfessionType type)
    {
        return this.skills.getOrDefault(type, 0);
    }

    public int getSkillLerp(ProfessionType type, int min, int max)
    {
        return min + (max - min) * getSkill(type) / 100;
    }

    /** Turns toward the spot, by at most maxTurn degrees. */
    public void faceLocation(double x, double z, float maxTurn)
    {
        float target = (float) Math.toDegrees(Math.atan2(z - this.field_70161_v, x - this.field_70165_t)) - 90.0F;
        float turn = ((target - this.yaw) % 360.0F + 540.0F) % 360.0F - 180.0F;
        this.yaw += Math.max(-maxTurn, Math.min(maxTurn, turn));
    }

    public void setMovementMode(MovementMode mode)
    {
        this.movementMode = mode;
    }

    public MovementMode getDefaultMovement()
    {
        return MovementMode.WALK;
    }

    /** The villager's village's first tavern, or null. */
    public static Function<EntityVillagerTek, VillageStructure> findLocalTavern()
    {
        return villager -> {
            if (!villager.hasVillage())
            {
                return null;
            }
            List<VillageStructure> taverns = villager.getVillage().getStructures(VillageStructureType.TAVERN);
            return taverns.isEmpty() ? null : taverns.get(0);
        };
    }

    public enum VillagerThought
    {
        TAVERN
    }

    public enum MovementMode
    {
        WALK,
        RUN
    }
}
