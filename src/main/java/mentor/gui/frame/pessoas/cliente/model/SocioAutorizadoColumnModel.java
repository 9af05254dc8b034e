/*
 * Defines the seven partner and authorized-person columns, indexes 0 to 6: name, CPF/CNPJ, UF,
 * authorization date, phone, capital share and administrative flag. The order matches the column
 * classes of SocioAutorizadoTableModel.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class SocioAutorizadoColumnModel extends StandardColumnModel {
 
    public SocioAutorizadoColumnModel() {
        
        addColumn( criaColuna(0, 30, true, "Nome Socio"));
        addColumn( criaColuna(1, 10, true, "CPF/CNPJ"));
        addColumn( criaColuna(2, 5, true, "UF"));
        addColumn( criaColuna(3, 5, true, "Data Autorizacao"));
        addColumn( criaColuna(4, 8, true, "Telefone"));
        addColumn( criaColuna(5, 5, true, "Perc. Capital"));
        addColumn( criaColuna(6, 5, true, "Administrativo"));
        
    }

}
