/*
 * Rewrites the bytecode of three game classes as they load and returns every other class's bytes
 * unchanged. Each transform takes the same path with the ASM tree API. It reads the bytes into a
 * ClassNode, finds one method by name and descriptor, and counts that method's nodes up to a fixed
 * position holding a given opcode. There it splices in new instructions, drops some old ones and
 * writes the class back out. The two world patches pass a long value to B3M_Core.instance.tickC or
 * tickS and leave the returned long where the removed instructions were.
 */
package melbelor.B3M.core;

import cpw.mods.fml.relauncher.IClassTransformer;

import java.util.Iterator;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class B3M_Transformer
implements IClassTransformer {

    /**
     * Dotted names as compared in transform; the injected instructions name the same classes in
     * ASM's slash-separated internal form.
     */
    private final String clientWorldClass = "unnamed.bdt";
    private final String serverWorldClass = "unnamed.iz";
    private final String worldSelectClass = "unnamed.axu";

    @Override
    public byte[] transform(final String name, final String newName, final byte[] bytes) {

        if (name.equals(clientWorldClass)) { return transformClientWorld(bytes, !name.equals(newName)); }
        if (name.equals(serverWorldClass)) { return transformServerWorld(bytes, !name.equals(newName)); }
        if (name.equals(worldSelectClass)) { return transformWorldSelect(bytes, !name.equals(newName)); }

        return bytes;

    }

    private byte[] transformClientWorld(final byte[] bytes, final boolean obfuscated) {

        final ClassNode classN = new ClassNode();
        final ClassReader classR = new ClassReader(bytes);

        // Flag 0 keeps labels, line numbers and frames in the tree, and every one of these nodes
        // counts toward the index used below.
        classR.accept(classN, 0);

        final String methodName = "b";
        final String methodDesc = "()V";

        for (final Iterator methods = classN.methods.iterator(); methods.hasNext(); ) {

            final MethodNode m = (MethodNode) methods.next();

            if (m.name.equals(methodName) && m.desc.equals(methodDesc)) {

                AbstractInsnNode targetNode = null;
                // index is 1-based: it is raised before each node is fetched, so the first node
                // has index 1.
                int index = 0;

                for (Iterator iter = m.instructions.iterator(); iter.hasNext(); ) {

                    index++;
                    targetNode = (AbstractInsnNode) iter.next();

                    // The patch point is found by position alone, so if node 16 is not an ALOAD,
                    // nothing is edited and the class is written back as read.
                    if (targetNode.getOpcode() == Opcodes.ALOAD && index == 16) {

                        final InsnList toInject = new InsnList();

                        // Pushes the core instance, then this as the first argument, then this.H()
                        // as the long second argument; tickC leaves a long on the stack.
                        toInject.add(new FieldInsnNode(Opcodes.GETSTATIC, "melbelor/B3M/B3M_Core", "instance", "Lmelbelor/B3M/B3M_Core;"));
                        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                        toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "unnamed/bdt", "H", "()J"));
                        toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "melbelor/B3M/B3M_Core", "tickC", "(Lunnamed/bdt;J)J"));

                        m.instructions.insertBefore(targetNode, toInject);

                        // After five nodes are inserted, the old target (0-based 15 when index is
                        // 16) sits at 20 = index + 4. Each removal slides the next node into that
                        // slot, so these four calls drop the target and the three nodes after it.
                        m.instructions.remove(m.instructions.get(index + 4));
                        m.instructions.remove(m.instructions.get(index + 4));
                        m.instructions.remove(m.instructions.get(index + 4));
                        m.instructions.remove(m.instructions.get(index + 4));

                        // Ends the scan once the list has been edited; the outer break limits the
                        // patch to the first method matching name and descriptor.
                        break;

                    }

                }

                break;

            }

        }

        // COMPUTE_MAXS recomputes max stack and locals, which the injected code raises by its
        // extra stack slots.
        final ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classN.accept(writer);

        return writer.toByteArray();

    }

    private byte[] transformServerWorld(final byte[] bytes, final boolean obfuscated) {

        final ClassNode classN = new ClassNode();
        final ClassReader classR = new ClassReader(bytes);

        classR.accept(classN, 0);

        final String methodName = "b";
        final String methodDesc = "()V";

        for (final Iterator methods = classN.methods.iterator(); methods.hasNext(); ) {

            final MethodNode m = (MethodNode) methods.next();

            if (m.name.equals(methodName) && m.desc.equals(methodDesc)) {

                AbstractInsnNode targetNode = null;
                int index = 0;

                for (Iterator iter = m.instructions.iterator(); iter.hasNext(); ) {

                    index++;
                    targetNode = (AbstractInsnNode) iter.next();

                    if (targetNode.getOpcode() == Opcodes.ALOAD && index == 155) {

                        final InsnList toInject = new InsnList();

                        // Here the long argument is this.x.g(), read through field x of type ajv,
                        // and the result comes from tickS.
                        toInject.add(new FieldInsnNode(Opcodes.GETSTATIC, "melbelor/B3M/B3M_Core", "instance", "Lmelbelor/B3M/B3M_Core;"));
                        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                        toInject.add(new FieldInsnNode(Opcodes.GETFIELD, "unnamed/iz", "x", "Lunnamed/ajv;"));
                        toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "unnamed/ajv", "g", "()J"));
                        toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "melbelor/B3M/B3M_Core", "tickS", "(Lunnamed/iz;J)J"));

                        m.instructions.insertBefore(targetNode, toInject);

                        // Six nodes were inserted, so the old target (0-based 154) now sits at 160
                        // = index + 5, and five removals drop it and the four nodes after it.
                        m.instructions.remove(m.instructions.get(index + 5));
                        m.instructions.remove(m.instructions.get(index + 5));
                        m.instructions.remove(m.instructions.get(index + 5));
                        m.instructions.remove(m.instructions.get(index + 5));
                        m.instructions.remove(m.instructions.get(index + 5));

                        break;

                    }

                }

                break;

            }

        }

        final ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classN.accept(writer);

        return writer.toByteArray();

    }

    private byte[] transformWorldSelect(final byte[] bytes, final boolean obfuscated) {

        final ClassNode classN = new ClassNode();
        final ClassReader classR = new ClassReader(bytes);

        classR.accept(classN, 0);

        final String methodName = "<init>";
        final String methodDesc = "(Lunnamed/axr;)V";

        for (final Iterator methods = classN.methods.iterator(); methods.hasNext(); ) {

            final MethodNode m = (MethodNode) methods.next();

            if (m.name.equals(methodName) && m.desc.equals(methodDesc)) {

                AbstractInsnNode targetNode = null;
                int index = 0;

                for (Iterator iter = m.instructions.iterator(); iter.hasNext(); ) {

                    index++;
                    targetNode = (AbstractInsnNode) iter.next();

                    // Only a DUP at node 9 qualifies; the pattern string and the String
                    // constructor call go right after it.
                    if (targetNode.getOpcode() == Opcodes.DUP && index == 9) {

                        final InsnList toInject = new InsnList();

                        toInject.add(new LdcInsnNode("d/M/yyyy H:mm"));
                        // The INVOKESPECIAL consumes the DUP's copy and the pattern, so it relies
                        // on that copy being a new, not yet constructed SimpleDateFormat.
                        toInject.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, "java/text/SimpleDateFormat", "<init>", "(Ljava/lang/String;)V"));

                        m.instructions.insert(targetNode, toInject);

                        // insert puts the two new nodes after the target (0-based 8), so the node
                        // that first followed the DUP moves from 9 to 11 = index + 2 and is the
                        // one removed.
                        m.instructions.remove(m.instructions.get(index + 2));

                        break;

                    }

                }

                break;

            }


        }

        // Unlike the world patches, this writer also rebuilds the stack map frames from scratch.
        final ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        classN.accept(writer);

        return writer.toByteArray();

    }

}
