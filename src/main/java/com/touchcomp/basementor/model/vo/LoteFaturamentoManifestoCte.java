/*
 * Maps table LOTE_FATUR_MANIFESTO_CTE, a sequence-numbered batch of ManifestoCteEletronico
 * records. Each batch belongs lazily to an Empresa, a PeriodoEmissaoManifestoCte and a
 * VersaoManifestoCte, and stores short-coded status and sent fields, an emission day, an unbounded
 * reason and a receipt number. The batch owns its manifests: operations cascade to them, and one
 * removed from the list is deleted. Concurrent updates are checked through the @Version timestamp,
 * and identity rests on the generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "LOTE_FATUR_MANIFESTO_CTE")
public class LoteFaturamentoManifestoCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_FATUR_MANIFESTO_CTE")
    @SequenceGenerator(name = "GEN_LOTE_FATUR_MANIFESTO_CTE", sequenceName = "GEN_LOTE_FATUR_MANIFESTO_CTE", allocationSize = 1)
    @Column(name = "ID_LOTE_FATUR_MANIFESTO_CTE")
    private Long identificador;

    private Short codigoStatus;

    /**
     * Optimistic lock: the provider raises this value on every update and checks the old one in
     * the UPDATE condition. A save based on an outdated copy therefore fails instead of silently
     * overwriting a newer one.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * DATE column, so the emission time of day is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short enviadoReceita;

    /**
     * The manifest side owns the link through its loteFaturamentoManifestoCte field. That field
     * must point at this batch for the foreign key to be written. Because of orphanRemoval,
     * removing a manifest from the list deletes its row at flush.
     */
    @OneToMany(mappedBy = "loteFaturamentoManifestoCte", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ManifestoCteEletronico> manifestoCte = new ArrayList<>();

    /**
     * Large-object mapping with no length limit.
     */
    @Lob
    private String motivo;

    /**
     * Length 100 is a schema hint only; longer values reach the database unchecked.
     */
    @Column(length = 100)
    private String numeroReciboLote;

    /**
     * Lazy link resolved on first access, which requires an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_EMISSAO")
    private PeriodoEmissaoManifestoCte periodoEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_MANIFESTO_CTE")
    private VersaoManifestoCte versaoManifestoCte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCodigoStatus() {
        return codigoStatus;
    }

    public void setCodigoStatus(Short codigoStatus) {
        this.codigoStatus = codigoStatus;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEnviadoReceita() {
        return enviadoReceita;
    }

    public void setEnviadoReceita(Short enviadoReceita) {
        this.enviadoReceita = enviadoReceita;
    }

    public List<ManifestoCteEletronico> getManifestoCte() {
        return manifestoCte;
    }

    /**
     * Swapping the tracked list of a managed batch can be refused at flush under orphan removal.
     * Changing the returned list's contents keeps the tracking intact.
     */
    public void setManifestoCte(List<ManifestoCteEletronico> manifestoCte) {
        this.manifestoCte = manifestoCte;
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

    public PeriodoEmissaoManifestoCte getPeriodoEmissao() {
        return periodoEmissao;
    }

    public void setPeriodoEmissao(PeriodoEmissaoManifestoCte periodoEmissao) {
        this.periodoEmissao = periodoEmissao;
    }

    public VersaoManifestoCte getVersaoManifestoCte() {
        return versaoManifestoCte;
    }

    public void setVersaoManifestoCte(VersaoManifestoCte versaoManifestoCte) {
        this.versaoManifestoCte = versaoManifestoCte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two batches match only if both carry the same non-null identificador, or if they are the
        // same object.
        if (!(obj instanceof LoteFaturamentoManifestoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteFaturamentoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id exists, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Produces "null" for an unsaved batch.
        return String.valueOf(identificador);
    }
}
