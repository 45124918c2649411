/*
 * Checks the bard's tune catalog, sound registration, animations, instrument model, rendering and
 * class transformer against the test host. The first three tests call Host.start; the render test
 * builds its world through Host.world. Catalog tests use seeded Random instances, so the exact ids
 * they pin depend on the seed and on every earlier draw from the same generator. The last test
 * patches EntityBard's bytes and loads them in a child class loader, so patched and unpatched
 * copies can be compared side by side.
 */
package lt.lorsalia.txb.bard;

import com.leviathanstudio.craftstudio.client.model.CSModelRenderer;
import com.leviathanstudio.craftstudio.client.model.ModelCraftStudio;
import com.leviathanstudio.craftstudio.common.animation.AnimationHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import lt.lorsalia.txb.Host;
import lt.lorsalia.txb.asm.BardLoadingPlugin;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.valdario.tektopia.entities.EntityBard;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BardResourcesTest
{
    @Test
    public void pickAvoidsTheLastInstrumentAndRecentTitlesAndHonoursTheTimeLeft()
    {
        Host.start();
        // Seed 3 makes the 300 rounds and the two pinned picks after the loop repeatable; each
        // round draws from this generator three times.
        Random rnd = new Random(3);
        // 12 is the tavern version of "Sunny Strum" on the ukulele, 28 a fiddle tune.
        List<Integer> recent = Arrays.asList(12, 28);
        for (int i = 0; i < 300; i++)
        {
            // false asks for a street tune, and Integer.MAX_VALUE leaves time out of the choice,
            // so only the recent list can exclude tunes here.
            BardCatalog.Tune tune = BardCatalog.pick(false, Integer.MAX_VALUE, rnd, recent);
            assertFalse(tune.tavern);
            // With recent ending in 28, a fiddle tune, no fiddle tune may follow, and id 11 must
            // never be picked while 12 is recent.
            assertNotEquals(BardCatalog.Instrument.FIDDLE, tune.instrument);
            assertNotEquals(11, tune.id);
            // A null recent list must be accepted, and a tune is never longer than the ticks left.
            assertTrue(BardCatalog.pick(false, 250, rnd, null).ticks <= 250);
            assertTrue(BardCatalog.pick(true, 1100, rnd, null).ticks <= 1100);
        }
        // Pinned result for seed 3 after the loop's 900 draws; adding or reordering calls above
        // changes it.
        assertEquals(25, BardCatalog.pick(false, 240, rnd, null).id);
        // With 227 ticks left no tavern tune fits, so pick gives null rather than an overlong
        // tune.
        assertNull(BardCatalog.pick(true, 227, rnd, null));
    }

    @Test
    public void soundsRegisterOneEventPerOwnTuneEachInSoundsJson() throws Exception
    {
        Host.start();
        List<String> names = new ArrayList<>();
        // Registry order is kept, so the list compared below must match ownTunes in order and have
        // no extra sounds.
        for (SoundEvent sound : Host.SOUNDS.getValuesCollection())
        {
            names.add(sound.getRegistryName().toString());
        }
        List<String> expected = new ArrayList<>();
        // The "\\A" delimiter makes the Scanner return the whole stream as one token.
        String json = new Scanner(getClass().getResourceAsStream("/assets/ttxaeroborders/sounds.json"), "UTF-8").useDelimiter("\\A").next();
        for (BardCatalog.Tune tune : BardCatalog.ownTunes())
        {
            expected.add("ttxaeroborders:bard." + tune.key);
            // Matched as literal text, so spacing and key order in sounds.json must be exactly
            // this; every own tune points at the same placeholder sound.
            assertTrue(json.contains("\"bard." + tune.key + "\": {\"category\": \"neutral\", \"sounds\": [\"ttxaeroborders:bard/placeholder\"]}"));
        }
        assertEquals(expected, names);
        assertNotNull(getClass().getResource("/assets/ttxaeroborders/sounds/bard/placeholder.ogg"));
        // This seeded tavern pick is expected to carry no vanilla sound.
        assertTrue(BardCatalog.pick(true, 1000, new Random(1), null).vanilla == null);
    }

    @Test
    public void theTenAnimationsAndTheInstrumentModelLoad() throws Exception
    {
        Host.start();
        Field field = EntityBard.class.getDeclaredField("animHandler");
        field.setAccessible(true);
        // get(null) works only because animHandler is static; a non-static field would make it
        // throw.
        AnimationHandler handler = (AnimationHandler) field.get(null);
        assertEquals(10, BardAnimations.names().size());
        for (String anim : BardAnimations.names())
        {
            // The animation name is the assertion message, so a failure names the missing one.
            assertTrue(anim, handler.hasAnim("tektopia", anim));
        }
        List<String> roots = new ArrayList<>();
        // Top-level blocks come in the model file's tree order, and field_78802_n is each block's
        // box name.
        for (CSModelRenderer part : new ModelCraftStudio("ttxaeroborders", "bard_instruments", 128, 128).getParentBlocks())
        {
            roots.add(part.field_78802_n);
        }
        assertEquals(Arrays.asList("Ukulele", "Harmonica", "Trumpet", "Kankles", "Drum", "Stick", "Fiddle", "Bow"), roots);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOwnTuneHidesTheFluteAndDrawsItsInstrumentWhileAFluteTuneShowsTheFlute()
    {
        World world = Host.world(2000L);
        EntityBard bard = new EntityBard(world);
        Render<EntityBard> renderer = (Render<EntityBard>) Host.RENDERERS.get(EntityBard.class);
        BardPerformances.set(bard, BardCatalog.byId(25));
        // DRAWN is a static list that grows with every draw, so it is cleared before each render
        // pass.
        ModelRenderer.DRAWN.clear();
        renderer.func_76986_a(bard, 0, 0, 0, 0, 0);
        assertTrue(ModelRenderer.DRAWN.containsAll(Arrays.asList("Drum", "Stick")));
        // Id 25 must draw the drum and stick while the flute's box stays hidden.
        assertFalse(ModelRenderer.DRAWN.contains("FluteMain"));

        BardPerformances.set(bard, BardCatalog.byId(1));
        ModelRenderer.DRAWN.clear();
        renderer.func_76986_a(bard, 0, 0, 0, 0, 0);
        assertTrue(ModelRenderer.DRAWN.containsAll(Arrays.asList("FluteMain", "FluteEnd")));
        assertFalse(ModelRenderer.DRAWN.contains("Drum"));
    }

    @Test
    public void theCoremodMakesWantsTavernReturnFalseAndLeavesOtherClassesAlone() throws Exception
    {
        // The transformer class is named by the loading plugin's first entry and created
        // reflectively.
        IClassTransformer transformer = (IClassTransformer) Class.forName(new BardLoadingPlugin().getASMTransformerClass()[0]).newInstance();
        byte[] other = read(World.class.getName());
        // assertSame, not array equality: a class that is not the target must come back as the
        // very same array.
        assertSame(other, transformer.transform(World.class.getName(), World.class.getName(), other));
        String name = EntityBard.class.getName();
        byte[] patched = transformer.transform(name, name, read(name));
        // Only EntityBard is defined from the patched bytes; every other class is taken from the
        // parent, so World stays the type the test uses.
        ClassLoader loader = new ClassLoader(getClass().getClassLoader())
        {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException
            {
                return className.equals(name) ? defineClass(name, patched, 0, patched.length) : super.loadClass(className, resolve);
            }
        };
        // The patched class is not the test's EntityBard type, so it is constructed and called
        // through reflection; a cast would fail.
        Object bard = loader.loadClass(name).getConstructor(World.class).newInstance(new World(false, 1L));
        assertEquals(false, bard.getClass().getMethod("wantsTavern").invoke(bard));
        // The unpatched class still answers true, so the false above comes only from the
        // transform.
        assertTrue(new EntityBard(new World(false, 1L)).wantsTavern());
    }

    /**
     * Turns a dotted class name into its .class resource path and copies the bytes in 4096-byte
     * chunks until read signals the end.
     */
    private static byte[] read(String name) throws Exception
    {
        try (InputStream in = BardResourcesTest.class.getResourceAsStream("/" + name.replace('.', '/') + ".class"))
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
            {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
