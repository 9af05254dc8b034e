/*
 * Builds three columns for the functions of a collective agreement, in the order
 * ConvencaoColetivaFuncaoTableModel serves them: identifier, function description and salary
 * value.
 */
package mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConvencaoColetivaFuncaoColumnModel extends StandardColumnModel {

    public ConvencaoColetivaFuncaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Função"));
        addColumn(criaColuna(2, 10, true, "Valor Salario"));
    }
}
