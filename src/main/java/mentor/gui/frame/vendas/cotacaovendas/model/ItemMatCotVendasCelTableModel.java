/*
 * Backs an editable Swing table of quotation cell items, one item per row, showing product data,
 * stock balance, quantity, unit price, total and a note. Product columns are read from the item's
 * grade/color through its product grade to the product. Edits keep price and total linked:
 * changing quantity or unit price recomputes the total, and changing the total recomputes the unit
 * price from the quantity. The stock balance comes from the stock utilities and is kept per
 * grade/color in a map that lives as long as the model. A single flag switched by setEditable can
 * lock every cell.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.ItemMaterialCelCotVendas;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class ItemMatCotVendasCelTableModel extends StandardTableModel {

    /**
     * Stock balance per grade/color, filled on first read of column 4 and never cleared, so a
     * grade/color keeps its first lookup even if the list is reordered or replaced.
     */
    private HashMap saldos = new HashMap();
    /**
     * When false, isCellEditable refuses every cell whatever the column; it starts true and only
     * setEditable changes it.
     */
    private boolean enable = true;

    public ItemMatCotVendasCelTableModel(List objects) {
        super(objects);
    }

    /**
     * These types must match what getValueAt returns for each column. Column 0 is Long, 1 to 3 are
     * String, 4 to 7 are Double and 8 is String; any other index gives null.
     */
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
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return String.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        if (enable == false) {
            return false;
        }

        // Only quantity, unit price, total and note (columns 5 to 8) can be edited, and only while
        // the model is enabled. The product columns and the stock balance are read-only.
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
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object is cast to ItemMaterialCelCotVendas. Columns 0 to 3 read the grade/color
        // chain without null checks, so a row must have its grade/color, product grade and product
        // set, and column 3 also needs a unit of measure.
        ItemMaterialCelCotVendas vo = (ItemMaterialCelCotVendas) getObject(rowIndex);
        switch (columnIndex) {

            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 4:
                // The balance is looked up through the stock service only once per grade/color,
                // then served from the cache.
                return this.getSaldo(vo);
            case 5:
                return vo.getQuantidade();
            case 6:
                return vo.getValorUnitario();
            case 7:
                return vo.getValor();
            case 8:
                return vo.getObservacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemMaterialCelCotVendas vo = (ItemMaterialCelCotVendas) getObject(row);
        switch (column) {
            case 5:
                // The unit price stays as it was and the total is rebuilt from it, so a total
                // typed earlier is overwritten.
                vo.setQuantidade((Double) aValue);
                this.calcularValorTotal(vo);
                break;
            case 6:
                vo.setValorUnitario((Double) aValue);
                this.calcularValorTotal(vo);
                break;
            case 7:
                // The typed total is kept and the unit price is derived from it. This is the
                // reverse of the quantity and unit price cases.
                vo.setValor((Double) aValue);
                this.calcularValorUnitario(vo);
                break;
            case 8:
                vo.setObservacao((String) aValue);
                break;
            default:
                break;
        }
    }

    private void calcularValorTotal(ItemMaterialCelCotVendas vo) {
        // For example, quantity 4 at unit price 2.5 gives a total of 10.0. A null value counts as
        // zero.
        double quantidade = vo.getQuantidade() != null ? vo.getQuantidade() : 0.0;
        double valorUnitario = vo.getValorUnitario() != null ? vo.getValorUnitario() : 0.0;
        vo.setValor(quantidade * valorUnitario);
    }

    private void calcularValorUnitario(ItemMaterialCelCotVendas vo) {
        // With a zero, negative or missing quantity the unit price is left unchanged, which avoids
        // dividing by zero.
        if (vo.getQuantidade() != null && vo.getQuantidade() > 0) {
            // For example, a total of 10.0 over quantity 4 gives a unit price of 2.5. A missing
            // total counts as zero.
            vo.setValorUnitario((vo.getValor() != null ? vo.getValor() : 0.0) / vo.getQuantidade());
        }
    }

    /**
     * The item's grade/color is the cache key. On a miss the grade balance is queried for the
     * logged-in company as of now, counting all availability centers and only own stock, with
     * quantities only. The result is then stored. A null result is stored too, but it reads back
     * as a miss, so it is queried again on the next read.
     */
    private Double getSaldo(ItemMaterialCelCotVendas vo) {
        try {
            SaldoEstoqueGeralBasico sa = (SaldoEstoqueGeralBasico) saldos.get(vo.getGradeCor());
            if (sa == null) {
                Produto produto = null;
                // With no grade/color, both the product and the grade/color passed to the query
                // are null.
                if (vo.getGradeCor() != null) {
                    produto = vo.getGradeCor().getProdutoGrade().getProduto();
                }
                sa = SaldoEstoqueUtilities.findSaldoGradeCorBasico(produto, vo.getGradeCor(), new Date(),
                        StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                        null);
                saldos.put(vo.getGradeCor(), sa);
            }
            // If no balance record was found, the value is 0.0.
            if (sa != null) {
                return sa.getQuantidade();
            } else {
                return 0.0;
            }
        } catch (ExceptionService ex) {
            Logger.getLogger(ItemMatCotVendasCelTableModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return 0.0;
    }

    /**
     * Only cell editability changes here. Values already shown, and the balance cache, are not
     * affected.
     */
    public void setEditable(boolean enable) {
        this.enable = enable;
    }
}
