/*
 * Shows one ApuracaoComissaoRepresentante per row: the representative's identifier and name, its
 * three commission values, and the issue date, due date and value of its generated title. Column
 * 6, the title's due date, is the only editable cell. setValueAt writes the new date into the
 * title, copies it into the base due date, then passes the title to updateLancGerencial. A row
 * without a generated title shows blank cells in columns 5 to 7, and edits to column 6 are
 * dropped.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class ApuracaoComisTableModel extends StandardTableModel {

    public ApuracaoComisTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 6 accepts edits; every other index, including unknown ones, is read-only.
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
                return true;
            case 7:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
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
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 and 1 dereference the representative and its person without null checks, so
        // every row needs both.
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getRepresentante().getIdentificador();
            case 1:
                return vo.getRepresentante().getPessoa().getNome();
            case 2:
                return vo.getVrComissaoFaturamento();
            case 3:
                return vo.getVrComissaoVencimento();
            case 4:
                return vo.getVrComissaoPagamento();
            case 5:
                // Columns 5 to 7 read from the generated title, which may be absent; a null title
                // gives a blank cell instead of an exception.
                if (vo.getTituloGerado() != null) {
                    return vo.getTituloGerado().getDataEmissao();
                } else {
                    return null;
                }
            case 6:
                if (vo.getTituloGerado() != null) {
                    return vo.getTituloGerado().getDataVencimento();
                } else {
                    return null;
                }
            case 7:
                if (vo.getTituloGerado() != null) {
                    return vo.getTituloGerado().getValor();
                } else {
                    return null;
                }
            default:
                return false;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) getObject(row);

        switch (column) {
            case 6:
                // Without a generated title there is nothing to update, so the typed date is
                // discarded.
                if (vo.getTituloGerado() != null) {
                    vo.getTituloGerado().setDataVencimento(DateUtil.strToDate((String) aValue));
                    // The base due date is copied only after the due date is set, so both hold the
                    // new value; updateLancGerencial runs last and so receives the updated title.
                    vo.getTituloGerado().setDataVencimentoBase(vo.getTituloGerado().getDataVencimento());
                    CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo.getTituloGerado());
                }
                break;
        }
    }
}
