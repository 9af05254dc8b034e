package mentorcore.utilities.impl.requisicao;

import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;

/**
 * Requisitions of stock.
 */
public class UtilityRequisicao {

    /**
     * The quantity of the item: the sum of the quantities of its grades.
     */
    public Double getQuantidadeTotalItemRequisicao(ItemRequisicao item) {
        double total = 0.0;
        if (item.getGradeItemRequisicao() != null) {
            for (GradeItemRequisicao g : item.getGradeItemRequisicao()) {
                total += g.getQuantidade() == null ? 0.0 : g.getQuantidade();
            }
        }
        return total;
    }
}
