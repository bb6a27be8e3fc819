/*
 * Holds one mutable health value in a public float field.
 */
package selnonor.omnimobs.entities.base;

public class Health {
    public float health;

    public Health(float health) {
        this.health = health;
    }
}
