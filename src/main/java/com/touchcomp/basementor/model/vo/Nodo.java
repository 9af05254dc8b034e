/*
 * Maps NODO rows and, through childrens, a tree of them. Each child row stores its parent's id in
 * ID_CHILD, the column that both the childrens join and the idChild field read. Saving or removing
 * a node cascades to its children, its filtrosFixos and its topicoAjuda entries, so deleting a
 * root deletes its whole subtree. The mapping annotations are on fields, so the provider fills
 * fields directly and the accessors serve callers.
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

/**
 * A resource of the menu: a screen class, or a folder of others (idChild names the parent node).
 */
@Entity
@Table(name = "NODO")
public class Nodo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NODO")
    @SequenceGenerator(name = "GEN_NODO", sequenceName = "GEN_NODO", allocationSize = 1)
    @Column(name = "ID_NODO")
    private Long identificador;

    @Column(length = 100)
    private String descricao;

    @Column(length = 250)
    private String frameClass;

    /**
     * Shares ID_CHILD with the childrens join below. When a row is reached both ways, this value
     * and the parent list it appears in describe the same parent and have to carry the same id.
     */
    @Column(name = "ID_CHILD")
    private Long idChild;

    /**
     * A plain position value. The childrens list has no ordering annotation, so loaded children
     * are not sorted by it, and callers that need order must sort the list themselves.
     */
    private Integer indice;

    @Column(length = 250)
    private String listReport;

    @Column(length = 250)
    private String singleReport;

    private Short bloqueado;

    private Short bloqueadoDesktop;

    /**
     * A one-way one-to-many: each child row's ID_CHILD points to this node. CascadeType.ALL saves,
     * merges and removes children together with the parent, down the whole tree. orphanRemoval
     * deletes a child row once it leaves this list, rather than only unlinking it. The list starts
     * empty, so it is not null on a new object unless setChildrens(null) is called.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CHILD")
    private List<Nodo> childrens = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_MODULO")
    private ClassificacaoModulo classificacaoModulo;

    /**
     * The optimistic-lock version: the provider compares it on each update and replaces it with a
     * new timestamp. A second writer holding the older value then gets a lock failure instead of
     * overwriting the first change.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * DATE precision keeps only the calendar day. A Date set at 14:30 comes back at midnight of
     * that day after reloading.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacaoWeb;

    /**
     * The inverse side of the link. The nodo field of SearchClassFieldNodo owns the foreign key,
     * so an entry added here is stored with this link only if its nodo is also set. Taking an
     * entry out of the list deletes it through orphanRemoval.
     */
    @OneToMany(mappedBy = "nodo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SearchClassFieldNodo> filtrosFixos = new ArrayList<>();

    @Column(length = 250)
    private String pathWeb;

    private Short permiteClonar;

    private Short permiteEditar;

    private Short permiteExcluir;

    private Short permiteExcluirTodos;

    private Short permiteInserir;

    private Short permitePesquisar;

    private Short possuiFiltrosFixos;

    private Short principal;

    private Short tipoAcessoSistema;

    private Short tipoNodo;

    /**
     * Works like filtrosFixos: set each TopicoAjuda's nodo when adding it, and removing one from
     * the list deletes that row.
     */
    @OneToMany(mappedBy = "nodo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TopicoAjuda> topicoAjuda = new ArrayList<>();

    /**
     * A Boolean wrapper, unlike the Short flags, so null is possible and counts as neither true
     * nor false.
     */
    private Boolean utilizaCertificadoDigital;

    @Column(length = 100)
    private String voClasses;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFrameClass() {
        return frameClass;
    }

    public void setFrameClass(String frameClass) {
        this.frameClass = frameClass;
    }

    public Long getIdChild() {
        return idChild;
    }

    public void setIdChild(Long idChild) {
        this.idChild = idChild;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public String getListReport() {
        return listReport;
    }

    public void setListReport(String listReport) {
        this.listReport = listReport;
    }

    public String getSingleReport() {
        return singleReport;
    }

    public void setSingleReport(String singleReport) {
        this.singleReport = singleReport;
    }

    public Short getBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(Short bloqueado) {
        this.bloqueado = bloqueado;
    }

    public Short getBloqueadoDesktop() {
        return bloqueadoDesktop;
    }

    public void setBloqueadoDesktop(Short bloqueadoDesktop) {
        this.bloqueadoDesktop = bloqueadoDesktop;
    }

    /**
     * Returns the mapped list itself, not a copy. Adding or removing through it changes what
     * cascades and orphan removal act on at the next flush.
     */
    public List<Nodo> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<Nodo> childrens) {
        this.childrens = childrens;
    }

    public ClassificacaoModulo getClassificacaoModulo() {
        return classificacaoModulo;
    }

    public void setClassificacaoModulo(ClassificacaoModulo classificacaoModulo) {
        this.classificacaoModulo = classificacaoModulo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataLiberacaoWeb() {
        return dataLiberacaoWeb;
    }

    public void setDataLiberacaoWeb(Date dataLiberacaoWeb) {
        this.dataLiberacaoWeb = dataLiberacaoWeb;
    }

    public List<SearchClassFieldNodo> getFiltrosFixos() {
        return filtrosFixos;
    }

    public void setFiltrosFixos(List<SearchClassFieldNodo> filtrosFixos) {
        this.filtrosFixos = filtrosFixos;
    }

    public String getPathWeb() {
        return pathWeb;
    }

    public void setPathWeb(String pathWeb) {
        this.pathWeb = pathWeb;
    }

    public Short getPermiteClonar() {
        return permiteClonar;
    }

    public void setPermiteClonar(Short permiteClonar) {
        this.permiteClonar = permiteClonar;
    }

    public Short getPermiteEditar() {
        return permiteEditar;
    }

    public void setPermiteEditar(Short permiteEditar) {
        this.permiteEditar = permiteEditar;
    }

    public Short getPermiteExcluir() {
        return permiteExcluir;
    }

    public void setPermiteExcluir(Short permiteExcluir) {
        this.permiteExcluir = permiteExcluir;
    }

    public Short getPermiteExcluirTodos() {
        return permiteExcluirTodos;
    }

    public void setPermiteExcluirTodos(Short permiteExcluirTodos) {
        this.permiteExcluirTodos = permiteExcluirTodos;
    }

    public Short getPermiteInserir() {
        return permiteInserir;
    }

    public void setPermiteInserir(Short permiteInserir) {
        this.permiteInserir = permiteInserir;
    }

    public Short getPermitePesquisar() {
        return permitePesquisar;
    }

    public void setPermitePesquisar(Short permitePesquisar) {
        this.permitePesquisar = permitePesquisar;
    }

    public Short getPossuiFiltrosFixos() {
        return possuiFiltrosFixos;
    }

    public void setPossuiFiltrosFixos(Short possuiFiltrosFixos) {
        this.possuiFiltrosFixos = possuiFiltrosFixos;
    }

    public Short getPrincipal() {
        return principal;
    }

    public void setPrincipal(Short principal) {
        this.principal = principal;
    }

    public Short getTipoAcessoSistema() {
        return tipoAcessoSistema;
    }

    public void setTipoAcessoSistema(Short tipoAcessoSistema) {
        this.tipoAcessoSistema = tipoAcessoSistema;
    }

    public Short getTipoNodo() {
        return tipoNodo;
    }

    public void setTipoNodo(Short tipoNodo) {
        this.tipoNodo = tipoNodo;
    }

    public List<TopicoAjuda> getTopicoAjuda() {
        return topicoAjuda;
    }

    public void setTopicoAjuda(List<TopicoAjuda> topicoAjuda) {
        this.topicoAjuda = topicoAjuda;
    }

    public Boolean getUtilizaCertificadoDigital() {
        return utilizaCertificadoDigital;
    }

    public void setUtilizaCertificadoDigital(Boolean utilizaCertificadoDigital) {
        this.utilizaCertificadoDigital = utilizaCertificadoDigital;
    }

    public String getVoClasses() {
        return voClasses;
    }

    public void setVoClasses(String voClasses) {
        this.voClasses = voClasses;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also admits subclasses, such as lazy proxies. The other node's id is read
        // through its getter, so such a proxy still yields its value.
        if (!(obj instanceof Nodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((Nodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an id exists and then changes, so unsaved nodes kept in a hash set
        // are not found there after they are saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao itself, which can be null, so a caller using the result directly must
        // handle null.
        return descricao;
    }
}
