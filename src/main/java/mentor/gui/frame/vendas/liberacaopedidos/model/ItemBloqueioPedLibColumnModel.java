/*
 * Builds the column layout for the per-item release table. Indexes 0 to 7 are always added; the
 * four value columns 8 to 11, each with a ContatoDoubleTextField component, appear only when
 * exibirValoresItens equals 1.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemBloqueioPedLibColumnModel extends StandardColumnModel {

    public ItemBloqueioPedLibColumnModel(Short exibirValoresItens) {
        addColumn(criaColuna(0, 10, true, "Bloqueio/Motivo"));
        addColumn(criaColuna(1, 10, true, "Tipo"));
        addColumn(criaColuna(2, 30, true, "Data Liberação"));
        addColumn(criaColuna(3, 10, true, "Usuario"));
        addColumn(criaColuna(4, 10, true, "Item Pedido"));
        addColumn(criaColuna(5, 10, true, "Liberado"));
        addColumn(criaColuna(6, 10, true, "Observação"));
        addColumn(criaColuna(7, 10, true, "Obs. Usuario"));

        // A null exibirValoresItens throws NullPointerException here, and any value other than 1
        // leaves the table at eight columns.
        if (exibirValoresItens.equals((short) 1)) {
            addColumn(criaColuna(8, 10, true, "Vr. Unitário", new ContatoDoubleTextField(6)));
            addColumn(criaColuna(9, 10, true, "Vr. Sugerido", new ContatoDoubleTextField(6)));
            addColumn(criaColuna(10, 10, true, "Vr. Mínimo", new ContatoDoubleTextField(6)));
            addColumn(criaColuna(11, 10, true, "Vr. Máximo", new ContatoDoubleTextField(6)));
        }

    }

}
