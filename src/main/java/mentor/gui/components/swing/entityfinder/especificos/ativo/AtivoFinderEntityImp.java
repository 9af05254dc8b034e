/*
 * Looks up Equipamento records for an entity finder. A typed id goes through findByIdentificador,
 * which parses it as a Long primary key and queries it through Service with the given
 * restrictions. The search-frame path hands the same DAO and restrictions to FinderFrame.findOne.
 */
package mentor.gui.components.swing.entityfinder.especificos.ativo;

import com.touchcomp.basementor.model.vo.Equipamento;

import java.util.List;

import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class AtivoFinderEntityImp implements FinderEntityInterface {

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        return findByIdentificador(base, id, restrictions);
    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) {
        return FinderFrame.findOne(base, restrictions);
    }

    public Equipamento findByIdentificador(CoreBaseDAO base, Object id, List<BaseFilter> restrictions) throws ExceptionService {
        try {
            // The id text is parsed as a Long, so "42" becomes 42L, while "abc" raises
            // NumberFormatException, which is rethrown as an ExceptionService carrying the raw id.
            return (Equipamento) Service.simpleFindByPrimaryKey(base, new Long(id.toString()), StaticObjects.getRepoObjects(), restrictions);
        } catch (NumberFormatException e) {
            throw new ExceptionService("Nenhum produto encontrado com o c\u00f3digo informado:" + id);
        }
    }
}
