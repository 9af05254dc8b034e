/*
 * Maps ATUALIZACAO_SALARIAL, a header for a salary update that owns two child lists,
 * ColaboradorSalario and ItemAtualizacaoSalarial, and links an Empresa and a
 * TipoAlteracaoSalarial. The child rows hold the foreign key to this header and follow it through
 * saves and deletes. The period dates are stored as days and the observation as a large object. A
 * @Version timestamp guards concurrent edits, identity uses the sequence-generated identificador,
 * and descricao is the display text.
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
@Table(name = "ATUALIZACAO_SALARIAL")
public class AtualizacaoSalarial implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert (allocationSize 1). The id stays null until persist,
     * and equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATUALIZACAO_SALARIAL")
    @SequenceGenerator(name = "GEN_ATUALIZACAO_SALARIAL", sequenceName = "GEN_ATUALIZACAO_SALARIAL", allocationSize = 1)
    @Column(name = "ID_ATUALIZACAO_SALARIAL")
    private Long identificador;

    /**
     * Each ColaboradorSalario's atualizacaoSalarial field owns the link, so it must be set to this
     * header to tie the row here. Cascade ALL saves and deletes the rows with the header, and
     * removing a row from the list deletes it.
     */
    @OneToMany(mappedBy = "atualizacaoSalarial", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ColaboradorSalario> colaboradoresSalario = new ArrayList<>();

    /**
     * The provider sets this and advances it on each update. A save made from a copy with an older
     * timestamp fails rather than overwriting the newer row, so setting it by hand changes which
     * version the next update is checked against.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * filtroAtualizacao and informarValorPercentual are plain nullable Short columns, and nothing
     * here limits their values.
     */
    private Short filtroAtualizacao;

    private Short informarValorPercentual;

    /**
     * Follows the same ownership and cascade rules as colaboradoresSalario, with the item's
     * atualizacaoSalarial field as the owner.
     */
    @OneToMany(mappedBy = "atualizacaoSalarial", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemAtualizacaoSalarial> itensAtualizacaoSalarial = new ArrayList<>();

    @Lob
    private String observacao;

    /**
     * periodo and periodoDataBase keep only the day, so any time of day is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    @Temporal(TemporalType.DATE)
    private Date periodoDataBase;

    /**
     * Stored under ID_TIPO_ALTERACAO_SALARIAL and loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ALTERACAO_SALARIAL")
    private TipoAlteracaoSalarial tipoAlteracaoSalarial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ColaboradorSalario> getColaboradoresSalario() {
        return colaboradoresSalario;
    }

    public void setColaboradoresSalario(List<ColaboradorSalario> colaboradoresSalario) {
        this.colaboradoresSalario = colaboradoresSalario;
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

    public Short getFiltroAtualizacao() {
        return filtroAtualizacao;
    }

    public void setFiltroAtualizacao(Short filtroAtualizacao) {
        this.filtroAtualizacao = filtroAtualizacao;
    }

    public Short getInformarValorPercentual() {
        return informarValorPercentual;
    }

    public void setInformarValorPercentual(Short informarValorPercentual) {
        this.informarValorPercentual = informarValorPercentual;
    }

    public List<ItemAtualizacaoSalarial> getItensAtualizacaoSalarial() {
        return itensAtualizacaoSalarial;
    }

    public void setItensAtualizacaoSalarial(List<ItemAtualizacaoSalarial> itensAtualizacaoSalarial) {
        this.itensAtualizacaoSalarial = itensAtualizacaoSalarial;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Date getPeriodoDataBase() {
        return periodoDataBase;
    }

    public void setPeriodoDataBase(Date periodoDataBase) {
        this.periodoDataBase = periodoDataBase;
    }

    public TipoAlteracaoSalarial getTipoAlteracaoSalarial() {
        return tipoAlteracaoSalarial;
    }

    public void setTipoAlteracaoSalarial(TipoAlteracaoSalarial tipoAlteracaoSalarial) {
        this.tipoAlteracaoSalarial = tipoAlteracaoSalarial;
    }

    /**
     * New instances with a null id equal only themselves; saved instances match on identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtualizacaoSalarial) || identificador == null) {
            return false;
        }
        return identificador.equals(((AtualizacaoSalarial) obj).getIdentificador());
    }

    /**
     * Gives 0 while the id is null, so the hash changes after the first persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao, or null if it is unset.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
