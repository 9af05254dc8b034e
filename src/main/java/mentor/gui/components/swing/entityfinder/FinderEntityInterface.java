package mentor.gui.components.swing.entityfinder;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * How an entity finder finds its record: by the id typed, or in the search dialog; both within the
 * restrictions given.
 */
public interface FinderEntityInterface {

    Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService;

    Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService;
}
