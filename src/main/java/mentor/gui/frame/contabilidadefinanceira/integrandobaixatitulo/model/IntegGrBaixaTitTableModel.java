/*
 * Shows grouped payment-settlement records as a six-column table in which only the last column, a
 * Boolean, can be edited. getValueAt reads the settlement data from slot 0 of each row array and
 * the flag from slot 1. setValueAt writes the edited flag back into slot 1, so the caller can read
 * the user's choices from the same list it passed in. Columns 0 to 4 are read through the form
 * group to its settlement group and that group's company.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model;

import com.touchcomp.basementor.model.vo.IntegracaoBaixaTituloGrupoBaixaFormas;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegGrBaixaTitTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(getClass());

    private Boolean contabilizar = true;

    public IntegGrBaixaTitTableModel(List objects) {
        super(objects);
    }

    /**
     * Only index 5 is true, and that is the only column setValueAt handles.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, true};

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    /**
     * Column 5 reports Boolean.class, so the table shows and edits the flag as a check box.
     */
    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // Each row holds the grouping item at [0] and the "contabilizar" flag at [1]
        Object[] o = (Object[]) getObjects().get(rowIndex);
        IntegracaoBaixaTituloGrupoBaixaFormas vo = (IntegracaoBaixaTituloGrupoBaixaFormas) o[0];
        switch (columnIndex) {
            case 0:
                return vo.getGrupoDeBaixaFormas().getIdentificador();
            case 1:
                return vo.getGrupoDeBaixaFormas().getGrupoDeBaixa().getIdentificador();
            case 2:
                return vo.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataCadastro();
            case 3:
                return vo.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao();
            case 4:
                // The company column prefers the trade name. It falls back to the person's
                // registered name when ToolMethods.isStrWithData finds no data in the trade name,
                // for example when the trade name is empty.
                if (ToolMethods.isStrWithData(vo.getGrupoDeBaixaFormas().getGrupoDeBaixa().getEmpresa().getPessoa().getNomeFantasia())) {
                    return vo.getGrupoDeBaixaFormas().getGrupoDeBaixa().getEmpresa().getPessoa().getNomeFantasia();
                } else {

                    return vo.getGrupoDeBaixaFormas().getGrupoDeBaixa().getEmpresa().getPessoa().getNome();
                }
            case 5:
                // Returns the stored flag as it is: whatever the caller first put in slot 1, or
                // whatever setValueAt last wrote there.
                return o[1];
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
        Object[] o = (Object[]) getObjects().get(row);
        switch (column) {
            case 5:
                // The edit goes straight into the shared row array, so it lands in the list given
                // to the constructor. This method fires no table event itself.
                o[1] = aValue;
                break;
            default:
                break;
        }
    }
}
