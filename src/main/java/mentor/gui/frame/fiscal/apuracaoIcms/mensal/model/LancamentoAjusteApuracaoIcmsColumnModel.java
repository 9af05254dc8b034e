/*
 * Lays out the nine columns of the accounting-entry grid, indexes 0 to 8, matching the values and
 * types served by LancamentoAjusteApuracaoIcmsTableModel.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoAjusteApuracaoIcmsColumnModel extends StandardColumnModel {

    public LancamentoAjusteApuracaoIcmsColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id.Lançamento"));
        addColumn(criaColuna(1, 5, true, "Número Lote"));
        addColumn(criaColuna(2, 15, true, "Conta Débito"));
        addColumn(criaColuna(3, 15, true, "Desc. Débito"));
        addColumn(criaColuna(4, 15, true, "Conta Crédito"));
        addColumn(criaColuna(5, 15, true, "Desc. Crédito"));
        // Only the Valor column is given its own component, a ContatoDoubleTextField, which is
        // passed to criaColuna as a fifth argument; the other columns use the four-argument form.
        addColumn(criaColuna(6, 10, true, "Valor", new ContatoDoubleTextField()));
        addColumn(criaColuna(7, 10, true, "Data"));
        addColumn(criaColuna(8, 15, true, "Histórico"));
    }

}
