/*
 * Lays out the six columns of the manufacturing-lot grid, with indices 0 to 5 matching
 * ConsultaLoteTableModel.getValueAt. The quantity and value columns get a ContatoDoubleTextField
 * editor, and the other columns use the default one.
 */
package mentor.gui.frame.suprimentos.consultaposicaoestoque.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaLoteColumnModel extends StandardColumnModel {

    public ConsultaLoteColumnModel() {

        addColumn(criaColuna(0, 50, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Lote Fabricação"));
        addColumn(criaColuna(2, 50, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3, 50, true, "Data Fabricação"));
        addColumn(criaColuna(4, 50, true, "Data Vencimento"));
        addColumn(criaColuna(5, 50, true, "Valor", new ContatoDoubleTextField(6)));
    }
}
