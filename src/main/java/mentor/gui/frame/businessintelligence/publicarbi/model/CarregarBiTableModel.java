/*
 * Maps a list of VersaoRepositorioBI objects to a Swing table, one row per version, and reads most
 * cells from the version's RepositorioBi and its ImportacaoBi. Short flags stored as 1 or 0 appear
 * as Boolean cells. The BI type is stored as a classification value, shown as an
 * EnumConstBusinessIntelligenceTipo, and written back from one. Edits are written straight into
 * the row objects and their nested repository and import objects.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligenceTipo;
import com.touchcomp.basementor.model.vo.DocRelatoriosRev;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RepositorioBi;
import com.touchcomp.basementor.model.vo.VersaoRepositorioBI;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CarregarBiTableModel extends StandardTableModel {

    /**
     * getValueAt and setValueAt cast each element to VersaoRepositorioBI, so the list must hold
     * only that type.
     */
    public CarregarBiTableModel(List objects) {
        super(objects);
    }
    boolean buscarBi = false;

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // Columns 7, 9, 10 and 11 report themselves editable, and setValueAt has a case for each.
        switch (columnIndex) {
            case 7:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    /**
     * Columns 7 and 11 are Boolean, so a JTable can draw them as check boxes; they match the
     * Boolean values getValueAt returns for them.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Boolean.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return Long.class;
            case 11:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    /**
     * Column 0 joins the version identifier and the BI name; for example, identifier 12 and name
     * Vendas give "12 - Vendas".
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        VersaoRepositorioBI vo = (VersaoRepositorioBI) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador() + " - " + vo.getRepositorioBI().getNomeBi();
            case 1:
                return vo.getRepositorioBI().getDescricao();
            case 2:
                return vo.getPessoaResponsavel().getNome();
            case 3:
                return vo.getRepositorioBI().getNumeroVersao();
            case 4:
                return vo.getNumeroVersao();
            case 5:
                return getNodos(vo.getRepositorioBI());
            case 6:
                return vo.getDescricaoAlteracoes();
            case 7:
                // Only a stored value of exactly 1 reads as true; null, 0 or any other number
                // reads as false. Column 11 follows the same rule.
                return (vo.getVersaoBIPadraoCliente() != null) && (vo.getVersaoBIPadraoCliente().shortValue() == 1);
            case 8:
                return vo.getDocRelatoriosRev();
            case 9:
                // Turns the stored classification value back into the enum constant that the
                // column 9 combo editor offers.
                return EnumConstBusinessIntelligenceTipo.get(vo.getRepositorioBI().getImportacaoBi().getTipoClassificacaoBI());
            case 10:
                return vo.getRepositorioBI().getImportacaoBi().getNumeroBI();
            case 11:
                return vo.getPublicado() != null ? vo.getPublicado().shortValue() == 1 : false;
        }

        return null;

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        VersaoRepositorioBI vo = (VersaoRepositorioBI) getObjects().get(row);
        switch (column) {
            case 7: {
                // Unboxed directly, so column 7 expects a non-null Boolean; column 11 instead maps
                // null to 0.
                Boolean padrao = (Boolean) aValue;
                if (padrao) {
                    vo.setVersaoBIPadraoCliente((short) 1);
                } else {
                    vo.setVersaoBIPadraoCliente((short) 0);
                }
                break;
            }
            case 8:
                vo.setDocRelatoriosRev((DocRelatoriosRev) aValue);
                break;
            case 9: {
                // The value must be an enum constant, as the combo editor supplies; null clears
                // the classification.
                EnumConstBusinessIntelligenceTipo tipo = (EnumConstBusinessIntelligenceTipo) aValue;
                if (tipo != null) {
                    vo.getRepositorioBI().getImportacaoBi().setTipoClassificacaoBI(tipo.getValue());
                } else {
                    vo.getRepositorioBI().getImportacaoBi().setTipoClassificacaoBI(null);
                }
                break;
            }
            case 10:
                // Stores the Long as given, including null.
                vo.getRepositorioBI().getImportacaoBi().setNumeroBI((Long) aValue);
                break;
            case 11: {
                Boolean publicado = (Boolean) aValue;
                // Null and false both store 0; only true stores 1.
                if (publicado == null) {
                    vo.setPublicado((short) 0); //DEFAULT:0
                } else {
                    if (publicado) {
                        vo.setPublicado((short) 1);
                    } else {
                        vo.setPublicado((short) 0);
                    }
                }
                break;
            }

        }

    }

    /**
     * Joins each node's toString with a trailing semicolon; for example, nodes A and B give
     * "A;B;", and no nodes give an empty string.
     */
    private Object getNodos(RepositorioBi repositorioBI) {
        StringBuilder sb = new StringBuilder();
        for (Nodo nodo : repositorioBI.getNodos()) {
            sb.append(nodo.toString());
            sb.append(";");
        }
        return sb.toString();
    }
}
