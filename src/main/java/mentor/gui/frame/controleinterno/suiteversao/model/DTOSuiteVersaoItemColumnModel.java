/*
 * Column layout for the version-item table: five columns whose indexes 0 to 4 match the order in
 * which DTOSuiteVersaoItemTableModel.getValueAt returns code, description and three URLs.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import mentor.gui.components.table.StandardColumnModel;

public class DTOSuiteVersaoItemColumnModel extends StandardColumnModel {

    public DTOSuiteVersaoItemColumnModel() {
        addColumn(criaColuna(0, 20, true, "Codigo"));
        addColumn(criaColuna(1, 10, true, "Descricao"));
        addColumn(criaColuna(2, 10, true, "URL"));
        addColumn(criaColuna(3, 10, true, "URL Arq. Checagem Banco"));
        addColumn(criaColuna(4, 10, true, "URL Arq. Modificacoes"));
    }

}
