package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import contato.swing.ContatoTableDateTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de colunas dos titulos do menu de
 * apuração de valor de contrato.
 * 
 * 
 **/

public class TituloApVlrColumnModel extends StandardColumnModel {

    /**
     * The two date columns use ContatoTableDateTextField so that they are edited and shown as
     * dates. The other columns use the default editor.
     */
    public TituloApVlrColumnModel() {
        addColumn( criaColuna( 0, 10, true, "Identificador" ) );        
        addColumn( criaColuna( 1, 50, true, "Tipo de Documento" ) );        
        addColumn( criaColuna( 2, 50, true, "Carteira" ) );
        addColumn( criaColuna( 3, 12, true, "Data de Emissão", new ContatoTableDateTextField() ) );        
        addColumn( criaColuna( 4, 12, true, "Vencimento", new ContatoTableDateTextField() ) );
        addColumn( criaColuna( 5, 15, true, "Valor" ) );   
    }
}
