// Stand-in for the host's entity store: schemas, attributes and entity values.
package com.jetbrains.rhizomedb.impl

import com.jetbrains.rhizomedb.Entity
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

interface EntityFactory {
  fun create(eid: Int, initialized: Boolean): Entity
}

interface SchemaRegistrar {
  fun SchemaBuilder.registerSchema(): EntityFactory
}

class SchemaBuilder {
  internal val types = mutableSetOf<KClass<*>>()
  internal val attributes = mutableMapOf<String, Int>()
  internal val properties = mutableMapOf<KProperty<*>, Int>()
}

fun SchemaBuilder.RTsuperclass(type: KClass<*>) {
  types += type
}

fun SchemaBuilder.RTdeclareAttribute(property: KProperty<*>, ident: String, schema: RTSchemaConstructor) {
  properties[property] = attributes.getOrPut(ident) { attributes.size + 1 }
}

fun SchemaBuilder.RTfindAttribute(property: KProperty<*>): Int? = properties[property]

fun SchemaBuilder.RTaddPropertyToAttribute(attribute: Int, property: KProperty<*>) {
  properties[property] = attribute
}

class RTSchemaConstructor(vararg flags: Boolean)

abstract class BaseEntity(val eid: Int, val entityClass: KClass<*>, val initialized: Boolean) : Entity {
  internal val values = mutableMapOf<Long, Any?>()
}

fun BaseEntity.RTget(attribute: Long): Any? = values[attribute]

fun BaseEntity.RTset(attribute: Long, value: Any?) {
  values[attribute] = value
}
