/*
 * Sets up twelve columns for relationship log entries: attending user, scheduled date, user id and
 * name, search, finished flag, start date with its "Atual" column, end date with its "Atual"
 * column, time and observation. Columns 1, 6 and 8 go through getColunaData for date-time editing
 * and display.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class RelacionamentoPessoaLogColumnModel extends StandardColumnModel {

    public RelacionamentoPessoaLogColumnModel() {
        addColumn(criaColuna(0, 3, true, "Usu. Atendimento"));
        addColumn(getColunaData(1, "Data Agend."));
        addColumn(criaColuna(2, 3, true, "Id. Usuário"));
        addColumn(criaColuna(3, 8, true, "Usuário"));
        addColumn(criaColuna(4, 8, true, "Pesquisar"));
        addColumn(criaColuna(5, 3, true, "Finalizado"));
        addColumn(getColunaData(6, "Data Inicial"));
        addColumn(criaColuna(7, 5, true, "Atual"));
        addColumn(getColunaData(8, "Data Fin."));
        addColumn(criaColuna(9, 5, true, "Atual"));
        addColumn(criaColuna(10, 5, true, "Tempo"));
        // The observation column gets 70 as its second argument, far above the 3 to 8 given to the
        // other plain columns.
        addColumn(criaColuna(11, 70, true, "Observação"));
    }

    /**
     * Fixes the second argument at 5 and attaches a ContatoDateTimeRenderer to match the
     * ContatoTableDateTimeTextField editor.
     */
    private TableColumn getColunaData(int i, String str) {
        TableColumn t = criaColuna(i, 5, true, str, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
