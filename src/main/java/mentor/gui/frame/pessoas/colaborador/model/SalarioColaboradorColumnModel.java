/*
 * Declares the period, salary, function and change columns that SalarioColaboradorTableModel
 * serves at model indices 0 to 3.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class SalarioColaboradorColumnModel extends StandardColumnModel {

    public SalarioColaboradorColumnModel() {
        addColumn( criaColuna(0, 15, true, "Período") );
        addColumn( criaColuna(1, 3, true, "Salário") );
        addColumn( criaColuna(2, 35, true, " Função ") );
        addColumn( criaColuna(3, 20, true, " Alteração ") );
    }
}
