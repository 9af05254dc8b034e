/*
 * Declares the four columns of the product taxation grid (identifier, auxiliary code, product,
 * NCM) in model order.
 */
package mentor.gui.frame.cupomfiscal.tributacaoitemcupom.model;

import mentor.gui.components.table.StandardColumnModel;

public class TribItemColumnModel extends StandardColumnModel {

    public TribItemColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Cód. Aux."));
        addColumn(criaColuna(2, 60, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "NCM"));
    }
    
}
