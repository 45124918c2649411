package lt.lorsalia.txb.client;

import com.leviathanstudio.craftstudio.client.model.CSModelRenderer;
import com.leviathanstudio.craftstudio.client.model.ModelCraftStudio;
import com.leviathanstudio.craftstudio.client.util.MathHelper;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import lt.lorsalia.txb.bard.BardCatalog;
import lt.lorsalia.txb.bard.BardPerformances;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;
import net.valdario.tektopia.entities.EntityBard;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Renders the performing instrument on the bard: each instrument part of the CraftStudio instrument model
 * is drawn at the transform of the bard body part it is anchored to.
 */
public class LayerBardInstrument implements LayerRenderer<EntityBard> {

	private static final Logger LOG = LogManager.getLogger("TektopiaBardEncore");

	/* instrument part -> the tektopia body part it is gripped against */
	private static final Map<String, String> ANCHOR = new HashMap<String, String>();
	static {
		ANCHOR.put("Ukulele", "BodyInner");
		ANCHOR.put("Harmonica", "Head");
		ANCHOR.put("Trumpet", "Head");
		ANCHOR.put("Kankles", "BodyInner");
		ANCHOR.put("Drum", "BodyInner");
		ANCHOR.put("Fiddle", "BodyInner");
		ANCHOR.put("Bow", "ArmRightWrist");
		ANCHOR.put("Stick", "ArmRightWrist");
	}

	private static final ResourceLocation TEXTURE = new ResourceLocation("ttxaeroborders", "textures/entity/bard_instruments.png");

	private final RenderLivingBase<?> renderer;
	private ModelCraftStudio instruments;
	/**
	 * Set once the model fails to load and never cleared.
	 */
	private boolean broken;

	public LayerBardInstrument(RenderLivingBase<?> renderer) {
		this.renderer = renderer;
	}

	/** Built lazily on first use; a failed load is remembered and not retried. */
	private ModelCraftStudio model() {
		if (instruments == null && !broken) {
			try {
				instruments = new ModelCraftStudio("ttxaeroborders", "bard_instruments", 128, 128);
			} catch (Throwable t) {
				broken = true; //instruments stay invisible, the bard itself is untouched
				LOG.error("Could not load the bard instrument model - instruments will not be drawn", t);
			}
		}
		return instruments;
	}

	@Override
	public void func_177141_a(EntityBard bard, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		if (!bard.isPerforming() || bard.isSleeping()) //not performing, or asleep
			return;
		BardCatalog.Tune tune = BardPerformances.current(bard);
		if (tune == null || tune.instrument.roots.length == 0) //no known song or no instrument parts to draw
			return;

		ModelCraftStudio craft = model();
		if (craft == null)
			return;
		// The cast assumes the bard renderer's main model is a CraftStudio model; anchor names are
		// searched in its cube trees.
		ModelCraftStudio tekCraft = (ModelCraftStudio) renderer.func_177087_b();
		renderer.func_110776_a(TEXTURE);
		for (String root : tune.instrument.roots) {
			CSModelRenderer mr = null;
			// Instrument parts are matched only among top-level cubes of the instrument model, so
			// a part nested under another cube is never drawn.
			for (CSModelRenderer top : craft.getParentBlocks()) {
				if (top.field_78802_n.equals(root)) {
					mr = top;
					break;
				}
			}
			String anchor = ANCHOR.get(root);
			if (mr == null || anchor == null)
				continue;
			GlStateManager.func_179094_E();
			if (bard.func_70093_af()) //sneaking body offset
				GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
			if (translateToBlock(tekCraft, anchor, scale)) //only draw when the anchor part was found
				mr.func_78785_a(scale);
			GlStateManager.func_179121_F();
		}
	}

	/** Applies each cube's translation and rotation along the path from a tree root down to
	 *  {@code partName}; returns false if no tree contains that part. */
	private boolean translateToBlock(ModelCraftStudio craft, String partName, float scale) {
		// findChain pushes cubes only along a successful path, so trees without the part leave
		// this empty; the root is pushed last, so popping runs from root down to the part.
		Deque<CSModelRenderer> path = new ArrayDeque<CSModelRenderer>();
		for (CSModelRenderer top : craft.getParentBlocks()) {
			if (!findChain(partName, top, path))
				continue;
			path.push(top); //descend from that tree's root down to the part
			while (!path.isEmpty()) {
				CSModelRenderer mr = path.pop();
				// Each cube applies position, then rotation, then offset, on top of its parents'
				// transforms, so this order must not change.
				GlStateManager.func_179109_b(mr.field_78800_c * scale, mr.field_78797_d * scale, mr.field_78798_e * scale);
				GlStateManager.func_179110_a(MathHelper.makeFloatBuffer(mr.getRotationMatrix()));
				GlStateManager.func_179109_b(mr.field_82906_o * scale, mr.field_82908_p * scale, mr.field_82907_q * scale);
			}
			// Only the first tree containing the part is used; a duplicate name in a later tree is
			// ignored.
			return true;
		}
		return false;
	}

	/** True if {@code partName} is in the tree under {@code node}; pushes the cubes below {@code node}
	 *  on that path so that the one nearest {@code node} ends up on top. */
	private static boolean findChain(String partName, CSModelRenderer node, Deque<CSModelRenderer> path) {
		// Depth-first in child order, so the earliest branch wins on duplicate names. A matching
		// node is not pushed here; its caller pushes it.
		if (node.field_78802_n.equals(partName))
			return true;
		if (node.field_78805_m != null) {
			for (ModelRenderer child : node.field_78805_m) {
				// Assumes every child in a CraftStudio tree is a CSModelRenderer.
				CSModelRenderer csChild = (CSModelRenderer) child;
				if (findChain(partName, csChild, path)) {
					path.push(csChild);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean func_177142_b() {
		return false;
	}

}
