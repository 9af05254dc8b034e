/*
 * Declares six columns, indices 0 to 5, for the grid read by TituloTableModel. Their order must
 * match that model's getValueAt cases and its types array.
 */
package mentor.gui.frame.nfce.controlecaixa.model;

import mentor.gui.components.table.StandardColumnModel;

public class TituloColumnModel extends StandardColumnModel{

    public TituloColumnModel(){
        addColumn(criaColuna(0, 20, true, "N. Título"));
        addColumn(criaColuna(1, 20, true, "Parcela"));
        addColumn(criaColuna(2, 30, true, "Data Emissao"));
        addColumn(criaColuna(3, 30, true, "Data Vencimento"));
        addColumn(criaColuna(4, 20, true, "Valor"));
        addColumn(criaColuna(5, 40, true, "Observacao"));
    }

}
