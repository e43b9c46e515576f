// Stands in for the yohyow andrIoLib library (database: checked error of every Database call).
package yohyow.andrIoLib.db;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
