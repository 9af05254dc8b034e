/*
 * Maps TIPO_VALORES_TITULOS as a JPA entity: a described type with a small-integer ativo value and
 * a lazy link to one TipoDoc. TipoValoresTitulosEventoCooperado rows point back to it. Its
 * sequence-generated id alone decides equality and hashing.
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
@Table(name = "TIPO_VALORES_TITULOS")
public class TipoValoresTitulos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_VALORES_TITULOS")
    @SequenceGenerator(name = "GEN_TIPO_VALORES_TITULOS", sequenceName = "GEN_TIPO_VALORES_TITULOS", allocationSize = 1)
    @Column(name = "ID_TIPO_VALORES_TITULOS")
    private Long identificador;

    /**
     * Stored as a small integer rather than a boolean, with no values enforced here.
     */
    private Short ativo;

    @Column(length = 250)
    private String descricao;

    /**
     * The document type is fetched on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC")
    private TipoDoc tipoDoc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    /**
     * Two instances match only by a non-null id, so the description and tipoDoc play no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoValoresTitulos) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoValoresTitulos) obj).getIdentificador());
    }

    /**
     * Tracks only the id, so the hash is 0 until the first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the description alone, and null when it is unset.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
