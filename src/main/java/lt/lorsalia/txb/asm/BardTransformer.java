/*
 * Rewrites the bard entity class as it loads, so that its wantsTavern()Z method simply returns
 * false. Every other class passes through unchanged. For the target, the bytes are parsed into a
 * ClassNode, the method is found by name and descriptor, its body is swapped for two instructions,
 * and the class is written back. A missing method or any error returns the original bytes, so the
 * class still loads, just without the patch.
 */
package lt.lorsalia.txb.asm;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * Patches EntityBard.wantsTavern() so that it always returns false, which
 * gives the bard the normal bed time.
 */
public class BardTransformer implements IClassTransformer, Opcodes {

    private static final String TARGET = "net.valdario.tektopia.entities.EntityBard";

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // Null bytes are passed back untouched, and the target is matched on transformedName, not
        // on name.
        if (basicClass == null || !TARGET.equals(transformedName)) {
            return basicClass;
        }
        try {
            ClassNode classNode = new ClassNode();
            new ClassReader(basicClass).accept(classNode, 0);

            MethodNode wantsTavern = null;
            for (MethodNode method : classNode.methods) {
                // The descriptor "()Z" pins the overload that takes no arguments and returns a
                // boolean.
                if (method.name.equals("wantsTavern") && method.desc.equals("()Z")) {
                    wantsTavern = method;
                    break;
                }
            }
            if (wantsTavern == null) {
                System.err.println("[TektopiaBardEncore] EntityBard.wantsTavern()Z not found - bed time left as it is");
                return basicClass;
            }

            InsnList code = new InsnList();
            // ICONST_0 pushes 0, which a boolean return reads as false.
            code.add(new InsnNode(ICONST_0));
            code.add(new InsnNode(IRETURN));
            wantsTavern.instructions.clear();
            wantsTavern.instructions.add(code);
            // The old local-variable and try-catch entries point at labels that were just removed,
            // so both are dropped before writing.
            wantsTavern.localVariables = null;
            wantsTavern.tryCatchBlocks.clear();

            // COMPUTE_MAXS recomputes the stack and local sizes for the new one-value body.
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
            classNode.accept(writer);
            System.out.println("[TektopiaBardEncore] EntityBard bed time set to the normal one");
            return writer.toByteArray();

        } catch (Throwable t) {
            System.err.println("[TektopiaBardEncore] could not patch EntityBard: " + t);
            t.printStackTrace();
            return basicClass;
        }
    }
}
