/*
 * Builds a table column model with two columns, headed "Codigo" and "Centro de Custo", each made
 * by the inherited criaColuna helper.
 */
package mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel;

import mentor.gui.components.table.StandardColumnModel;

public class AgrupamentoCCColumnModel extends StandardColumnModel{
    
    public AgrupamentoCCColumnModel(){
        addColumn(criaColuna(0, 15, true, "Codigo"));
        addColumn(criaColuna(1, 50, true, "Centro de Custo"));
    }
    
}
