/*
 * Lists GrupoFormaPagamentoCPFiscalEmpresas rows as identifier, company and an active flag. Only
 * the active flag can be edited. It is kept on the row as short 1 or 0 and shown as a checkbox.
 */
package mentor.gui.frame.cadastros.pdv.grupoformapagamento.model;

import com.touchcomp.basementor.model.vo.GrupoFormaPagamentoCPFiscalEmpresas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoFormaPagamentoCPFiscalEmpresas rows. Column indexes line up with CPFiscalEmpresasColumnModel.
 */
public class CPFiscalEmpresasTableModel extends StandardTableModel {

    public CPFiscalEmpresasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // The company is typed Object, so the default renderer shows the entity through
                // toString.
                return Object.class;
            case 2:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            // Only the active flag accepts input. The identifier and the company stay fixed.
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoFormaPagamentoCPFiscalEmpresas vo = (GrupoFormaPagamentoCPFiscalEmpresas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getEmpresa();
            case 2:
                // A null ativo reads as unchecked without failing. Only a stored 1 shows as
                // checked.
                return Short.valueOf((short) 1).equals(vo.getAtivo());
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GrupoFormaPagamentoCPFiscalEmpresas vo = (GrupoFormaPagamentoCPFiscalEmpresas) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // Anything other than Boolean.TRUE, null included, stores 0.
                vo.setAtivo(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
        }
        // Fired after every call so the edited cell redraws from the row object.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
