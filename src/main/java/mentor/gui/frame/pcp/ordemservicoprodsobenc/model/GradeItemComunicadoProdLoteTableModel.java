/*
 * Table model for a grid of GradeItemComunicadoProducao rows, each a grade colour with an optional
 * fabrication lot and two quantities. Reads come straight from the row object. Edits write back
 * into it and create a LoteFabricacao when the row has none. A typed lot code triggers a search
 * for a saved lot of the same product, which then replaces the row's lot. Whether the lot columns
 * can be edited depends on the product's loteUnico flag.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.model;

import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class GradeItemComunicadoProdLoteTableModel extends StandardTableModel {

    protected static final TLogger logger = TLogger.get(GradeItemComunicadoProdLoteTableModel.class);

    public GradeItemComunicadoProdLoteTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 0 to 2 are read-only. The lot code and both lot dates are locked when the product's
     * loteUnico is 1, and a null loteUnico leaves them editable. The quantity columns 6 and 7 are
     * always editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                    return false;
                }
                return true;
            case 4:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                    return false;
                }
                return true;
            case 5:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                    return false;
                }
                return true;
            case 6:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    /**
     * Six columns, model indexes 0 to 5, are reported to the table.
     */
    @Override
    public int getColumnCount() {
        return 6;
    }

    /**
     * Types for model indexes 0 to 7; any other index reports Object.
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
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            default:
                return Object.class;
        }
    }

    /**
     * Each lot column creates an empty LoteFabricacao on the first edit, stamped with today as its
     * fabrication date, so the row always has a lot to write into. Columns 0 to 2 have no case
     * here, so edits to them are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                // The code is set first so that findLoteFabSalvo searches with the typed value for
                // this row's product.
                g.getLoteFabricacao().setLoteFabricacao((String) aValue);
                findLoteFabSalvo(g);
                break;
            case 4:
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                // The value is parsed from a String by DateUtil.strToDate and replaces the today
                // date set just above when the lot was new.
                g.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                break;
            case 5:
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                // A validity typed on a row with no lot yields a new lot whose fabrication date is
                // today and whose validity is the parsed value.
                g.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                break;
            case 6:
                g.setQuantidade((Double) aValue);
                break;
            case 7:
                g.setQuantidadeReferencia((Double) aValue);
                break;
        }
    }

    /**
     * Every column that depends on the lot returns null when the row has no lot.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao s = (GradeItemComunicadoProducao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getGradeCor().getIdentificador();
            case 1:
                if (s.getGradeCor().getCor().getNome() != null) {
                    return s.getGradeCor().getCor().getNome();
                }
                return null;
            case 2:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getIdentificador();
                }
            // With no lot, case 2 has no return and falls through here, where the same null check
            // gives null.
            case 3:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                }
                return null;
            case 4:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                }
                return null;
            case 5:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                }
                return null;
            // Reading a null quantity stores 0.0 on the row, so simply displaying a row can change
            // its object.
            case 6:
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                }
                return s.getQuantidade();
            case 7:
                if (s.getQuantidadeReferencia() == null) {
                    s.setQuantidadeReferencia(0.0);
                }
                return s.getQuantidadeReferencia();
        }
        return null;
    }

    /**
     * If a saved lot with the typed code exists for the row's product, it replaces the row's lot
     * object and drops any dates typed into the temporary one. If none is found, the temporary lot
     * keeps the typed code. A service error is shown and logged, and the row also keeps the typed
     * code.
     */
    private void findLoteFabSalvo(GradeItemComunicadoProducao g) {
        try {
            LoteFabricacao aux = LoteFabricacaoUtilities.findLoteFabricacao(g.getLoteFabricacao().getLoteFabricacao(), g.getGradeCor().getProdutoGrade().getProduto());
            if (aux != null) {
                g.setLoteFabricacao(aux);
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o lote de fabricação do produto.");
            logger.error(ex.getClass(), ex);
        }
    }
}
