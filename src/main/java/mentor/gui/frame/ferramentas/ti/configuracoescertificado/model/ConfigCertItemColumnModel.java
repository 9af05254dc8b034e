/*
 * Defines three table columns, Identificador, Propriedade and Valor, at model indexes 0 to 2,
 * passing 60 for Propriedade and 10 for the rest.
 */
package mentor.gui.frame.ferramentas.ti.configuracoescertificado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfigCertItemColumnModel extends StandardColumnModel {

    public ConfigCertItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Propriedade"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }
}
