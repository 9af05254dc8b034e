/*
 * Builds a five-column table model for identifier, date, product/grade, cost center and quantity,
 * each column made by the inherited criaColuna helper.
 */
package mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class LancCtoCustoColunmModel extends StandardColumnModel{
    
    public LancCtoCustoColunmModel(){
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data"));
        addColumn(criaColuna(2, 20, true, "Produto/grade"));        
        addColumn(criaColuna(3, 20, true, "Centro Custo"));        
        // Quantity is the only column here given a component, a ContatoDoubleTextField created
        // with 3 as its argument.
        addColumn(criaColuna(4, 10, true, "Quantidade", new ContatoDoubleTextField(3)));
    }
    
}
