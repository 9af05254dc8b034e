/*
 * Maps a TRANSPORTADOR row that links a Pessoa to an Empresa, with an ativo flag, a PlanoConta and
 * two child lists of ObservacaoTransportador and TransportadorPraca entries. Both child lists are
 * saved and deleted through this object. A @Version timestamp blocks stale updates, and equality
 * and hashing rest only on identificador.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The UNQ1_TRANSPORTADOR constraint declares (ID_PESSOA, ID_EMPRESA) unique, so only one
 * Transportador may exist for each pessoa and empresa pair. For example, pessoa 5 with empresa 1
 * and with empresa 2 is allowed, but pessoa 5 twice with empresa 1 is not.
 */
@Entity
@Table(name = "TRANSPORTADOR", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TRANSPORTADOR", columnNames = {"ID_PESSOA", "ID_EMPRESA"}))
public class Transportador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRANSPORTADOR")
    @SequenceGenerator(name = "GEN_TRANSPORTADOR", sequenceName = "GEN_TRANSPORTADOR", allocationSize = 1)
    @Column(name = "ID_TRANSPORTADOR")
    private Long identificador;

    private Short ativo;

    // The provider checks and advances this timestamp on each update. Saving from a copy whose
    // value is older than the stored one fails with an optimistic lock error.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // The ObservacaoTransportador side owns the link through its transportador field, so each
    // observation added here must point back to this object. Removing one from the list deletes
    // its row.
    @OneToMany(mappedBy = "transportador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ObservacaoTransportador> observacaoFaturamento = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    // TransportadorPraca rows also own the link via their own transportador field. Deleting this
    // Transportador deletes every praca and every observacao with it.
    @OneToMany(mappedBy = "transportador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TransportadorPraca> praca = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ObservacaoTransportador> getObservacaoFaturamento() {
        return observacaoFaturamento;
    }

    public void setObservacaoFaturamento(List<ObservacaoTransportador> observacaoFaturamento) {
        this.observacaoFaturamento = observacaoFaturamento;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public List<TransportadorPraca> getPraca() {
        return praca;
    }

    public void setPraca(List<TransportadorPraca> praca) {
        this.praca = praca;
    }

    // Equal only on a matching non-null identificador, so an unsaved Transportador equals only
    // itself.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Transportador) || identificador == null) {
            return false;
        }
        return identificador.equals(((Transportador) obj).getIdentificador());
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
