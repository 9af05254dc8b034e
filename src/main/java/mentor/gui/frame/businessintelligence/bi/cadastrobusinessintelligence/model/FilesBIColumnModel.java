/*
 * Defines eight table columns for report files, at indexes 0 to 7 in this order: identifier, name,
 * layout key, main flag, JRXML loaded, JASPER loaded, a JRXML column and an export column.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import mentor.gui.components.table.StandardColumnModel;

public class FilesBIColumnModel extends StandardColumnModel {

    public FilesBIColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Nome"));
        addColumn(criaColuna(2, 10, true, "Chave Layout"));
        addColumn(criaColuna(3, 10, true, "Principal"));
        addColumn(criaColuna(4, 10, true, "JRXML Carregado"));
        addColumn(criaColuna(5, 10, true, "JASPER Carregado"));
        addColumn(criaColuna(6, 10, true, "JRXML"));
        addColumn(criaColuna(7, 10, true, "Exportar"));
    }

}
