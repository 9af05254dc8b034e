/*
 * Builds the seven columns of the validation-rule table and sets combo-box editors on two of them.
 * The "Tipo" column offers fixed validation types wrapped in TipoValPedido. The "Avaliador
 * Expressoes" column lists every AvaliadorExpressoes, loaded once when the model is built.
 * TipoValPedido is also what the table model returns for the type column, so its equals method
 * decides which combo entry matches a row's stored code.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ConfValPedItemColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ConfValPedItemColumnModel.class);

    /**
     * The indices passed to criaColuna are the model columns that ConfValPedItemTableModel serves
     * in getValueAt and setValueAt.
     */
    public ConfValPedItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição Regra"));
        addColumn(getColumnTipo());
        addColumn(getColumnAvaliador());
        addColumn(criaColuna(4, 10, true, "Cadastrar/Editar"));
        addColumn(criaColuna(5, 10, true, "Ativo"));
        addColumn(criaColuna(6, 10, true, "Disponivel NFCe"));
    }

    /**
     * Only codes 0, 1 and 3 can be picked. Code 2 is shown by the table model as "NFCe", and that
     * model locks this column for such rows.
     */
    private TableColumn getColumnTipo() {
        TableColumn t = criaColuna(2, 10, true, "Tipo");
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        d.addElement(new TipoValPedido((short) 0, "Pedido"));
        d.addElement(new TipoValPedido((short) 1, "Item Pedido"));
        d.addElement(new TipoValPedido((short) 3, "Inf. Pagamento Pedido"));
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));
        return t;
    }

    /**
     * The evaluator list is read once, when the column model is constructed. Evaluators added
     * later do not appear until a new column model is built.
     */
    private TableColumn getColumnAvaliador() {
        TableColumn t = criaColuna(3, 10, true, "Avaliador Expressoes");
        try {
            List aux = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOAvaliadorExpressoes());
            DefaultComboBoxModel d = new DefaultComboBoxModel(aux.toArray());
            t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Avaliações de Expressões.");
        }
        return t;
    }

    /**
     * Pairs a short validation-type code with its label. toString returns the label, so combo
     * boxes display the text. Equality and hashing use only the code.
     */
    static class TipoValPedido {
        
        private short tipo;
        private String descricao;
        
        public TipoValPedido(short tipo, String descricao) {
            this.tipo = tipo;
            this.descricao = descricao;
        }
        
        public short getTipo() {
            return tipo;
        }
        
        public void setTipo(short tipo) {
            this.tipo = tipo;
        }
        
        public String getDescricao() {
            return descricao;
        }
        
        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return getDescricao();
        }

        @Override
        public boolean equals(Object other) {
            // Two instances with the same code are equal whatever their labels. For example, (1,
            // "Item Pedido") equals (1, "NFCe").
            if (other instanceof TipoValPedido) {
                TipoValPedido castOther = (TipoValPedido) other;
                return new EqualsBuilder().append(this.tipo, castOther.tipo).isEquals();
            } else {
                // A non-TipoValPedido argument is treated as a Short. For example, a Short value
                // of 3 equals the instance with code 3, and null is never equal.
                Short cast = (Short)other;
                return cast != null && cast == tipo;
                
            }
            
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder().append(this.tipo).toHashCode();

        }
        
    }

}
