/*
 * Contract for a named value that can write its contents into a SqlBinder.
 */
package app.storage;

import db.SqlBinder;

public interface Bindable {
    String getName();
    void bindTo(SqlBinder binder);
}
