/*
 * Maps one row of ITEM_ESOC_INSERCAO_RECIBO as a JPA entity that attaches a recibo string and a
 * Long status to a lazily loaded EsocEvento. The id comes from a dedicated sequence on persist.
 * Equality, hashing and toString depend on that id only.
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
@Table(name = "ITEM_ESOC_INSERCAO_RECIBO")
public class ItemEsocInsercaoRecibo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_ESOC_INSERCAO_RECIBO")
    @SequenceGenerator(name = "GEN_ITEM_ESOC_INSERCAO_RECIBO", sequenceName = "GEN_ITEM_ESOC_INSERCAO_RECIBO", allocationSize = 1)
    @Column(name = "ID_ITEM_ESOC_INSERCAO_RECIBO")
    private Long identificador;

    /**
     * The LAZY many-to-one may give back a proxy, so esocEvento is loaded only on first access and
     * needs the session still open then.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_EVENTO")
    private EsocEvento esocEvento;

    /**
     * recibo is mapped to a column declared with length 100 under default naming, so longer
     * strings will not fit.
     */
    @Column(length = 100)
    private String recibo;

    /**
     * Being a boxed Long, status is null when unset, and two statuses must be compared with
     * equals, since == compares references once a value falls outside the small Long cache.
     */
    private Long status;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocEvento getEsocEvento() {
        return esocEvento;
    }

    public void setEsocEvento(EsocEvento esocEvento) {
        this.esocEvento = esocEvento;
    }

    public String getRecibo() {
        return recibo;
    }

    public void setRecibo(String recibo) {
        this.recibo = recibo;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances with a null id equal nothing but themselves; two loaded rows both with
        // id 6 are equal even if their recibo values differ.
        if (!(obj instanceof ItemEsocInsercaoRecibo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemEsocInsercaoRecibo) obj).getIdentificador());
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
