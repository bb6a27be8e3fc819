package selnonor.omnimobs.entities.base;

/**
 * Marker interface for entities that are meant to be invulnerable.
 */
public interface IInvulnerableEntity
{
}
