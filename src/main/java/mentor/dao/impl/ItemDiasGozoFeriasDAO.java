/*
 * Answers vacation questions from the DiasGozoFerias parameter records and their items. Each find
 * method first fetches the single DiasGozoFerias whose jornadaTrabalho equals the given
 * working-day count, and throws ExceptionService when there is none. The absence-based methods
 * then walk that record's items in collection order and stop at the first item whose absence limit
 * reaches the given absences. findMaxIndice works on its own and proposes the next index number.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DiasGozoFerias;
import com.touchcomp.basementor.model.vo.ItemDiasGozoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;

public class ItemDiasGozoFeriasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemDiasGozoFerias.class;
    }

    /**
     * Returns one more than the highest indice stored across all items, or 1 when there are no
     * items. For example, a maximum of 7 gives 8.
     */
    public Short findMaxIndice() {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select max(i.indice) from ItemDiasGozoFerias i ";
        Query q = s.createQuery(query);
        Short indice = (Short) q.uniqueResult();
        if (indice == null) {
            return 1;
        }
        Integer n = indice + 1;
        return n.shortValue();
    }

    public Long findDiasGozoFerias(Long numFaltas, Double diasJornada) throws ExceptionService {

        // Whether numFaltas matches anything is decided only by the items of this one parameter
        // record.
        DiasGozoFerias d = (DiasGozoFerias) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDiasGozoFeriasDAO(), "jornadaTrabalho", diasJornada, 0);

        if (d == null) {
            throw new ExceptionService("Não Existe Parametrização de Dias de Ferias para os parametros: "
                    + " Faltas: " + numFaltas.toString()
                    + " e "
                    + " Dias de jornada: " + diasJornada.toString());
        }

        for (ItemDiasGozoFerias itemDias : d.getItensDiasGozoFerias()) {
            // The first item whose nrDiasFaltas is at least numFaltas wins, with both sides
            // compared as short. With items (5 absences, 30 days) then (14, 24), 10 absences skips
            // the first item and returns 24.
            if (numFaltas.shortValue() <= itemDias.getNrDiasFaltas().shortValue()) {
                return itemDias.getNrDiasGozoFerias().longValue();
            }
        }

        // When the absences exceed every item's limit, 30 days is returned.
        return 30L;
    }

    public Integer findDiasDireitoFerias(Integer diasJornada) throws ExceptionService {
        // The Integer is widened to a double so the criteria value has the same type as in the
        // other two lookups.
        DiasGozoFerias d = (DiasGozoFerias) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDiasGozoFeriasDAO(), "jornadaTrabalho", diasJornada.doubleValue(), 0);
        if (d == null) {
            throw new ExceptionService("Não Existe Parametrização de Dias de Ferias para os parametros: "
                    + " Dias de jornada: " + diasJornada.toString());
        }
        // Returns the record's entitled days; absences play no part in this result.
        return d.getDiasDireitoFerias().intValue();
    }

    /**
     * Uses the same first-match rule as findDiasGozoFerias but returns the matched item's
     * TipoCalculoEvento, which may itself be null.
     */
    public TipoCalculoEvento findEventoAbonoFerias(Long numFaltas, Double diasJornada) throws ExceptionService {

        DiasGozoFerias d = (DiasGozoFerias) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDiasGozoFeriasDAO(), "jornadaTrabalho", diasJornada, 0);

        if (d == null) {
            throw new ExceptionService("Não Existe Parametrização de Dias de Ferias para os parametros: "
                    + " Faltas: " + numFaltas.toString()
                    + " e "
                    + " Dias de jornada: " + diasJornada.toString());
        }

        for (ItemDiasGozoFerias itemDias : d.getItensDiasGozoFerias()) {
            if (numFaltas.shortValue() <= itemDias.getNrDiasFaltas().shortValue()) {
                if (itemDias.getTipoCalculo() != null) {
                    return itemDias.getTipoCalculo();
                }
                return null;
            }
        }

        // Also null when no item covers the absences, so a caller cannot tell this case from an
        // item that has no event.
        return null;
    }

}
