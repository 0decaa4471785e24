/*
 * An entity holding a class loader whose retraction callback unregisters the languages tied to
 * that loader.
 */
package fleet.lang.intellij.frontend

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.RetractableEntity
import fleet.com.intellij.lang.Language

interface IJLangCleaner : RetractableEntity, LegacyEntity {
  var loader: ClassLoader

  override fun onRetract(): RetractableEntity.Callback? {
    // The loader is read into a local while the entity still exists, so the callback does not read
    // the entity's attribute later.
    val loader = loader
    return RetractableEntity.Callback {
        Language.unregisterLanguages(loader)
    }
  }
}
