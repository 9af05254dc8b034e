/*
 * Lays out the columns of the company-and-grade stock balance grid, with indices 0 to 6 matching
 * the cases in ConsultaGradeProdutoTableModel.getValueAt. The quantity and average value columns
 * get a ContatoDoubleTextField editor. The location column at index 6 is added only when exibir is
 * true.
 */
package mentor.gui.frame.suprimentos.consultaposicaoestoque.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaGradeProdutoColumnModel extends StandardColumnModel {

    public ConsultaGradeProdutoColumnModel(boolean exibir) {

        addColumn(criaColuna(0, 150, true, "Empresa"));
        addColumn(criaColuna(1, 30, true, "Grade"));
        addColumn(criaColuna(2, 50, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3, 50, true, "Valor"));
        addColumn(criaColuna(4, 50, true, "Valor Médio", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(5, 130, true, "Centro Estoque"));
        // Without this flag the grid shows six columns, even though the table model still reports
        // seven.
        if (exibir) {
            addColumn(criaColuna(6, 50, true, "Localização"));
        }
    }
}
