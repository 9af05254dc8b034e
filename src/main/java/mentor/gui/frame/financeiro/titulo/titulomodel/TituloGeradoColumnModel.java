package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class TituloGeradoColumnModel extends StandardColumnModel {

    public TituloGeradoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Pessoa"));
        addColumn(criaColuna(2, 30, true, "Inf pagamento nf propria"));
        addColumn(criaColuna(3, 15, true, "Valor"));
        addColumn(criaColuna(4, 15, true, "Data vencimento"));
        addColumn(criaColuna(5, 15, true, "Data competencia"));
    }
}
