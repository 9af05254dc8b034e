package mentor.gui.frame.financeiro.titulo.titulomodel;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTableDateTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of TituloGeradoTableModel. With editavel, the due date and value columns get editors so
 * they can be changed before saving; without it they are only shown.
 */
public class TituloGeradoColumnModel extends StandardColumnModel {

    public TituloGeradoColumnModel(boolean editavel) {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Pessoa"));
        addColumn(criaColuna(2, 20, true, "Tipo de Documento"));
        addColumn(criaColuna(3, 20, true, "Carteira"));
        addColumn(criaColuna(4, 12, true, "Data de Emissão"));
        if (editavel) {
            addColumn(criaColuna(5, 12, true, "Vencimento", new ContatoTableDateTextField()));
            addColumn(criaColuna(6, 15, true, "Valor", new ContatoDoubleTextField(2)));
        } else {
            addColumn(criaColuna(5, 12, true, "Vencimento"));
            addColumn(criaColuna(6, 15, true, "Valor"));
        }
    }
}
