/*
 * Drives a watcher through one permanently running goal that claims both movement and look
 * control. Each tick counts down timers, rescans for a target on decision ticks, then branches.
 * With no target it idles. With a visible target it runs the watch, stalk and chase logic. With a
 * hidden target it searches the last known position until the configured search time passes. State
 * is split between this goal (target, timers) and the entity (behavior state, last seen position
 * and time), and transitionTo and rememberTargetPosition keep the two in step. Config values are
 * read on every use.
 */
package com.gartavel.deadwatch.ai;

import com.gartavel.deadwatch.config.DeadwatchConfig;
import com.gartavel.deadwatch.entity.WatcherEntity;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class WatcherAI extends Goal {
    /**
     * Checks use tickCount modulo this value, so scans and path refreshes fire on ticks 0, 10, 20
     * and so on.
     */
    private static final int DECISION_INTERVAL = 10;
    private static final int ATTACK_COOLDOWN_TICKS = 20;
    private static final double ATTACK_REACH_PADDING = 0.5D;
    /**
     * Compared against the cosine of the angle between the player's view and the direction to the
     * watcher; 0.86 is a cone of roughly 30 degrees.
     */
    private static final double WATCH_LOOK_DOT = 0.86D;
    /**
     * Hidden footsteps are spaced between 80 and 140 ticks apart, both ends inclusive.
     */
    private static final int MIN_HIDDEN_FOOTSTEP_DELAY = 80;
    private static final int MAX_HIDDEN_FOOTSTEP_DELAY = 140;

    private final WatcherEntity watcher;
    private Player target;
    /**
     * Only beginWatching sets this above zero; tick counts it down and never below zero.
     */
    private int stateDuration;
    private int attackCooldown;
    private int searchMoveCooldown;
    /**
     * Starts at 0, so the first footstep plays as soon as a search begins.
     */
    private long nextHiddenFootstepTime;

    public WatcherAI(WatcherEntity watcher) {
        this.watcher = watcher;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Returning true here and in canContinueToUse keeps the goal running permanently; all state
     * changes happen inside tick.
     */
    @Override
    public boolean canUse() {
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return true;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void start() {
        this.watcher.setBehaviorState(WatcherEntity.BehaviorState.IDLE);
    }

    @Override
    public void stop() {
        this.watcher.getNavigation().stop();
        this.target = null;
        this.watcher.setTarget(null);
        this.watcher.setBehaviorState(WatcherEntity.BehaviorState.IDLE);
    }

    /**
     * Timers count down first, then the target is refreshed and validated, so a target that died
     * or left the safe distance is dropped before any branch acts on it.
     */
    @Override
    public void tick() {
        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }

        if (this.stateDuration > 0) {
            this.stateDuration--;
        }

        if (this.watcher.tickCount % DECISION_INTERVAL == 0) {
            this.updateTarget();
        }

        // This runs every tick rather than only on decision ticks, because the target can die or
        // walk off between scans.
        if (!this.isValidTarget(this.target)) {
            this.forgetTarget();
        }

        if (this.target == null) {
            this.tickIdle();
            return;
        }

        if (this.watcher.hasLineOfSight(this.target)) {
            this.tickTargetVisible();
        } else {
            this.tickTargetHidden();
        }
    }

    /**
     * A still valid target is kept and no scan happens. Otherwise the nearest eligible player in
     * range and in sight becomes the target, its position is recorded and the watcher starts
     * stalking.
     */
    private void updateTarget() {
        if (this.isValidTarget(this.target)) {
            double safeDistance = DeadwatchConfig.safeDistance();
            if (this.watcher.distanceToSqr(this.target) > square(safeDistance)) {
                this.forgetTarget();
            }
            return;
        }

        double detectionRange = DeadwatchConfig.detectionRange();
        List<Player> players = this.watcher.level().getEntitiesOfClass(
            Player.class,
            this.watcher.getBoundingBox().inflate(detectionRange),
            this::isEligiblePlayer
        );

        // The box query returns a cube, so this filter trims its corners down to a sphere of
        // detectionRange.
        this.target = players.stream()
            .filter(player -> this.watcher.distanceToSqr(player) <= square(detectionRange))
            .filter(this.watcher::hasLineOfSight)
            .min(Comparator.comparingDouble(this.watcher::distanceToSqr))
            .orElse(null);

        if (this.target != null) {
            this.rememberTargetPosition();
            this.beginStalking();
        }
    }

    private void tickIdle() {
        this.watcher.setTarget(null);
        if (this.watcher.getBehaviorState() != WatcherEntity.BehaviorState.IDLE) {
            this.transitionTo(WatcherEntity.BehaviorState.IDLE, 0);
        }
    }

    /**
     * Once chasing or attacking, the watcher keeps chasing even when looked at. Otherwise, being
     * looked at freezes it in WATCHING, and proximity triggers a chase. Failing both, it stalks
     * toward the player.
     */
    private void tickTargetVisible() {
        this.rememberTargetPosition();
        this.watcher.getLookControl().setLookAt(this.target, 30.0F, 30.0F);

        boolean playerLooking = this.isPlayerLookingAtWatcher();
        double distanceSqr = this.watcher.distanceToSqr(this.target);
        double effectiveAggression = this.effectiveAggression();
        // The chase radius grows from 5 blocks at aggression 0 to 16 at aggression 1; at 0.5 it is
        // 10.5. effectiveAggression is capped at 1.
        double chaseDistance = 5.0D + effectiveAggression * 11.0D;

        if (this.watcher.getBehaviorState() == WatcherEntity.BehaviorState.CHASING
            || this.watcher.getBehaviorState() == WatcherEntity.BehaviorState.ATTACKING) {
            this.tickChase(distanceSqr);
            return;
        }

        // beginWatching runs only on entering WATCHING, so the duration is not re-rolled every
        // tick.
        if (playerLooking) {
            if (this.watcher.getBehaviorState() != WatcherEntity.BehaviorState.WATCHING) {
                this.beginWatching();
            }
            this.watcher.getNavigation().stop();
            // When the watch timer runs out under observation, the state flips to STALKING. The
            // next observed tick then re-enters WATCHING with a freshly rolled duration.
            if (this.stateDuration <= 0) {
                this.beginStalking();
            }
            return;
        }

        if (distanceSqr <= square(chaseDistance)) {
            this.beginChasing();
            this.tickChase(distanceSqr);
            return;
        }

        // If the player is unobserved and out of chase range, a WATCHING watcher stays frozen
        // until its timer expires.
        if (this.watcher.getBehaviorState() == WatcherEntity.BehaviorState.WATCHING) {
            if (this.stateDuration > 0) {
                this.watcher.getNavigation().stop();
                return;
            }
            this.beginStalking();
        }

        if (this.watcher.getBehaviorState() != WatcherEntity.BehaviorState.STALKING) {
            this.beginStalking();
        }

        // Path requests go out only on decision ticks, at 0.55 of the normalized speed factor.
        if (this.watcher.tickCount % DECISION_INTERVAL == 0) {
            this.watcher.getNavigation().moveTo(this.target, movementSpeedScale() * 0.55D);
        }
    }

    /**
     * Time since sighting is measured from the game time the entity stored when it last remembered
     * the player's position.
     */
    private void tickTargetHidden() {
        this.watcher.setTarget(null);
        BlockPos lastSeenPosition = this.watcher.getLastKnownPosition();

        if (lastSeenPosition == null) {
            this.forgetTarget();
            return;
        }

        long ticksSinceSeen = this.watcher.level().getGameTime() - this.watcher.getLastSeenGameTime();
        if (ticksSinceSeen >= DeadwatchConfig.searchDurationTicks()) {
            this.forgetTarget();
            return;
        }

        this.playHiddenFootsteps();

        if (this.watcher.getBehaviorState() != WatcherEntity.BehaviorState.SEARCHING) {
            this.transitionTo(WatcherEntity.BehaviorState.SEARCHING, 0);
            this.searchMoveCooldown = 0;
        }

        Vec3 searchCenter = Vec3.atBottomCenterOf(lastSeenPosition);
        this.watcher.getLookControl().setLookAt(searchCenter.x, searchCenter.y + 1.0D, searchCenter.z);

        // Within 2.5 blocks of the search center, the watcher stands still and keeps looking at
        // that spot.
        if (this.watcher.distanceToSqr(searchCenter) <= 2.5D * 2.5D) {
            this.watcher.getNavigation().stop();
            return;
        }

        // Post-decrement means the move fires when the counter is already 0 and then resets it to
        // 20. While searching, paths are therefore refreshed every 21 ticks.
        if (this.searchMoveCooldown-- <= 0) {
            this.watcher.getNavigation().moveTo(lastSeenPosition.getX() + 0.5D, lastSeenPosition.getY(), lastSeenPosition.getZ() + 0.5D, 0.8D);
            this.searchMoveCooldown = ATTACK_COOLDOWN_TICKS;
        }
    }

    /**
     * Attack reach is twice the watcher's width plus the target's width plus padding. With a
     * 0.6-wide watcher and a 0.6-wide player, that is 1.2 + 0.6 + 0.5 = 2.3 blocks.
     */
    private void tickChase(double distanceSqr) {
        this.watcher.setTarget(this.target);
        this.watcher.getLookControl().setLookAt(this.target, 30.0F, 30.0F);

        double attackRange = this.watcher.getBbWidth() * 2.0D + this.target.getBbWidth() + ATTACK_REACH_PADDING;
        if (distanceSqr <= square(attackRange)) {
            this.watcher.getNavigation().stop();
            this.transitionTo(WatcherEntity.BehaviorState.ATTACKING, 0);

            // While in reach the watcher stays ATTACKING, but it hits only once per 20-tick
            // cooldown.
            if (this.attackCooldown <= 0) {
                this.watcher.swing(InteractionHand.MAIN_HAND);
                this.watcher.doHurtTarget(this.target);
                this.attackCooldown = ATTACK_COOLDOWN_TICKS;
            }
            return;
        }

        if (this.watcher.getBehaviorState() != WatcherEntity.BehaviorState.CHASING) {
            this.transitionTo(WatcherEntity.BehaviorState.CHASING, 0);
        }

        if (this.watcher.tickCount % DECISION_INTERVAL == 0) {
            this.watcher.getNavigation().moveTo(this.target, movementSpeedScale() * this.chaseSpeedScale());
        }
    }

    private void playHiddenFootsteps() {
        if (this.watcher.level().isClientSide || this.watcher.level().getGameTime() < this.nextHiddenFootstepTime) {
            return;
        }

        // Passing a null player sends the sound to everyone nearby; pitch varies between 0.65 and
        // 0.85.
        this.watcher.level().playSound(null, this.watcher.blockPosition(), SoundEvents.ZOMBIE_STEP, SoundSource.HOSTILE, 0.7F, 0.65F + this.watcher.getRandom().nextFloat() * 0.2F);
        // nextInt(61) gives 0 to 60, so the delay ranges from 80 to 140 ticks.
        int delay = MIN_HIDDEN_FOOTSTEP_DELAY + this.watcher.getRandom().nextInt(MAX_HIDDEN_FOOTSTEP_DELAY - MIN_HIDDEN_FOOTSTEP_DELAY + 1);
        this.nextHiddenFootstepTime = this.watcher.level().getGameTime() + delay;
    }

    /**
     * For example, aggression 0.6 with a night multiplier of 2 gives 1.2, which is capped to 1.0.
     */
    private double effectiveAggression() {
        return Math.min(1.0D, DeadwatchConfig.aggression() * this.nightAggressionMultiplier());
    }

    private double nightAggressionMultiplier() {
        // Night is day-cycle ticks 13000 through 23000 of 24000, inclusive.
        long time = this.watcher.level().getDayTime() % 24000L;
        return time >= 13000L && time <= 23000L ? DeadwatchConfig.nighttimeAggressionMultiplier() : 1.0D;
    }

    /**
     * Chase speed runs from 1.15 at aggression 0 to 1.4375 at aggression 1.
     */
    private double chaseSpeedScale() {
        return 1.15D * (1.0D + this.effectiveAggression() * 0.25D);
    }

    /**
     * Divides the configured speed by 0.29, so a configured 0.29 yields a factor of exactly 1.0.
     */
    private static double movementSpeedScale() {
        return DeadwatchConfig.movementSpeed() / 0.29D;
    }

    private boolean isPlayerLookingAtWatcher() {
        if (this.target == null || !this.target.hasLineOfSight(this.watcher)) {
            return false;
        }

        // Aims from the player's eyes at the watcher's mid-height. Both vectors are unit length,
        // so their dot product is the cosine of the angle between them.
        Vec3 toWatcher = this.watcher.position().add(0.0D, this.watcher.getEyeHeight() * 0.5D, 0.0D).subtract(this.target.getEyePosition()).normalize();
        Vec3 look = this.target.getViewVector(1.0F);
        return look.dot(toWatcher) > WATCH_LOOK_DOT;
    }

    private boolean isEligiblePlayer(Player player) {
        return player.isAlive() && !player.isSpectator() && !player.isCreative();
    }

    /**
     * Because validity also requires the safe distance, a target that moves beyond it is forgotten
     * on the very next tick.
     */
    private boolean isValidTarget(Player player) {
        return player != null && this.isEligiblePlayer(player) && this.watcher.distanceToSqr(player) <= square(DeadwatchConfig.safeDistance());
    }

    private void rememberTargetPosition() {
        this.watcher.rememberPlayerPosition(this.target.blockPosition());
    }

    private void beginStalking() {
        this.transitionTo(WatcherEntity.BehaviorState.STALKING, 0);
    }

    private void beginWatching() {
        int minDuration = DeadwatchConfig.minWatchDurationTicks();
        int maxDuration = DeadwatchConfig.maxWatchDurationTicks();
        // The duration is drawn from minDuration to maxDuration inclusive.
        int duration = minDuration + this.watcher.getRandom().nextInt(maxDuration - minDuration + 1);
        this.transitionTo(WatcherEntity.BehaviorState.WATCHING, duration);
        this.watcher.getNavigation().stop();
    }

    private void beginChasing() {
        this.watcher.setTarget(this.target);
        this.transitionTo(WatcherEntity.BehaviorState.CHASING, 0);
    }

    /**
     * Clearing the entity's last known position too means tickTargetHidden cannot resume a search
     * for the forgotten player.
     */
    private void forgetTarget() {
        this.target = null;
        this.watcher.setTarget(null);
        this.watcher.clearLastKnownPosition();
        this.watcher.getNavigation().stop();
        this.transitionTo(WatcherEntity.BehaviorState.IDLE, 0);
    }

    private void transitionTo(WatcherEntity.BehaviorState state, int duration) {
        this.watcher.setBehaviorState(state);
        this.stateDuration = duration;
    }

    private static double square(double value) {
        return value * value;
    }
}
