/*
 * Builds the five-column layout for a table of trip-schedule items: an id column, then capacity,
 * quantity, freight value and total value, each numeric column paired with its own
 * ContatoDoubleTextField.
 */
package mentor.gui.frame.transportador.programacaoviagens.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProgramacaoViagemColumnModel extends StandardColumnModel{

    public ItemProgramacaoViagemColumnModel() {

        addColumn(criaColuna(0           , 30	, true , "Id. Programação Viagem")); 
        // Capacidade is the only field built with 4 instead of 3, so changing it affects this
        // column alone.
        addColumn(criaColuna(1           , 15   , true  , "Capacidade"     , new ContatoDoubleTextField(4)));         
        addColumn(criaColuna(2           , 15   , true  , "Quantidade"     , new ContatoDoubleTextField(3)));         
        addColumn(criaColuna(3           , 15   , true  , "Valor Frete"    , new ContatoDoubleTextField(3)));         
        addColumn(criaColuna(4           , 15   , true  , "Valor Total"    , new ContatoDoubleTextField(3)));         

    
    }
    

}
