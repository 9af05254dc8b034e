/*
 * Adapts a list of ItemGrupoApuracaoVlrContSistemas rows to a 13-column table whose indexes match
 * the headers set in ItemApuracaoVlrColumnModel. getValueAt reads the amounts straight from each
 * row object and builds text labels for the client column and the two invoice-status columns.
 * getColumnClass declares a matching type per column so the table picks suitable renderers and
 * editors. Only columns 9 and 10 accept edits, and setValueAt writes them back into the row
 * object, so ticking column 9 is what unlocks column 10.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de tabela do item de grupo de cliente do menu de
 * apuração de valor de contrato.
 * 
 * 
 **/

public class ItemApuracaoVlrTableModel extends StandardTableModel {

    public ItemApuracaoVlrTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 9 can always be edited, while column 10 opens only when the row's flag equals 1. A
     * null flag counts as unticked, so a new row keeps column 10 locked until the user ticks
     * column 9.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemGrupoApuracaoVlrContSistemas vo = (ItemGrupoApuracaoVlrContSistemas) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            return false;
        case 1:
            return false;
        case 2:
            return false;
        case 3:
            return false;
        case 4:
            return false;
        case 5:
            return false;
        case 6:
            return false;
        case 7:
            return false;
        case 8:
            return false;
        case 9:
            return true;
        case 10:
            return vo.getInfValorFatMensal() != null && vo.getInfValorFatMensal() == 1;
        case 11:
            return false;
        case 12:
            return false;
        default:
            return false;
        }
    }

    /**
     * Column 9 is declared Boolean so Swing shows it as a checkbox. The rest are Long for the id,
     * Double for amounts and String for labels, and each must match the object getValueAt returns
     * for that index.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
        case 0:
            return Long.class;
        case 1:
            return String.class;
        case 2:
            return Double.class;
        case 3:
            return Double.class;
        case 4:
            return Double.class;
        case 5:
            return Double.class;
        case 6:
            return Double.class;
        case 7:
            return Double.class;
        case 8:
            return Double.class;
        case 9:
            return Boolean.class;
        case 10:
            return Double.class;
        case 11:
            return String.class;
        case 12:
            return String.class;
        default:
            return Object.class;
        }
    }

    /**
     * Fixed at 13, which must stay equal to the column indexes handled by the switches below and
     * to the headers in the column model.
     */
    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every element of the list is cast to this type, so the list must hold only
        // ItemGrupoApuracaoVlrContSistemas objects.
        ItemGrupoApuracaoVlrContSistemas vo = (ItemGrupoApuracaoVlrContSistemas) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            return vo.getIdentificador();
        case 1:
            // The label is built only when the client has a tomador/prestador. It joins the
            // person's text and the financial client's id, so a person shown as X with id 7 gives
            // "X - 7". Without a tomador/prestador the cell is empty.
            if (vo.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps() != null) {
                return vo.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().toString() + " - " + vo.getClienteFinancContSistemas().getIdentificador();
            }
            return null;
        case 2:
            return vo.getValorMensal();
        case 3:
            return vo.getValorReembolso();
        case 4:
            return vo.getValorOutrosServicos();
        case 5:
            return vo.getValorVenda();
        case 6:
            return vo.getValorRenegociacao();
        case 7:
            return vo.getValorCredito();
        case 8:
            return vo.getValorTotal();
        case 9:
            // The flag is stored as a short. Only 1 reads as true, and null or any other value
            // reads as false.
            return vo.getInfValorFatMensal() != null && vo.getInfValorFatMensal() == 1;
        case 10:
            return vo.getValorFatMensInf();
        case 11:
            // The status checks run in order. With no RPS the cell shows "não gerado". A cancelled
            // status shows "cancelado". A normal status with an NFS-e number above zero shows
            // "autorizado". Anything else shows "não enviado", for example a normal status with
            // number 0, or a null status.
            if (vo.getRpsMensal() == null) {
                return "não gerado";
            } else if (vo.getRpsMensal() != null && vo.getRpsMensal().getStatus() != null && vo.getRpsMensal().getStatus().shortValue() == EnumConstStatusRPS.RPS_CANCELADO.getValue()) {
                return "cancelado";
            } else if (vo.getRpsMensal() != null && vo.getRpsMensal().getStatus() != null && vo.getRpsMensal().getStatus().shortValue() == EnumConstStatusRPS.RPS_NORMAL.getValue() && vo.getRpsMensal().getNumeroNFse() != null && vo.getRpsMensal().getNumeroNFse() > 0) {
                return "autorizado";
            } else {
                return "não enviado";
            }
        case 12:
            // Applies the same ordered status rules as column 11, but to the sale RPS.
            if (vo.getRpsVenda() == null) {
                return "não gerado";
            } else if (vo.getRpsVenda() != null && vo.getRpsVenda().getStatus() != null && vo.getRpsVenda().getStatus().shortValue() == EnumConstStatusRPS.RPS_CANCELADO.getValue()) {
                return "cancelado";
            } else if (vo.getRpsVenda() != null && vo.getRpsVenda().getStatus() != null && vo.getRpsVenda().getStatus().shortValue() == EnumConstStatusRPS.RPS_NORMAL.getValue() && vo.getRpsVenda().getNumeroNFse() != null && vo.getRpsVenda().getNumeroNFse() > 0) {
                return "autorizado";
            } else {
                return "não enviado";
            }
        default:
            return null;
        }
    }

    /**
     * Only columns 9 and 10 are written, and values for any other column are ignored. Unticking
     * column 9 stores 0, which locks column 10 again but leaves its stored value as it was.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemGrupoApuracaoVlrContSistemas vo = (ItemGrupoApuracaoVlrContSistemas) getObject(row);
        switch (column) {
        case 9:
            // Expects a non-null Boolean from the checkbox editor. It maps true to 1 and false to
            // 0, the values that getValueAt and isCellEditable read back.
            vo.setInfValorFatMensal(((Boolean) aValue) ? (short) 1 : (short) 0);
            break;
        case 10:
            vo.setValorFatMensInf((Double) aValue);
            break;
        }
    }
}
