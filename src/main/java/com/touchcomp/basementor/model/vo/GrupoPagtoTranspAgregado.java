/*
 * Maps table GRUPO_PAGTO_TRANSP_AGREGADO as a JPA entity, a group with a date range, a payment
 * date, a company, a FormaPagamento, several Short search flags and three child lists. Each child
 * list (PagtoTranspAgregado, FormaPagEventoPagtoTranspAgregado, TipoOperacaoPagtoTranspAgregado)
 * is mapped by the child's grupoPagtoTranspAgregado field. The children therefore write the
 * foreign key, while the group cascades saves and deletes and removes rows dropped from a list. A
 * @Version timestamp guards against concurrent overwrites, and identity, hashing and text form
 * rest on the sequence key.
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
@Table(name = "GRUPO_PAGTO_TRANSP_AGREGADO")
public class GrupoPagtoTranspAgregado implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_PAGTO_TRANSP_AGREGADO")
    @SequenceGenerator(name = "GEN_GRUPO_PAGTO_TRANSP_AGREGADO", sequenceName = "GEN_GRUPO_PAGTO_TRANSP_AGREGADO", allocationSize = 1)
    @Column(name = "ID_GRUPO_PAGTO_TRANSP_AGREGADO")
    private Long identificador;

    /**
     * This is an optimistic lock: the provider checks and advances this timestamp on each update.
     * A save from an instance loaded before someone else's change fails instead of overwriting it.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day, unlike the three DATE fields below, which store only the
     * calendar date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE drops the time part, e.g. a value at 18:30 is stored and read back as midnight of that
     * day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    /**
     * The class does not check that dataInicial comes before dataFinal, so any order the caller
     * sets is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    private Date dataPagto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Inverse side, mapped by each FormaPagEventoPagtoTranspAgregado's grupoPagtoTranspAgregado
     * field. That field must reference this group for the link to persist.
     */
    @OneToMany(mappedBy = "grupoPagtoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FormaPagEventoPagtoTranspAgregado> formaPagEventoPagtoTranspAgregado = new ArrayList<>();

    /**
     * A single FormaPagamento held directly on the group, separate from the per-event list above,
     * and fetched lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMA_PAGAMENTO")
    private FormaPagamento formaPagamento;

    /**
     * Cascade ALL with orphanRemoval means saving the group saves its PagtoTranspAgregado
     * children, and removing one from this list deletes its row at flush.
     */
    @OneToMany(mappedBy = "grupoPagtoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PagtoTranspAgregado> pagtoTranspAgregado = new ArrayList<>();

    /**
     * The seven pesquisa fields are nullable Shorts, each in its own column. This class gives them
     * no defaults, so an unset one stays null.
     */
    private Short pesquisaAdiantamentos;

    private Short pesquisaConsumo;

    private Short pesquisaCte;

    private Short pesquisaCteGlobalizado;

    private Short pesquisaFreteCombinado;

    private Short pesquisaPreRps;

    private Short pesquisaRps;

    /**
     * A third child list with the same ownership and cascade rules as the two above.
     */
    @OneToMany(mappedBy = "grupoPagtoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TipoOperacaoPagtoTranspAgregado> tipoOperacaoPagtoTranspAgregado = new ArrayList<>();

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

    public Date getDataPagto() {
        return dataPagto;
    }

    public void setDataPagto(Date dataPagto) {
        this.dataPagto = dataPagto;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * The list getters return the live lists, so changes made through them are what cascade and
     * orphan removal act on.
     */
    public List<FormaPagEventoPagtoTranspAgregado> getFormaPagEventoPagtoTranspAgregado() {
        return formaPagEventoPagtoTranspAgregado;
    }

    public void setFormaPagEventoPagtoTranspAgregado(List<FormaPagEventoPagtoTranspAgregado> formaPagEventoPagtoTranspAgregado) {
        this.formaPagEventoPagtoTranspAgregado = formaPagEventoPagtoTranspAgregado;
    }

    public FormaPagamento getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(FormaPagamento formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public List<PagtoTranspAgregado> getPagtoTranspAgregado() {
        return pagtoTranspAgregado;
    }

    public void setPagtoTranspAgregado(List<PagtoTranspAgregado> pagtoTranspAgregado) {
        this.pagtoTranspAgregado = pagtoTranspAgregado;
    }

    public Short getPesquisaAdiantamentos() {
        return pesquisaAdiantamentos;
    }

    public void setPesquisaAdiantamentos(Short pesquisaAdiantamentos) {
        this.pesquisaAdiantamentos = pesquisaAdiantamentos;
    }

    public Short getPesquisaConsumo() {
        return pesquisaConsumo;
    }

    public void setPesquisaConsumo(Short pesquisaConsumo) {
        this.pesquisaConsumo = pesquisaConsumo;
    }

    public Short getPesquisaCte() {
        return pesquisaCte;
    }

    public void setPesquisaCte(Short pesquisaCte) {
        this.pesquisaCte = pesquisaCte;
    }

    public Short getPesquisaCteGlobalizado() {
        return pesquisaCteGlobalizado;
    }

    public void setPesquisaCteGlobalizado(Short pesquisaCteGlobalizado) {
        this.pesquisaCteGlobalizado = pesquisaCteGlobalizado;
    }

    public Short getPesquisaFreteCombinado() {
        return pesquisaFreteCombinado;
    }

    public void setPesquisaFreteCombinado(Short pesquisaFreteCombinado) {
        this.pesquisaFreteCombinado = pesquisaFreteCombinado;
    }

    public Short getPesquisaPreRps() {
        return pesquisaPreRps;
    }

    public void setPesquisaPreRps(Short pesquisaPreRps) {
        this.pesquisaPreRps = pesquisaPreRps;
    }

    public Short getPesquisaRps() {
        return pesquisaRps;
    }

    public void setPesquisaRps(Short pesquisaRps) {
        this.pesquisaRps = pesquisaRps;
    }

    public List<TipoOperacaoPagtoTranspAgregado> getTipoOperacaoPagtoTranspAgregado() {
        return tipoOperacaoPagtoTranspAgregado;
    }

    public void setTipoOperacaoPagtoTranspAgregado(List<TipoOperacaoPagtoTranspAgregado> tipoOperacaoPagtoTranspAgregado) {
        this.tipoOperacaoPagtoTranspAgregado = tipoOperacaoPagtoTranspAgregado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id only matches the same reference. Two saved groups with id 9 match even if
        // loaded in different sessions.
        if (!(obj instanceof GrupoPagtoTranspAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoPagtoTranspAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and becomes the id's hash after insert.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, e.g. "9", or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
