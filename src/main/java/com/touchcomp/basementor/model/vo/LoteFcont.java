/*
 * Maps table LOTE_FCONT, a sequence-numbered batch of LancamentoFcont entries. Each batch belongs
 * lazily to an Empresa, a LoteContabil and a TipoLancamentoFcont, and carries a registration
 * timestamp, a lot day, a numeric lot number and a floating-point value. The batch owns its
 * entries: persistence operations cascade to them, and an entry removed from the list is deleted.
 * Concurrent edits are checked through the @Version timestamp. equals, hashCode and toString key
 * on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "LOTE_FCONT")
public class LoteFcont implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_FCONT")
    @SequenceGenerator(name = "GEN_LOTE_FCONT", sequenceName = "GEN_LOTE_FCONT", allocationSize = 1)
    @Column(name = "ID_LOTE_FCONT")
    private Long identificador;

    /**
     * Optimistic lock: the provider updates this timestamp on every write and compares the
     * previous value. A change from a stale copy fails rather than overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE mapping, so only the day of the lot is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLote;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * LancamentoFcont.loteFcont owns the foreign key and must point at this batch for an entry to
     * be linked. orphanRemoval deletes entries removed from the list at flush.
     */
    @OneToMany(mappedBy = "loteFcont", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LancamentoFcont> lancamentosFcont = new ArrayList<>();

    /**
     * Lazy link, loaded on first access while a session is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    /**
     * Stored as given. Nothing here ties it to identificador or checks it for uniqueness.
     */
    private Long numeroLote;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_LANCAMENTO_FCONT")
    private TipoLancamentoFcont tipoLancamentoFcont;

    /**
     * Binary floating point: adding 0.1 and 0.2 gives 0.30000000000000004. Totals built from
     * several values can therefore differ slightly from their decimal sum when compared exactly.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataLote() {
        return dataLote;
    }

    public void setDataLote(Date dataLote) {
        this.dataLote = dataLote;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<LancamentoFcont> getLancamentosFcont() {
        return lancamentosFcont;
    }

    public void setLancamentosFcont(List<LancamentoFcont> lancamentosFcont) {
        this.lancamentosFcont = lancamentosFcont;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Long getNumeroLote() {
        return numeroLote;
    }

    public void setNumeroLote(Long numeroLote) {
        this.numeroLote = numeroLote;
    }

    public TipoLancamentoFcont getTipoLancamentoFcont() {
        return tipoLancamentoFcont;
    }

    public void setTipoLancamentoFcont(TipoLancamentoFcont tipoLancamentoFcont) {
        this.tipoLancamentoFcont = tipoLancamentoFcont;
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
        // Unsaved batches are equal only to themselves. The other id is read through its getter,
        // so proxies compare correctly.
        if (!(obj instanceof LoteFcont) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteFcont) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the first save, and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Produces "null" while identificador is unset.
        return String.valueOf(identificador);
    }
}
