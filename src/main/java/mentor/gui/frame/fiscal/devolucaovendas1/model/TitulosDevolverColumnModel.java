/*
 * Column model with six columns, indexes 0 to 5 in display order: title number, person, title
 * type, issue date, due date and title value, all built with identical size and flag arguments.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosDevolverColumnModel extends StandardColumnModel {

    public TitulosDevolverColumnModel(){
        addColumn(criaColuna(0, 10,false, "Nr. Título"));
        addColumn(criaColuna(1, 10,false, "Pessoa"));
        addColumn(criaColuna(2, 10,false, "Tipo Título"));
        addColumn(criaColuna(3, 10,false, "Data Emissão"));
        addColumn(criaColuna(4, 10,false, "Data Vencimento"));
        addColumn(criaColuna(5, 10,false, "Valor Título"));
    }
}
