/*
 * Column model for a nine-column product table: identifier, code, name and unit at indexes 0 to 3,
 * then five numeric columns from outgoing quantity to maximum stock at indexes 4 to 8.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoAvEstoqueColumnModel extends StandardColumnModel{
    
    public ProdutoAvEstoqueColumnModel() {
        
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 20, true, "Código"));
        addColumn(criaColuna(2, 25, true, "Produto"));
        addColumn(criaColuna(3, 25, true, "UN"));
        // Each numeric column from here to index 8 passes its own ContatoDoubleTextField to the
        // five-argument criaColuna, unlike the four text columns above.
        addColumn(criaColuna(4, 25, true, "Qtd Saidas", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 25, true, "Media Consumo", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 25, true, "Minimo", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 25, true, "Ressuprimento", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(8, 25, true, "Máximo", new ContatoDoubleTextField(4)));
    }
    

}
