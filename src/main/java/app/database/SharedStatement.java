/*
 * Hands out a compiled statement for the query a subclass supplies through createQuery. It keeps
 * one cached instance per object and marks it busy with an atomic flag. Callers pair acquire with
 * release, passing back the statement they got.
 */
package app.database;

import app.framework.FrameworkDatabase;
import app.framework.FrameworkStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatement {
	public final AtomicBoolean inUse = new AtomicBoolean(false);
	public final DatabaseHolder holder;
	public volatile FrameworkStatement statement;
	public SharedStatement(DatabaseHolder holder) {
		this.holder = holder;
	}
	public abstract String createQuery();

	public final FrameworkStatement acquire() {
		holder.checkInitialized();
		FrameworkStatement statement;
		// Only the caller that flips the flag from false to true uses the cached statement,
		// compiling it on first use; a caller arriving while it is held gets a fresh statement
		// compiled just for it.
		if (inUse.compareAndSet(false, true)) {
			if (this.statement == null) {
				String query = createQuery();
				holder.checkInitialized();
				holder.checkTransactionState();
				FrameworkDatabase database = (FrameworkDatabase) holder.helper.getWritableDatabase();
				this.statement = new FrameworkStatement(database.delegate.compileStatement(query));
			}
			statement = this.statement;
		} else {
			String query = createQuery();
			holder.checkInitialized();
			holder.checkTransactionState();
			FrameworkDatabase database = (FrameworkDatabase) holder.helper.getWritableDatabase();
			statement = new FrameworkStatement(database.delegate.compileStatement(query));
		}
		return statement;
	}
	public final void release(FrameworkStatement statement) {
		// A statement compiled for a concurrent caller never matches the cached one, so releasing
		// it leaves the flag untouched.
		if (statement == this.statement) inUse.set(false);
	}
}
