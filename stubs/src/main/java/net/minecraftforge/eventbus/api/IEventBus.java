// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Calls each listener whose event type the posted event is, in the order they were added.
 */
public interface IEventBus {
    /** Adds every static {@code @SubscribeEvent} method of the class, keyed by its parameter type. */
    void register(Class<?> subscriber);

    <E extends Event> void addListener(Class<E> type, Consumer<E> listener);

    /** Returns true when the event was canceled. */
    boolean post(Event event);

    static IEventBus create() {
        return new Bus();
    }

    final class Bus implements IEventBus {
        private final List<Object[]> listeners = new ArrayList<>();

        @Override
        public void register(Class<?> subscriber) {
            for (Method method : subscriber.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    addListener(method.getParameterTypes()[0].asSubclass(Event.class), event -> invoke(method, event));
                }
            }
        }

        @Override
        public <E extends Event> void addListener(Class<E> type, Consumer<E> listener) {
            listeners.add(new Object[] { type, listener });
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean post(Event event) {
            for (Object[] listener : List.copyOf(listeners)) {
                if (((Class<?>) listener[0]).isInstance(event)) {
                    ((Consumer<Event>) listener[1]).accept(event);
                }
            }
            return event.isCanceled();
        }

        private static void invoke(Method method, Event event) {
            try {
                method.invoke(null, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
            }
        }
    }
}
