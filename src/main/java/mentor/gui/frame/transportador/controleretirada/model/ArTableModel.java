/*
 * Read-only table model showing one AutorizacaoRetirada per row, taken from the list passed to
 * StandardTableModel. The types array sets both the column count and each column's class.
 * getValueAt maps the same indices to the object's identifier, number, date and the names of the
 * people involved.
 */
package mentor.gui.frame.transportador.controleretirada.model;

import com.touchcomp.basementor.model.vo.AutorizacaoRetirada;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ArTableModel extends StandardTableModel {

    public ArTableModel(List objects) {
        super(objects);
    }

    /**
     * Entry i is the class of column i and must match what getValueAt returns there. Its length of
     * nine is also the column count.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.Long.class, java.util.Date.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
        java.lang.String.class, java.lang.String.class, java.lang.String.class
    };

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell accepts edits, so setValueAt is never needed here.
        return false;
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AutorizacaoRetirada vo = (AutorizacaoRetirada) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroAR();
            case 2:
                return vo.getDataAR();
            case 3:
                // Columns 3 and 4 follow the chain with no null checks, so each row needs a
                // conjunto transportador with both a motorista and an agregado that have a pessoa.
                return vo.getConjuntoTransportador().getMotorista().getPessoa().getNome();
            case 4:
                return vo.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getNome();
            case 5:
                // Columns 5 to 8 show a name only when the party and its pessoaTransporte exist.
                // Otherwise break falls through to the final return null, leaving the cell empty.
                if (vo.getContratante() != null && vo.getContratante().getPessoaTransporte() != null) {
                    return vo.getContratante().getPessoaTransporte().getPessoa().getNome();
                }
                break;
            case 6:
                if (vo.getRemetente() != null && vo.getRemetente().getPessoaTransporte() != null) {
                    return vo.getRemetente().getPessoaTransporte().getPessoa().getNome();
                }
                break;
            case 7:
                if (vo.getDestinatario() != null && vo.getDestinatario().getPessoaTransporte() != null) {
                    return vo.getDestinatario().getPessoaTransporte().getPessoa().getNome();
                }
                break;
            case 8:
                if (vo.getConsignatario() != null && vo.getConsignatario().getPessoaTransporte() != null) {
                    return vo.getConsignatario().getPessoaTransporte().getPessoa().getNome();
                }
        }
        // Also reached for any column index outside 0 to 8.
        return null;
    }
}
