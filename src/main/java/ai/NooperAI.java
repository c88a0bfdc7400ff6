package ai;

import entities.Nooper;

import org.lwjgl.util.vector.Vector3f;

import player.Player;

/**
 * Steers one nooper each update: toward the player at a fixed speed while within followDistance,
 * otherwise to a standstill.
 */
public class NooperAI {
    private Nooper nooper;
    private Player player;
    private float followDistance = 100.0f; // The distance within which the noopers will follow the player

    public NooperAI(Nooper nooper, Player player) {
        this.nooper = nooper;
        this.player = player;
    }

    public void update() {
        float distance = calculateDistance();

        // The bound is inclusive, so a nooper at exactly followDistance still follows.
        if (distance <= followDistance) {
            followPlayer();
        } else {
            stopFollowing();
        }
    }

    private void followPlayer() {
        Vector3f direction = new Vector3f();
        Vector3f.sub(Player.getPosition(), nooper.getPosition(), direction);
        // Normalising makes speed alone set the step, e.g. offset (3,0,4) becomes (0.6,0,0.8),
        // then (0.3,0,0.4) after scaling. At the player's own position there is no direction to
        // normalise, and the velocity becomes zero.
        if (direction.lengthSquared() > 0) {
            direction.normalise();
        }
        
        float speed = 0.5f; // Speed at which the nooper follows the player
        direction.scale(speed);
        
        nooper.setVelocity(direction); // Set the velocity to follow the player
    }

    private void stopFollowing() {
        nooper.setVelocity(new Vector3f(0, 0, 0)); // Stop the nooper's movement
    }

    private float calculateDistance() {
        Vector3f playerPos = Player.getPosition();
        Vector3f nooperPos = nooper.getPosition();
        return Vector3f.sub(playerPos, nooperPos, null).length();
    }
}
