/*
 * Builds a table column model with two columns, headed "Identificador" and "Empresa", each made by
 * the inherited criaColuna helper.
 */
package mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel;

import mentor.gui.components.table.StandardColumnModel;

public class CentroCustoEmpCollumnModel extends StandardColumnModel{
    
    public CentroCustoEmpCollumnModel(){
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Empresa"));
    }
    
}
