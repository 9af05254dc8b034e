/*
 * Maps table ESOC_TREIN_CAPACITACOES, a per-company record with a registration time, start and end
 * days, a duration, a value, free text, and lazy links to a modality and two type lookups. It owns
 * a list of EsocTreinCapacRespTrein children that is persisted, merged and removed along with it.
 * The record is versioned through dataAtualizacao for optimistic locking. Children attach through
 * their own treinamentoCapacitacao field, so callers must keep the list and that back-reference in
 * step. Equality and hashing use only the id.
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
@Table(name = "ESOC_TREIN_CAPACITACOES")
public class EsocTreinamentosCapacitacoes implements InterfaceVO, Serializable {

    /**
     * Ids come from sequence GEN_ESOC_TREIN_CAPACITACOES, one per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_TREIN_CAPACITACOES")
    @SequenceGenerator(name = "GEN_ESOC_TREIN_CAPACITACOES", sequenceName = "GEN_ESOC_TREIN_CAPACITACOES", allocationSize = 1)
    @Column(name = "ID_ESOC_TREIN_CAPACITACOES")
    private Long identificador;

    /**
     * Version column: the provider sets it on insert, refreshes it on each update and checks it in
     * the update's condition. An update made from a copy loaded before another save therefore
     * fails with an optimistic lock exception instead of overwriting that save.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps the day only. Any time of day set on dataFinal or dataInicial is dropped on save,
     * so compare them as whole days.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    private Timestamp duracao;

    /**
     * Company that owns the record, loaded lazily from ID_EMPRESA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Modality lookup in ID_MOD_TREINAMENTO, fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOD_TREINAMENTO")
    private EsocModalidadeTreinamento modTreinamento;

    @Lob
    private String observacao;

    /**
     * mappedBy means the child table's ID_TREINAMENTO_CAPACITACAO is written from each child's
     * field, not from this list. With cascade ALL, persisting or removing this record does the
     * same to the listed children, and orphanRemoval deletes a child taken out of the list.
     */
    @OneToMany(mappedBy = "treinamentoCapacitacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EsocTreinCapacRespTrein> responsaveisTreinamento = new ArrayList<>();

    /**
     * Two separate lookups: tipoTreinamento points to ESOC_TIPO_TREINAMENTO, and
     * tipoTreinamentoCap below points to ESOC_TIPO_TREIN_CAPACITACAO. Each is lazy and may be
     * null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_TREINAMENTO")
    private EsocTipoTreinamento tipoTreinamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_TREINAMENTO_CAP")
    private EsocTipoTreinamentoCapacitacao tipoTreinamentoCap;

    /**
     * Boxed Double, so it is null when unset rather than 0.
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

    /**
     * Usually left to the provider. Setting it by hand changes the version the next update is
     * checked against.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Timestamp getDuracao() {
        return duracao;
    }

    public void setDuracao(Timestamp duracao) {
        this.duracao = duracao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EsocModalidadeTreinamento getModTreinamento() {
        return modTreinamento;
    }

    public void setModTreinamento(EsocModalidadeTreinamento modTreinamento) {
        this.modTreinamento = modTreinamento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<EsocTreinCapacRespTrein> getResponsaveisTreinamento() {
        return responsaveisTreinamento;
    }

    /**
     * Because of orphanRemoval, existing children missing from the list passed here are deleted at
     * flush. Children in it still need their back-reference set.
     */
    public void setResponsaveisTreinamento(List<EsocTreinCapacRespTrein> responsaveisTreinamento) {
        this.responsaveisTreinamento = responsaveisTreinamento;
    }

    public EsocTipoTreinamento getTipoTreinamento() {
        return tipoTreinamento;
    }

    public void setTipoTreinamento(EsocTipoTreinamento tipoTreinamento) {
        this.tipoTreinamento = tipoTreinamento;
    }

    public EsocTipoTreinamentoCapacitacao getTipoTreinamentoCap() {
        return tipoTreinamentoCap;
    }

    public void setTipoTreinamentoCap(EsocTipoTreinamentoCapacitacao tipoTreinamentoCap) {
        this.tipoTreinamentoCap = tipoTreinamentoCap;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * Id-only equality: two loaded copies of the same row are equal, while two new records are
     * equal only if they are the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocTreinamentosCapacitacoes) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocTreinamentosCapacitacoes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, or "null" before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
