/*
 * Adapts a list of ItemNotaFiscalPropria to a twelve-column grid that shows each item's product
 * and quantities beside its tributary and commercial unit, quantity and unit value. Reads go
 * through getValueAt. Only columns 6 and 9, the two unit columns, accept edits. Setting either one
 * stores the chosen UnidadeMedida on the item and at once recomputes that side's quantity and unit
 * value from the product's conversion entries. The item objects themselves are changed in place.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.ContatoFormatUtil;

public class AlterarValorExportacaoTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());

    public AlterarValorExportacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 6 and column 9 report ContatoComboBox here even though getValueAt returns a
        // UnidadeMedida for them.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return ContatoComboBox.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return ContatoComboBox.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the unit columns 6 and 9 are editable; the quantities and values in 7, 8, 10 and 11
        // change only as a result of picking a unit.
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
            case 8:
                return false;
            case 9:
                return true;
            case 10:
                return false;
            case 11:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is the list element at the same position; column 3 shows the product's own
        // unit, while 6 and 9 show the units chosen on the item.
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroItem();
            case 1:
                return vo.getProduto().getIdentificador();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getQuantidadeTotal();
            case 5:
                return vo.getValorUnitario();
            case 6:
                return vo.getUnidadeMedidaTrib();
            case 7:
                return vo.getQuantidadeTotalTrib();
            case 8:
                return vo.getValorUnitarioTrib();
            case 9:
                return vo.getUnidadeMedidaCom();
            case 10:
                return vo.getQuantidadeTotalCom();
            case 11:
                return vo.getValorUnitarioCom();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObjects().get(rowIndex);
        // Other columns are ignored, in line with isCellEditable; the cast expects the combo
        // editor to hand back a UnidadeMedida.
        switch (columnIndex) {
            case 6:
                vo.setUnidadeMedidaTrib((UnidadeMedida) aValue);
                recalularValoresTrib(vo);
                break;
            case 9:
                vo.setUnidadeMedidaCom((UnidadeMedida) aValue);
                recalularValoresCom(vo);
                break;
        }
    }

    /**
     * Takes the first active conversion entry of the product whose unit equals the chosen
     * tributary unit. If no entry matches, nothing on the item changes. If the unit was cleared to
     * null, both tributary numbers are set to zero.
     */
    private void recalularValoresTrib(ItemNotaFiscalPropria vo) {
        if (vo.getUnidadeMedidaTrib() != null) {
            ItemUnidadeMedida i = null;
            for (ItemUnidadeMedida ii : vo.getProduto().getItemUnidadeMedida()) {
                if (vo.getUnidadeMedidaTrib().equals(ii.getUnidadeMedida()) && ToolMethods.isAffirmative(ii.getAtivo())) {
                    i = ii;
                    break;
                }
            }
            if (i != null) {
                // Example: quantity 10, unit value 5 and factor 2 give a tributary quantity of 20
                // and a tributary unit value of (5 / 20) * 10 = 2.5, rounded to 4 and 6 places.
                Double qtdeTrib = ContatoFormatUtil.arrredondarNumero((vo.getQuantidadeTotal() * (i.getFatorConversao())), 4);
                Double valorTrib = ContatoFormatUtil.arrredondarNumero(((vo.getValorUnitario() / qtdeTrib) * vo.getQuantidadeTotal()), 6);
                vo.setQuantidadeTotalTrib(qtdeTrib);
                vo.setValorUnitarioTrib(valorTrib);
                // Only the tributary side also copies the matched unit and its factor onto the
                // item itself; the commercial recalculation leaves them untouched.
                vo.setUnidadeMedida(i.getUnidadeMedida());
                vo.setFatorConversao(i.getFatorConversao());
            }
        } else {
            vo.setQuantidadeTotalTrib(0d);
            vo.setValorUnitarioTrib(0d);
        }
    }

    /**
     * Same lookup, zeroing and formula as the tributary case, applied to the commercial unit and
     * its quantity and unit value fields.
     */
    private void recalularValoresCom(ItemNotaFiscalPropria vo) {
        if (vo.getUnidadeMedidaCom() != null) {
            ItemUnidadeMedida i = null;
            for (ItemUnidadeMedida ii : vo.getProduto().getItemUnidadeMedida()) {
                if (vo.getUnidadeMedidaCom().equals(ii.getUnidadeMedida()) && ToolMethods.isAffirmative(ii.getAtivo())) {
                    i = ii;
                    break;
                }
            }
            if (i != null) {
                Double qtdeCom = ContatoFormatUtil.arrredondarNumero((vo.getQuantidadeTotal() * (i.getFatorConversao())), 4);
                Double valorCom = ContatoFormatUtil.arrredondarNumero(((vo.getValorUnitario() / qtdeCom) * vo.getQuantidadeTotal()), 6);
                vo.setQuantidadeTotalCom(qtdeCom);
                vo.setValorUnitarioCom(valorCom);
            }
        } else {
            vo.setQuantidadeTotalCom(0d);
            vo.setValorUnitarioCom(0d);
        }
    }
}
