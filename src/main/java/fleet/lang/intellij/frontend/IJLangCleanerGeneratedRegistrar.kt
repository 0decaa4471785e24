/*
 * Builds the entity's schema when the registrar runs. It records the three supertypes and ties the
 * loader property to its attribute. It then declares that attribute and returns a schema object
 * holding the attribute id. That object is the factory that creates entity instances.
 */
package fleet.lang.intellij.frontend

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.RetractableEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTsuperclass
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar

public object IJLangCleanerGeneratedRegistrar : SchemaRegistrar {
    override fun SchemaBuilder.registerSchema(): EntityFactory {
        this.RTsuperclass(RetractableEntity::class)
        this.RTsuperclass(LegacyEntity::class)
        this.RTsuperclass(IJLangCleaner::class)
        // When an attribute for loader is already known, the property is attached to it before the
        // declaration below runs.
        this.RTfindAttribute(IJLangCleaner::loader)?.also { attrId ->
            this.RTaddPropertyToAttribute(attrId, IJLangCleaner::loader)
        }
        // The attribute is named by the interface's qualified name plus the property name.
        this.RTdeclareAttribute(IJLangCleaner::loader, "fleet.lang.intellij.frontend.IJLangCleaner/loader",
            RTSchemaConstructor(false, false, false, false, false, false, true, false))
        val attrs = IJLangCleanerGeneratedSchema(
            loaderAttr = RTfindAttribute(IJLangCleaner::loader)!!.toLong(),
        )
        return attrs
    }
}
