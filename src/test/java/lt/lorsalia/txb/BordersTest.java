/*
 * JUnit tests of the mod's village borders: the server-side 80-tick snapshot sent to a player, the
 * packet codec and its 128-rectangle cap, the client store ClientBorders, and its highlighter in
 * both Xaero maps. setUp builds a world through Host, which starts the mod once, places a player
 * at (90, -30) and swaps in a proxy that records each snapshot instead of handing it on. tearDown
 * restores the shared client proxy. cycle advances the world and posts an end-phase player tick
 * for each tick, which is what drives the periodic check. Client-side tests either restore
 * Host.CLIENT so packets reach ClientBorders, or call ClientBorders.receive directly.
 */
package lt.lorsalia.txb;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lt.lorsalia.txb.client.RenderBardPlus;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.valdario.tektopia.Village;
import net.valdario.tektopia.VillageManager;
import net.valdario.tektopia.entities.EntityBard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import xaero.common.HudMod;
import xaero.common.minimap.MinimapProcessor;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.module.HudModule;
import xaero.map.WorldMapSession;
import xaero.map.world.MapDimension;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class BordersTest
{
    /**
     * Snapshots recorded by the replacement proxy, in the order they arrive.
     */
    private final List<BorderPackets.Snapshot> sent = new ArrayList<>();
    private World world;
    private EntityPlayerMP player;

    @Before
    public void setUp()
    {
        // Host.world also runs the one-time mod startup; 1000 is the starting world time.
        this.world = Host.world(1000L);
        this.player = new EntityPlayerMP(this.world);
        this.player.func_70107_b(90, 64, -30);
        // Snapshots that reach the client are kept here instead of going to ClientBorders.
        TekTopiaXaeroBorders.proxy = new CommonProxy()
        {
            @Override
            public void handleSnapshot(BorderPackets.Snapshot message)
            {
                BordersTest.this.sent.add(message);
            }
        };
    }

    @After
    public void tearDown()
    {
        TekTopiaXaeroBorders.proxy = Host.CLIENT;
    }

    private void cycle(int ticks)
    {
        for (int i = 0; i < ticks; i++)
        {
            this.world.func_72835_b();
            FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this.player));
        }
    }

    @Test
    public void startRegistersTheBardRenderer()
    {
        assertTrue(Host.RENDERERS.get(EntityBard.class) instanceof RenderBardPlus);
    }

    @Test
    public void playerGetsTheVillageSquareOnThe80TickCycleOnlyWhenItChanges()
    {
        Village village = Host.village(this.world, 100, -40);
        // 79 ticks send nothing; the 80th tick sends the first snapshot. Worked: the village at
        // (100, -40) of size 32 gives (100 - 32, -40 - 32)..(100 + 32, -40 + 32) = (68,
        // -72)..(132, -8).
        cycle(79);
        assertTrue(this.sent.isEmpty());
        cycle(1);
        assertEquals(Collections.singletonList(new Rect(68, -72, 132, -8)), this.sent.get(0).rectangles);
        // Another 80 ticks with the same villages send nothing new; after the village is made
        // invalid, the next cycle sends an empty list.
        cycle(80);
        assertEquals(1, this.sent.size());
        village.setValid(false);
        cycle(80);
        assertEquals(2, this.sent.size());
        assertTrue(this.sent.get(1).rectangles.isEmpty());
    }

    @Test
    public void onlyValidVillagesWithATownHallCountAndADimensionChangeOrLogoutSendsAgain()
    {
        // Only the village at the origin is expected in the snapshot. The one at (300, 0) is
        // invalid, the one at (0, 300) has no town hall, and the one at (9000, 0) is also left
        // out.
        Host.village(this.world, 0, 0);
        Host.village(this.world, 300, 0).setValid(false);
        VillageManager.get(this.world).addVillage(new Village(this.world, new BlockPos(0, 64, 300), 16));
        Host.village(this.world, 9000, 0);
        cycle(80);
        assertEquals(Collections.singletonList(new Rect(-32, -32, 32, 32)), this.sent.get(0).rectangles);
        // Moving the player to dimension -1 makes the next cycle send again, tagged with that
        // dimension; a logout makes the following cycle send a third time.
        this.player.field_71093_bK = -1;
        cycle(80);
        assertEquals(-1, this.sent.get(1).dimension);
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(this.player));
        cycle(80);
        assertEquals(3, this.sent.size());
    }

    @Test
    public void snapshotSurvivesTheChannelAndACountOver128IsRefused()
    {
        // Sent through the real channel, the snapshot keeps its dimension and its rectangles,
        // including negative coordinates.
        List<Rect> rects = Arrays.asList(new Rect(1, 2, 3, 4), new Rect(-5, -6, 7, 8));
        TekTopiaXaeroBorders.CHANNEL.sendTo(new BorderPackets.Snapshot(-1, rects), this.player);
        assertEquals(-1, this.sent.get(0).dimension);
        assertEquals(rects, this.sent.get(0).rectangles);

        // 200 rectangles go out and only 128 arrive. Decoding a dimension int followed by a count
        // of 129 must throw IllegalArgumentException.
        List<Rect> many = new ArrayList<>(Collections.nCopies(200, new Rect(0, 0, 1, 1)));
        TekTopiaXaeroBorders.CHANNEL.sendTo(new BorderPackets.Snapshot(0, many), this.player);
        assertEquals(128, this.sent.get(1).rectangles.size());
        ByteBuf over = Unpooled.buffer().writeInt(0).writeShort(129);
        try
        {
            new BorderPackets.Snapshot().fromBytes(over);
            fail();
        }
        catch (IllegalArgumentException expected)
        {
        }
    }

    @Test
    public void receivedBordersAnswerQueriesUntilTheDisconnect()
    {
        // With the real client proxy, the packet reaches ClientBorders instead of the recording
        // list.
        TekTopiaXaeroBorders.proxy = Host.CLIENT;
        TekTopiaXaeroBorders.CHANNEL.sendTo(new BorderPackets.Snapshot(0, Collections.singletonList(new Rect(0, 0, 40, 40))), this.player);
        assertTrue(ClientBorders.regionContains(0, 0, 0));
        assertFalse(ClientBorders.regionContains(0, 1, 0));
        assertFalse(ClientBorders.regionContains(1, 0, 0));
        // Receiving an equal list again must leave the hash unchanged; for the other argument
        // values the expected hash is written out as 1 * 7 - 19.
        int hash = ClientBorders.hash(0, 1, -1);
        ClientBorders.receive(0, Collections.singletonList(new Rect(0, 0, 40, 40)));
        assertEquals(hash, ClientBorders.hash(0, 1, -1));
        assertEquals(1 * 7 - 19, ClientBorders.hash(5, 1, -1));
        // For the rectangle (0, 0)..(40, 40), in chunk (0, 0) the pixel at x 0, z 5 lies on the
        // west edge and is painted, while x 5, z 5 lies inside and is not.
        int[] corner = ClientBorders.pixels(0, 0, 0);
        assertNotEquals(0, corner[5 * 16]);
        assertEquals(0, corner[5 * 16 + 5]);

        // After a disconnect, the region, the pixels and the hash all drop the borders.
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        assertFalse(ClientBorders.regionContains(0, 0, 0));
        assertNull(ClientBorders.pixels(0, 0, 0));
        assertNotEquals(hash, ClientBorders.hash(0, 1, -1));
    }

    @Test
    public void onlyChunksAnEdgePassesThroughAreHighlit()
    {
        ClientBorders.receive(0, Collections.singletonList(new Rect(0, 0, 40, 40)));
        // Worked for the rectangle (0, 0)..(40, 40): chunk (1, 1) spans blocks 16 to 31 on both
        // axes, wholly inside, so it is not highlit. Chunks (2, 1) and (1, 2) contain block 40, an
        // edge. Chunks (3, 0) and (-1, 0) lie wholly outside.
        assertTrue(ClientBorders.chunkContains(0, 0, 0));
        assertFalse(ClientBorders.chunkContains(0, 1, 1));
        assertTrue(ClientBorders.chunkContains(0, 2, 1));
        assertTrue(ClientBorders.chunkContains(0, 1, 2));
        assertFalse(ClientBorders.chunkContains(0, 3, 0));
        assertFalse(ClientBorders.chunkContains(0, -1, 0));
        assertNull(ClientBorders.pixels(0, 1, 1));
        Rect rect = new Rect(0, 0, 10, 10);
        // border is true only on an edge line within the rectangle. intersects includes touching
        // corners, so (10, 10) touches (0, 0)..(10, 10) but 11 does not.
        assertTrue(rect.border(0, 5));
        assertFalse(rect.border(5, 5));
        assertFalse(rect.border(10, 11));
        assertTrue(rect.intersects(10, 10, 20, 20));
        assertFalse(rect.intersects(11, 0, 20, 20));
    }

    @Test
    public void highlightersLandInBothMapsOnceAndABorderChangeClearsTheirCaches()
    {
        HudMod.INSTANCE = new HudMod();
        HudModule<MinimapSession> module = new HudModule<>();
        module.setCurrentSession(new MinimapSession());
        HudMod.INSTANCE.getHud().getModuleManager().getModules().add(module);
        WorldMapSession session = WorldMapSession.start();
        // A region drawn before the highlighter is added is drawn again with the borders.
        ClientBorders.receive(0, Collections.singletonList(new Rect(16, 16, 90, 90)));
        MapDimension dimension = session.getMapProcessor().getMapWorld().getDimension(0);
        int drawnWithout = dimension.getHighlightHash(0, 0);
        for (int i = 0; i < 200; i++)
        {
            FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        // After 200 client ticks, a further ensureInstalled must still leave exactly one
        // highlighter in the world map.
        XaeroHooks.ensureInstalled();
        assertEquals(1, session.getMapProcessor().getHighlighterRegistry().getHighlighters().size());
        assertNotEquals(drawnWithout, dimension.getHighlightHash(0, 0));

        MinimapProcessor minimap = module.getCurrentSession().getProcessor();
        // The reset flag is cleared first, so the assertion shows that the new border list itself
        // asked the minimap to redraw.
        minimap.setToResetImage(false);
        int before = dimension.getHighlightHash(0, 0);
        ClientBorders.receive(0, Collections.singletonList(new Rect(16, 16, 100, 100)));
        assertTrue(minimap.isToResetImage());
        assertNotEquals(before, dimension.getHighlightHash(0, 0));
        // Chunk (1, 1) spans blocks 16 to 31 and contains the new rectangle's corner at (16, 16),
        // so it has pixels, and both maps must return the same array.
        int[] painted = ClientBorders.pixels(0, 1, 1);
        assertNotNull(painted);
        assertArrayEquals(painted, minimap.getMinimapWriter().getChunkHighlitColor(0, 1, 1));
        assertArrayEquals(painted, session.getMapProcessor().getHighlighterRegistry().getChunkHighlitColor(0, 1, 1));
    }
}
