/*
 * Lets the user pick one cost-center grouping item in a finder dialog and returns the grouping
 * that item belongs to. Null comes back when the finder returns no item.
 */
package mentor.utilities.agrupamentocentrocusto;

import com.touchcomp.basementor.model.vo.AgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.ItemAgrupamentoCentroCusto;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class AgrupamentoCentroCustoUtilities {

    private static final TLogger logger = TLogger.get(AgrupamentoCentroCustoUtilities.class);

    /**
     * Searches among grouping items rather than groupings, so the grouping is reached through the
     * chosen item's getAgrupamento.
     */
    public static AgrupamentoCentroCusto findAgrupamentoPorCentroCusto() {
        ItemAgrupamentoCentroCusto itemAgrupamentoCentroCusto = null;
        itemAgrupamentoCentroCusto = (ItemAgrupamentoCentroCusto) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOItemAgrupamentoCentroCusto());
        if (itemAgrupamentoCentroCusto != null) {
            return itemAgrupamentoCentroCusto.getAgrupamento();
        } else {
            return null;
        }
    }
}
