/*
 * Defines the sales-price table's columns. When habilitarValorCusto is false, the margin and cost
 * columns at model indexes 2 and 3 are left out. The view then runs 0, 1, 4, 5, 6, while the
 * indexes pointing into the table model stay the same.
 */
package mentor.gui.frame.vendas.consultaprecoscustos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ConsPrecoCustosVendaColumnModel extends StandardColumnModel {
    
    public ConsPrecoCustosVendaColumnModel(boolean habilitarValorCusto) {
        addColumn(criaColuna(0, 30, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Tabela"));
        if(habilitarValorCusto) {
            addColumn(criaColuna(2, 10, true, "Margem%"));            
            addColumn(criaColuna(3, 10, true, "Custo", new ContatoDoubleTextField(6)));
        }
        addColumn(criaColuna(4, 10, true, "Valor"));     
        addColumn(criaColuna(5, 10, true, "%Desc Trib."));     
        addColumn(criaColuna(6, 10, true, "$Desc Trib."));     
    }
}
