/*
 * Adapts a list of AnalisePrVendaProdCen scenarios to the eight columns laid out by
 * AnalPrecoCenarioColumnModel, reading and writing each row object directly. Besides plain field
 * edits, the model keeps at most one scenario marked as chosen. Ticking Escolhido clears the flag
 * on every row first, and ticking Informar Manualmente on the chosen row clears it on the others.
 * The Resultado column accepts typing only while the row's manual flag is set.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.constants.enums.analiseprecovendaproduto.EnumConstAnalisePrecoVendaProduto;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdTab;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.touchvomodel.web.WebDTOResult;

import contato.swing.ContatoComboBox;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

public class AnalPrecoCenarioTableModel extends StandardTableModel {

    public AnalPrecoCenarioTableModel(List objects) {
        super(objects);
    }

    /**
     * Indices beyond 7 return null.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return ContatoComboBox.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Boolean.class;
            case 7:
                return Boolean.class;
        }
        return null;

    }

    /**
     * The row is loaded up front because only the Resultado column depends on it; the identifier
     * at index 0 and any index outside 1 to 7 stay read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        AnalisePrVendaProdCen vo = (AnalisePrVendaProdCen) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                // Resultado is typed by hand only for scenarios flagged for manual entry.
                return TMethods.isAffirmative(vo.getInformarManual());
            case 6:
                return true;
            case 7:
                return true;
        }
        return false;
    }

    /**
     * Flag columns 6 and 7 are turned from stored shorts into Booleans to match their Boolean
     * column class.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnalisePrVendaProdCen vo = (AnalisePrVendaProdCen) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            // Maps the stored short to the combo label, whose first digit setValueAt stores (2 for
            // the maximum price, not the enum's 0, which is the sale price's digit); null or any
            // unknown value shows as the sale-price option.
            case 2: {
                Short tipoAnalise = vo.getTipoAnalise();
                if (ToolMethods.isEquals(tipoAnalise, EnumConstAnalisePrecoVendaProduto.PRECO_MINIMO.getValue())) {
                    return "1-Preço Minimo";
                }
                if (ToolMethods.isEquals(tipoAnalise, (short) 2)) {
                    return "2-Preço Máximo";
                }
                return "0-Preço Venda";
            }
            case 3:
                return vo.getAvaliadorExpressoes();
            case 4:
                return vo.getAnalisePrVendaProdTab();
            case 5:
                return vo.getResultado();
            case 6:
                return TMethods.isAffirmative(vo.getInformarManual());
            case 7:
                return TMethods.isAffirmative(vo.getCenarioEscolhido());
        }
        return null;
    }

    /**
     * Values arrive in the types the editors produce: a label string for index 2, entity objects
     * for 3 and 4, a Double for 5 and Booleans for 6 and 7.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        AnalisePrVendaProdCen vo = (AnalisePrVendaProdCen) getObject(row);
        switch (column) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2: {
                String tipo = (String) aValue;
                // Only the leading digit is kept, so "1-Preço Minimo" is stored as the short 1.
                tipo = tipo.substring(0, 1);
                vo.setTipoAnalise(new Short(tipo));
            }
            break;
            case 3:
                vo.setAvaliadorExpressoes((AvaliadorExpressoes) aValue);
                break;
            case 4: {
                AnalisePrVendaProdTab tab = (AnalisePrVendaProdTab) aValue;
                vo.setAnalisePrVendaProdTab((AnalisePrVendaProdTab) aValue);
                // A newly picked table fills in the description only while it is empty, so a
                // description the user already typed is kept.
                if (aValue != null && !TMethods.isStrWithData(vo.getDescricao())) {
                    vo.setDescricao(String.valueOf(vo.getAnalisePrVendaProdTab()));
                }
            }
            break;
            case 5:
                vo.setResultado((Double) aValue);
                break;
            case 6: {
                Boolean b = (Boolean) aValue;
                // Switching to manual entry also runs desabilitarOutrosCenarios, which only acts
                // when this row is already the chosen scenario.
                if (b) {
                    vo.setInformarManual((short) 1);
                    desabilitarOutrosCenarios(vo);
                } else {
                    vo.setInformarManual((short) 0);
                }
            }
            break;
            case 7: {
                // A scenario without a computed result can be neither chosen nor unchosen; the
                // edit is dropped.
                if (vo.getResultado() != null) {
                    Boolean aux = (Boolean) aValue;
                    if (aux) {
                        // Every row, this one included, is cleared before this row is set, so only
                        // one row stays chosen: with rows A, B and C where A was chosen, ticking B
                        // leaves A=0, B=1, C=0.
                        getObjects().forEach(i -> {
                            ((AnalisePrVendaProdCen) i).setCenarioEscolhido((short) 0);
                        });
                    }
                    // Unticking only resets this row, which leaves no scenario chosen.
                    vo.setCenarioEscolhido((aux == null || aux == false) ? (short) 0 : (short) 1);
                }
            }

        }
    }

    public void getEquipamentos(Long idSubOS, Long idFaseProdutiva) {
        SubdivisaoOSProdLinhaProd subDivisao = null;
        WebDTOResult r = new WebDTOResult();
        List<Map<String, Object>> ret = new LinkedList<>();
        ret.removeIf(i -> {

            boolean res = ToolMethods.isEquals(i.get("naoPermitirMultiplaVinculacao"), (short) 1)
                    && (subDivisao.getEventosOs().stream().anyMatch(s -> s.getFaseProdutiva()
                    .getEquipamentos().stream().filter(e -> (ToolMethods.isEquals(e.getIdentificador(), i.get("identificadorFaseEquipamento"))
                && ToolMethods.isNotNull(s.getDataAbertura()))).findAny().isPresent()));
            r.addMessage("whatever", "tiaozinho bochechudo");
            return res;
        });

    }

    /**
     * Keeps the chosen scenario unique when a row switches to manual entry. If vo is chosen, every
     * other row is unchosen and the table is refreshed; if it is not chosen, nothing changes and
     * no refresh happens.
     */
    private void desabilitarOutrosCenarios(AnalisePrVendaProdCen vo) {
        if (TMethods.isAffirmative(vo.getCenarioEscolhido()) == false) {
            return;
        }

        for (Object ob : getObjects()) {
            AnalisePrVendaProdCen v = (AnalisePrVendaProdCen) ob;
            // Compares by reference, so only the object being edited keeps its flag.
            if (v != vo) {
                v.setCenarioEscolhido((short) 0);
            }
        }

        refresh();
    }

}
