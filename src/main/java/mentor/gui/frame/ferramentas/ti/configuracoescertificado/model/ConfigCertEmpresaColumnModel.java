/*
 * Defines four table columns, Identificador, Empresa, Nome Fantasia and CNPJ, at model indexes 0
 * to 3, passing 60 for Empresa and 10 for the others.
 */
package mentor.gui.frame.ferramentas.ti.configuracoescertificado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfigCertEmpresaColumnModel extends StandardColumnModel {

    public ConfigCertEmpresaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Empresa"));
        addColumn(criaColuna(2, 10, true, "Nome Fantasia"));
        addColumn(criaColuna(3, 10, true, "CNPJ"));
    }
}
