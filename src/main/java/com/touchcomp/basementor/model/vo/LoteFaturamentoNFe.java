/*
 * Maps table LOTE_FATURAMENTO_N_FE, a sequence-numbered batch that links NotaFiscalPropria rows
 * through column ID_LOTE_FATURAMENTO_N_FE in their table. It also stores an emission day,
 * short-coded sent and status fields, an unbounded reason, a receipt number, a lazy
 * PeriodoEmissaoNFe and a plain integer versaoNFe. Only save and update cascade to the notes.
 * Equality and hashing depend solely on identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;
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
@Table(name = "LOTE_FATURAMENTO_N_FE")
public class LoteFaturamentoNFe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_FATURAMENTO_N_FE")
    @SequenceGenerator(name = "GEN_LOTE_FATURAMENTO_N_FE", sequenceName = "GEN_LOTE_FATURAMENTO_N_FE", allocationSize = 1)
    @Column(name = "ID_LOTE_FATURAMENTO_N_FE")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    private Short enviadoReceita;

    @Lob
    private String motivo;

    /**
     * targetEntity supplies the element type that the raw List cannot. Only save and update
     * cascade, through Hibernate's own annotation. When the batch is deleted, the
     * NotaFiscalPropria rows stay, with their link cleared. Removing one from the list likewise
     * only clears its ID_LOTE_FATURAMENTO_N_FE value.
     */
    @OneToMany(targetEntity = NotaFiscalPropria.class)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_LOTE_FATURAMENTO_N_FE")
    private List notasFiscais;

    @Column(length = 100)
    private String numeroReciboLote;

    private Short statusLote;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_EMISSAO_NFE")
    private PeriodoEmissaoNFe periodoEmissaoNfe;

    /**
     * A plain number column, not a link to a VersaoNFe row.
     */
    private Integer versaoNFe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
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

    /**
     * Returns null on a new instance until setNotasFiscais is called. Elements are unchecked and
     * typed only by the mapping.
     */
    public List getNotasFiscais() {
        return notasFiscais;
    }

    public void setNotasFiscais(List notasFiscais) {
        this.notasFiscais = notasFiscais;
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

    public PeriodoEmissaoNFe getPeriodoEmissaoNfe() {
        return periodoEmissaoNfe;
    }

    public void setPeriodoEmissaoNfe(PeriodoEmissaoNFe periodoEmissaoNfe) {
        this.periodoEmissaoNfe = periodoEmissaoNfe;
    }

    public Integer getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(Integer versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved batches equal only themselves. Saved ones compare by id, read through the getter
        // so lazy proxies work.
        if (!(obj instanceof LoteFaturamentoNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteFaturamentoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null, so the hash changes when the batch is first
        // stored.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Produces "null" before the id is assigned.
        return String.valueOf(identificador);
    }
}
