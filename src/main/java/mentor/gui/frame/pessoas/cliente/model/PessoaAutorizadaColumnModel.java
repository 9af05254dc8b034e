/*
 * Defines the eight columns, indexes 0 to 7, of the authorized-persons table. The count matches
 * the fixed getColumnCount of PessoaAutorizadaTableModel, which makes only the authorization date
 * and active columns editable.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class PessoaAutorizadaColumnModel extends StandardColumnModel {
    
    public PessoaAutorizadaColumnModel() {
        
        addColumn(criaColuna(0, 5, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 10, true, "Nome Pessoa"));
        addColumn(criaColuna(2, 10, true, "Endereço"));
        addColumn(criaColuna(3, 5, true, "Bairro"));
        addColumn(criaColuna(4, 5, true, "Cidade"));
        addColumn(criaColuna(5, 5, true, "CPF/CNPJ"));
        addColumn(criaColuna(6, 5, true, "Data Autorizacao"));
        addColumn(criaColuna(7, 5, true, "Ativo"));
    }
}
