/*
 * Shows a list of PedidosTransportes as a read-only eleven-column table: id, number, issue date,
 * three party names, product, unit and three volume figures. getValueAt casts the row object and
 * picks one value per column. The last two columns add up the quantities of the order's
 * ProgramacaoViagens to give the volume already scheduled and the volume left. The canEdit and
 * types arrays and getColumnCount must stay at the same length as the column model.
 */
package mentor.gui.frame.transportador.programacaoviagens.model;

import com.touchcomp.basementor.model.vo.PedidosTransportes;
import com.touchcomp.basementor.model.vo.ProgramacaoViagens;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProgramacaoViagensPedidosTransportesTableModel extends StandardTableModel {

    /**
     * This sum is shared by every getValueAt call, but columns 9 and 10 reset it before adding, so
     * one row's total never leaks into another's.
     */
    private Double volumeTransportado;

    public ProgramacaoViagensPedidosTransportesTableModel(List objects) {
        super(objects);
    }

    /**
     * Every entry is false, so no cell can be edited. isCellEditable indexes this array directly,
     * so it needs one entry per column.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false, false, false, false
    };

    /**
     * The classes given to the table per column, in the same order as getValueAt; entries 8 to 10
     * are Double for the volume figures.
     */
    Class[] types = new Class[]{
        Long.class, String.class, Date.class, String.class, String.class, String.class, String.class,
        String.class, Double.class, Double.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[ columnIndex ];
    }

    @Override
    public int getColumnCount() {
        // Fixed at 11 to match canEdit, types and the column model; a larger count would push the
        // array lookups out of bounds.
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[ columnIndex ];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must hold a PedidosTransportes, or this cast throws ClassCastException.
        PedidosTransportes vo = (PedidosTransportes) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroPedido();
            case 2:
                return vo.getDataEmissao();
            case 3:
                // Uses getNomeFantasia when it has text after trimming and falls back to getNome
                // when it is null or blank; columns 4 and 5 apply the same rule to sender and
                // recipient.
                if ((vo.getTomadorServico().getCliente().getPessoa().getNomeFantasia() != null) && (vo.getTomadorServico().getCliente().getPessoa().getNomeFantasia().trim().length() > 0)) {
                    return vo.getTomadorServico().getCliente().getPessoa().getNomeFantasia();
                } else {
                    return vo.getTomadorServico().getCliente().getPessoa().getNome();
                }
            case 4:
                if (vo.getRemetente().getPessoaTransporte().getPessoa().getNomeFantasia() != null && vo.getRemetente().getPessoaTransporte().getPessoa().getNomeFantasia().trim().length() > 0) {
                    return vo.getRemetente().getPessoaTransporte().getPessoa().getNomeFantasia();
                } else {
                    return vo.getRemetente().getPessoaTransporte().getPessoa().getNome();
                }
            case 5:
                if (vo.getDestinatario().getPessoaTransporte().getPessoa().getNomeFantasia() != null && vo.getDestinatario().getPessoaTransporte().getPessoa().getNomeFantasia().trim().length() > 0) {
                    return vo.getDestinatario().getPessoaTransporte().getPessoa().getNomeFantasia();
                } else {
                    return vo.getDestinatario().getPessoaTransporte().getPessoa().getNome();
                }
            case 6:
                return vo.getProdutoPredominante().getDescricao();
            case 7:
                return vo.getUnidadeMedida().getDescricao();
            case 8:
                return vo.getVolume();
            case 9:
                // Adds getQuantidade over all trips linked to the order. With no trips the result
                // is 0.0; trips of 4.0 and 6.0 give 10.0.
                volumeTransportado = 0.0;
                for (ProgramacaoViagens p : vo.getProgramacaoViagens()) {
                    volumeTransportado += p.getQuantidade();
                }
                return volumeTransportado;
            case 10:
                // recalculated here so the value belongs to this row, not to the last one read in column 9
                volumeTransportado = 0.0;
                for (ProgramacaoViagens p : vo.getProgramacaoViagens()) {
                    volumeTransportado += p.getQuantidade();
                }
                // The order volume minus the scheduled total: volume 25.0 with trips of 4.0 and
                // 6.0 gives 15.0. The result goes negative if the trips exceed the volume.
                return vo.getVolume() - volumeTransportado;
            default:
                // Column indices outside 0 to 10 yield null instead of failing.
                return null;
        }
    }

}
