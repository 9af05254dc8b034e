/*
 * Defines the five columns of the ICMS fiscal-document adjustment configuration table, from
 * identifier to expression evaluator, each created through criaColuna with the same numeric and
 * boolean settings.
 */
package mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfiguracaoAjusteIcmsDocFiscalColumnModel extends StandardColumnModel {

    public ConfiguracaoAjusteIcmsDocFiscalColumnModel() {
        // The first argument is the column index, running 0 to 4 in display order.
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 30, true, "Tipo Ajuste Icms Doc. Fiscal"));
        addColumn(criaColuna(3, 30, true, "Obs. Faturamento"));
        addColumn(criaColuna(4, 30, true, "Avaliador Expressões"));
    }
}
