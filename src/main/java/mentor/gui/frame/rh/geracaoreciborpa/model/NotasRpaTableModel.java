/*
 * Shows, read-only, a list of notes for the RPA screen, where each row is a HashMap holding one
 * note under the MOVIMENTO key. A row is either a third-party note or an own note. Every column
 * asks which kind it is and reads the matching fields: number, date and the person's name in upper
 * case.
 */
package mentor.gui.frame.rh.geracaoreciborpa.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotasRpaTableModel extends StandardTableModel {

    public NotasRpaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Fixed at four so it lines up with the four columns of NotasRpaColumnModel.
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // These classes let the table pick a renderer per column, for example a date renderer for
        // column 2; indexes outside 0–3 give null.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Integer.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a HashMap whose MOVIMENTO entry holds the note.
        HashMap hash = (HashMap) getObject(rowIndex);
        Object objeto = hash.get("MOVIMENTO");
        NotaFiscalTerceiros notaTerceiros = null;
        NotaFiscalPropria notaPropria = null;

        // Any value that is not a NotaFiscalTerceiros is cast to NotaFiscalPropria, so a non-null
        // notaTerceiros is what selects the third-party branch in each column below.
        if (objeto instanceof NotaFiscalTerceiros) {
            notaTerceiros = (NotaFiscalTerceiros) objeto;
        } else {
            notaPropria = (NotaFiscalPropria) objeto;
        }

        switch (columnIndex) {
            case 0:
                if (notaTerceiros != null) {
                    return "Nota Terceiros";
                }
                else
                    return "Nota Propria";
            case 1:
                if (notaTerceiros != null) {
                    return notaTerceiros.getNumeroNota();
                }
                else
                    return notaPropria.getNumeroNota();
            // Third-party notes show their entry date, while own notes show their entry-or-exit
            // date.
            case 2:
                if (notaTerceiros != null) {
                    return notaTerceiros.getDataEntrada();
                }
                else
                    return notaPropria.getDataEntradaSaida();
            // The person is reached by different paths: the supplier's billing unit for
            // third-party notes, and the client of the billing unit for own notes.
            case 3:
                if (notaTerceiros != null) {
                    // The person name is upper-cased for both third-party and own notes.
                    return notaTerceiros.getUnidadeFatFornecedor().getPessoa().getNome().toUpperCase();
                }
                else
                    return notaPropria.getUnidadeFatCliente().getCliente().getPessoa().getNome().toUpperCase();
            default:
                return null;
        }
    }
}
