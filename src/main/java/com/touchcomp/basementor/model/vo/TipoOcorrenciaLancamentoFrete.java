/*
 * Maps the TIPO_OCORR_LANCAMENTO_FRETE table to a JPA entity with a sequence-generated key, a
 * Short field and a description. Equality, hashing and the printed text all come from the key, not
 * the description.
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
@Table(name = "TIPO_OCORR_LANCAMENTO_FRETE")
public class TipoOcorrenciaLancamentoFrete implements InterfaceVO, Serializable {

    /**
     * Values are pulled one at a time from GEN_TIPO_OCORR_LANCAMENTO_FRETE (allocationSize 1).
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_OCORR_LANCAMENTO_FRETE")
    @SequenceGenerator(name = "GEN_TIPO_OCORR_LANCAMENTO_FRETE", sequenceName = "GEN_TIPO_OCORR_LANCAMENTO_FRETE", allocationSize = 1)
    @Column(name = "ID_TIPO_OCORR_LANCAMENTO_FRETE")
    private Long identificador;

    private Short ativo;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unless obj is this same instance, a null key makes the result false.
        if (!(obj instanceof TipoOcorrenciaLancamentoFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoOcorrenciaLancamentoFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null key, so the hash changes once the entity is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, not the description, so a new instance shows "null".
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but mapped like the other fields, since field annotations apply
     * wherever the field sits. The column is sized to 100 characters.
     */
    @Column(length = 100)
    private String descricao;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
