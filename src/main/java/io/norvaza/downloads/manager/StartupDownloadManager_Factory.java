/*
 * Creates StartupDownloadManager objects, which take no dependencies. One stateless factory, held
 * in a nested class that the JVM initializes once on first use, serves every caller, while get()
 * still returns a new manager each time.
 */
package io.norvaza.downloads.manager;

import dagger.internal.Factory;

public final class StartupDownloadManager_Factory implements Factory<StartupDownloadManager> {
  @Override
  public StartupDownloadManager get() {
    return newInstance();
  }

  public static StartupDownloadManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StartupDownloadManager newInstance() {
    return new StartupDownloadManager();
  }

  private static final class InstanceHolder {
    private static final StartupDownloadManager_Factory INSTANCE = new StartupDownloadManager_Factory();
  }
}
