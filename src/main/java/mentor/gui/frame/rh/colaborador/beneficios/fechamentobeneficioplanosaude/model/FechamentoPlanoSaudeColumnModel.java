/*
 * Sets up the columns of a four-column table for company, name, usage value and monthly fee. Model
 * indexes run from 0 to 3, each with its header text.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficioplanosaude.model;

import mentor.gui.components.table.StandardColumnModel;

public class FechamentoPlanoSaudeColumnModel extends StandardColumnModel {

    public FechamentoPlanoSaudeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Empresa"));
        addColumn(criaColuna(1, 80, true, "Nome"));
        addColumn(criaColuna(2, 20, true, "Valor Utilização "));
        addColumn(criaColuna(3, 20, true, " Valor Mensalidade "));
    }
}
