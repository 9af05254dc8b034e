/*
 * Builds eight columns for person relationship records. The two date columns, 3 and 4, come from
 * getColunaData, so they edit through a date-time text field and display through a date-time
 * renderer; the other six are plain criaColuna columns.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class RelPessoaColumnModel extends StandardColumnModel {

    public RelPessoaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 15, true, "Nr protocolo"));
        addColumn(criaColuna(2, 15, true, "Usuario"));
        addColumn(getColunaData(3, "Data Relacionamento"));
        addColumn(getColunaData(4, "Data Solução"));
        addColumn(criaColuna(5, 30, true, "Pessoa"));
        addColumn(criaColuna(6, 15, true, "Prioridade"));
        addColumn(criaColuna(7, 15, true, "Procedência de Solicitação"));
    }

    /**
     * Takes the caller's index and title and fixes the other arguments. It then attaches a
     * ContatoDateTimeRenderer to the column that criaColuna returns, so the displayed value
     * matches the date-time editor.
     */
    private TableColumn getColunaData(int i, String str) {
        TableColumn t = criaColuna(i, 5, true, str, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
