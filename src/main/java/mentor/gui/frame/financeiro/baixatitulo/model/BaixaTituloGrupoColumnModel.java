/*
 * Declares the nine columns, by model index 0 to 8, that BaixaTituloGrupoTableModel fills for each
 * settlement row.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of BaixaTituloGrupoTableModel; the settled value, interest, fine and discount are typed
 * in the table.
 */
public class BaixaTituloGrupoColumnModel extends StandardColumnModel {

    public BaixaTituloGrupoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Nr. Título"));
        addColumn(criaColuna(1, 30, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "Vencimento"));
        addColumn(criaColuna(3, 10, true, "Saldo"));
        // Indexes 4 to 7 get a ContatoDoubleTextField editor, matching the only columns the table
        // model marks editable, so changing one set means changing the other.
        addColumn(criaColuna(4, 10, true, "Valor Baixa", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(5, 10, true, "Juros", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(6, 10, true, "Multa", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(7, 10, true, "Desconto", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(8, 10, true, "Total Operação"));
    }
}
