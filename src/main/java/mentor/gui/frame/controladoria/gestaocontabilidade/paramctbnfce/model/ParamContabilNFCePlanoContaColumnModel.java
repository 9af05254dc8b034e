/*
 * Defines the five columns read by ParamContabilNFCePlanoContaTableModel. In order they are the
 * payment method, the reduced account, the code, the description and a search-button column, and
 * the indices here must match that model's switch cases.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamContabilNFCePlanoContaColumnModel extends StandardColumnModel {

    public ParamContabilNFCePlanoContaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Meio Pagamento"));
        addColumn(criaColuna(1, 10, true, "Reduzida"));
        addColumn(criaColuna(2, 15, true, "Codigo"));
        addColumn(criaColuna(3, 10, true, "Descrição"));
        addColumn(criaColuna(4, 10, true, "Pesquisar"));
    }

}
