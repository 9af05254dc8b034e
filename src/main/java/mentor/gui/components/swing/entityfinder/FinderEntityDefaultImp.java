/*
 * Parses the typed id as a Long, adds an identificador-equals filter to a copy of the restrictions
 * and returns the first match; the dialog path hands the restrictions to FinderFrame.
 */
package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

/**
 * Finds the record whose identificador is the number typed, within the restrictions, or the one
 * chosen in the search dialog.
 */
public class FinderEntityDefaultImp implements FinderEntityInterface {

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        Long identificador;
        try {
            // Spaces are trimmed, so " 42 " becomes 42; text such as "4a" ends as an
            // ExceptionService.
            identificador = Long.valueOf(id.toString().trim());
        } catch (NumberFormatException ex) {
            throw new ExceptionService("Identificador inválido: " + id + ".");
        }
        // A fresh list, so the caller's restrictions never gain the id filter.
        List<BaseFilter> filters = new ArrayList<>();
        if (restrictions != null) {
            filters.addAll(restrictions);
        }
        filters.add(new BaseFilter("identificador", EnumConstantsCriteria.EQUAL, identificador));
        List found = CoreService.simpleFindByFilters(base, filters);
        // No match gives null; of several matches, the first is returned.
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        return FinderFrame.findOne(base, restrictions);
    }
}
