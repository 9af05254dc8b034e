/*
 * Maps PROCE_SOLICITACAO_CONTATO as a JPA entity carrying a text description, a short-coded type,
 * an email title and a code, with no references to other entities. Identity is the
 * sequence-generated identificador, and the description is what toString shows.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PROCE_SOLICITACAO_CONTATO")
public class ProcedenciaSolicitacaoContato implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROCE_SOLICITACAO_CONTATO")
    @SequenceGenerator(name = "GEN_PROCE_SOLICITACAO_CONTATO", sequenceName = "GEN_PROCE_SOLICITACAO_CONTATO", allocationSize = 1)
    @Column(name = "ID_PROCE_SOLICITACAO_CONTATO")
    private Long identificador;

    /**
     * The length of 250 shapes the column only when the schema is generated from the mapping.
     * Nothing in Java checks it, so a longer value is not stopped here.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * No column name or length is given, so the column name defaults to the field name. The type
     * is a boxed Short, so it may be null as well as any code.
     */
    private Short tipoProcedencia;

    @Column(length = 100)
    private String tituloEmail;

    @Column(length = 100)
    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getTipoProcedencia() {
        return tipoProcedencia;
    }

    public void setTipoProcedencia(Short tipoProcedencia) {
        this.tipoProcedencia = tipoProcedencia;
    }

    public String getTituloEmail() {
        return tituloEmail;
    }

    public void setTituloEmail(String tituloEmail) {
        this.tituloEmail = tituloEmail;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both keys must be set to compare equal. A null identificador on this side returns false,
        // and a null key on the other side fails Long.equals.
        if (!(obj instanceof ProcedenciaSolicitacaoContato) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProcedenciaSolicitacaoContato) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null, not the text "null", when descricao is unset.
        return descricao;
    }
}
