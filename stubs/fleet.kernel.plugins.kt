// Stand-in for the host's plugin loading: the entities a plugin makes, retracted when it unloads.
package fleet.kernel.plugins

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.RetractableEntity
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar
import kotlin.reflect.KClass

class ContributionScope(private vararg val registrars: SchemaRegistrar) {
  private val schema = SchemaBuilder()
  val entities = mutableListOf<Entity>()

  fun <T : Entity> new(type: KClass<T>, init: T.() -> Unit): T {
    val factory = registrars.firstNotNullOf { registrar ->
      schema.types.clear()
      with(registrar) { schema.registerSchema() }.takeIf { type in schema.types }
    }
    @Suppress("UNCHECKED_CAST")
    return (factory.create(entities.size + 1, true) as T).apply(init).also { entities += it }
  }

  fun unload() {
    entities.forEach { (it as? RetractableEntity)?.onRetract()?.run() }
    entities.clear()
  }
}
