/*
 * Supplies DownloadManager objects: create returns one shared factory held lazily by
 * InstanceHolder, while get and newInstance build a new DownloadManager on every call.
 */
package norvaza.io.speedtestphone.utils;

import dagger.internal.Factory;

public final class DownloadManager_Factory implements Factory<DownloadManager> {
  @Override
  public DownloadManager get() {
    return newInstance();
  }

  public static DownloadManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadManager newInstance() {
    return new DownloadManager();
  }

  private static final class InstanceHolder {
    private static final DownloadManager_Factory INSTANCE = new DownloadManager_Factory();
  }
}
