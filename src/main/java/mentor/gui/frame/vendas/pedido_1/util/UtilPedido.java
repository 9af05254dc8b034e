/*
 * Updates an order's item data in place: the item sequence numbers, and the planned production
 * quantities under each item's grades. setarNrSequencial reads the billing options to choose
 * between renumbering every item and numbering only new ones. atualizarQtdePlanejadas rescales the
 * planned lines of each grade so they add up to the grade quantity.
 */
package mentor.gui.frame.vendas.pedido_1.util;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdLinProdGrPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import java.util.LinkedList;
import java.util.List;

import mentor.service.StaticObjects;

public class UtilPedido {

    private static final TLogger logger = TLogger.get(UtilPedido.class);

    /**
     * When the option equals 1, every item is renumbered 1, 2, 3 in list order. Otherwise each
     * unsaved item whose number is null or 0 gets the next number after the highest present. For
     * example, numbers 1, 2 and 5 plus two such items give 6 and 7. Saved items, and unsaved items
     * that already have a number, keep theirs.
     */
    public void setarNrSequencial(List<ItemPedido> itens) {
        if (StaticObjects.getOpcoesFaturamento().getAlterarNrSeqItemPedidoNaEdicaoDivisao() == 1) {
            int i = 1;
            for (ItemPedido it : itens) {
                it.setNrSequencial(i);
                i++;
            }
        } else {
            Boolean existeItensNaoSalvos = existeItensPedidoNaoSalvos(itens);
            if (existeItensNaoSalvos) {
                int maiorNrSeq = getMaiorNrSequencialItemPedido(itens);
                for (ItemPedido item : itens) {
                    if (item.getIdentificador() == null && (item.getNrSequencial() == null || item.getNrSequencial() == 0)) {
                        maiorNrSeq++;
                        item.setNrSequencial(maiorNrSeq);
                    }
                }
            }
        }
    }

    /**
     * An item counts as unsaved when its identifier is null.
     */
    private Boolean existeItensPedidoNaoSalvos(List<ItemPedido> itens) {
        for (ItemPedido item : itens) {
            if (item.getIdentificador() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts at 0, so when no item has a number the first new item gets 1.
     */
    private int getMaiorNrSequencialItemPedido(List<ItemPedido> itens) {
        int nrSeq = 0;
        for (ItemPedido item : itens) {
            if (item.getNrSequencial() != null && item.getNrSequencial() > nrSeq) {
                nrSeq = item.getNrSequencial();
            }
        }
        return nrSeq;
    }

    public void atualizarQtdePlanejadas(Pedido pedidoNew) {
        if (pedidoNew == null) {
            return;
        }
        for (ItemPedido item : pedidoNew.getItemPedido()) {
            for (GradeItemPedido grade : item.getGradeItemPedido()) {
                double qtd = grade.getItensPlanProdLinProd().stream().mapToDouble(i -> i.getQuantidade()).sum();
                double qtdGrade = grade.getQuantidade();
                // Scale factor, e.g. grade 10 over planned 4 + 4 gives 1.25, so each becomes 5. If
                // the planned sum is 0, the factor is 0 and the last line takes the whole grade.
                double perc = qtd == 0 ? 0 : qtdGrade / qtd;
                // Both planned lists are replaced with LinkedList copies before rescaling, and
                // each line below is pointed back at its grade.
                grade.setItensPlanProdLinProd(new LinkedList<>(grade.getItensPlanProdLinProd()));
                grade.setItensPlanProdEncProd(new LinkedList<>(grade.getItensPlanProdEncProd()));
                double distribuido = 0;
                ItemPlanProdLinProdGrPedido current = null;
                for (ItemPlanProdLinProdGrPedido itemPl : grade.getItensPlanProdLinProd()) {
                    current = itemPl;
                    double newQ = itemPl.getQuantidade() * perc;
                    // For non-fractional products each share is rounded down and the last line
                    // absorbs the loss. For grade 7 over planned 2 and 2, each share is 3.5,
                    // floored to 3, and the last line becomes 4.
                    if (item.getProduto().getQtdeNaoFracionada() != null && item.getProduto().getQtdeNaoFracionada() == 1) {
                        newQ = Math.floor(newQ);
                    }
                    itemPl.setQuantidade(newQ);
                    distribuido += newQ;
                    itemPl.setGradeItemPedido(grade);
                }
                // A grade without planned lines leaves current null, so no adjustment is made.
                if (current != null) {
                    current.setQuantidade(current.getQuantidade() + (qtdGrade - distribuido));
                }
            }
        }

    }
}
