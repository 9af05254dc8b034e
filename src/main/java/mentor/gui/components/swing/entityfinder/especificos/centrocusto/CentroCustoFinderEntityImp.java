/*
 * Resolves centros de custo for the entity finder. A typed code is matched against the codigo
 * property through the centro de custo DAO, ignoring the passed DAO and restrictions. The
 * search-frame path opens FinderFrame on the given DAO and restrictions.
 */
package mentor.gui.components.swing.entityfinder.especificos.centrocusto;

import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class CentroCustoFinderEntityImp implements FinderEntityInterface {

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        // id must be non-null, since toString is called on it; the refined string replaces the raw
        // id before the unique-result lookup.
        id = ToolString.refina(id.toString());
        return Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(), "codigo", id, 0);
    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) {
        return FinderFrame.findOne(base, restrictions);
    }
}
