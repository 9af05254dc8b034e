/*
 * Defines the visible columns of the consumption-forecast table. Each criaColuna call pairs a
 * model index with a width, a flag and a header, and the numeric columns get a
 * ContatoDoubleTextField editor. The indices refer to the columns that PrevConsProdTableModel
 * reports, so headers and values line up by index.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.previsaoconsumoprodutos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class PrevConsProdColumnModel extends StandardColumnModel {

    /**
     * Columns are added in ascending model index order, which fixes their left-to-right order.
     * Index 5, which getValueAt answers with null, is not added.
     */
    public PrevConsProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Grade"));
        addColumn(criaColuna(4, 30, true, "Parceiro"));
        addColumn(criaColuna(6, 10, true, "Unidade Medida"));
        addColumn(criaColuna(7, 10, true, "Qtd necessária", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(8, 10, true, "Ponto Estoque", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(9, 10, true, "Qtd Prevista Prod.", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(10, 10, true, "Qtd Estoque", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(11, 10, true, "Qtd Falta", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(12, 10, true, "Comprar?"));
        addColumn(criaColuna(13, 10, true, "Qtd Compras", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(14, 10, true, "Reservar?"));
        addColumn(criaColuna(15, 10, true, "Qtd Reserva", new ContatoDoubleTextField(6)));
    }

}
