/*
 * Column model for a one-column table of XML file names, bound to model index 0.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ArquivoXmlImportarConhecimentoColumnModel extends StandardColumnModel {

    public ArquivoXmlImportarConhecimentoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Nome do Arquivo"));
    }
}
