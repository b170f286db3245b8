/*
 * Implements the storage helper interface around a database wrapper and an opened flag.
 * getWritableDatabase runs ensureOpen only while opened is false and sets the flag afterwards,
 * holding the same lock that close takes.
 */
package app.database;

import app.storage.SupportDatabase;
import app.storage.SupportHelper;

import java.io.File;

public final class SqliteHelper implements SupportHelper {
	public DatabaseWrapper database;
	public boolean opened;

	public final void copyFromFile(final File databaseFile) {
		// No copy source is configured.
		throw new IllegalStateException("copyFromAssetPath and copyFromFile == null!");
	}

	public final void ensureOpen() {
		getDatabaseName();
		throw null;
	}

	@Override
	public final synchronized void close() {
		throw null;
	}
	@Override
	public final synchronized SupportDatabase getWritableDatabase() {
		if (!opened) {
			ensureOpen();
			opened = true;
		}
		throw null;
	}

	@Override
	public final String getDatabaseName() {
		throw null;
	}

	@Override
	public final void setWriteAheadLoggingEnabled(boolean enabled) {
		throw null;
	}
}
