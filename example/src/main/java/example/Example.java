/*
 * Runs the mod's coremod without a game. It finds the mod jar and the jar holding EntityBard from
 * their code sources, reads the FMLCorePlugin attribute from the mod jar's manifest, and creates
 * that plugin and each transformer class it names. A LaunchLoader then defines game and mod
 * classes itself, passing the parent's class bytes through those transformers in order. EntityBard
 * is built once from the normal loader and once from the LaunchLoader, so the unpatched and
 * patched answers print side by side. Scene is loaded through the LaunchLoader and run
 * reflectively, so the classes it links under the listed prefixes are the transformed ones.
 */
package example;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;

import lt.lorsalia.txb.TekTopiaXaeroBorders;

import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;
import net.valdario.tektopia.entities.EntityBard;

/**
 * Does the launcher's part, as no game runs here: reads the coremod from the mod jar's manifest and loads
 * the game and its mods through its transformers; then Scene does the part of Forge, CraftStudio and a world.
 */
public final class Example
{
    public static void main(String[] args) throws Exception
    {
        // The code source location of a class, which must be a file URL naming a jar, because it
        // is opened below as a File and a JarFile.
        URL modJar = TekTopiaXaeroBorders.class.getProtectionDomain().getCodeSource().getLocation();
        URL stubsJar = EntityBard.class.getProtectionDomain().getCodeSource().getLocation();
        String pluginName;
        try (JarFile jar = new JarFile(new File(modJar.toURI())))
        {
            pluginName = jar.getManifest().getMainAttributes().getValue("FMLCorePlugin");
        }
        // Class.forName here uses Example's own loader, so the plugin and its transformers live
        // outside the LaunchLoader and are shared by both worlds of classes.
        IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) Class.forName(pluginName).newInstance();
        List<IClassTransformer> transformers = new ArrayList<>();
        for (String name : plugin.getASMTransformerClass())
        {
            transformers.add((IClassTransformer) Class.forName(name).newInstance());
        }
        System.out.println("== 1. Coremod " + pluginName + " gives " + transformers);
        // Example's loader becomes the parent: every name that isGame rejects, and every game
        // class whose bytes cannot be read, is delegated to it.
        LaunchLoader launch = new LaunchLoader(Example.class.getClassLoader(), transformers);
        // This World and EntityBard come from Example's loader, which never runs the transformers,
        // so this is the unpatched result.
        System.out.println("unpatched EntityBard.wantsTavern() = " + new EntityBard(new World(false, 1L)).wantsTavern());
        // The LaunchLoader's World and EntityBard are separate classes from the ones this code was
        // compiled against, so they are reached only by reflection; a cast to EntityBard would
        // fail.
        Class<?> world = launch.loadClass(World.class.getName());
        Class<?> bard = launch.loadClass(EntityBard.class.getName());
        Object patched = bard.getConstructor(world).newInstance(world.getConstructor(boolean.class, long.class).newInstance(false, 1L));
        System.out.println("patched   EntityBard.wantsTavern() = " + bard.getMethod("wantsTavern").invoke(patched));
        // The array is cast to Object so invoke passes it as the single URL[] argument instead of
        // spreading it as varargs.
        launch.loadClass(Scene.class.getName()).getMethod("run", URL[].class).invoke(null, (Object) new URL[] { modJar, stubsJar });
    }

    /** The launcher's class loader: it defines the game's and the mods' classes itself, each through the transformers. */
    private static final class LaunchLoader extends ClassLoader
    {
        /**
         * Prefixes of names this loader defines itself; "example.Scene" also matches any name that
         * starts with it.
         */
        private static final String[] GAME = { "net.minecraft.", "net.minecraftforge.", "net.valdario.", "lt.lorsalia.", "xaero.",
            "com.leviathanstudio.", "example.Scene" };
        private final List<IClassTransformer> transformers;

        LaunchLoader(ClassLoader parent, List<IClassTransformer> transformers)
        {
            super(parent);
            this.transformers = transformers;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
        {
            // The per-name lock keeps two threads from defining the same class at once.
            synchronized (getClassLoadingLock(name))
            {
                // A class this loader already defined is returned as is; defining the same name
                // twice would throw LinkageError.
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null && isGame(name))
                {
                    // read returns null when the parent has no such resource; the null then goes
                    // through the transformers, and if it is still null the name falls back to
                    // normal delegation.
                    byte[] bytes = read(name);
                    for (IClassTransformer transformer : this.transformers)
                    {
                        // Each transformer receives the previous one's output, and the same name
                        // is passed as both the raw and the transformed name, so no renaming takes
                        // place.
                        bytes = transformer.transform(name, name, bytes);
                    }
                    loaded = bytes == null ? null : defineClass(name, bytes, 0, bytes.length);
                }
                return loaded != null ? loaded : super.loadClass(name, resolve);
            }
        }

        private static boolean isGame(String name)
        {
            for (String prefix : GAME)
            {
                // The launchwrapper package is left to the parent, so IClassTransformer stays the
                // same type the transformers were loaded with.
                if (name.startsWith(prefix) && !name.startsWith("net.minecraft.launchwrapper."))
                {
                    return true;
                }
            }
            return false;
        }

        private byte[] read(String name) throws ClassNotFoundException
        {
            // The bytes come from the parent's resources, so they are the untransformed classes
            // from the classpath.
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class"))
            {
                if (in == null)
                {
                    return null;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Stops when read returns -1 at end of stream; with a non-empty buffer a blocking
                // read never returns 0.
                for (int n; (n = in.read(buffer)) > 0; )
                {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
            catch (IOException e)
            {
                // An I/O failure is reported as a missing class and keeps the original exception
                // as its cause.
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
