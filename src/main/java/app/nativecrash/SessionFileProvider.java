/*
 * Six parameterless getters, each returning a File; implementations decide which file each one
 * gives.
 */
package app.nativecrash;

import java.io.File;

/** The files a native crash session keeps; a getter returns null when that file is absent. */
public interface SessionFileProvider {
  File a();

  File b();

  File c();

  File d();

  File e();

  File f();
}
