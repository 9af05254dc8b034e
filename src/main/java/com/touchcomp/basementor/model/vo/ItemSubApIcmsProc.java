/*
 * Maps ITEM_SUB_AP_ICMS_PROC, a row pairing a ProcessoFiscal with an AjustesSubApuracaoICMS and an
 * adjustment value. Both links are lazy many-to-one joins read on first use. The key comes from
 * its own sequence, one value per insert, and is the only input to equality, hashing and the text
 * form.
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
@Table(name = "ITEM_SUB_AP_ICMS_PROC")
public class ItemSubApIcmsProc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_SUB_AP_ICMS_PROC")
    @SequenceGenerator(name = "GEN_ITEM_SUB_AP_ICMS_PROC", sequenceName = "GEN_ITEM_SUB_AP_ICMS_PROC", allocationSize = 1)
    @Column(name = "ID_ITEM_SUB_AP_ICMS_PROC")
    private Long identificador;

    /**
     * Foreign key ID_PROCESSO_FISCAL. Reading it after the persistence context closes may fail,
     * because it is lazy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCESSO_FISCAL")
    private ProcessoFiscal processoFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AJUSTE_SUB_APURACAO_ICMS")
    private AjustesSubApuracaoICMS ajusteSubApuracaoIcms;

    /**
     * Nullable Double mapped to a column named after the field. No sign or range rule is applied
     * here.
     */
    private Double valorAjuste;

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

    public AjustesSubApuracaoICMS getAjusteSubApuracaoIcms() {
        return ajusteSubApuracaoIcms;
    }

    public void setAjusteSubApuracaoIcms(AjustesSubApuracaoICMS ajusteSubApuracaoIcms) {
        this.ajusteSubApuracaoIcms = ajusteSubApuracaoIcms;
    }

    public Double getValorAjuste() {
        return valorAjuste;
    }

    public void setValorAjuste(Double valorAjuste) {
        this.valorAjuste = valorAjuste;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without a key, equality falls back to identity alone, as the this == obj check above is
        // the only way to return true.
        if (!(obj instanceof ItemSubApIcmsProc) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemSubApIcmsProc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for an unsaved row and the key's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
