// Stand-in for the host's entity store: entity types.
package com.jetbrains.rhizomedb

interface Entity

interface LegacyEntity : Entity

interface RetractableEntity : Entity {
  fun onRetract(): Callback? = null

  /** Run after the entity is retracted. */
  fun interface Callback {
    fun run()
  }
}
