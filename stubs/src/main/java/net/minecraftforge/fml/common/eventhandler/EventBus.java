package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for FML's EventBus (the host, a plain stand-in): calls the @SubscribeEvent methods whose parameter fits the event. */
public class EventBus
{
    private final List<Method> methods = new ArrayList<>();
    /** The instance each method is called on, null for a static one. */
    private final List<Object> targets = new ArrayList<>();

    /** An instance registers its non-static @SubscribeEvent methods, a Class its static ones. */
    public void register(Object target)
    {
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods())
        {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass)
            {
                method.setAccessible(true);
                this.methods.add(method);
                this.targets.add(isClass ? null : target);
            }
        }
    }

    /** Calls the fitting methods in registration order; true when the event was cancelled. */
    public boolean post(Event event)
    {
        for (int i = 0; i < this.methods.size(); i++)
        {
            Method method = this.methods.get(i);
            if (method.getParameterTypes()[0].isAssignableFrom(event.getClass()))
            {
                try
                {
                    method.invoke(this.targets.get(i), event);
                }
                catch (InvocationTargetException e)
                {
                    Throwable cause = e.getCause();
                    if (cause instanceof Error)
                    {
                        throw (Error) cause;
                    }
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                }
                catch (IllegalAccessException e)
                {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
