/*
 * Presents a list of LogEmail records as a read-only table of five columns: identifier, send date,
 * recipient, subject and status, each read from the record of its row.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.logemail.model;

import com.touchcomp.basementor.model.vo.LogEmail;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over LogEmail rows. Column indexes line up with ConsultaLogEmailColumnModel.
 */
public class ConsultaLogEmailTableModel extends StandardTableModel {

    public ConsultaLogEmailTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The types follow what getValueAt returns for each index. Status is typed Object, as is
        // any index outside 0 to 4, so the table uses its default renderer for those cells.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a LogEmail for this cast to work. A column index outside 0 to 4
        // yields null rather than an error.
        LogEmail vo = (LogEmail) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEnvio();
            case 2:
                return vo.getDestinatario();
            case 3:
                return vo.getAssunto();
            case 4:
                return vo.getStatus();
        }
        return null;
    }
}
