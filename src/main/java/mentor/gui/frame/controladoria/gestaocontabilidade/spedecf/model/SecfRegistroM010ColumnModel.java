/*
 * Defines the five column headers of the M010 grid at indexes 0 to 4, matching
 * SecfRegistroM010TableModel: code, description, tribute, creation date and opening balance.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroM010ColumnModel extends StandardColumnModel {

    public SecfRegistroM010ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Tributo"));
        addColumn(criaColuna(3, 10, true, "Data Criação"));
        addColumn(criaColuna(4, 10, true, "Saldo Inicial"));
    }

}
