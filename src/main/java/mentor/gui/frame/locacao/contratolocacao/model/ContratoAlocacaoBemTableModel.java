/*
 * Presents ContratoLocacaoBem rows in a seven-column table: the asset's identifier, code, name and
 * vehicle plate, then the validity start and end dates and an active flag. getValueAt reads
 * through the row's asset, and setValueAt writes the dates and the flag back onto the same row
 * object. Whether the date columns can be edited depends on the same editarData option that
 * ContratoAlocacaoBemColumnModel checks when deciding whether to show them, so the two checks must
 * be changed together.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.tools.DateUtil;

public class ContratoAlocacaoBemTableModel extends StandardTableModel {

    public ContratoAlocacaoBemTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
        case 0:
            return Long.class;
        case 1:
            return String.class;
        case 2:
            return String.class;
        case 3:
            return String.class;
        case 4:
            return Date.class;
        case 5:
            return Date.class;
        case 6:
            return Boolean.class;
        default:
            return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ContratoLocacaoBem vo = (ContratoLocacaoBem) getObject(rowIndex);
        // This is recomputed on each call, so a change to the rental options takes effect the next
        // time the table asks about a cell.
        boolean isEditable = (StaticObjects.getOpcoesLocacao() != null) && (StaticObjects.getOpcoesLocacao().getEditarData() != null) && StaticObjects.getOpcoesLocacao().getEditarData().equals((short) 1);

        switch (columnIndex) {
        case 4:
            return isEditable;
        case 5:
            return isEditable;
        case 6:
            return true;
        default:
            return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ContratoLocacaoBem vo = (ContratoLocacaoBem) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            return vo.getAtivo().getIdentificador();
        case 1:
            return vo.getAtivo().getCodigo();
        case 2:
            return vo.getAtivo().getNome();
        case 3:
            // Assets without a vehicle show an empty plate instead of null.
            if (vo.getAtivo().getVeiculo() == null) {
                return "";
            }
            return vo.getAtivo().getVeiculo().getPlaca();
        case 4:
            return vo.getDataInicial();
        case 5:
            return vo.getDataFinal();
        case 6:
            // A null status counts as inactive and only the stored value 1 checks the box; for
            // example, statusAtivo 0 or null both give false.
            if ((vo.getStatusAtivo() != null) && (vo.getStatusAtivo().shortValue() == (short) 1)) {
                return true;
            } else {
                return false;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ContratoLocacaoBem vo = (ContratoLocacaoBem) getObject(row);
        switch (column) {
        case 4:
            // The edited value is expected as a String and is parsed by DateUtil.strToDate before
            // being stored.
            vo.setDataInicial(DateUtil.strToDate((String) aValue));
            break;
        case 5:
            vo.setDataFinal(DateUtil.strToDate((String) aValue));
            break;
        case 6:
            // Checked maps to 1 and unchecked to 0, the same encoding column 6 reads back.
            vo.setStatusAtivo((Boolean) aValue ? (short) 1 : (short) 0);
            break;
        }
    }
}
