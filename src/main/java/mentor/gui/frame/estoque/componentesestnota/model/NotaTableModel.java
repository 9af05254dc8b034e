/*
 * Presents a list that mixes NotaFiscalPropria and NotaFiscalTerceiros records in one read-only
 * table, choosing the getters for each cell with instanceof checks. Both types supply series,
 * number, the two dates, a type label and a partner name. Status, motivo and the three fields read
 * from the expedition's pedido exist only for NotaFiscalPropria and come back null for the other
 * type. Unlike NotaPropriaTableModel, rows are read as they are, without any service
 * initialization call.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotaTableModel extends StandardTableModel {

    public NotaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are held as plain Object so both record types can share one list, and every case
        // dispatches on the row's runtime type.
        Object vo = getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Any row that is not a NotaFiscalPropria is cast to NotaFiscalTerceiros, so the
                // list must hold only these two types.
                if (vo instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) vo).getSerie();
                } else {
                    return ((NotaFiscalTerceiros) vo).getSerie();
                }
            case 1:
                if (vo instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) vo).getNumeroNota();
                } else if (vo instanceof NotaFiscalTerceiros) {
                    return ((NotaFiscalTerceiros) vo).getNumeroNota();
                }
            case 2:
                if (vo instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) vo).getDataEmissaoNota();
                } else if (vo instanceof NotaFiscalTerceiros) {
                    // NotaFiscalTerceiros exposes its dates under other getter names
                    // (getDataEmissao, getDataEntrada), which is why each date column needs its
                    // own branch.
                    return ((NotaFiscalTerceiros) vo).getDataEmissao();
                }
            case 3:
                if (vo instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) vo).getDataEntradaSaida();
                } else if (vo instanceof NotaFiscalTerceiros) {
                    return ((NotaFiscalTerceiros) vo).getDataEntrada();
                }
            case 4:
                if (vo instanceof NotaFiscalPropria) {
                    return "Nota Fiscal Própria";
                } else {
                    return "Nota Fiscal Terceiros";
                }
            case 5:
                // The name comes from the client chain for NotaFiscalPropria and from the
                // getUnidadeFatFornecedor/getFornecedor chain for NotaFiscalTerceiros.
                if (vo instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) vo).getUnidadeFatCliente().getCliente().getPessoa().getNome();
                } else {
                    return ((NotaFiscalTerceiros) vo).getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
                }
            case 6:
                // Status exists only on NotaFiscalPropria, and other rows get an empty (null)
                // cell. NotaPropriaTableModel shows 0 for a missing status instead.
                if (vo instanceof NotaFiscalPropria) {
                    NotaFiscalPropria nota = (NotaFiscalPropria) vo;
                    return nota.getStatus();
                }
                return null;
            case 7:
                if (vo instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) vo).getMotivo();
                }
                return null;
            case 8:
                if (vo instanceof NotaFiscalPropria) {
                    NotaFiscalPropria nota = (NotaFiscalPropria) vo;
                    // Columns 8 to 10 read the pedido behind the expedition. A note with no
                    // expedition yields null instead of navigating further.
                    return nota.getExpedicao() != null ? nota.getExpedicao().getPedido().getIdentificador() : null;
                }
                return null;
            case 9:
                if (vo instanceof NotaFiscalPropria) {
                    NotaFiscalPropria nota = (NotaFiscalPropria) vo;
                    return nota.getExpedicao() != null ? nota.getExpedicao().getPedido().getCodigoPedido() : null;
                }
                return null;
            case 10:
                if (vo instanceof NotaFiscalPropria) {
                    NotaFiscalPropria nota = (NotaFiscalPropria) vo;
                    return nota.getExpedicao() != null ? nota.getExpedicao().getPedido().getNrPedidoCliente() : null;
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Integer.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Short.class;
            case 7:
                return String.class;
            case 8:
                // Identificador and codigoPedido are typed Long, while getNrPedidoCliente in
                // column 10 is typed String.
                return Long.class;
            case 9:
                return Long.class;
            case 10:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

}
