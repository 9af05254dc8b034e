/*
 * Finds a Veiculo for the search field by its placa. The typed value is matched by equality
 * against the placa property, caller restrictions are appended to the same filter list, and the
 * query is run for a unique result. findBySearchFrame opens the generic FinderFrame instead.
 */
package mentor.gui.components.swing.entityfinder.especificos.veiculo;

import com.touchcomp.basementor.model.vo.Veiculo;

import java.util.List;

import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

public class VeiculoFinderEntityImp implements FinderEntityInterface {

    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        return findByNumeroFogo(base, id, restrictions);
    }

    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) {
        return FinderFrame.findOne(base, restrictions);
    }

    /**
     * The id parameter is compared against "placa", not a primary key, so findByID expects the
     * plate text as typed.
     */
    private Veiculo findByNumeroFogo(CoreBaseDAO base, Object placa, List<BaseFilter> restrictions) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(Veiculo.class);
        b.and().equal("placa", placa);
        // A null list just means no extra filters beyond the placa condition.
        if (restrictions != null) {
            b.getBaseFilter().getFilters().addAll(restrictions);
        }        
        return (Veiculo) Service.executeSearchUniqueResult(b);
    }
}
