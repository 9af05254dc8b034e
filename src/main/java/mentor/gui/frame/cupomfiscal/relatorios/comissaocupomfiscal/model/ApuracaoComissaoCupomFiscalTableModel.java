/*
 * Backs the commission apuration grid with a list of ItemApuracaoComissaoCupomFiscal rows, reading
 * one field per column and writing back only the commission value and the title flag. Column 8 is
 * not stored: it is true whenever the item holds a payment title. Ticking it builds a title
 * through AuxApuracaoComissaoCupomFiscal from the item's representative, commission value and
 * apuration period plus the logged financial options, and unticking clears it. Editing the
 * commission of an item that already has a title builds a fresh one, so the title follows the new
 * value.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.model;

import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.AuxApuracaoComissaoCupomFiscal;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

public class ApuracaoComissaoCupomFiscalTableModel extends StandardTableModel {

    private final static TLogger logger = TLogger.get(ApuracaoComissaoCupomFiscalTableModel.class);

    /**
     * Only columns 6 and 8 are editable; setValueAt's case 6 updates the commission value and
     * case 8 is the one that toggles the title.
     */
    private Boolean[] editable = new Boolean[]{false, false, false, false, false, false, true, false, true};
    /**
     * Indexed by column like editable; Boolean on column 8 gives the title flag JTable's checkbox
     * renderer and editor, and Double on column 6 gives the commission a numeric editor.
     */
    private Class[] columnClass = new Class[]{Long.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Long.class, Boolean.class};

    public ApuracaoComissaoCupomFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the length of editable and columnClass, which are indexed directly by column.
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Rows index straight into the backing list, so it must hold only
        // ItemApuracaoComissaoCupomFiscal objects.
        ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal = (ItemApuracaoComissaoCupomFiscal) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return (itemApuracaoComissaoCupomFiscal.getRepresentante() != null) ? itemApuracaoComissaoCupomFiscal.getRepresentante().getIdentificador() : null;
            case 1:
                return ToolString.corrigeNome(itemApuracaoComissaoCupomFiscal.toString());
            case 2:
                return itemApuracaoComissaoCupomFiscal.getValorCupomFiscal();
            case 3:
                return itemApuracaoComissaoCupomFiscal.getValorNFCe();
            case 4:
                return itemApuracaoComissaoCupomFiscal.getTotalVendasPeriodo();
            case 5:
                return itemApuracaoComissaoCupomFiscal.getPercComissao();
            case 6:
                return itemApuracaoComissaoCupomFiscal.getValorComissao();
            case 7:
                // Columns 7 and 8 both derive from the same title field, so they change together
                // after setValueAt.
                return (itemApuracaoComissaoCupomFiscal.getTituloPagamento() != null) ? itemApuracaoComissaoCupomFiscal.getTituloPagamento().getIdentificador() : null;
            case 8:
                return (itemApuracaoComissaoCupomFiscal.getTituloPagamento() != null) ? Boolean.TRUE : Boolean.FALSE;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal = (ItemApuracaoComissaoCupomFiscal) getObjects().get(row);

        switch (column) {
            case 6:
                // Stored before regenerating so that the new title is built with the edited value.
                itemApuracaoComissaoCupomFiscal.setValorComissao((Double) aValue);
                if (itemApuracaoComissaoCupomFiscal.getTituloPagamento() != null) {
                    setTituloItemApuracaoComissaoCupomFiscal(itemApuracaoComissaoCupomFiscal, true);
                }
                break;
            case 8:
                // False removes the title; true builds one, and if building fails the null result
                // shows the box unticked on repaint.
                setTituloItemApuracaoComissaoCupomFiscal(itemApuracaoComissaoCupomFiscal, (Boolean) aValue);
                break;
        }
    }

    /**
     * Overwrites the item's title reference in both branches; the previous title object is dropped
     * either way.
     */
    private void setTituloItemApuracaoComissaoCupomFiscal(ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal, Boolean generate) {
        if (generate) {
            itemApuracaoComissaoCupomFiscal.setTituloPagamento(generateTitulo(itemApuracaoComissaoCupomFiscal));
        } else {
            itemApuracaoComissaoCupomFiscal.setTituloPagamento(null);
        }
    }

    /**
     * The period dates come from the parent apuration, so the item must be linked to one; document
     * type and collection wallet come from the logged financial options.
     */
    private Titulo generateTitulo(ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal) {
        try {
            return AuxApuracaoComissaoCupomFiscal.gerarTituloRepresentanteApuracaoCupomFiscal(
                    itemApuracaoComissaoCupomFiscal.getRepresentante(), itemApuracaoComissaoCupomFiscal.getValorComissao(),
                    itemApuracaoComissaoCupomFiscal.getApuracaoComissaoCupomFiscal().getDataInicial(), itemApuracaoComissaoCupomFiscal.getApuracaoComissaoCupomFiscal().getDataFinal(),
                    StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro(),
                    Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca((short) 0));
        } catch (ExceptionService ex) {
            // Returning null after logging and showing the error leaves the item with no title
            // instead of a stale one.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar titulo para o representante!");
            return null;
        }
    }
}
