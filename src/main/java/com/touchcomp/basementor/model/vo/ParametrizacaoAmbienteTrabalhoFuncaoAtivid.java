/*
 * Maps a row of PARA_AMBI_TRABA_FUNCA_ATIVI that stores a generated key and a lazy link to one
 * EsocAtividadesPerigosasInsalubresEspeciais record. The key alone decides equality, the hash code
 * and the string form.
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
@Table(name = "PARA_AMBI_TRABA_FUNCA_ATIVI")
public class ParametrizacaoAmbienteTrabalhoFuncaoAtivid implements InterfaceVO, Serializable {

    /**
     * The key is backed by a sequence, with one value per insert because allocationSize is 1, and
     * it is null until the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_AMBI_TRABA_FUNCA_ATIVI")
    @SequenceGenerator(name = "GEN_PARA_AMBI_TRABA_FUNCA_ATIVI", sequenceName = "GEN_PARA_AMBI_TRABA_FUNCA_ATIVI", allocationSize = 1)
    @Column(name = "ID_PARA_AMBI_TRABA_FUNCA_ATIVI")
    private Long identificador;

    /**
     * The join column ID_ESOC_ATIVI_PERIG_INSAL_ESPEC names the referenced row, whose object is
     * fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_ATIVI_PERIG_INSAL_ESPEC")
    private EsocAtividadesPerigosasInsalubresEspeciais esocAtividadesPerigosasInsalubresEspeciais;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocAtividadesPerigosasInsalubresEspeciais getEsocAtividadesPerigosasInsalubresEspeciais() {
        return esocAtividadesPerigosasInsalubresEspeciais;
    }

    public void setEsocAtividadesPerigosasInsalubresEspeciais(EsocAtividadesPerigosasInsalubresEspeciais esocAtividadesPerigosasInsalubresEspeciais) {
        this.esocAtividadesPerigosasInsalubresEspeciais = esocAtividadesPerigosasInsalubresEspeciais;
    }

    /**
     * The check uses instanceof, so subclasses of this entity also pass the type test. A null key
     * on this side always yields false, except for the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoAmbienteTrabalhoFuncaoAtivid) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoAmbienteTrabalhoFuncaoAtivid) obj).getIdentificador());
    }

    /**
     * Objects.hashCode turns a null key into 0, so no null check is needed here.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the key as text, or "null" when the row is unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
