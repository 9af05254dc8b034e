/*
 * Column model with four columns for mapping freight components to spreadsheet columns: component
 * id and name, then the numbers of the columns holding its value and its rate.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ComponentesFreteColunaImportacaoPlanilhaColumnModel extends StandardColumnModel {

    public ComponentesFreteColunaImportacaoPlanilhaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Id. Componente Frete"));
        addColumn(criaColuna(1, 50, true, "Componente Frete"));
        addColumn(criaColuna(2, 20, true, "Nr. Coluna Valor"));
        addColumn(criaColuna(3, 20, true, "Nr. Coluna Taxa"));
    }
}
