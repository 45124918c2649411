package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

/** Stand-in for Minecraft's client (a host program, not rebuilt): the client thread and its task queue. */
public class Minecraft
{
    private static final Minecraft INSTANCE = new Minecraft();
    private final Queue<Runnable> scheduled = new ArrayDeque<>();
    private Thread thread = Thread.currentThread();

    /** getMinecraft */
    public static Minecraft func_71410_x()
    {
        return INSTANCE;
    }

    /** addScheduledTask: runs at once on the client thread, else at the next client tick. */
    public synchronized void func_152344_a(Runnable task)
    {
        if (Thread.currentThread() == this.thread)
        {
            task.run();
        }
        else
        {
            this.scheduled.add(task);
        }
    }

    /** runTick: the calling thread becomes the client thread and runs the queued tasks. */
    public synchronized void func_71407_l()
    {
        this.thread = Thread.currentThread();
        for (Runnable task; (task = this.scheduled.poll()) != null; )
        {
            task.run();
        }
    }
}
