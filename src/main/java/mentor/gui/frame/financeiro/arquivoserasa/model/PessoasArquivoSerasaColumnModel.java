/*
 * Defines the five headers (identifier, name, trade name, CNPJ, state registration) at indexes
 * 0–4, which must line up with the switch in PessoasArquivoSerasaTableModel.getValueAt.
 */
package mentor.gui.frame.financeiro.arquivoserasa.model;

import mentor.gui.components.table.StandardColumnModel;

public class PessoasArquivoSerasaColumnModel extends StandardColumnModel {    
    
    public PessoasArquivoSerasaColumnModel(){        
        
        addColumn( criaColuna(  0,  10, true, "Identificador"   ));
        addColumn( criaColuna(  1,  20, true, "Nome"   ));
        addColumn( criaColuna(  2,  20, true, "Nome Fantasia"   ));
        addColumn( criaColuna(  3,  10, true, "CNPJ"   ));
        addColumn( criaColuna(  4,  10, true, "Ins. Est."   ));      
        
    }
    
}
