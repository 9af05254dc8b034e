/*
 * Column model with a single column at index 0, headed "Nome do Arquivo".
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import mentor.gui.components.table.StandardColumnModel;

public class ArquivoXmlImportarDevolucacaoVendasColumnModel extends StandardColumnModel {

    public ArquivoXmlImportarDevolucacaoVendasColumnModel() {
        addColumn(criaColuna(0, 5,true, "Nome do Arquivo"));
    }
}
