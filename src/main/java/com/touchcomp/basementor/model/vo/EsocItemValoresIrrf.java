/*
 * JPA entity holding one amount tagged with a tipoValor string and owned by an
 * EsocValoresContSociaisDevidas row through a lazy many-to-one link. Identity rests on the
 * sequence-generated id alone. equals, hashCode and toString all read that id, so an instance
 * equals only itself until it has been saved.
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
@Table(name = "ESOC_ITEM_VALORES_IRRF")
public class EsocItemValoresIrrf implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes every insert take the next value of this database sequence directly,
     * with no block of ids reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_ITEM_VALORES_IRRF")
    @SequenceGenerator(name = "GEN_ESOC_ITEM_VALORES_IRRF", sequenceName = "GEN_ESOC_ITEM_VALORES_IRRF", allocationSize = 1)
    @Column(name = "ID_ESOC_ITEM_VALORES_IRRF")
    private Long identificador;

    /**
     * The parent row is read only when this field is first used, so that use needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_VALORES")
    private EsocValoresContSociaisDevidas esocValores;

    private String tipoValor;

    /**
     * This is a wrapper rather than a primitive, so null can stand for no amount, which is
     * distinct from 0.0.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocValoresContSociaisDevidas getEsocValores() {
        return esocValores;
    }

    public void setEsocValores(EsocValoresContSociaisDevidas esocValores) {
        this.esocValores = esocValores;
    }

    public String getTipoValor() {
        return tipoValor;
    }

    public void setTipoValor(String tipoValor) {
        this.tipoValor = tipoValor;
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
        if (!(obj instanceof EsocItemValoresIrrf) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocItemValoresIrrf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
