/*
 * Defines four columns, each 20 wide, for listing CT-e documents to export: series, number, key
 * and a generate flag.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ExportarXMLCTeColumnModel extends StandardColumnModel {

    public ExportarXMLCTeColumnModel() {
        addColumn(criaColuna(0, 20, true, "Série"));
        addColumn(criaColuna(1, 20, true, "Número"));
        addColumn(criaColuna(2, 20, true, "Chave"));
        addColumn(criaColuna(3, 20, true, "Gerar"));
    }
}
