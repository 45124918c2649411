/*
 * On each server player tick where the world's func_82737_E value is a multiple of 80, builds a
 * rectangle for every valid nearby village with a town hall, sorts them, and sends them to that
 * player only when the list or the player's dimension differs from the last send. Per-player state
 * is keyed by func_110124_au and dropped on logout.
 */
package lt.lorsalia.txb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.valdario.tektopia.Village;
import net.valdario.tektopia.VillageManager;
import net.valdario.tektopia.structures.VillageStructureType;

public final class ServerVillageTracker
{
    private final Map<UUID, List<Rect>> previous = new HashMap<>();
    private final Map<UUID, Integer> previousDimension = new HashMap<>();

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event)
    {
        // A rejoining player thus gets a fresh snapshot on the next scan.
        this.previous.remove(event.player.func_110124_au());
        this.previousDimension.remove(event.player.func_110124_au());
    }

    @SubscribeEvent
    public void onTick(TickEvent.PlayerTickEvent event)
    {
        // The modulo test uses the world's value, so every player in that world is scanned on the
        // same tick.
        if (event.side != Side.SERVER || event.phase != TickEvent.Phase.END
            || !(event.player instanceof EntityPlayerMP)
            || event.player.field_70170_p.func_82737_E() % 80L != 0L)
        {
            return;
        }
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        int dim = player.field_71093_bK;
        UUID id = player.func_110124_au();
        List<Rect> current = new ArrayList<>();
        try
        {
            VillageManager manager =
                VillageManager.get(player.field_70170_p);
            if (manager != null)
            {
                for (Village village : manager.getVillagesNear(player.func_180425_c(), 4096))
                {
                    if (village == null || !village.isValid()
                        || !village.hasStructure(VillageStructureType.TOWNHALL)
                        || village.getVillageToken().func_190926_b() || village.getOrigin() == null)
                    {
                        continue;
                    }
                    BlockPos origin = village.getOrigin();
                    int radius = village.getSize();
                    // Example: origin x 100, z -40 and size 32 give Rect(68, -72, 132, -8).
                    current.add(new Rect(
                        origin.func_177958_n() - radius,
                        origin.func_177952_p() - radius,
                        origin.func_177958_n() + radius,
                        origin.func_177952_p() + radius));
                }
            }
        }
        catch (RuntimeException failure)
        {
            // A failed scan must not crash the player tick.
            System.err.println("[TekTopiaTavernBorders] Scan failed: " + failure);
            // Nothing is sent or stored, so the next successful scan is compared with the last
            // list actually sent.
            return;
        }
        // Sorting fixes the order, so List.equals here and on the client sees only real changes.
        Collections.sort(current, (a, b) -> a.minX != b.minX
            ? Integer.compare(a.minX, b.minX)
            : Integer.compare(a.minZ, b.minZ));
        // A player with no entry compares with Integer.MIN_VALUE, so the first scan sends even an
        // empty list.
        if (dim != this.previousDimension.getOrDefault(id, Integer.MIN_VALUE)
            || !current.equals(this.previous.get(id)))
        {
            TekTopiaXaeroBorders.CHANNEL.sendTo(new BorderPackets.Snapshot(dim, current), player);
            this.previous.put(id, current);
            this.previousDimension.put(id, dim);
        }
    }
}
