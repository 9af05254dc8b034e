package mentorcore.utilities.impl.objectbeans;

import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import java.util.List;

import mentorcore.exceptions.ExceptionService;

/**
 * Copies of records.
 */
public class UtilityObjectBeans {

    /**
     * A copy of the record with no ids, its children copied too (see ToolClone.cloneEntity).
     */
    public Object cloneEntity(Object entity) throws ExceptionService {
        try {
            return ToolClone.cloneEntity(entity);
        } catch (ExceptionReflection ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * As cloneEntity, leaving empty the properties of the paths listed.
     */
    public Object cloneEntity(Object entity, List skipPaths) throws ExceptionService {
        try {
            return ToolClone.cloneEntity(entity, skipPaths);
        } catch (ExceptionReflection ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}
