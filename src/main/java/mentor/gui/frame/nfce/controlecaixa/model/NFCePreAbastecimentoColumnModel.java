/*
 * Declares the ten columns of the pre-abastecimento grid, using named index constants that repeat
 * those in NFCePreAbastecimentoTableModel so that both classes agree on positions. The date column
 * is built by getColunaData, which attaches a date-time editor and renderer. The other columns are
 * plain criaColuna columns.
 */
package mentor.gui.frame.nfce.controlecaixa.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class NFCePreAbastecimentoColumnModel extends StandardColumnModel {

    /**
     * Column positions 0 to 9. Each value must equal the constant with the same name in
     * NFCePreAbastecimentoTableModel, because the two sets are separate copies.
     */
    final private int ID_PREABASTECIMENTO = 0;
    final private int NOME_PRODUTO = 1;
    final private int NUMERO_BICO = 2;
    final private int QUANTIDADE = 3;
    final private int VALOR_ENCERRAMNTE = 4;
    final private int INDICE_ABASTECIMENTO = 5;
    final private int DATA_ABASTECIMENTO = 6;
    final private int SERIE_NFCe = 7;
    final private int NUMERO_NFCe = 8;
    final private int STATUS = 9;

    public NFCePreAbastecimentoColumnModel() {
        addColumn(criaColuna(ID_PREABASTECIMENTO, 10, true, " Id. Pré Abastecimento"));
        addColumn(criaColuna(NOME_PRODUTO, 10, true, " Produto"));
        addColumn(criaColuna(NUMERO_BICO, 10, true, " Nº Bico"));
        addColumn(criaColuna(QUANTIDADE, 10, true, " Quantidade"));
        addColumn(criaColuna(VALOR_ENCERRAMNTE, 10, true, " Vlr. Encerrante"));
        addColumn(criaColuna(INDICE_ABASTECIMENTO, 10, true, " Indice Abastecimento"));
        addColumn(getColunaData(DATA_ABASTECIMENTO, " Data Abastecimento"));
        addColumn(criaColuna(SERIE_NFCe, 10, true, " Serie NFCe"));
        addColumn(criaColuna(NUMERO_NFCe, 10, true, " Nr. NFCe"));
        addColumn(criaColuna(STATUS, 10, true, " Status"));
    }

    /**
     * Builds the column like the plain ones but passes 9 as the second argument. It also adds a
     * ContatoTableDateTimeTextField editor and a ContatoDateTimeRenderer for display.
     */
    private TableColumn getColunaData(int columnIndex, String title) {
        TableColumn column = criaColuna(columnIndex, 9, true, title, new ContatoTableDateTimeTextField());
        column.setCellRenderer(new ContatoDateTimeRenderer());
        return column;
    }

}
