/*
 * Builds the column layout for the editable table of economic index lines, pairing each view
 * column with a model index of LinhaTableModel. Five columns (line, sign, description, bold,
 * enter-value) are always added, and five ECD columns for aggregation codes, indicator, level and
 * account-plan classification are added only when the flag passed in equals 1. Most columns get a
 * renderer that bolds the whole row when its line has negrito 1. The sign, indicator and
 * classification columns edit through combo boxes whose texts must match what the table model
 * parses in setValueAt.
 */
package mentor.gui.frame.contabilidadefinanceira.indeconomico.model;

import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoTableColumn;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

// colunas da tabela indices econômicos
public class LinhaColumnModel extends StandardColumnModel
{

    /**
     * Holds the combo editor created last; both the sign and the indicator builders assign it, so
     * with ECD columns it ends up referring to the indicator combo.
     */
    private ContatoComboBox cmb;
    private static final TLogger logger = TLogger.get(LinhaColumnModel.class);

    public LinhaColumnModel(Short exibirDadosECD) {
        addColumn(setRenderer(criaColuna(0, 100, true, "Linha")));
        addColumn(setRenderer(getSinalColumn()));
        addColumn(setRenderer(criaColuna(2, 100, true, "Descrição")));
        addColumn(getNegritoColumn());
        addColumn(getInformaValorColumn());
        // A null flag or any value other than 1 leaves out model indices 5 to 9, although the
        // table model still reports ten columns.
        if(exibirDadosECD != null && exibirDadosECD.equals((short)1)) {
            addColumn(setRenderer(criaColuna(5, 50, true, "Cod. Aglutinacao")));
            addColumn(setRenderer(criaColuna(6, 50, true, "Cod. Aglutinacao Superior")));
            addColumn(setRenderer(getIndicadorAglutinacaoColumn()));
            addColumn(setRenderer(criaColuna(8, 10, true, "Nível")));
            addColumn(setRenderer(getClassificacaoColumn()));
        }
    }

    /**
     * No renderer is set here, so a standard JTable picks one from the model's column class, which
     * is Boolean for index 3.
     */
    private TableColumn getNegritoColumn() {

        TableColumn t = new TableColumn();
        t.setModelIndex(3);
        t.setHeaderValue("Negrito?");
        return t;

    }

    private TableColumn getSinalColumn() {
        // "N" has no branch of its own in the table model, so choosing it stores sign -1; "+", "-"
        // and "=" map to 0, 1 and 2.
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement("N");
        m.addElement("+");
        m.addElement("-");
        m.addElement("=");


        TableColumn t = new TableColumn();
        cmb = new ContatoComboBox(m);
        t.setCellEditor(new DefaultCellEditor(cmb));
        t.setModelIndex(1);
        t.setHeaderValue("Sinal");
        setRenderer(t);
        return t;
    }

    private TableColumn getInformaValorColumn() {
        TableColumn t = new TableColumn();
        t.setModelIndex(4);
        t.setHeaderValue("Informa valor?");
        t.addPropertyChangeListener(this);
        return t;
    }

    private TableColumn setRenderer(TableColumn t) {
        t.setCellRenderer(new CellRenderer());

        return t;
    }

    class CellRenderer extends ContatoTableCellRenderer
    {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Assumes the table is a ContatoTable whose row objects are LinhasIndiceEconomico; the
            // row index is passed straight to getObject.
            LinhasIndiceEconomico l = (LinhasIndiceEconomico) ((ContatoTable) table).getObject(row);
            if (l.getNegrito() != null && l.getNegrito() == 1) {
                comp.setFont(comp.getFont().deriveFont(comp.getFont().getStyle() | Font.BOLD));
            } else {
                // Font.PLAIN is zero, so ORing it in derives a font with the current style
                // unchanged.
                comp.setFont(comp.getFont().deriveFont(comp.getFont().getStyle() | Font.PLAIN));
            }
            return comp;
        }
    }
    
    private TableColumn getIndicadorAglutinacaoColumn() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        // The leading digit is what LinhaTableModel.setValueAt reads to store indicator 0 or 1,
        // and its getValueAt returns these exact texts.
        m.addElement("0-Totalizador");
        m.addElement("1-Detalhamento");
        
        TableColumn t = new TableColumn();
        cmb = new ContatoComboBox(m);
        t.setCellEditor(new DefaultCellEditor(cmb));
        t.setModelIndex(7);
        t.setMinWidth(50);
        t.setPreferredWidth(50);
        t.setHeaderValue("Indicador");
        setRenderer(t);
        return t;
    }
    
    private TableColumn getClassificacaoColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(9);
        t.setMinWidth(50);
        t.setPreferredWidth(50);
        t.setHeaderValue("Classificação");

        ContatoComboBox cb = new ContatoComboBox();
        List natOp = null;
        try {
            // Loads every ClassificacaoPlanoConta once, when the column model is built, so the
            // combo lists only what existed at that moment.
            natOp = Service.simpleFindAll(DAOFactory.getInstance().getDAOClassificacaoPlanoConta());
        } catch (ExceptionService ex) {
            // On a service error the failure is logged, a dialog is shown and the combo stays
            // empty, and construction still completes.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação.");
        }

        if (natOp != null) {
            for (Object o : natOp) {
                cb.addItem(o);
            }
        }

        t.setCellEditor(new DefaultCellEditor(cb));
        setRenderer(t);

        return t;
    }
}
