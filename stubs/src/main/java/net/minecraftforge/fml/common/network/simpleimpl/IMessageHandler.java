package net.minecraftforge.fml.common.network.simpleimpl;

/** Stand-in for FML's IMessageHandler (the host, a plain stand-in): handles a received message. */
public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage>
{
    REPLY onMessage(REQ message, MessageContext ctx);
}
