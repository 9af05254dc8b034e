/*
 * Builds three table columns for model indexes 0, 1 and 2, headed Arquivo, Exportar and Entrada
 * zip, added in that order.
 */
package mentor.gui.frame.controleinterno.versao.model;

import mentor.gui.components.table.StandardColumnModel;

public class NodoResExportColumnModel extends StandardColumnModel {

    public NodoResExportColumnModel() {
        addColumn(criaColuna(0, 20, true, "Arquivo"));
        addColumn(criaColuna(1, 10, true, "Exportar"));
        addColumn(criaColuna(2, 10, true, "Entrada zip"));
    }
}
