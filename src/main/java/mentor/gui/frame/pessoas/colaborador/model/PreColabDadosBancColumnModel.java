/*
 * Builds the column layout for a bank-details table of eight columns, two of which carry combo box
 * editors. The Banco column's choices come from ServiceInstituicaoValores, looked up in the Spring
 * context and loaded once with findAll when the model is constructed. Institutions added later
 * therefore appear only in a newly built model. The Tipo Conta column offers three fixed TipoConta
 * entries whose equality rests on their short code, which lets an entry match a stored Short.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementorservice.service.interfaces.ServiceInstituicaoValores;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;

import contato.swing.ContatoComboBox;

import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class PreColabDadosBancColumnModel extends StandardColumnModel {

    public PreColabDadosBancColumnModel() {
        addColumn( criaColuna(0, 15, true, "Identificador") );
        // Model index 1 holds the bank choice editor.
        addColumn( getColunaTipoDependente(1) );
        addColumn( criaColuna(2, 80, true, "Agencia") );
        addColumn( criaColuna(3, 80, true, "Conta") );
        addColumn( criaColuna(4, 80, true, "Conta Conjunta?") );
        addColumn( criaColuna(5, 80, true, "Nome Titulo Conj.") );
        addColumn( getColunaTipoConta(6) );
        addColumn( criaColuna(7, 80, true, "Outros") );
    }


    private TableColumn getColunaTipoDependente(int modelIndex) {
        TableColumn t = criaColuna(modelIndex, 80, true, "Banco");
        // The service is fetched from the application context during construction, so that context
        // must be ready before this model is built.
        ServiceInstituicaoValores instituicao = ConfApplicationContext.getBean(ServiceInstituicaoValores.class);
        t.setCellEditor(new DefaultCellEditor( new ContatoComboBox( instituicao.findAll().toArray() )));
        return t;
    }

    private TableColumn getColunaTipoConta(int modelIndex) {
        TableColumn t = criaColuna(modelIndex, 80, true, "Tipo Conta");
        // Codes are 0 for Conta Corrente, 1 for Poupança and 2 for Salário; e.g. the Poupança
        // entry's equals returns true for a Short holding 1.
        List temp = Arrays.asList(new TipoConta[]{
            new TipoConta("Conta Corrente", (short) 0),
            new TipoConta("Poupança", (short) 1),
            new TipoConta("Salário", (short) 2)});
        t.setCellEditor(new DefaultCellEditor( new ContatoComboBox( temp.toArray() )));
        return t;
    }

    /**
     * Value pairing a label with a short account code. Two instances with the same code are equal
     * whatever their labels.
     */
    public static class TipoConta {

        private String descricao;
        private short tipo;

        public TipoConta(String descricao, short tipo) {
            this.descricao = descricao;
            this.tipo = tipo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public short getTipo() {
            return tipo;
        }

        public void setTipo(short tipo) {
            this.tipo = tipo;
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof TipoConta) {
                return new EqualsBuilder().append( ((TipoConta) other).tipo, this.getTipo() ).isEquals();
            } else if (other instanceof Short) {
                return new EqualsBuilder().append( other, Short.valueOf( this.getTipo() ) ).isEquals();
            } else {
                // For any other type, equality falls back to Object identity.
                return super.equals( other );
            }
        }

        @Override
        public String toString() {
            // Builds the displayed text from the description alone, leaving the code out.
            return ToolBaseMethodsVO.toString( "{0}", new Object[]{getDescricao()} );
        }

        @Override
        public int hashCode() {
            // Hashes only the code, in step with equals comparing codes.
            return ToolBaseMethodsVO.hashCode( Short.valueOf( this.getTipo() ) );
        }
    }
}
