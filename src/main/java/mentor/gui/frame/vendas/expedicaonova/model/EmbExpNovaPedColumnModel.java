/*
 * Builds the eight-column layout for an order's shipping package table and pairs with
 * EmbExpNovaPedTableModel by model index. The constructor adds the columns in index order. Two
 * columns get combo-box editors: one is filled at construction time with every Embalagem read
 * through Service, and the other holds three fixed box-type options. The box-type column also gets
 * a renderer that reads the row's EmbalagemExpedicao directly instead of the cell value, so its
 * text follows the stored code.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EmbExpNovaPedColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    public EmbExpNovaPedColumnModel() {
        addColumn(criaColuna(0, 5, true, "Nr"));
        addColumn(getEmbalagens());                                   
        // Columns 2 to 5 each get their own ContatoDoubleTextField editor; whether they can
        // actually be edited is decided by the table model's isCellEditable.
        addColumn(criaColuna(2, 10, true, "Vol", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(3, 10, true, "Vol Utilizado", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(4, 10, true, "Peso Bruto", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(5, 10, true, "Peso Liquido", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(6, 10, true, "Lacrada"));
        addColumn(getTipoCaixa());
    }

    /**
     * Runs a database query every time a column model is built. On ExceptionService it logs the
     * error, shows a dialog and still returns the column, which then has no combo editor, so the
     * table can still be built.
     */
    private TableColumn getEmbalagens() {
        TableColumn t = criaColuna(1, 10, true, "Embalagem");
        try {
            List emb = Service.simpleFindAll(DAOFactory.getInstance().getEmbalagemDAO());
            t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(emb.toArray()))));
            return t;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as embalagens.");
            return t;
        }
    }

    private TableColumn getTipoCaixa() {
        DefaultComboBoxModel df = new DefaultComboBoxModel();
        df.addElement(new TipoCaixa((short) 1, "Direto"));
        df.addElement(new TipoCaixa((short) 0, "Individual"));     
        df.addElement(new TipoCaixa((short) 2, "Lote"));
        TableColumn t = criaColuna(7, 10, true, "Embalagem");
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(df)));
        // Ignores the value argument and casts the table to ContatoTable to fetch the row object,
        // so this renderer only works in a ContatoTable whose rows are EmbalagemExpedicao. A null
        // row, a null code or any code other than 0, 1 or 2 gives an empty label.
        t.setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                ContatoLabel j = new ContatoLabel();
                EmbalagemExpedicao emb = (EmbalagemExpedicao) ((ContatoTable) table).getObject(row);
                if ((emb != null) && (emb.getOpcaoCaixa() != null)) {
                    if (emb.getOpcaoCaixa() == (short) 1) {
                        j.setText("Direto");
                    } else if (emb.getOpcaoCaixa() == (short) 0) {
                        j.setText("Individual");
                    } else if (emb.getOpcaoCaixa() == (short) 2){
                        j.setText("Lote");
                    }
                }
                return j;
            }
        });
        return t;
    }

    /**
     * Combo item that pairs a box-type code with its label; toString supplies the text shown in
     * the editor, and the table model's setValueAt reads getTipoCaixa back out.
     */
    class TipoCaixa {

        private Short tipoCaixa;
        private String caixa;

        public TipoCaixa(Short tipoCaixa, String caixa) {
            this.tipoCaixa = tipoCaixa;
            this.caixa = caixa;
        }

        /**
         * Accepts either another TipoCaixa or a bare Short, so an option can be compared with the
         * Short code that the table model returns for column 7.
         */
        @Override
        public boolean equals(Object other) {
            if (other instanceof TipoCaixa) {
                TipoCaixa castOther = (TipoCaixa) other;
                return castOther.getTipoCaixa() == this.getTipoCaixa();
            } else if (other instanceof Short) {
                Short castOther = (Short) other;
                return castOther == this.getTipoCaixa();
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder().append(getTipoCaixa()).toHashCode();
        }

        @Override
        public String toString() {
            return getCaixa();
        }

        public Short getTipoCaixa() {
            return tipoCaixa;
        }

        public void setTipoCaixa(Short tipoCaixa) {
            this.tipoCaixa = tipoCaixa;
        }

        public String getCaixa() {
            return caixa;
        }

        public void setCaixa(String caixa) {
            this.caixa = caixa;
        }
    }
}
