/*
 * Drives the Watcher's state machine on a night forest level by placing a player and a Watcher and
 * turning the player. With no player the Watcher idles. With the player facing away it stalks, and
 * with the player facing it, it watches without moving. Up close with the player facing away, it
 * chases and then attacks. Other tests check attack timing and damage, a larger chase radius at
 * night, searching when the player is hidden, and dropping targets that are far, creative or
 * spectating. Each test starts from the default config loaded before it.
 */
package com.gartavel.deadwatch;

import static com.gartavel.deadwatch.entity.WatcherEntity.BehaviorState.ATTACKING;
import static com.gartavel.deadwatch.entity.WatcherEntity.BehaviorState.CHASING;
import static com.gartavel.deadwatch.entity.WatcherEntity.BehaviorState.IDLE;
import static com.gartavel.deadwatch.entity.WatcherEntity.BehaviorState.SEARCHING;
import static com.gartavel.deadwatch.entity.WatcherEntity.BehaviorState.STALKING;
import static com.gartavel.deadwatch.entity.WatcherEntity.BehaviorState.WATCHING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavel.deadwatch.entity.WatcherEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Watcher's state machine, run by its goal selector as the level ticks it. */
class WatcherAITest {
    /**
     * Yaw 0 faces positive z, where every test puts the Watcher, and yaw 180 faces away from it.
     */
    private static final float LOOK_AT_WATCHER = 0.0F;
    private static final float LOOK_AWAY = 180.0F;

    @BeforeEach
    void load() throws Exception {
        TestGame.load(Dist.DEDICATED_SERVER, null);
    }

    @Test
    void stalksWatchesChasesAndAttacks() {
        ServerLevel level = TestGame.forest(14_000L);
        WatcherEntity watcher = TestGame.watcher(level, 0.5D, 30.5D);
        // Without any player, ten ticks leave the Watcher idle.
        TestGame.tick(level, 10);
        assertEquals(IDLE, watcher.getBehaviorState());

        Player player = TestGame.player(level, 0.5D, 0.5D);
        player.setRot(LOOK_AWAY, 0.0F);
        TestGame.tick(level, 10);
        assertEquals(STALKING, watcher.getBehaviorState());

        player.setRot(LOOK_AT_WATCHER, 0.0F);
        // One tick to freeze, then the position is recorded so the next 15 ticks can prove it
        // stays put.
        TestGame.tick(level, 1);
        Vec3 frozenAt = watcher.position();
        TestGame.tick(level, 15);
        assertEquals(WATCHING, watcher.getBehaviorState());
        // Only z is compared, since the Watcher approaches along the z axis.
        assertEquals(frozenAt.z, watcher.getZ());

        // At 10 blocks with the player facing away, the Watcher starts chasing.
        watcher.setPos(0.5D, 65.0D, 10.5D);
        player.setRot(LOOK_AWAY, 0.0F);
        TestGame.tick(level, 10);
        assertEquals(CHASING, watcher.getBehaviorState());
        TestGame.tick(level, 30);
        assertEquals(ATTACKING, watcher.getBehaviorState());
        // Thirty ticks bring it into reach, and the hit lowers the player from full health, 20.
        assertTrue(player.getHealth() < 20.0F);
    }

    @Test
    void attacksInReachEveryTwentyTicks() {
        ServerLevel level = TestGame.forest(14_000L);
        Player player = TestGame.player(level, 0.5D, 0.5D);
        player.setRot(LOOK_AWAY, 0.0F);
        // 1.5 blocks is within reach. The first hit lands within 10 ticks and takes health from 20
        // to 14. The next lands exactly 20 ticks later: after 19 ticks health is still 14, and on
        // the 20th it drops to 8.
        TestGame.watcher(level, 0.5D, 2.0D);
        TestGame.tick(level, 10);
        assertEquals(14.0F, player.getHealth());
        TestGame.tick(level, 19);
        assertEquals(14.0F, player.getHealth());
        TestGame.tick(level, 1);
        assertEquals(8.0F, player.getHealth());
    }

    @Test
    void chaseRadiusIsLargerAtNight() {
        // At 14 blocks the Watcher stalks by day but chases at night, so the night radius covers
        // 14 blocks and the day radius does not.
        assertEquals(STALKING, stateAtDistance(6_000L, 14.0D));
        assertEquals(CHASING, stateAtDistance(14_000L, 14.0D));
    }

    @Test
    void searchesWithFootstepsThenGivesUp() {
        ServerLevel level = TestGame.forest(14_000L);
        WatcherEntity watcher = stalkingPlayerAtSpawn(level);

        // Stone fills the eight columns around the player at y 65 and 66 and roofs the 3 by 3 at y
        // 67. Only the player's own column stays open, so the player is walled in.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                for (int y = 65; y <= 67; y++) {
                    if (x != 0 || z != 0 || y == 67) {
                        level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 2);
                    }
                }
            }
        }
        TestGame.tick(level, 1);
        assertEquals(SEARCHING, watcher.getBehaviorState());
        // While searching, the Watcher plays zombie footsteps.
        assertTrue(level.playedSounds.stream().anyMatch(sound -> sound.getLocation().getPath().equals("entity.zombie.step")));
        // 240 ticks, 12 seconds, end the search, and the last known position is cleared.
        TestGame.tick(level, 240);
        assertEquals(IDLE, watcher.getBehaviorState());
        assertEquals(null, watcher.getLastKnownPosition());
    }

    @Test
    void dropsTargetsPastSafeDistanceAndIgnoresCreativeAndSpectators() {
        ServerLevel level = TestGame.forest(14_000L);
        WatcherEntity watcher = stalkingPlayerAtSpawn(level);
        Player player = level.players().get(0);
        // Moving the player to z -45 puts it about 75 blocks from where the Watcher started, past
        // the safe distance.
        player.setPos(0.5D, 65.0D, -45.0D);
        TestGame.tick(level, 1);
        assertEquals(IDLE, watcher.getBehaviorState());

        player.setPos(0.5D, 65.0D, 25.5D);
        // A creative player 25 blocks away is ignored for a full second.
        player.creative = true;
        TestGame.tick(level, 20);
        assertEquals(IDLE, watcher.getBehaviorState());
        player.creative = false;
        player.spectator = true;
        TestGame.tick(level, 20);
        assertEquals(IDLE, watcher.getBehaviorState());
        // The spectator is never attacked, so health stays at the full 20.
        assertEquals(20.0F, player.getHealth());
    }

    /**
     * Leaves the Watcher stalking a player at spawn, 30 blocks away and facing away from it.
     */
    private static WatcherEntity stalkingPlayerAtSpawn(ServerLevel level) {
        TestGame.player(level, 0.5D, 0.5D).setRot(LOOK_AWAY, 0.0F);
        WatcherEntity watcher = TestGame.watcher(level, 0.5D, 30.5D);
        TestGame.tick(level, 10);
        assertEquals(STALKING, watcher.getBehaviorState());
        return watcher;
    }

    /**
     * Places the Watcher the given distance along positive z from a player facing away, and
     * reports its state after 10 ticks.
     */
    private static WatcherEntity.BehaviorState stateAtDistance(long dayTime, double distance) {
        ServerLevel level = TestGame.forest(dayTime);
        TestGame.player(level, 0.5D, 0.5D).setRot(LOOK_AWAY, 0.0F);
        WatcherEntity watcher = TestGame.watcher(level, 0.5D, 0.5D + distance);
        TestGame.tick(level, 10);
        return watcher.getBehaviorState();
    }
}
