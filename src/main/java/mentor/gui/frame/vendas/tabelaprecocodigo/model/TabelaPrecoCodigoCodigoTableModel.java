/*
 * Adapts a list of TabelaPrecoCodigoCodigo objects to a 13-column grid, reading fields in
 * getValueAt and writing them in setValueAt. An edit to a price, margin or percentage cascades
 * through the private recalcular helpers, each of which derives one field from values already
 * stored on the object, so the order of those calls decides which fields are held and which move.
 * Some columns are range-checked first; a rejected value shows a message through DialogsHelper and
 * leaves the object unchanged.
 */
package mentor.gui.frame.vendas.tabelaprecocodigo.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoCodigoCodigo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class TabelaPrecoCodigoCodigoTableModel
        extends StandardTableModel {

    public TabelaPrecoCodigoCodigoTableModel(List objects) {
        super(objects);
    }

    /**
     * Every index from 0 to 12 is editable; any other index is not.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            case 12:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Always 13, whatever subset the column model shows; the column model refers to these
        // indexes directly.
        return 13;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // These classes pick the cell renderer and editor: text for column 0, a checkbox for
        // column 12, numbers for the rest.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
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
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Boolean.class;
        }
        return Object.class;
    }

    public Object getValueAt(int row, int col) {
        TabelaPrecoCodigoCodigo vo = (TabelaPrecoCodigoCodigo) getObject(row);

        switch (col) {
            case 0:
                return vo.getCodigo();
            case 1:
                // A null cost is replaced by 0.0 when read, so displaying a row changes the object
                // and later cost arithmetic gets a number.
                if (vo.getValorCusto() == null) {
                    vo.setValorCusto(0.0);
                }
                return vo.getValorCusto();
            case 2:
                return vo.getPercentualMinimo();
            case 3:
                return vo.getValorMinimo();
            case 4:
                return vo.getValorVenda();
            case 5:
                return vo.getValorMaximo();
            case 6:
                return vo.getPercentualMaximo();
            case 7:
                return vo.getMargemLucro();
            case 8:
                return vo.getPercentualMinimoComissao();
            case 9:
                return vo.getPercentualComissaoPadrao();
            case 10:
                return vo.getPercentualMaximoComissao();
            case 11:
                return vo.getPercentualBonusRep();
            case 12:
                // Active is stored as a short; only 1 shows as checked, null or any other value as
                // unchecked.
                return vo.getAtivo() != null && vo.getAtivo() == 1;
        }
        return null;
    }

    public void setValueAt(Object value, int row, int col) {
        TabelaPrecoCodigoCodigo vo = (TabelaPrecoCodigoCodigo) getObject(row);

        switch (col) {
            // A cost change recomputes only the margin; the sale value stays as it was.
            case 1:
                vo.setValorCusto((Double) value);
                recalcularMargemLucro(vo);
                break;
            case 2:
                Double percentualMinimo = (Double)value;
                // Accepts 0 up to but not including 100. Example: sale 50 and 10 percent gives a
                // minimum value of 45.
                if (percentualMinimo < 0 || percentualMinimo >= 100){
                    DialogsHelper.showInfo("Percentual Mínimo deve estar entre 0 e 100!");
                } else {
                    vo.setPercentualMinimo((Double) value);
                    recalcularValorMinimo(vo);
                }
                break;

            case 3:
                Double valorMinimo = (Double)value;
                // The minimum is compared with the current sale value; once accepted, its
                // percentage is derived from it.
                if (valorMinimo > vo.getValorVenda()) {
                    DialogsHelper.showInfo("Valor Mínimo não pode ser maior que o Valor de Venda!");
                } else {
                    vo.setValorMinimo((Double) value);
                    recalcularPercentualMinimo(vo);
                }
                break;
            case 4:
                // Changing the sale value keeps the stored percentages and moves the values.
                // Example: cost 80, sale 100, minimum 10 percent, maximum 20 percent gives margin
                // 25, minimum 90, maximum 120.
                vo.setValorVenda((Double) value);
                recalcularMargemLucro(vo);
                recalcularValorMinimo(vo);
                recalcularValorMaximo(vo);
                break;

            case 5:
                Double valorMaximo = (Double)value;
                // The maximum may equal but not fall below the sale value.
                if (valorMaximo < vo.getValorVenda()) {
                    DialogsHelper.showInfo("Valor Máximo não pode ser menor que o Valor de Venda!");
                } else {
                    vo.setValorMaximo((Double) value);
                    recalcularPercentualMaximo(vo);
                }
                break;
            case 6:
                // No range check here; the maximum value is derived from the new percentage.
                vo.setPercentualMaximo((Double) value);
                recalcularValorMaximo(vo);
                break;
            case 7:
                // Changing the margin keeps the stored minimum and maximum values and moves their
                // percentages. The sale value must be recomputed first because both percentage
                // helpers divide by it. Example: cost 80, margin 50 gives sale 120; a minimum of
                // 90 then gives 25 percent.
                vo.setMargemLucro((Double) value);
                recalcularValorVenda(vo);
                recalcularPercentualMinimo(vo);
                recalcularPercentualMaximo(vo);
                break;
            case 8:
                Double percentualMinimoComissao = (Double)value;
                // Commission and bonus columns check only the upper bound, so 100 itself is
                // accepted.
                if (percentualMinimoComissao > 100){
                    DialogsHelper.showInfo("Percentual Mínimo Comissão deve ser menor que 100!");
                } else {
                    vo.setPercentualMinimoComissao((Double) value);
                }
                break;
            case 9:
                Double percentualComissaoPadrao = (Double)value;
                if (percentualComissaoPadrao > 100){
                    DialogsHelper.showInfo("Comissão deve ser menor que 100!");
                }else {
                    vo.setPercentualComissaoPadrao((Double) value);
                }
                break;
            case 10:
                Double percentualMaximoComissao = (Double)value;
                if (percentualMaximoComissao > 100){
                    DialogsHelper.showInfo("Percentual Máximo Comissão deve ser menor que 100!");
                } else {
                    vo.setPercentualMaximoComissao((Double) value);
                }
                break;
            case 11:
                Double percentualBonus = (Double)value;
                if (percentualBonus > 100){
                    DialogsHelper.showInfo("Percentual Bonus deve ser menor que 100!");
                } else {
                    vo.setPercentualBonusRep((Double) value);
                }
                break;

            case 12:
                // A checked box is stored as 1; unchecked or null as 0.
                vo.setAtivo((value != null && (Boolean) value) ? (short) 1 : (short) 0);
                break;
        }
    }

    /**
     * Margin is the markup over cost: (sale − cost) / cost × 100. Example: cost 80, sale 100 gives
     * 25. A cost of zero or less gives 0 instead of dividing.
     */
    private void recalcularMargemLucro(TabelaPrecoCodigoCodigo vo) {

        if (vo.getValorCusto() > 0) {
            vo.setMargemLucro(((vo.getValorVenda() - vo.getValorCusto()) / vo.getValorCusto()) * 100);
        } else {
            vo.setMargemLucro(0.0);
        }

    }

    private void recalcularValorMinimo(TabelaPrecoCodigoCodigo vo) {
        // Minimum is the sale value reduced by its percentage: 100 − 10% of 100 = 90.
        vo.setValorMinimo((vo.getValorVenda() - ((vo.getPercentualMinimo() / 100) * vo.getValorVenda())));
    }

    private void recalcularValorMaximo(TabelaPrecoCodigoCodigo vo) {
        // Maximum is the sale value increased by its percentage: 100 + 20% of 100 = 120.
        vo.setValorMaximo(vo.getValorVenda() + ((vo.getPercentualMaximo() / 100) * vo.getValorVenda()));
    }

    private void recalcularValorVenda(TabelaPrecoCodigoCodigo vo) {
        // Inverse of the margin formula: cost × (1 + margin / 100). Example: cost 80, margin 25
        // gives 100.
        vo.setValorVenda(vo.getValorCusto() + ((vo.getValorCusto() * vo.getMargemLucro()) / 100));
    }

    private void recalcularPercentualMinimo(TabelaPrecoCodigoCodigo vo) {
        // Percentage by which the minimum lies below the sale value: sale 100, minimum 90 gives
        // 10. A sale value of zero or less gives 0.
        if (vo.getValorVenda() > 0) {
            vo.setPercentualMinimo(((vo.getValorVenda() - vo.getValorMinimo()) / vo.getValorVenda()) * 100);
        } else {
            vo.setPercentualMinimo(0.0);
        }
    }

    private void recalcularPercentualMaximo(TabelaPrecoCodigoCodigo vo) {
        // Only zero is guarded here, so a negative sale value is still divided by.
        if (vo.getValorVenda() != 0){
            vo.setPercentualMaximo(((vo.getValorMaximo() - vo.getValorVenda()) / vo.getValorVenda()) * 100);
        } else {
            vo.setPercentualMaximo(0.0);
        }
    }

}
