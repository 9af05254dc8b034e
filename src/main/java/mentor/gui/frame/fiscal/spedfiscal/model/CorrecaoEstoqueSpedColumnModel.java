/*
 * Declares eight table columns for stock-correction rows, bound in order to model indexes 0–7.
 * Only the quantity column gets a dedicated numeric editor; the others use criaColuna's default.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class CorrecaoEstoqueSpedColumnModel extends StandardColumnModel {

    public CorrecaoEstoqueSpedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cod aux. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 40, true, "UN"));
        // Numeric editor for the correction quantity, with value verification switched off through
        // setVerifyValor(false).
        ContatoDoubleTextField d = new ContatoDoubleTextField(3);
        d.setVerifyValor(false);
        addColumn(criaColuna(4, 40, true, "Quantidade Correção", d));
        addColumn(criaColuna(5, 10, true, "Indicador Estoque"));
        addColumn(criaColuna(6, 10, true, "Parceiro"));
        addColumn(criaColuna(7, 10, true, "Manual?"));
    }
}
