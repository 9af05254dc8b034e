/*
 * Finds a tyre from the text typed in the search field. It searches by fire number when the
 * maintenance options set utilizarNumFogo to 1, and otherwise by numeric primary key. Browsing
 * goes to the generic finder window, and both lookups apply the caller's restrictions.
 */
package mentor.gui.components.swing.entityfinder.especificos.pneu;

import com.touchcomp.basementor.model.vo.Pneu;

import java.util.List;

import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

public class PneuFinderEntityImp implements FinderEntityInterface {

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
    	// Null options or a null flag fall back to the identifier lookup; the flag is unboxed only
    	// after both null checks pass.
    	if ((StaticObjects.getOpcoesManutencEquip() != null) && (StaticObjects.getOpcoesManutencEquip().getUtilizarNumFogo() != null) && (StaticObjects.getOpcoesManutencEquip().getUtilizarNumFogo() == (short) 1)) {
            return findByNumeroFogo(base, id, restrictions);
        }
        return findByIdentificador(base, id, restrictions);
    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) {
        return FinderFrame.findOne(base, restrictions);
    }

    /**
     * The tyre of the base DAO with that fire number passing the given restrictions and the fixed
     * restrictions, as the lookup by identifier.
     */
    private Pneu findByNumeroFogo(CoreBaseDAO base, Object numFogo, List<BaseFilter> restrictions) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(base.getVOClass());
        b.and().equal("numeroFogo", numFogo);
        if (restrictions != null) {
            // The caller's restrictions are appended to the criteria's own filter list, alongside
            // the fire-number equality.
            b.getBaseFilter().getFilters().addAll(restrictions);
        }
        List found = Service.executeSearchRest(b, StaticObjects.getRepoObjects());
        // With several matches the first in the result list is returned, and with none the result
        // is null.
        return found.isEmpty() ? null : (Pneu) found.get(0);
    }

    public Pneu findByIdentificador(CoreBaseDAO base, Object id, List<BaseFilter> restrictions) throws ExceptionService {
        try{
            // Text such as "A12" fails new Long and is reported as no tyre found with that
            // identifier, not as a parse error.
            return (Pneu) Service.simpleFindByPrimaryKey(base, new Long(id.toString()), StaticObjects.getRepoObjects(), restrictions);
        }catch(NumberFormatException b){
            throw new ExceptionService("Nenhum Pneu encontrado com o identificador informado:" + id);
        }
    }
}
