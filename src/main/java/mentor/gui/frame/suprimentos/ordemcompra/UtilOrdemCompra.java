/*
 * Assigns sequence numbers to purchase order items in place. When the purchase options flag equals
 * 1, every item is renumbered 1, 2, 3 and so on in list order. Otherwise, numbering runs only if
 * some item has no identifier. In that case each such item whose number is null or zero gets the
 * next number after the largest one already in the list.
 */
package mentor.gui.frame.suprimentos.ordemcompra;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;

import java.util.List;

import mentor.service.StaticObjects;

public class UtilOrdemCompra {

    public void setarNrSequencial(List<ItemOrdemCompra> itens) {
        if (StaticObjects.getOpcoesCompraSuprimentos().getAlterarNrSeqItemCompraNaEdicao() == 1) {
            int i = 1;
            for (ItemOrdemCompra it : itens) {
                it.setNrSequencial(i);
                i++;
            }
        } else {
            Boolean existeItensNaoSalvos = existeItensOrdemCompraNaoSalvos(itens);
            if (existeItensNaoSalvos) {
                // For example, items numbered 1 and 3 plus a new item numbered 0 give a maximum of
                // 3, so the new item gets 4.
                int maiorNrSeq = getMaiorNrSequencialItemPedido(itens);
                for (ItemOrdemCompra item : itens) {
                    // Unsaved items that already have a nonzero number keep it, even if it repeats
                    // another item's number.
                    if ((item.getIdentificador() == null) && ((item.getNrSequencial() == null) || (item.getNrSequencial().intValue() == 0))) {
                        maiorNrSeq++;
                        item.setNrSequencial(maiorNrSeq);
                    }
                }
            }
        }
    }

    private Boolean existeItensOrdemCompraNaoSalvos(List<ItemOrdemCompra> itens) {
        for (ItemOrdemCompra item : itens) {
            if (item.getIdentificador() == null) {
                return true;
            }
        }
        return false;
    }

    private int getMaiorNrSequencialItemPedido(List<ItemOrdemCompra> itens) {
        int nrSeq = 0;
        for (ItemOrdemCompra item : itens) {
            // Null numbers are skipped, and an empty list gives 0, so numbering then starts at 1.
            if ((item.getNrSequencial() != null) && (item.getNrSequencial() > nrSeq)) {
                nrSeq = item.getNrSequencial();
            }
        }
        return nrSeq;
    }

}
