/*
 * JPA entity for CONVENIO_CUPOM_FISCAL. It ties a described agreement to an Empresa, a Pessoa, a
 * PlanoConta and a ContaValores, and to one ConvenioClienteCupom that it cascades every operation
 * to. Its id comes from a sequence and a version timestamp guards concurrent updates. Equality
 * uses the id, and the text form is the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CONVENIO_CUPOM_FISCAL")
public class ConvenioCupomFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONVENIO_CUPOM_FISCAL")
    @SequenceGenerator(name = "GEN_CONVENIO_CUPOM_FISCAL", sequenceName = "GEN_CONVENIO_CUPOM_FISCAL", allocationSize = 1)
    @Column(name = "ID_CONVENIO_CUPOM_FISCAL")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR")
    private ContaValores contaValor;

    /**
     * CascadeType.ALL on this many-to-one means persisting, merging or removing this agreement
     * does the same to the referenced ConvenioClienteCupom. That includes deleting it. The reverse
     * link is a different column, ID_CONVENIO_CUPOM_FISCAL, held by ConvenioClienteCupom, and is
     * not filled in from here.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_CONVENIO_CLIENTE_CUPOM")
    private ConvenioClienteCupom convenioClienteCupom;

    /**
     * This is the optimistic lock version. The provider refreshes it on every update, and a write
     * based on an outdated value is rejected.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The length of 250 only sizes the column when the schema is generated from these mappings.
     */
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }

    public ConvenioClienteCupom getConvenioClienteCupom() {
        return convenioClienteCupom;
    }

    public void setConvenioClienteCupom(ConvenioClienteCupom convenioClienteCupom) {
        this.convenioClienteCupom = convenioClienteCupom;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances never match anything but themselves, because a null id short-circuits
        // to false.
        if (!(obj instanceof ConvenioCupomFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConvenioCupomFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // This returns the raw description, so it is null when descricao has not been set.
        return descricao;
    }
}
