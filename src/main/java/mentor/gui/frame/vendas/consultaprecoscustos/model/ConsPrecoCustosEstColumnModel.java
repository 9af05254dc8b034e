/*
 * Defines the stock table's columns: company, stock centre and quantity are always present. An
 * average-cost column at model index 3 is added only when habilitarValorCusto is true.
 */
package mentor.gui.frame.vendas.consultaprecoscustos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ConsPrecoCustosEstColumnModel extends StandardColumnModel {
    
    public ConsPrecoCustosEstColumnModel(boolean habilitarValorCusto) {
        addColumn(criaColuna(0, 10, true, "Empresa"));
        addColumn(criaColuna(1, 30, true, "Centro Est."));
        addColumn(criaColuna(2, 10, true, "Qtd", new ContatoDoubleTextField(6)));
        if(habilitarValorCusto) {
            addColumn(criaColuna(3, 10, true, "Custo Médio", new ContatoDoubleTextField(6)));
        }        
    }
    
}
