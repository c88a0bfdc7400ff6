/*
 * Declares an object contract with two no-argument hooks, update and render.
 */
package main;

public interface Entity {

    void update();

    void render();

}
