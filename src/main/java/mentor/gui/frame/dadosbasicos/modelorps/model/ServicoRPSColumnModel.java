/*
 * Defines four table columns for services, with widths 10, 20, 10 and 20: identifier, description,
 * service code and production product.
 */
package mentor.gui.frame.dadosbasicos.modelorps.model;

import mentor.gui.components.table.StandardColumnModel;

public class ServicoRPSColumnModel extends StandardColumnModel {

    public ServicoRPSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Descricao"));
        addColumn(criaColuna(2, 10, true, "Codigo Servico"));
        addColumn(criaColuna(3, 20, true, "Produto PCP"));
    }
}
