/*
 * JPA entity for ERROS_VALIDACOES_ADV holding a coded message (classificacao, codigo,
 * codigoRecurso, descricao, tipo) attached lazily to a Nodo through ID_NODO. codigo is accepted as
 * any CharSequence but stored as a String. toString shows descricao rather than the id, while
 * equality and hashing use only the identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ERROS_VALIDACOES_ADV")
public class ErrosValidacoesAdv implements InterfaceVO, Serializable {

    /**
     * Drawn from GEN_ERROS_VALIDACOES_ADV, one value per insert, and null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ERROS_VALIDACOES_ADV")
    @SequenceGenerator(name = "GEN_ERROS_VALIDACOES_ADV", sequenceName = "GEN_ERROS_VALIDACOES_ADV", allocationSize = 1)
    @Column(name = "ID_ERROS_VALIDACOES_ADV")
    private Long identificador;

    /**
     * classificacao and tipo are boxed Short codes. Nothing here checks their range, and a null is
     * kept as null.
     */
    private Short classificacao;

    @Column(length = 100)
    private String codigo;

    @Column(length = 100)
    private String codigoRecurso;

    @Column(length = 250)
    private String descricao;

    private Short tipo;

    /**
     * Lazy, so the Nodo loads on first access and needs an open persistence context for that.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getClassificacao() {
        return classificacao;
    }

    public void setClassificacao(Short classificacao) {
        this.classificacao = classificacao;
    }

    /**
     * Returns the stored String typed as CharSequence, so a caller that needs a String must call
     * toString or cast.
     */
    public CharSequence getCodigo() {
        return codigo;
    }

    /**
     * Copies the text with toString at call time. Passing a StringBuilder holding "E01" stores
     * "E01", and later edits to that builder do not reach the entity. Passing null clears the
     * field.
     */
    public void setCodigo(CharSequence codigo) {
        this.codigo = codigo != null ? codigo.toString() : null;
    }

    public String getCodigoRecurso() {
        return codigoRecurso;
    }

    public void setCodigoRecurso(String codigoRecurso) {
        this.codigoRecurso = codigoRecurso;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only when both ids are the same non-null value; an unsaved message equals only
        // itself.
        if (!(obj instanceof ErrosValidacoesAdv) || identificador == null) {
            return false;
        }
        return identificador.equals(((ErrosValidacoesAdv) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which may be null. String concatenation then prints "null".
        return descricao;
    }
}
