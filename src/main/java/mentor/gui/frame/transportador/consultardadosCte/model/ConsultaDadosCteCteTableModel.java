/*
 * Presents a list of Cte objects as an eight-column, read-only table. StandardTableModel holds the
 * list. getValueAt casts each row object and returns one field per column. The canEdit and types
 * arrays, indexed by column, report each cell's editability and class.
 */
package mentor.gui.frame.transportador.consultardadosCte.model;

import com.touchcomp.basementor.model.vo.Cte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConsultaDadosCteCteTableModel extends StandardTableModel {

    public ConsultaDadosCteCteTableModel(List objects) {
        super(objects);
    }

    /**
     * Every entry is false, so no cell can be edited; its length must stay equal to
     * getColumnCount, or isCellEditable fails with an index error.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false};

    Class[] types = new Class[]{
        /*0*/Long.class,
        /*1*/String.class,
        /*2*/Long.class,
        /*3*/Date.class,
        /*4*/String.class,
        /*5*/String.class,
        /*6*/String.class,
        /*7*/Long.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every element of the list given to the constructor is a Cte; any other
        // type throws ClassCastException.
        Cte vo = (Cte) getObject(rowIndex);

        switch (columnIndex) {

            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getSerie();
            case 2:
                return vo.getNumero();
            case 3:
                return vo.getDataEmissao();
            case 4:
                // Reaches the name through the tomador's cliente and pessoa; a null link anywhere
                // in the chain throws NullPointerException, and the same holds for the two chains
                // below.
                return vo.getClienteTomador().getCliente().getPessoa().getNome();
            case 5:
                return vo.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNome();
            case 6:
                return vo.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getNome();
            case 7:
                // With no fatura the cell returns null, in keeping with the column type
                // declared Long.
                if (vo.getFaturaCte() != null) {

                    return vo.getFaturaCte().getIdentificador();
                }
                return null;
        }
        // Reached only for a column index outside 0 to 7.
        return null;
    }
}
