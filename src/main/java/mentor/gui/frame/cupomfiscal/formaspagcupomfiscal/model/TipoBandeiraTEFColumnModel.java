/*
 * Defines the eight columns, at model indexes 0 to 7, of the card-brand type table: brand code and
 * description, a brand search button, the linked person's id, CNPJ and name, a person search
 * button, and the card fee.
 */
package mentor.gui.frame.cupomfiscal.formaspagcupomfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoBandeiraTEFColumnModel extends StandardColumnModel {

    public TipoBandeiraTEFColumnModel() {
        // These column indexes must match the switch in TipoBandeiraTEFTableModel.getValueAt and
        // its canEdit and types arrays, which are read by the same index.
        addColumn(criaColuna(0, 20, true, "Código")); //$NON-NLS-1$
        addColumn(criaColuna(1, 100, true, "Descrição")); //$NON-NLS-1$
        addColumn(criaColuna(2, 20, true, "Pesq. Bandeira")); //$NON-NLS-1$
        addColumn(criaColuna(3, 20, true, "Id. Pessoa")); //$NON-NLS-1$
        addColumn(criaColuna(4, 20, true, "CNPJ Pessoa")); //$NON-NLS-1$
        addColumn(criaColuna(5, 100, true, "Nome Pessoa")); //$NON-NLS-1$
        addColumn(criaColuna(6, 20, true, "Pesq. Pessoa")); //$NON-NLS-1$
        addColumn(criaColuna(7, 20, true, "Taxa Cartao")); //$NON-NLS-1$
    }
}
