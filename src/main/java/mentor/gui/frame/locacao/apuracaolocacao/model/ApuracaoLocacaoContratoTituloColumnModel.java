/*
 * Defines the nine columns of the title-generation table, with model indices 0 to 8 matching, in
 * order, the columns of ApuracaoLocacaoContratoTituloTableModel.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLocacaoContratoTituloColumnModel extends StandardColumnModel {

    public ApuracaoLocacaoContratoTituloColumnModel() {
        super();
        addColumn(criaColuna(0, 10, true, "Id. Contrato"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 10, true, "Pessoa"));
        addColumn(getColunaData(3, "Data Inicial"));
        addColumn(getColunaData(4, "Data Final"));
        addColumn(criaColuna(5, 10, true, "Valor Total"));
        addColumn(criaColuna(6, 10, true, "Valor de Desconto"));
        addColumn(criaColuna(7, 10, true, "Valor Total Liquido"));
        addColumn(criaColuna(8, 10, true, "Gerar Titulo?"));

    }

    /**
     * Date columns get a date-time text field as editor and ContatoDateTimeRenderer as renderer,
     * and pass 6 instead of 10 as criaColuna's numeric argument.
     */
    private TableColumn getColunaData(int index, String header) {
        TableColumn column = criaColuna(index, 6, true, header, new ContatoTableDateTimeTextField());
        column.setCellRenderer(new ContatoDateTimeRenderer());
        return column;
    }

}
