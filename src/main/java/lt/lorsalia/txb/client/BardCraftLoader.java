/*
 * A CraftStudio loader hook that creates one registry helper per resource domain and registers
 * entity-render resources through them, so the renderer and the bard's animations can look them up
 * later by name.
 */
package lt.lorsalia.txb.client;

import com.leviathanstudio.craftstudio.client.registry.CSRegistryHelper;
import com.leviathanstudio.craftstudio.client.registry.CraftStudioLoader;
import com.leviathanstudio.craftstudio.client.util.EnumRenderType;
import com.leviathanstudio.craftstudio.client.util.EnumResourceType;

import lt.lorsalia.txb.bard.BardAnimations;

/** Registers CraftStudio resources: the instrument model under {@code ttxaeroborders} and the bard
 *  animations under {@code tektopia}. */
public class BardCraftLoader {

	@CraftStudioLoader
	public static void loadBardEncoreResources() {
		new CSRegistryHelper("ttxaeroborders").register(EnumResourceType.MODEL, EnumRenderType.ENTITY, "bard_instruments");
		CSRegistryHelper tektopia = new CSRegistryHelper("tektopia");
		// Each name from BardAnimations.names() gets one ANIM registration, all through the same
		// tektopia helper.
		for (String anim : BardAnimations.names())
			tektopia.register(EnumResourceType.ANIM, EnumRenderType.ENTITY, anim);
	}

}
