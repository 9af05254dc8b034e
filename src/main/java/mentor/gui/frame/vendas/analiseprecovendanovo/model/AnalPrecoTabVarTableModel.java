/*
 * Backs the value-variable table with a list of AnalisePrVendaProdValor rows and lets the user
 * edit description, key and value directly. The reverse evaluator in column 3 is not typed in. It
 * is set through action, which opens a finder for expression evaluators and accepts only those
 * whose table type is sale-price analysis. Column 4 has no value of its own and serves as the
 * trigger for that search.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.constants.enums.avaliadorexptabexp.EnumConstExpTabExp;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdValor;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

public class AnalPrecoTabVarTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public AnalPrecoTabVarTableModel(List objects) {
        super(objects);
    }

    /**
     * Every column past the value column, including the evaluator and search columns, reports
     * String.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            default:
                return String.class;
        }
    }

    /**
     * Column 3 is read-only, so the evaluator can change only through the search in action.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnalisePrVendaProdValor vo = (AnalisePrVendaProdValor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getChave();
            case 2:
                return vo.getValor();
            case 3:
                // Column 4 and any other index fall through to null.
                return vo.getAvalExpressoesAnaVenda();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        AnalisePrVendaProdValor vo = (AnalisePrVendaProdValor) getObject(row);
        switch (column) {
            case 0:
                vo.setDescricao((String) aValue);
                break;
            case 1:
                vo.setChave((String) aValue);
                break;
            case 2:
                vo.setValor((Double) aValue);
                break;
        }
    }

    /**
     * Called with the clicked row; it does nothing when the row has no object or the finder closes
     * without a selection.
     */
    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        AnalisePrVendaProdValor vo = (AnalisePrVendaProdValor) getObject(rowIndex);
        if (vo == null) {
            return;
        }
        AvaliadorExpressoes ava = (AvaliadorExpressoes) FinderFrame.findOne(DAOFactory.getInstance().getDAOAvaliadorExpressoes());
        if (ava == null) {
            return;
        }

        // An evaluator of another table type is refused with an info message, and the row keeps
        // its previous evaluator.
        if (TMethods.isEqualsNumber(EnumConstExpTabExp.ANALISE_PRECO_VENDA.getValue(), ava.getAvaliadorExpTabExp().getIdentificador()) == false) {
            DialogsHelper.showInfo("Tipo do avaliador de expressões deve ser Analise Preco Venda.");
            return;
        }

        vo.setAvalExpressoesAnaVenda(ava);
    }

}
