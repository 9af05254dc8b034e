/*
 * Replaces the product of a warehouse order item and remaps each of its grids onto a grid of the
 * new product. It keeps the first original product and grid, so repeated swaps still point back to
 * what was ordered. Items already served are refused before anything changes.
 */
package com.touchcomp.basementorservice.components.pedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Session;
import org.springframework.stereotype.Component;

/** Warehouse orders: swaps the product of an item, keeping the original for the record. */
@Component
public class CompPedidoAlmoxarifado {

    /** The item's grids move to the new product's main grid of the same colour (or its first grid). */
    public void substituir(ItemPedidoAlmoxarifado item, Produto produto) throws ExceptionInvalidData {
        if (item.getAtendPedidoAlmoxItem() != null) {
            throw new ExceptionInvalidData("Item ja atendido; o produto nao pode ser substituido.", new Object[0]);
        }
        // Set only on the first swap, so later swaps keep the product that was first ordered.
        if (item.getProdutoOriginal() == null) {
            item.setProdutoOriginal(item.getProduto());
        }
        item.setProduto(produto);
        Session s = CoreBdUtil.getInstance().getSession();
        for (GradeItemPedidoAlmoxarifado g : item.getGradesItensAlmoxarifado()) {
            // Ranks the new product's grids: same colour first, then the principal grid, then the
            // lowest identifier. When the old grid has no colour, the SQL equality with null never
            // holds, so the ranking starts at the principal grid.
            GradeCor nova = (GradeCor) s.createQuery("from GradeCor g where g.produtoGrade.produto = :produto"
                    + " order by case when g.cor = :cor then 0 else 1 end, g.gradePrincipal desc, g.identificador")
                    .setParameter("produto", produto).setParameter("cor", g.getGradeCor() == null ? null : g.getGradeCor().getCor())
                    .setMaxResults(1).uniqueResult();
            // A product with no grid at all aborts the swap.
            if (nova == null) {
                throw new ExceptionInvalidData("O produto " + produto.getNome() + " nao possui grades.", new Object[0]);
            }
            // As with the product, the original grid is recorded only once.
            if (g.getGradeCorOriginal() == null) {
                g.setGradeCorOriginal(g.getGradeCor());
            }
            g.setGradeCor(nova);
        }
    }
}
