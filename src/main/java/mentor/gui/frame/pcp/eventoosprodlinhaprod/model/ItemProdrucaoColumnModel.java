/*
 * Lays out eight columns for produced items: product, grade, production type, defect type, stock
 * centre, lot and two quantity columns. Both quantity columns are edited by one double field built
 * with argument 6.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProdrucaoColumnModel extends StandardColumnModel {

    public ItemProdrucaoColumnModel() {
        ContatoDoubleTextField campo = new ContatoDoubleTextField(6);
        addColumn(criaColuna(0, 10, true, "Produto"));
        addColumn(criaColuna(1, 10, true, "Grade"));
        addColumn(criaColuna(2, 10, true, "Tipo Producao"));
        addColumn(criaColuna(3, 10, true, "Tipo Defeito"));
        addColumn(criaColuna(4, 10, true, "Centro Estque"));
        addColumn(criaColuna(5, 15, true, "Lote Fabricação"));
        addColumn(criaColuna(6, 10, true, "Quantidade", campo));
        addColumn(criaColuna(7, 15, true, "Quantidade Ref.", campo));
    }
}
