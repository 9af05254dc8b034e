/*
 * Builds the column layout for a table of order items, with one switch per column so a caller can
 * hide any of the ten; the no-argument constructor shows all but Volume. Each column keeps its
 * fixed model index 0 to 9 whether or not earlier ones are shown, so the index, not the visible
 * position, decides which value the table model returns.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedFrameColumnModel extends StandardColumnModel {

    public ItemPedFrameColumnModel() {
        this(true, true, true, true, true, true, true, true, true, false);
    }

    public ItemPedFrameColumnModel(boolean exibirNrSeq, boolean exibirNrItem, boolean exibirId, boolean exibirCodAux,
                                   boolean exibirProduto, boolean exibirComissao, boolean exibirQtd,
                                   boolean exibirVrUnit, boolean exibirVrTotal, boolean exibirVolume) {
        if (exibirNrSeq) addColumn(criaColuna(0, 50, true, "NR Seq"));
        if (exibirNrItem) addColumn(criaColuna(1, 50, true, "NR Item"));
        if (exibirId) addColumn(criaColuna(2, 50, true, "ID"));
        if (exibirCodAux) addColumn(criaColuna(3, 50, true, "Cód. Aux."));
        if (exibirProduto) addColumn(criaColuna(4, 50, true, "Produto"));
        if (exibirComissao) addColumn(criaColuna(5, 50, true, "Comissão%"));
        // Quantity and unit value pass a ContatoDoubleTextField as an extra argument; the other
        // columns use the four-argument form.
        if (exibirQtd) addColumn(criaColuna(6, 30, true, "QTD", new ContatoDoubleTextField(4)));
        if (exibirVrUnit) addColumn(criaColuna(7, 30, true, "Vr Unit", new ContatoDoubleTextField(4)));
        if (exibirVrTotal) addColumn(criaColuna(8, 30, true, "Vr Total"));
        if (exibirVolume) addColumn(criaColuna(9, 30, true, "Volume"));
    }
}
