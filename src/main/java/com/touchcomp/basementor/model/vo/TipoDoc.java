/*
 * Persists a TIPO_DOC record holding a name per Empresa, PIS and COFINS rates, and several Short
 * settings. It references a GrupoTipoDoc, an IncidenciaPisCofins and a NaturezaBCCredito, and it
 * owns a list of LancContAdicDocFinanceiro entries. The name is unique within each company, and a
 * version timestamp guards concurrent edits. Equality and hashing use only the generated key, and
 * toString shows the name.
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
 * (nome, ID_EMPRESA) must be unique under the constraint UNQ1_TIPO_DOC_FINANCEIRO_NOME. The
 * database enforces it when the insert or update is flushed, so a repeated name in the same
 * company fails there.
 */
@Entity
@Table(name = "TIPO_DOC", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TIPO_DOC_FINANCEIRO_NOME", columnNames = {"nome", "ID_EMPRESA"}))
public class TipoDoc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_DOC")
    @SequenceGenerator(name = "GEN_TIPO_DOC", sequenceName = "GEN_TIPO_DOC", allocationSize = 1)
    @Column(name = "ID_TIPO_DOC")
    private Long identificador;

    // The rates are nullable Doubles, and nothing here checks their range or scale. Binary
    // floating point holds a value such as 1.65 only approximately.
    private Double aliquotaCofins;

    private Double aliquotaPis;

    private Short ativo;

    // Version column for optimistic locking: a concurrent update that loaded an older timestamp is
    // rejected instead of silently overwriting this row.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // This reference and the later many-to-one ones (grupoTipoDoc, incidenciaPisCofins,
    // natBcCredito) are lazy, so each target row is read only when first accessed within an open
    // persistence context.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // This Short, like ativo, indOrigCred, obrigarLancAdicionais and tipoTitulo, is stored as
    // given; this class attaches no meaning or allowed range to its values.
    private Short gerarLancamentoPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_TIPO_DOC")
    private GrupoTipoDoc grupoTipoDoc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    private Short indOrigCred;

    // LancContAdicDocFinanceiro rows own the link through their tipoDoc field, so each child must
    // reference this object to be linked. With cascade ALL and orphanRemoval, saving or removing
    // this entity does the same to its children, and removing one from the list deletes its row.
    @OneToMany(mappedBy = "tipoDoc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LancContAdicDocFinanceiro> lancContAdicionais = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NAT_BC_CREDITO")
    private NaturezaBCCredito natBcCredito;

    @Column(length = 250)
    private String nome;

    private Short obrigarLancAdicionais;

    private Short tipoTitulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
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

    public Short getGerarLancamentoPisCofins() {
        return gerarLancamentoPisCofins;
    }

    public void setGerarLancamentoPisCofins(Short gerarLancamentoPisCofins) {
        this.gerarLancamentoPisCofins = gerarLancamentoPisCofins;
    }

    public GrupoTipoDoc getGrupoTipoDoc() {
        return grupoTipoDoc;
    }

    public void setGrupoTipoDoc(GrupoTipoDoc grupoTipoDoc) {
        this.grupoTipoDoc = grupoTipoDoc;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public Short getIndOrigCred() {
        return indOrigCred;
    }

    public void setIndOrigCred(Short indOrigCred) {
        this.indOrigCred = indOrigCred;
    }

    public List<LancContAdicDocFinanceiro> getLancContAdicionais() {
        return lancContAdicionais;
    }

    public void setLancContAdicionais(List<LancContAdicDocFinanceiro> lancContAdicionais) {
        this.lancContAdicionais = lancContAdicionais;
    }

    public NaturezaBCCredito getNatBcCredito() {
        return natBcCredito;
    }

    public void setNatBcCredito(NaturezaBCCredito natBcCredito) {
        this.natBcCredito = natBcCredito;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Short getObrigarLancAdicionais() {
        return obrigarLancAdicionais;
    }

    public void setObrigarLancAdicionais(Short obrigarLancAdicionais) {
        this.obrigarLancAdicionais = obrigarLancAdicionais;
    }

    public Short getTipoTitulo() {
        return tipoTitulo;
    }

    public void setTipoTitulo(Short tipoTitulo) {
        this.tipoTitulo = tipoTitulo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A TipoDoc with a null key equals only itself, so unsaved copies never match each other.
        if (!(obj instanceof TipoDoc) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoDoc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome directly, or null if it is unset.
        return nome;
    }
}
