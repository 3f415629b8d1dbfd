// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Runs goals by priority: a goal starts only when no running goal of the same or a lower
 * priority number holds one of its flags, and it stops a less important one that does.
 */
public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();
    private int tickCount;

    public void addGoal(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    public void tick() {
        tickCount++;
        for (Entry entry : entries) {
            if (entry.running && !entry.goal.canContinueToUse()) {
                entry.stop();
            }
        }
        for (Entry entry : entries) {
            if (entry.running || !entry.goal.canUse()) {
                continue;
            }
            List<Entry> blockers = entries.stream().filter(other -> other.running
                    && !Collections.disjoint(other.goal.getFlags(), entry.goal.getFlags())).toList();
            if (blockers.stream().allMatch(other -> other.priority > entry.priority)) {
                blockers.forEach(Entry::stop);
                entry.running = true;
                entry.goal.start();
            }
        }
        for (Entry entry : entries) {
            if (entry.running && (entry.goal.requiresUpdateEveryTick() || tickCount % 2 == 0)) {
                entry.goal.tick();
            }
        }
    }

    private static final class Entry {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private void stop() {
            running = false;
            goal.stop();
        }
    }
}
