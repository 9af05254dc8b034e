/*
 * Maps a PRODUTO_OPCOES_OP row of code, description, free-form observation and a Short value, with
 * no links to other entities. Its text form is the description, while equality and hashing use
 * only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PRODUTO_OPCOES_OP")
public class ProdutoOpcoesOp implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTO_OPCOES_OP")
    @SequenceGenerator(name = "GEN_PRODUTO_OPCOES_OP", sequenceName = "GEN_PRODUTO_OPCOES_OP", allocationSize = 1)
    @Column(name = "ID_PRODUTO_OPCOES_OP")
    private Long identificador;

    /**
     * The 100- and 250-character limits are declared column sizes; the setters do not check them.
     */
    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String descricao;

    /**
     * This is a large-object column, so the mapping puts no length limit on the observation,
     * unlike the two text columns above.
     */
    @Lob
    private String observacao;

    /**
     * A nullable Short; no range is enforced here.
     */
    private Short valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getValor() {
        return valor;
    }

    public void setValor(Short valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Options with the same code or description are still unequal unless both carry the same
        // non-null id.
        if (!(obj instanceof ProdutoOpcoesOp) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdutoOpcoesOp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which may be null. Two options with the same description print
        // alike yet stay unequal unless their ids match.
        return descricao;
    }
}
