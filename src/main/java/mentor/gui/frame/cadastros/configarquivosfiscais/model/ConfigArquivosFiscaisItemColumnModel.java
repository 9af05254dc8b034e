/*
 * Sets up the three columns of a fiscal-file configuration item table, indexed 0 to 2 and headed
 * Id, Item and Valor.
 */
package mentor.gui.frame.cadastros.configarquivosfiscais.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfigArquivosFiscaisItemColumnModel extends StandardColumnModel {

    public ConfigArquivosFiscaisItemColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Item"));
        addColumn(criaColuna(2, 15, true, "Valor"));
    }

}
