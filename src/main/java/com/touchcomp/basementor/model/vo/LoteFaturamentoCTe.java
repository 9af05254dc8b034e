/*
 * Maps table LOTE_FATURAMENTO_C_TE, a sequence-numbered batch grouping Cte rows. It also holds
 * short-coded sent and status fields, an unbounded reason text, a receipt number, an emission day,
 * and lazy links to a PeriodoEmissaoCTe and a VersaoCTe. The Cte list is joined through
 * ID_LOTE_FATURAMENTO_C_TE in the Cte table and written from this side, with every persistence
 * operation cascading and orphans deleted. equals and hashCode depend on identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LOTE_FATURAMENTO_C_TE")
public class LoteFaturamentoCTe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_FATURAMENTO_C_TE")
    @SequenceGenerator(name = "GEN_LOTE_FATURAMENTO_C_TE", sequenceName = "GEN_LOTE_FATURAMENTO_C_TE", allocationSize = 1)
    @Column(name = "ID_LOTE_FATURAMENTO_C_TE")
    private Long identificador;

    /**
     * Because of orphanRemoval, taking a Cte out of this list deletes that Cte row at flush, not
     * just its link to the batch. Cascade ALL also removes every listed Cte when the batch itself
     * is removed.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_LOTE_FATURAMENTO_C_TE")
    private List<Cte> ctes = new ArrayList<>();

    private Short enviadoReceita;

    /**
     * Large-object column, so the reason text has no length limit as mapped.
     */
    @Lob
    private String motivo;

    /**
     * The length of 100 applies to generated schema only; nothing here checks it.
     */
    @Column(length = 100)
    private String numeroReciboLote;

    private Short statusLote;

    /**
     * DATE mapping: only the day is kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Loaded on first access through a proxy, which needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_EMISSAO_CTE")
    private PeriodoEmissaoCTe periodoEmissaoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_C_TE")
    private VersaoCTe versaoCTe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Cte> getCtes() {
        return ctes;
    }

    public void setCtes(List<Cte> ctes) {
        this.ctes = ctes;
    }

    public Short getEnviadoReceita() {
        return enviadoReceita;
    }

    public void setEnviadoReceita(Short enviadoReceita) {
        this.enviadoReceita = enviadoReceita;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumeroReciboLote() {
        return numeroReciboLote;
    }

    public void setNumeroReciboLote(String numeroReciboLote) {
        this.numeroReciboLote = numeroReciboLote;
    }

    public Short getStatusLote() {
        return statusLote;
    }

    public void setStatusLote(Short statusLote) {
        this.statusLote = statusLote;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public PeriodoEmissaoCTe getPeriodoEmissaoCte() {
        return periodoEmissaoCte;
    }

    public void setPeriodoEmissaoCte(PeriodoEmissaoCTe periodoEmissaoCte) {
        this.periodoEmissaoCte = periodoEmissaoCte;
    }

    public VersaoCTe getVersaoCTe() {
        return versaoCTe;
    }

    public void setVersaoCTe(VersaoCTe versaoCTe) {
        this.versaoCTe = versaoCTe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved batches are equal only to themselves. The other side's id is read through its
        // getter, which works for lazy proxies.
        if (!(obj instanceof LoteFaturamentoCTe) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteFaturamentoCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved, so the hash changes after the first persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Produces "null" when identificador is not yet assigned.
        return String.valueOf(identificador);
    }
}
