/*
 * Adapts a list of LinhasIndiceEconomico to the ten columns laid out by LinhaColumnModel,
 * converting stored codes to display values and back. The sign is kept as an integer code and
 * shown as "+", "-" or "=". The bold and enter-value flags are 0/1 numbers shown as booleans, and
 * the aggregation indicator is a 0/1 Short shown as labelled text. Switching a line to enter-value
 * or to "=" clears its formula expression once the user confirms; declining leaves the flag at 0,
 * or the sign at "+", and keeps the formula. The enter-value cell is locked while the sign is "=".
 */
package mentor.gui.frame.contabilidadefinanceira.indeconomico.model;

import com.touchcomp.basementor.model.vo.ClassificacaoPlanoConta;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadefinanceira.indeconomico.IndiceEconomicoFrame;

public class LinhaTableModel extends StandardTableModel
{

    private static final TLogger logger = TLogger.get(LinhaTableModel.class);
    IndiceEconomicoFrame indEcoFrame;

    public LinhaTableModel(List objects, IndiceEconomicoFrame indEcoFrame) {
        super(objects);
        this.indEcoFrame = indEcoFrame;

    }

    /**
     * Returns the informaValor code to store. Unchecking gives 0. Checking gives 1, unless the row
     * has a non-empty expression and the user answers anything but Yes, which gives 0 and keeps
     * the expression. Example: ticking a row that has an expression and answering No leaves
     * informaValor 0.
     */
    private int deletFormulasCaseInformaValor(boolean value, int row) {
        int aux;
        if (value) {
            aux = 1;
            final LinhasIndiceEconomico linha = (LinhasIndiceEconomico) getObject(row);
            if (linha.getExpressao() != null && linha.getExpressao().length() > 0) {
                int result = ContatoDialogsHelper.showQuestion("Existem fórmulas nesta linha, caso mude para informa valor elas serão perdidas. Continuar?");
                if (JOptionPane.YES_OPTION == result) {
                    linha.setExpressao(null);
                    aux = 1;
                } else {
                    aux = 0;
                }
            }

        } else {
            aux = 0;
        }
        return aux;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        LinhasIndiceEconomico vo = (LinhasIndiceEconomico) getObject(rowIndex);

        // A null row object yields an empty cell for every column.
        if (vo == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                // Shows 0 when the line has no index number yet.
                if (vo.getIndice() == null) {
                    return 0;
                }
                return vo.getIndice();
            case 1:
                // Codes 0, 1 and 2 map to "+", "-" and "="; any other code, including null and the
                // -1 stored for "N", shows an empty cell.
                if (vo.getSinal() != null && vo.getSinal() == 0) {
                    return "+";
                } else {
                    if (vo.getSinal() != null && vo.getSinal() == 1) {
                        return "-";
                    } else {
                        if (vo.getSinal() != null && vo.getSinal() == 2) {
                            return "=";
                        }
                    }
                }
                return null;
            case 2:
                return vo.getDescricao();
            case 3:
                if (vo.getNegrito() != null && vo.getNegrito() == 1) {
                    return true;
                }
                return false;
            case 4:
                if (vo.getInformaValor() != null && vo.getInformaValor() == 1) {
                    return true;
                }
                return false;
            case 5:
                // Missing aggregation codes show as an empty string rather than null.
                if (vo.getCodigoAglutinacao() != null) {
                    return vo.getCodigoAglutinacao();
                }
                return "";
            case 6:
                if(vo.getCodigoAglutinacaoSuperior() != null) {
                    return vo.getCodigoAglutinacaoSuperior();
                }
                return "";
            case 7:
                // Returns exactly the combo texts of the indicator column, so the editor can
                // select the current value; null or any other value shows nothing.
                if(vo.getIndicadorAglutinacao() != null && vo.getIndicadorAglutinacao().equals(new Short("0"))) {
                    return "0-Totalizador";
                }
                else if(vo.getIndicadorAglutinacao() != null && vo.getIndicadorAglutinacao().equals(new Short("1"))) {
                    return "1-Detalhamento";
                }
                else {
                    return null;
                }
                    
            case 8:
                return vo.getNivelCodigoAglutinacao();
            case 9:
                return vo.getClassificacaoPlanoConta();
            default:
                return null;
        }

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

        LinhasIndiceEconomico vo = (LinhasIndiceEconomico) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // aValue is handled as a String here; "N" or any unknown text stores sign -1.
                if (((String) aValue).equalsIgnoreCase("+")) {
                    vo.setSinal(0);
                } else if (((String) aValue).equalsIgnoreCase("-")) {
                    vo.setSinal(1);
                } else if (((String) aValue).equalsIgnoreCase("=")) {
                    // "=" stores 0 instead of 2 when the user keeps the formula (see
                    // deletFormulasCaseOperacaoIgual).
                    vo.setSinal(deletFormulasCaseOperacaoIgual(vo));
                } else {
                    vo.setSinal(-1);
                }
                break;
            case 2:
                vo.setDescricao((String) aValue);
                break;
            case 3:
                // Stores negrito as 1 or 0, which the column model's renderer reads to bold the
                // whole row.
                if ((Boolean) aValue) {
                    vo.setNegrito(1);
                } else {
                    vo.setNegrito(0);
                }
                break;
            case 4:
                // The confirmation dialog runs inside setValueAt before anything is stored, so the
                // stored flag already reflects the user's answer.
                vo.setInformaValor(deletFormulasCaseInformaValor((Boolean) aValue, rowIndex));
                break;
            case 5:
                vo.setCodigoAglutinacao((String) aValue);
                break;
            case 6:
                vo.setCodigoAglutinacaoSuperior((String) aValue);
                break;
            case 7:
                String indicador = (String) aValue;
                // Only the first character is read, so "0-Totalizador" stores 0 and
                // "1-Detalhamento" stores 1; null or other text leaves the indicator unchanged.
                if(indicador != null && indicador.substring(0, 1).equals("0")) {
                    vo.setIndicadorAglutinacao(new Short("0"));
                }
                else if(indicador != null && indicador.substring(0, 1).equals("1")) {
                    vo.setIndicadorAglutinacao(new Short("1"));
                }
                break;
            case 8:
                vo.setNivelCodigoAglutinacao((Short) aValue);
                break;
            case 9:
                vo.setClassificacaoPlanoConta((ClassificacaoPlanoConta) aValue);
                break;
            default:
                break;
        }
    }

    // sinal: 0 = "+", 2 = "="
    private int deletFormulasCaseOperacaoIgual(LinhasIndiceEconomico linha) {
        int aux = 0;
        if (linha.getExpressao() != null && linha.getExpressao().length() > 0) {
            int result = ContatoDialogsHelper.showQuestion("Existem fórmulas nesta linha, caso mude   para resultado elas serão perdidas. Continuar?");
            if (JOptionPane.YES_OPTION == result) {
                linha.setExpressao(null);
                aux = 2;
            } else {
                aux = 0;
            }
        } else {
            aux = 2;
        }
        return aux;
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 4) {
            LinhasIndiceEconomico vo = (LinhasIndiceEconomico) getObject(rowIndex);
            // Lines with sign 2 ("=") cannot have their enter-value flag edited; every other cell,
            // including column 0, is reported editable.
            if (vo.getSinal() != null && vo.getSinal().intValue() == 2) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                // Columns 7 and 9 are edited through the combo box editors set in
                // LinhaColumnModel; the values passed back are a String and a
                // ClassificacaoPlanoConta respectively.
                return ContatoComboBox.class;
            case 8:
                return Short.class;
            case 9:
                return ContatoComboBox.class;
            default:
                return Object.class;
        }
    }
}
