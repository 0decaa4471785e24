@file:JvmName("IJLangCleanerKt")

package fleet.lang.intellij.frontend

import fleet.kernel.plugins.ContributionScope

// inlined so that the anonymous object belongs to the caller and yields the caller's class loader
inline fun ContributionScope.ijLangCleaner() {
  val classLoader = object {}::class.java.classLoader
  // On retraction this entity unregisters the languages loaded by that class loader.
  new(IJLangCleaner::class) {
    loader = classLoader
  }
}
