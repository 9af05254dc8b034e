/*
 * Maps ITE_PRO_AJUS_APUR_ICMS_DIFA as a JPA entity that pairs one ProcessoFiscal with one
 * AjusteApuracaoIcmsDifal, both loaded lazily. Apart from the generated id it stores no data of
 * its own. Equality and hashing follow identificador only.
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
@Table(name = "ITE_PRO_AJUS_APUR_ICMS_DIFA")
public class ItemProcAjusteApuracaoIcmsDifal implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 means one value is fetched from GEN_ITE_PRO_AJUS_APUR_ICMS_DIFA for each
     * insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_PRO_AJUS_APUR_ICMS_DIFA")
    @SequenceGenerator(name = "GEN_ITE_PRO_AJUS_APUR_ICMS_DIFA", sequenceName = "GEN_ITE_PRO_AJUS_APUR_ICMS_DIFA", allocationSize = 1)
    @Column(name = "ID_ITE_PRO_AJUS_APUR_ICMS_DIFA")
    private Long identificador;

    /**
     * Join column ID_PROCESSO_FISCAL; the ProcessoFiscal is loaded on first access, not together
     * with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCESSO_FISCAL")
    private ProcessoFiscal processoFiscal;

    /**
     * The field name ajusteApuracaoIcms drops the Difal suffix of its type. The join column and
     * the accessors follow the field name, not the type.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AJUSTE_APURACAO_ICMS")
    private AjusteApuracaoIcmsDifal ajusteApuracaoIcms;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ProcessoFiscal getProcessoFiscal() {
        return processoFiscal;
    }

    public void setProcessoFiscal(ProcessoFiscal processoFiscal) {
        this.processoFiscal = processoFiscal;
    }

    public AjusteApuracaoIcmsDifal getAjusteApuracaoIcms() {
        return ajusteApuracaoIcms;
    }

    public void setAjusteApuracaoIcms(AjusteApuracaoIcmsDifal ajusteApuracaoIcms) {
        this.ajusteApuracaoIcms = ajusteApuracaoIcms;
    }

    /**
     * A null identificador makes every comparison false except against the same instance, so two
     * unsaved links to the same pair stay distinct.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemProcAjusteApuracaoIcmsDifal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemProcAjusteApuracaoIcmsDifal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved and the Long hash afterwards, matching equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
