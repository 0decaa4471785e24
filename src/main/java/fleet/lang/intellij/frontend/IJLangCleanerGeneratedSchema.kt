/*
 * Holds the loader attribute id and creates each entity implementation around this shared schema.
 */
package fleet.lang.intellij.frontend

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

public class IJLangCleanerGeneratedSchema(
    public val loaderAttr: Long,
) : EntityFactory {
    override fun create(eid: Int, initialized: Boolean): Entity {
        return IJLangCleanerGeneratedImpl(eid, initialized, this)
    }
}
