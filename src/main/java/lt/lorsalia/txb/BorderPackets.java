/*
 * Carries one player's nearby village rectangles from server to client: the tracker builds a
 * Snapshot, toBytes writes the dimension, an unsigned-short count, then minX, minZ, maxX, maxZ per
 * rectangle, and fromBytes reads them back in that order before ClientReceiver hands the result to
 * the proxy.
 */
package lt.lorsalia.txb;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public final class BorderPackets
{
    /** Server -> client snapshot of the village borders for one dimension. */
    public static final class Snapshot implements IMessage
    {
        public int dimension;
        public List<Rect> rectangles = new ArrayList<>();

        /**
         * Used for decoding; fromBytes appends into the empty list this leaves.
         */
        public Snapshot()
        {
        }

        public Snapshot(int dimension, List<Rect> rectangles)
        {
            this.dimension = dimension;
            this.rectangles = new ArrayList<>(rectangles);
        }

        @Override
        public void fromBytes(ByteBuf buf)
        {
            this.dimension = buf.readInt();
            int count = buf.readUnsignedShort();
            // Rejected before any rectangle is read, matching the 128 cap toBytes applies.
            if (count > 128)
            {
                throw new IllegalArgumentException("Too many villages in border sync");
            }
            for (int i = 0; i < count; i++)
            {
                this.rectangles.add(new Rect(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt()));
            }
        }

        @Override
        public void toBytes(ByteBuf buf)
        {
            buf.writeInt(this.dimension);
            // With 130 rectangles, 128 is written as the count and the last two are not sent.
            buf.writeShort(Math.min(this.rectangles.size(), 128));
            for (int i = 0; i < this.rectangles.size() && i < 128; i++)
            {
                Rect rect = this.rectangles.get(i);
                buf.writeInt(rect.minX);
                buf.writeInt(rect.minZ);
                buf.writeInt(rect.maxX);
                buf.writeInt(rect.maxZ);
            }
        }
    }

    public static final class ClientReceiver implements IMessageHandler<Snapshot, IMessage>
    {
        @Override
        public IMessage onMessage(Snapshot message, MessageContext ctx)
        {
            // On a dedicated server the proxy is CommonProxy, whose handler does nothing; null
            // means no reply.
            TekTopiaXaeroBorders.proxy.handleSnapshot(message);
            return null;
        }
    }
}
