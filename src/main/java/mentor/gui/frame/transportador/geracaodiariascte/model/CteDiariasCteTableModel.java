/*
 * Shows each ItemClienteTomDiariasCte as a read-only nine-column row pairing two CT-e documents.
 * Columns 0 to 4 come from the CT-e linked through getDiariasCte, and columns 5 to 8 come from
 * getCteGerado. Each half gives series, number, issue date and the receivable value from the
 * CT-e's tax values, and column 0 adds the identifier of the getDiariasCte record. setValueAt is
 * empty, so this model never writes back.
 */
package mentor.gui.frame.transportador.geracaodiariascte.model;

import com.touchcomp.basementor.model.vo.ItemClienteTomDiariasCte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CteDiariasCteTableModel extends StandardTableModel {

    public CteDiariasCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column reaches the lone default branch and returns false.
        switch (columnIndex) {
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    /**
     * Types follow the value pairs: Long for identifiers and numbers, String for series, Date for
     * issue dates and Double for values; indexes outside 0 to 8 return null.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            case 5:
                return String.class;
            case 6:
                return Long.class;
            case 7:
                return Date.class;
            case 8:
                return Double.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemClienteTomDiariasCte c = (ItemClienteTomDiariasCte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getDiariasCte().getIdentificador();
            case 1:
                return c.getDiariasCte().getCteCtrc().getSerie();
            case 2:
                return c.getDiariasCte().getCteCtrc().getNumero();
            case 3:
                return c.getDiariasCte().getCteCtrc().getDataEmissao();
            case 4:
                // The value column reads getVrReceber from the CT-e's tax-values object rather
                // than from a field of the CT-e itself.
                return c.getDiariasCte().getCteCtrc().getCteVlrImpostos().getVrReceber();

            case 5:
                return c.getCteGerado().getSerie();
            case 6:
                return c.getCteGerado().getNumero();
            case 7:
                return c.getCteGerado().getDataEmissao();
            case 8:
                return c.getCteGerado().getCteVlrImpostos().getVrReceber();

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }
}
