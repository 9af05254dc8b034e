/*
 * Builds the header columns for the payroll integration table: registration number, collaborator
 * name, cost centre and net value. Their indexes run 0 to 3, matching the four values
 * IntegrandoFolhaTableModel returns.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoFolhaColumnModel extends StandardColumnModel{

    public IntegrandoFolhaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nr Registro"));
        addColumn(criaColuna(1, 80, true, "Nome Colaborador"));
        addColumn(criaColuna(2, 80, true, "Centro Custo"));
        addColumn(criaColuna(3, 30, true, "Vlr Liquido"));
    }       

}
