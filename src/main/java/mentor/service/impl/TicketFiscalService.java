package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Weighing tickets (ticket fiscal): the grades a ticket item of a product may take.
 */
public class TicketFiscalService extends CoreService {

    public static final String FIND_GRADE_ITEM_TICKET_FISCAL_BY_PRODUTO = "findGradeItemTicketFiscalByProduto";
    public static final String FIND_GRADE_ITEM_TICKET_BY_PRODUTO_EXC_ALL = "findGradeItemTicketByProdutoExcAll";

    /**
     * The active grades of the product.
     */
    public List<GradeCor> findGradeItemTicketFiscalByProduto(CoreRequestContext request) {
        return ServiceGradeItemCupomFiscal.gradesAtivas((Produto) request.getAttribute("produto"));
    }

    /**
     * The active grades of the product not among those given (grades).
     */
    public List<GradeCor> findGradeItemTicketByProdutoExcAll(CoreRequestContext request) {
        List grades = (List) request.getAttribute("grades");
        List<GradeCor> ret = new ArrayList<>();
        for (GradeCor gc : ServiceGradeItemCupomFiscal.gradesAtivas((Produto) request.getAttribute("produto"))) {
            if (grades == null || !grades.contains(gc)) {
                ret.add(gc);
            }
        }
        return ret;
    }
}
