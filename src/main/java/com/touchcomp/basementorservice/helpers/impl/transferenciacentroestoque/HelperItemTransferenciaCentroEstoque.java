/*
 * Lists the grid lines of stock transfers between stock centres for one product and one company,
 * newest transfer date first.
 */
package com.touchcomp.basementorservice.helpers.impl.transferenciacentroestoque;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

@Component
public class HelperItemTransferenciaCentroEstoque {

    /** Grid lines of the company's stock transfers of the product, newest first. */
    public List<GradeItemTransfCentroEstoque> findGradesItemTransferenciaCentroEstoqueProduto(Produto produto, Empresa empresa) {
        // The company filter applies to the grid line itself, while the product comes from its
        // transfer item; no match gives an empty list.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeItemTransfCentroEstoque g where g.itemTransfCentroEst.produto = :produto and g.empresa = :empresa"
                        + " order by g.dataTransferencia desc")
                .setParameter("produto", produto).setParameter("empresa", empresa).list();
    }
}
