// Stand-in for the host's language registry.
package fleet.com.intellij.lang

open class Language(val id: String) {
  init {
    // A second language with an ID already in use silently replaces the first in this stub,
    // whereas IntelliJ reports a duplicate language ID as an error.
    registered[id] = this
  }

  companion object {
    private val registered = mutableMapOf<String, Language>()

    fun findLanguageByID(id: String) = registered[id]

    fun unregisterLanguages(loader: ClassLoader) {
      registered.values.removeIf { it.javaClass.classLoader == loader }
    }
  }
}
