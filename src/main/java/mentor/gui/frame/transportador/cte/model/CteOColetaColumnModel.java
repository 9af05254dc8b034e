package mentor.gui.frame.transportador.cte.model;

import contato.swing.ContatoTableDateTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of CteOColetaTableModel: the collection order's series, number and date are typed, its
 * issuer by id or by the search button of column 6; name and CNPJ follow the issuer.
 */
public class CteOColetaColumnModel extends StandardColumnModel {

    public CteOColetaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Série"));
        addColumn(criaColuna(1, 15, true, "Número"));
        addColumn(criaColuna(2, 15, true, "Data Emissão", new ContatoTableDateTextField()));
        addColumn(criaColuna(3, 10, true, "Id. Emissor"));
        addColumn(criaColuna(4, 40, true, "Emissor"));
        addColumn(criaColuna(5, 20, true, "Cnpj Emissor"));
        addColumn(criaColuna(6, 15, true, "Pesquisar"));
    }
}
