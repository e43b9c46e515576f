// Stands in for the yohyow andrIoLib library (database: WHERE clause builder).
package yohyow.andrIoLib.db.sqlite;

public class WhereBuilder {
    private final String column;
    private final String op;
    private final Object value;

    private WhereBuilder(String column, String op, Object value) {
        this.column = column;
        this.op = op;
        this.value = value;
    }

    public static WhereBuilder create(String column, String op, Object value) {
        return new WhereBuilder(column, op, value);
    }

    public String getWhereClause() {
        return value == null ? "\"" + column + "\" IS NULL" : "\"" + column + "\" " + op + " ?";
    }

    public String[] getWhereArgs() {
        if (value == null) {
            return null;
        }
        if (value instanceof Boolean) {
            return new String[]{(Boolean) value ? "1" : "0"};
        }
        return new String[]{String.valueOf(value)};
    }
}
