/*
 * Column layout for the company block table: column 0 holds a result centre's identifier (width 5)
 * and column 1 its description (width 30).
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil;

import mentor.gui.components.table.StandardColumnModel;

public class BloqueioLancamentoContabilEmpresaColumnModel extends StandardColumnModel {

    public BloqueioLancamentoContabilEmpresaColumnModel() {
        addColumn(this.criaColuna(0, 5, true, "Id. Centro Resultado"));
        addColumn(this.criaColuna(1, 30, true, "Centro Resultado"));
    }

}
