/*
 * Declares the eight columns of the third-party cheque table, from bank to due date, with widths
 * from 6 to 15; the holder column is the widest.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 *
 * Classe responsável por definir como as colunas da Tabela vão funcionar
 * na camada visual
 *
 */
public class ChequeTerceirosColunaModel extends StandardColumnModel{
    
    public ChequeTerceirosColunaModel (){
        
        addColumn(criaColuna(0, 10, true,  "Banco"));
        addColumn(criaColuna(1, 6, true,  "Agencia"));
        addColumn(criaColuna(2, 8, true,  "Conta Corrente"));
        addColumn(criaColuna(3, 8, true,  "Nr. do Cheque"));
        addColumn(criaColuna(4, 15, true, "Titular"));
        addColumn(criaColuna(5, 6, true,  "Valor"));
        addColumn(criaColuna(6, 6, true,  "Entrada"));
        // Model index 7 matches the due-date case in the table model.
        addColumn(criaColuna(7, 6, true,  "Vencimento")); 
    }
}
