/*
 * Declares six title columns whose indexes 0 to 5 line up with TituloTableModel, where index 0 is
 * the identifier and index 5 is the observation text.
 */
package mentor.gui.frame.pdv.operacoes.fechamentocaixa.model;

import mentor.gui.components.table.StandardColumnModel;

public class TituloColumnModel extends StandardColumnModel{
    
    public TituloColumnModel () {
        addColumn(criaColuna(0, 5, true, "N. Título"));
        addColumn(criaColuna(1, 5, true, "Parcela"));
        addColumn(criaColuna(2, 5, true, "Data Emissao"));
        addColumn(criaColuna(3, 5, true, "Data Vencimento"));
        addColumn(criaColuna(4, 5, true, "Valor"));
        addColumn(criaColuna(5, 150, true, "Observacao"));

    }


}
