// Stand-in for the host's plugin loading: the entities a plugin makes, retracted when it unloads.
package fleet.kernel.plugins

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.RetractableEntity
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar
import kotlin.reflect.KClass

class ContributionScope(vararg registrars: SchemaRegistrar) {
  private val factories = registrars.map { registrar ->
    SchemaBuilder().let { schema -> with(registrar) { schema.registerSchema() } to schema.types }
  }
  val entities = mutableListOf<Entity>()

  fun <T : Entity> new(type: KClass<T>, init: T.() -> Unit): T {
    val factory = factories.first { (_, types) -> type in types }.first
    @Suppress("UNCHECKED_CAST")
    return (factory.create(entities.size + 1, true) as T).apply(init).also { entities += it }
  }

  fun unload() {
    entities.forEach { (it as? RetractableEntity)?.onRetract()?.run() }
    entities.clear()
  }
}
