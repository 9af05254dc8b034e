/*
 * Maps one ESOC_VALORES_OUTRAS_ENTID row: a Double valor with a codigoReceita text and an optional
 * link to an EsocCodigoRecolhimento. Identity is the sequence key alone, used by equals, hashCode
 * and toString.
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
@Table(name = "ESOC_VALORES_OUTRAS_ENTID")
public class EsocValoresOutrasEntidades implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_VALORES_OUTRAS_ENTID")
    @SequenceGenerator(name = "GEN_ESOC_VALORES_OUTRAS_ENTID", sequenceName = "GEN_ESOC_VALORES_OUTRAS_ENTID", allocationSize = 1)
    @Column(name = "ID_ESOC_VALORES_OUTRAS_ENTID")
    private Long identificador;

    /**
     * Free text of up to 100 characters. Nothing here checks it against esocCodigoRecolhimento, so
     * the two are set independently.
     */
    @Column(length = 100)
    private String codigoReceita;

    /**
     * Lazy link without cascade, so the referenced row must already be saved or flushing this
     * entity fails on a transient reference.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_CODIGO_RECOLHIMENTO")
    private EsocCodigoRecolhimento esocCodigoRecolhimento;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoReceita() {
        return codigoReceita;
    }

    public void setCodigoReceita(String codigoReceita) {
        this.codigoReceita = codigoReceita;
    }

    public EsocCodigoRecolhimento getEsocCodigoRecolhimento() {
        return esocCodigoRecolhimento;
    }

    public void setEsocCodigoRecolhimento(EsocCodigoRecolhimento esocCodigoRecolhimento) {
        this.esocCodigoRecolhimento = esocCodigoRecolhimento;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type is checked before the cast, so comparing with null or with another entity type
        // returns false instead of throwing.
        if (!(obj instanceof EsocValoresOutrasEntidades) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocValoresOutrasEntidades) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, such as "42", or "null" before the first save.
        return String.valueOf(identificador);
    }
}
