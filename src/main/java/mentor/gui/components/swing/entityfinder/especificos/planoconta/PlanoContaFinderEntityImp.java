/*
 * Looks up a chart-of-accounts entry by its reduced code for the entity finder. The typed text is
 * normalised before an exact query, and browsing is handed to the generic finder window.
 */
package mentor.gui.components.swing.entityfinder.especificos.planoconta;

import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class PlanoContaFinderEntityImp implements FinderEntityInterface {

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {

        // Normalises the typed value with ToolString.refina, then pads it with completaZeros to
        // width 5, the same length as the search frame's mask. Only then does it run the exact
        // match on reduzida.
        id = ToolString.refina(id.toString());
        id = ToolString.completaZeros(id.toString(), 5, true);
        return Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOPlanoConta(), "reduzida", id, 0);
    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) {
        return FinderFrame.findOne(base, restrictions);
    }
}
