/*
 * Prepares blank grid lines for a requisition item: one per active colour grid of the product, in
 * identifier order, each stamped with the given date, stock centre and company.
 */
package com.touchcomp.basementorservice.helpers.impl.requisicao;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

@Component
public class HelperItemRequisicao {

    /**
     * Grids of a requisition item for the product: one per active grid of the product, at the
     * date, in the stock centre and company, with no quantity yet.
     */
    public List<GradeItemRequisicao> getGradesItemRequisicao(Produto produto, Date data, CentroEstoque centroEstoque, Empresa empresa) {
        // A product with no active grid yields an empty list, not null.
        List<GradeCor> grades = CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.produtoGrade.produto = :produto and g.ativo = :sim order by g.identificador")
                .setParameter("produto", produto).setParameter("sim", (short) 1).list();
        List<GradeItemRequisicao> ret = new ArrayList<>();
        // Each grid gets a new line object of its own, and none is linked to a requisition item
        // here.
        for (GradeCor g : grades) {
            GradeItemRequisicao gi = new GradeItemRequisicao();
            gi.setGradeCor(g);
            gi.setDataMovimentacao(data);
            gi.setCentroEstoque(centroEstoque);
            gi.setEmpresa(empresa);
            // Quantity starts at 0.0 rather than null; the date, stock centre and company are set
            // as given, nulls included.
            gi.setQuantidade(0.0);
            ret.add(gi);
        }
        return ret;
    }
}
