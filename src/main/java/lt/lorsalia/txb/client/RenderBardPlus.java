/*
 * Extends Tektopia's bard renderer. The constructor attaches the instrument layer, and
 * func_77041_b, run on each render of a bard, walks every part tree of the CraftStudio bard model
 * to show or hide the parts whose names start with "Flute". The flute is shown while the bard
 * performs the flute or a tune that cannot be resolved; other instruments are left to the layer.
 */
package lt.lorsalia.txb.client;

import com.leviathanstudio.craftstudio.client.model.CSModelRenderer;
import com.leviathanstudio.craftstudio.client.model.ModelCraftStudio;

import lt.lorsalia.txb.bard.BardCatalog;
import lt.lorsalia.txb.bard.BardPerformances;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.valdario.tektopia.client.RenderBard;
import net.valdario.tektopia.entities.EntityBard;

/**
 * Tektopia's bard renderer, plus the instrument layer.
 */
public class RenderBardPlus extends RenderBard<EntityBard> {

	/**
	 * Each call builds a new renderer with its own instrument layer.
	 */
	public static final IRenderFactory<EntityBard> FACTORY = new IRenderFactory<EntityBard>() {
		@Override
		public Render<? super EntityBard> createRenderFor(RenderManager manager) {
			return new RenderBardPlus(manager);
		}
	};

	public RenderBardPlus(RenderManager manager) {
		super(manager);
		// The layer receives this renderer so it can read the bard model and bind its own texture
		// on it.
		func_177094_a(new LayerBardInstrument(this));
	}

	/** Shows or hides the flute parts in this cube's tree; other instruments are drawn by the instrument layer. */
	private static void updateFlute(CSModelRenderer cs, boolean show) {
		// The flag is set either way, so flute parts hidden for one bard are shown again for the
		// next; the recursion covers children at any depth.
		if (cs.field_78802_n.startsWith("Flute"))
			cs.field_78806_j = show;
		if (cs.field_78805_m != null)
			for (ModelRenderer mr : cs.field_78805_m)
				updateFlute((CSModelRenderer) mr, show);
	}

	@Override
	protected void func_77041_b(EntityBard bard, float partialTicks) {
		boolean flute = false;
		if (bard.isPerforming()) {
			BardCatalog.Tune tune = BardPerformances.current(bard);
			// A null tune while performing counts as the flute, so a song that cannot be resolved
			// still shows the flute, while the instrument layer draws nothing.
			flute = tune == null || tune.instrument == BardCatalog.Instrument.FLUTE;
		}
		// One model serves every bard this renderer draws, so the flags are set again on each
		// render.
		for (CSModelRenderer top : ((ModelCraftStudio) func_177087_b()).getParentBlocks())
			updateFlute(top, flute);
	}

}
