/*
 * Read-only table model over PessoaArquivoSerasa rows that shows fields of each row's Pessoa and
 * of that Pessoa's complemento, one column per switch case.
 */
package mentor.gui.frame.financeiro.arquivoserasa.model;

import com.touchcomp.basementor.model.vo.PessoaArquivoSerasa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PessoasArquivoSerasaTableModel extends StandardTableModel {

    public PessoasArquivoSerasaTableModel(List objects){
        super(objects);
    }

    /**
     * Both arrays are indexed directly by column, so their length must stay equal to
     * getColumnCount (5) and to the column model; a larger index throws.
     */
    private boolean[] editable = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex){
        return editable[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex){
        return types[columnIndex];
    }

    public int getColumnCount(){
        return 5;
    }

    public Object getValueAt(int rowIndex, int columnIndex){

        // Each element of the backing list is cast to PessoaArquivoSerasa, so the list must hold
        // only that type.
        PessoaArquivoSerasa vo = (PessoaArquivoSerasa) getObjects().get(rowIndex);

        switch (columnIndex){
            case 0:
                return vo.getPessoa().getIdentificador();
            case 1:
                return vo.getPessoa().getNome();
            case 2:
                return vo.getPessoa().getNomeFantasia();
            case 3:
                // CNPJ and state registration both come through getComplemento rather than from
                // the Pessoa itself.
                return vo.getPessoa().getComplemento().getCnpj();
            case 4:
                return vo.getPessoa().getComplemento().getInscEst();
        }
        // Any column index outside 0–4 yields null.
        return null;
    }
}
