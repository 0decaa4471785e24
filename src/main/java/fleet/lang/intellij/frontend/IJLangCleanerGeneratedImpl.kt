/*
 * Backs the entity's loader property with a database attribute, reading and writing it through
 * RTget and RTset with the attribute id held by the schema passed in at construction.
 */
package fleet.lang.intellij.frontend

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

public class IJLangCleanerGeneratedImpl(
    eid: Int,
    initialized: Boolean,
    public val entitySchema: IJLangCleanerGeneratedSchema,
) : BaseEntity(eid, IJLangCleaner::class, initialized), IJLangCleaner {
    override var loader: java.lang.ClassLoader
        get() = RTget(entitySchema.loaderAttr) as java.lang.ClassLoader
        set(value) = RTset(entitySchema.loaderAttr, value)
}
