/*
 * Table model for the material entries of a sale price analysis, one AnalisePrVendaPRodCelMatEnc
 * per row, showing name, stock balance, quantity, dimensions, volume, reference quantity, weights
 * and an own-production flag. Edits go through setValueAt, which writes the field and then
 * recomputes what depends on it: quantity drives the total value and the weights, and each
 * dimension drives the volume. The stock balance column is read-only and is looked up lazily, then
 * cached in saldos. The button-column callback action fills the quantity from the entry's
 * characteristics through the expression converter and then runs the same recalculations.
 * setEditable switches editing of every cell on or off.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEncCaract;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class AnalPrecoVendaPRDadosCelMatModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Stock balances cached by grade/color, not by row index. A cached value follows the product
     * if the list changes.
     */
    private HashMap saldos = new HashMap();
    /**
     * When false, isCellEditable refuses every cell; it is changed only through setEditable.
     */
    private boolean enable = true;

    public AnalPrecoVendaPRDadosCelMatModel(List objects) {
        super(objects);
    }

    /**
     * Columns 1 to 9 are Double so the table edits and renders them as numbers, and column 10 is
     * Boolean so it shows as a checkbox; setValueAt casts to these same types.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Object.class;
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
                return Boolean.class;
            case 11:
                return Object.class;
            default:
                return Object.class;
        }
    }

    /**
     * Column 1 is the computed stock balance and is never editable; every other column is editable
     * while enable is true.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (!enable) {
            return false;
        }
        switch (columnIndex) {
            case 1:
                return false;
            default:
                return true;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnalisePrVendaProdCelMatEnc vo = (AnalisePrVendaProdCelMatEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Rows tied to a grade/color show the product's name; rows without one fall back
                // to the typed grade description.
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
                }
                return vo.getDescricaoGrade();
            case 1:
                // The first read for a grade/color may query stock; later reads use the saldos
                // cache.
                return getSaldo(vo, rowIndex);
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getComprimento();
            case 4:
                return vo.getAltura();
            case 5:
                return vo.getLargura();
            case 6:
                return vo.getVolume();
            case 7:
                return vo.getQuantidadeRef();
            case 8:
                return vo.getPesoBruto();
            case 9:
                return vo.getPesoLiquido();
            case 10:
                // producaoPropria is stored as a short and shown as a Boolean; setValueAt writes 1
                // for checked and 0 for unchecked.
                return ToolMethods.isAffirmative(vo.getProducaoPropria());
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        AnalisePrVendaProdCelMatEnc vo = (AnalisePrVendaProdCelMatEnc) getObject(row);
        switch (column) {
            case 2:
                // Example: quantity 4 with unit value 2.5 gives valor 10.0, and the weights are
                // then resuggested from the product.
                vo.setQuantidade((Double) aValue);
                calcularValorTotal(vo);
                sugerirPeso(vo);
                break;
            case 3:
                vo.setComprimento((Double) aValue);
                calculaVolume(vo);
                break;
            case 4:
                vo.setAltura((Double) aValue);
                calculaVolume(vo);
                break;
            case 5:
                vo.setLargura((Double) aValue);
                calculaVolume(vo);
                break;
            case 6:
                // A typed volume is kept only until the next change to length, height or width,
                // which recomputes and overwrites it.
                vo.setVolume((Double) aValue);
                break;
            case 7:
                vo.setQuantidadeRef((Double) aValue);
                break;
            case 8:
                vo.setPesoBruto((Double) aValue);
                break;
            case 9:
                vo.setPesoLiquido((Double) aValue);
                break;
            case 10:
                if (((Boolean) aValue)) {
                    vo.setProducaoPropria((short) 1);
                } else {
                    vo.setProducaoPropria((short) 0);
                }
                break;

        }
    }

    /**
     * The total value is quantity times unit value, so a zero quantity gives a zero total.
     */
    private void calcularValorTotal(AnalisePrVendaProdCelMatEnc vo) {
        vo.setValor(vo.getQuantidade() * vo.getValorUnitario());
    }

    /**
     * Divides only when quantity is positive, so a zero or negative quantity leaves the unit value
     * unchanged.
     */
    private void calcularValorUnitario(AnalisePrVendaProdCelMatEnc vo) {
        if (vo.getQuantidade() > 0) {
            vo.setValorUnitario(vo.getValor() / vo.getQuantidade());
        }
    }

    /**
     * Returns 0.0 when the row has no grade/color, when no balance is found, or when the lookup
     * throws. Any balance found, including none, is stored under the row's grade/color.
     */
    private Double getSaldo(AnalisePrVendaProdCelMatEnc vo, int row) {
        if ((vo.getGradeCor() == null)) {
            return 0.0;
        }
        try {
            SaldoEstoqueGeralBasico sa = (SaldoEstoqueGeralBasico) saldos.get(vo.getGradeCor());
            if (sa == null) {
                Produto produto = vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
                // Queries the grade balance as of now for the logged company, counting all
                // quantity kinds, loading quantities only, across every availability type of the
                // company's own stock centers.
                sa = SaldoEstoqueUtilities.findSaldoGradeCorBasico(produto, vo.getGradeCor(), new Date(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
                saldos.put(vo.getGradeCor(), sa);
            }
            if (sa != null) {
                return sa.getQuantidade();
            }
            return 0.0;
        } catch (ExceptionService ex) {
            // A lookup failure is logged and shown as 0.0 so the table can still render the row.
            Logger.getLogger(AnalPrecoVendaPRDadosCelMatModel.class.getName()).log(Level.SEVERE, null, ex);
            return 0.0;
        }

    }

    public void setEditable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Volume is the product of the three dimensions, e.g. 2 × 0.5 × 3 = 3.0; any zero dimension
     * gives zero volume.
     */
    private void calculaVolume(AnalisePrVendaProdCelMatEnc vo) {
        vo.setVolume(vo.getComprimento() * vo.getAltura() * vo.getLargura());
    }

    /**
     * Fired by the button column for a row. The entry's characteristics become key/value tokens.
     * When the product has a dynamic expression converter, the value is computed from it directly;
     * otherwise a dialog asks the user for it. fireTableDataChanged then repaints every row,
     * because quantity, value and weights may all have changed.
     */
    @Override
    public void action(JTable table, int row, int column) {
        AnalisePrVendaProdCelMatEnc s = (AnalisePrVendaProdCelMatEnc) getObjects().get(row);
        if (s == null) {
            return;
        }
        Double valor = 0.0;
        List<StringToken> tokens = new LinkedList<StringToken>();
        for (AnalisePrVendaProdCelMatEncCaract cc : s.getCaracteristicas()) {
            // Characteristics without a value are skipped, so the expression never receives their
            // key.
            if (cc.getValor() != null) {
                tokens.add(new StringToken(cc.getChave(), cc.getValor().toString()));
            }
        }
        if ((s.getGradeCor() != null) && (s.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null)) {
            valor = ConversorExpressoesPanelFrame.getValue(s, s.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico(), tokens);
        } else {
            valor = ConversorExpressoesPanelFrame.showDialog(s, tokens);
        }
        // Sets the quantity and, like editing column 2, recomputes the total value and the weights.
        s.setQuantidade(valor);
        if (valor != null) {
            calcularValorTotal(s);
            sugerirPeso(s);
        }
        fireTableDataChanged();
    }

    /**
     * Gross weight is (unit weight + packaging weight) × quantity and net weight is unit weight ×
     * quantity. For example, 1.2 and 0.3 with quantity 10 give 15.0 and 12.0. Rows without a
     * grade/color keep their typed weights.
     */
    private void sugerirPeso(AnalisePrVendaProdCelMatEnc vo) {
        if (vo.getGradeCor() != null) {
            vo.setPesoBruto((vo.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() + vo.getGradeCor().getProdutoGrade().getProduto().getPesoEmbalagem()) * vo.getQuantidade());
            vo.setPesoLiquido(vo.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() * vo.getQuantidade());
        }
    }
}
