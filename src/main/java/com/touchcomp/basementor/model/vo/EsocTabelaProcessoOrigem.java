/*
 * Persistent record in ESOC_TABELA_PROCESSO_ORIGEM that ties an Empresa, a TabelaProcessosEsoc, a
 * TipoCalculoEvento and an EsocExtensaoDecisaoRubrica to a code, a description, a validity date
 * range and three short values. It also holds the EsocPreEvento rows that point back to it. Every
 * many-to-one link loads lazily, and the pre-event collection is owned by EsocPreEvento and
 * receives every cascaded operation from here. A timestamp version column detects concurrent
 * edits, identity is the generated key, and the description is its text form.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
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
@Table(name = "ESOC_TABELA_PROCESSO_ORIGEM")
public class EsocTabelaProcessoOrigem implements InterfaceVO, Serializable, InterfaceVOEsocial {

    /**
     * Generated from GEN_ESOC_TABELA_PROCESSO_ORIGEM with one sequence call per insert, and null
     * until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_TABELA_PROCESSO_ORIGEM")
    @SequenceGenerator(name = "GEN_ESOC_TABELA_PROCESSO_ORIGEM", sequenceName = "GEN_ESOC_TABELA_PROCESSO_ORIGEM", allocationSize = 1)
    @Column(name = "ID_ESOC_TABELA_PROCESSO_ORIGEM")
    private Long identificador;

    /**
     * Holds up to 100 characters and takes no part in equality, so two rows with the same code
     * stay distinct.
     */
    @Column(length = 100)
    private String codigo;

    /**
     * Version column for optimistic locking: the provider updates it on each write and rejects an
     * update whose value no longer matches the row, so it is left to the provider.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on the Date is dropped
     * when stored; the same holds for dataInicioValidade.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalValidade;

    @Temporal(TemporalType.DATE)
    private Date dataInicioValidade;

    @Column(length = 250)
    private String descricao;

    /**
     * Lazy link stored in ID_EMPRESA, so the Empresa is loaded on first access inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EXTENSAO_DECISAO_RUBRICA")
    private EsocExtensaoDecisaoRubrica extensaoDecisaoRubrica;

    /**
     * These three nullable Short values map to numeric columns named after their fields, and this
     * class enforces no range on them.
     */
    private Short processoFgts;

    private Short processoInss;

    private Short processoIrrf;

    /**
     * Lazy link stored in ID_TABELA_PROCESSO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PROCESSO")
    private TabelaProcessosEsoc tabelaProcesso;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * Inverse side: the foreign key belongs to the tabelaProcessoOrigem field of EsocPreEvento, so
     * an element is linked only when its own tabelaProcessoOrigem refers to this record, and
     * adding it to the list alone writes no key. Persist, merge and remove cascade to the
     * elements, and removing one from the list deletes it on flush.
     */
    @OneToMany(mappedBy = "tabelaProcessoOrigem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EsocPreEvento> preEventosEsocial = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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

    public Date getDataFinalValidade() {
        return dataFinalValidade;
    }

    public void setDataFinalValidade(Date dataFinalValidade) {
        this.dataFinalValidade = dataFinalValidade;
    }

    public Date getDataInicioValidade() {
        return dataInicioValidade;
    }

    public void setDataInicioValidade(Date dataInicioValidade) {
        this.dataInicioValidade = dataInicioValidade;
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

    public EsocExtensaoDecisaoRubrica getExtensaoDecisaoRubrica() {
        return extensaoDecisaoRubrica;
    }

    public void setExtensaoDecisaoRubrica(EsocExtensaoDecisaoRubrica extensaoDecisaoRubrica) {
        this.extensaoDecisaoRubrica = extensaoDecisaoRubrica;
    }

    public Short getProcessoFgts() {
        return processoFgts;
    }

    public void setProcessoFgts(Short processoFgts) {
        this.processoFgts = processoFgts;
    }

    public Short getProcessoInss() {
        return processoInss;
    }

    public void setProcessoInss(Short processoInss) {
        this.processoInss = processoInss;
    }

    public Short getProcessoIrrf() {
        return processoIrrf;
    }

    public void setProcessoIrrf(Short processoIrrf) {
        this.processoIrrf = processoIrrf;
    }

    public TabelaProcessosEsoc getTabelaProcesso() {
        return tabelaProcesso;
    }

    public void setTabelaProcesso(TabelaProcessosEsoc tabelaProcesso) {
        this.tabelaProcesso = tabelaProcesso;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    /**
     * Compares keys only; a record without a key equals nothing but itself, whatever its code or
     * description.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocTabelaProcessoOrigem) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocTabelaProcessoOrigem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao directly, so the result is null when no description is set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
