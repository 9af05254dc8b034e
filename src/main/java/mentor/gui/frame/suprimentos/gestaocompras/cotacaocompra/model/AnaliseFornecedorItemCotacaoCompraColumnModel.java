/*
 * Builds the column layout for a grid comparing supplier quotes on one quotation item: id,
 * supplier name, six money columns, payment terms, delivery time and a selection checkbox.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class AnaliseFornecedorItemCotacaoCompraColumnModel extends StandardColumnModel{
    
    public AnaliseFornecedorItemCotacaoCompraColumnModel(){
        
        // Model indexes jump from 1 to 3. Each column binds to the case with the same index in the
        // table model's getValueAt, which also has no case 2.
        addColumn(criaColuna(0, 10, false, "Id."));
        addColumn(criaColuna(1, 100, true, "Fornecedor"));
        // Each money column gets its own double field, each constructed with argument 6.
        addColumn(criaColuna(3, 20, false, "Valor Compra", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(4, 20, false, "Valor Desconto", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(5, 20, false, "Custo Medio", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(6, 20, false, "Menor Custo", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 20, false, "Ultimo Custo", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(8, 20, false, "Valor Custo", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(9, 30, false, "Condição Pagamento"));
        addColumn(criaColuna(10, 30, false, "Prazo Entrega"));
        addColumn(criaColuna(11, 35, false, "Selecionado"));
        
    }
}
