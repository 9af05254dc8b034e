package mentor.gui.frame.financeiro.baixatitulo.model;

import contato.swing.ContatoTableDateTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 *
 * Classe responsável por definir como as colunas da Tabela vão funcionar
 * na camada visual
 *
 */
public class ChequeColunaModel extends StandardColumnModel{
    
    /**
     * The validity-date column uses a date text field editor, so edits arrive as strings that
     * setValueAt parses.
     */
    public ChequeColunaModel (){
        
        addColumn(criaColuna(0, 10, true, "Data Emissão"));
        addColumn(criaColuna(1, 10, true, "Favorecido"));
        addColumn(criaColuna(2, 10, true, "Numero do Cheque"));
        addColumn(criaColuna(3, 10, true, "Valor do Cheque"));
        addColumn(criaColuna(4, 10, true, "Data de Validade", new ContatoTableDateTextField()));
    }
    
}
