// Stands in for the yohyow andrIoLib library (database: query of one bean class).
package yohyow.andrIoLib.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder whereBuilder;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        whereBuilder = WhereBuilder.create(column, op, value);
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }
}
