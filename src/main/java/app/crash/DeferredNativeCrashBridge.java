/*
 * Forwards native crash queries to a component that a Deferred provider resolves later, and
 * answers as if no native component exists until then. The constructor registers a callback that
 * stores the resolved component in an atomic reference. The availability, crash-data and
 * file-provider methods read that reference and fall back to false or to a null-file provider
 * while it is empty. Open-session calls are not dropped: each one registers its own callback with
 * the Deferred, which forwards the call once the component resolves.
 */
package app.crash;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Implements {@link NativeCrashBridge} on top of a native component that is resolved
 * asynchronously.
 *
 * <p>Until the component is available it behaves as if no native component exists; open session
 * calls are queued and forwarded once it has been resolved.
 */
public final class DeferredNativeCrashBridge implements NativeCrashBridge {
  private final Deferred<NativeCrashBridge> deferredProvider;
  /**
   * Null until onNativeComponentAvailable runs; the atomic reference makes the value set on the
   * callback's thread visible to callers on other threads.
   */
  private final AtomicReference<NativeCrashBridge> nativeComponent;

  /**
   * One shared instance serves every lookup made before resolution, since its getters keep no
   * state and return null.
   */
  private static final NativeSessionFiles NO_OP_FILES = new NullSessionFiles();

  public DeferredNativeCrashBridge(Deferred<NativeCrashBridge> deferredProvider) {
    nativeComponent = new AtomicReference<>(null);

    this.deferredProvider = deferredProvider;
    this.deferredProvider.whenAvailable(this::onNativeComponentAvailable);
  }

  /** Stores the resolved native component in the {@link #nativeComponent} field. */
  private void onNativeComponentAvailable(Provider<NativeCrashBridge> provider) {
    CrashlyticsLogger.getInstance().debug("Crashlytics native component now available.");
    nativeComponent.set(provider.get());
  }

  /**
   * Takes the component from the handle it is given rather than from nativeComponent, so
   * forwarding does not depend on the storing callback having run first.
   */
  private static void forwardOpenSession(
      String sessionId,
      String generator,
      long startedAtSeconds,
      StaticSessionData sessionData,
      Provider<NativeCrashBridge> nativeComponentHandle) {
    nativeComponentHandle.get().openSession(
        sessionId, generator, startedAtSeconds, sessionData);
  }

  @Override
  public NativeSessionFiles getFileProvider(String sessionId) {
    // Read once into a local, so the null check and the call use the same value even if the field
    // is set in between.
    NativeCrashBridge component = nativeComponent.get();
    return component == null ? NO_OP_FILES : component.getFileProvider(sessionId);
  }

  @Override
  public boolean isAvailable() {
    NativeCrashBridge component = nativeComponent.get();
    return component != null && component.isAvailable();
  }

  @Override
  public boolean hasCrashDataForSession(String sessionId) {
    NativeCrashBridge component = nativeComponent.get();
    return component != null && component.hasCrashDataForSession(sessionId);
  }

  @Override
  public void openSession(
      String sessionId, String generator, long startedAtSeconds, StaticSessionData sessionData) {
    CrashlyticsLogger.getInstance()
        .verbose("Deferring native open session: " + sessionId);
    deferredProvider.whenAvailable(
        handle ->
            forwardOpenSession(
                sessionId, generator, startedAtSeconds, sessionData, handle));
  }

  private static final class NullSessionFiles implements NativeSessionFiles {
    @Override
    public File getNativeCrashDir() {
      return null;
    }

    @Override
    public File getCrashMetadataFile() {
      return null;
    }

    @Override
    public File getSessionFile() {
      return null;
    }

    @Override
    public File getBinaryImagesFile() {
      return null;
    }

    @Override
    public File getAppFile() {
      return null;
    }

    @Override
    public File getMinidumpFile() {
      return null;
    }
  }
}
