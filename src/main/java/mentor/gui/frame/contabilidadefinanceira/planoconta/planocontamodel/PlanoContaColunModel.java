/*
 * Builds the three-column layout for the account plan table: account code, reduced code and
 * description, matching the index order in which PlanoContaTableModel returns those values.
 */
package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaColunModel extends StandardColumnModel{
    
    public PlanoContaColunModel(){
        TableColumn Conta;
        TableColumn reduzida;
        TableColumn descricao;
        
        Conta     = criaColuna(0, 15, false, "Conta");
        reduzida  = criaColuna(1, 15, false, "Reduzida");
        descricao = criaColuna(2, 10, false, "Descrição");
        
        addColumn(Conta);
        addColumn(reduzida);
        addColumn(descricao);
    }
    
}
