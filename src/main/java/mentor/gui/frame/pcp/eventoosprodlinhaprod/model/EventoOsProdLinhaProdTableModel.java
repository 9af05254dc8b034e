/*
 * Presents production-line service-order events as a read-only six-column table. Each row is cast
 * to its event, and each column reads one property by following the event's links to its event
 * type, to the service order of its subdivision, and to the cell of its production phase. A
 * missing link gives a placeholder instead of an error: an empty string for text columns and zero
 * for the order code.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventoOsProdLinhaProdTableModel extends StandardTableModel {

    public EventoOsProdLinhaProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The declared types let the table choose renderers: Date for columns 3 and 4, Double for
        // total hours, and Object for any index beyond 5.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EventoOsProducaoLinhaProd vo = (EventoOsProducaoLinhaProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                if (vo.getTipoEvento() != null) {
                    return vo.getTipoEvento().getDescricao();
                }
                return "";
            }
            case 1: {
                if (vo.getSubdivisaoOSProd() != null) {
                    return vo.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd().getCodigo();
                } else {
                    // A long zero keeps the value in line with the Long class declared for column
                    // 1.
                    return 0l;
                }
            }
            case 2: {
                if (vo.getFaseProdutiva() != null) {
                    return vo.getFaseProdutiva().getCelulaProdutiva().getDescricao();
                }
                return "";
            }
            case 3: {
                return vo.getDataAbertura();
            }
            case 4: {
                if (vo.getDataFechamento() != null) {
                    return vo.getDataFechamento();
                }
                return null;
            }
            case 5: {
                return vo.getHoraEvento();
            }

        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }
}
