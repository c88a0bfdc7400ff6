/*
 * Holds a public list of entities.Entity objects and calls update, then render, on each one in
 * insertion order. spawnEntity appends with no check for null or duplicates.
 */
package main;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntitySpawner {

    /**
     * This list is public and mutable, so callers can change it directly.
     */
    public List<entities.Entity> entities = new ArrayList<>();

    public void spawnEntity(entities.Entity entity) {

        entities.add(entity);

    }

    public void update() {

        Iterator<entities.Entity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            entities.Entity entity = iterator.next();
            entity.update();
        }

    }

    public void render() {
        for (entities.Entity entity : entities) {
            entity.render();
        }
    }

}
