package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

/** Stand-in for FML's SimpleNetworkWrapper (the host, a plain stand-in): encodes messages with their discriminator, decodes them on the client. */
public class SimpleNetworkWrapper
{
    private final Map<Class<?>, Integer> ids = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Integer, IMessageHandler<IMessage, ?>> clientHandlers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
        Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side)
    {
        this.ids.put(message, discriminator);
        this.types.put(discriminator, message);
        if (side == Side.CLIENT)
        {
            this.clientHandlers.put(discriminator, (IMessageHandler<IMessage, ?>) create(handler));
        }
    }

    /** Sends to the client (the one host has): the discriminator byte, then the message's bytes. */
    public void sendTo(IMessage message, EntityPlayerMP player)
    {
        Integer id = this.ids.get(message.getClass());
        if (id == null)
        {
            throw new IllegalArgumentException("Unregistered message " + message.getClass());
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(id);
        message.toBytes(buf);
        this.receive(buf);
    }

    /** The client's end: reads the discriminator, decodes a new message and hands it to the client handler. */
    public void receive(ByteBuf buf)
    {
        int id = buf.readUnsignedByte();
        IMessageHandler<IMessage, ?> handler = this.clientHandlers.get(id);
        if (handler == null)
        {
            throw new IllegalArgumentException("Undefined discriminator " + id);
        }
        IMessage message = create(this.types.get(id));
        message.fromBytes(buf);
        handler.onMessage(message, new MessageContext(Side.CLIENT));
    }

    private static <T> T create(Class<T> type)
    {
        try
        {
            return type.getConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new RuntimeException(e);
        }
    }
}
