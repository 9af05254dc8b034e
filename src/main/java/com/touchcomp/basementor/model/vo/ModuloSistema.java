/*
 * Maps a MODULO_SISTEMA row together with its classification, one node and two child collections,
 * ordered nodes and submodules. Every entity operation on a module, including removal, cascades to
 * that node and to both collections. Removing an element from either list deletes that child row
 * on flush. Both collections are owned by the children's moduloSistema field, so each child must
 * point back at this module for its foreign key to be written. Identity rests on the database id,
 * and the version timestamp guards against concurrent updates.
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
@Table(name = "MODULO_SISTEMA")
public class ModuloSistema implements InterfaceVO, Serializable {

    /**
     * Taken from GEN_MODULO_SISTEMA one value per insert; null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODULO_SISTEMA")
    @SequenceGenerator(name = "GEN_MODULO_SISTEMA", sequenceName = "GEN_MODULO_SISTEMA", allocationSize = 1)
    @Column(name = "ID_MODULO_SISTEMA")
    private Long identificador;

    /**
     * Not cascaded, so the classification must already be persisted when the module is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_MODULO")
    private ClassificacaoModulo classificacaoModulo;

    /**
     * Optimistic-lock version maintained by the provider; an update made from a copy holding an
     * outdated value is rejected.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Nullable Short; this class enforces no range of values.
     */
    private Short desativado;

    @Column(length = 250)
    private String descricao;

    /**
     * Cascade ALL makes persist, merge and remove reach this node, so deleting a module also
     * deletes the node it references.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_NODO_MOD_CHILD")
    private NodoModulo nodoModChild;

    /**
     * Inverse side, linked through NodoModuloOrder.moduloSistema, so an element added here without
     * that field set gets no foreign key. It starts as an empty list, so the getter returns a list
     * until a setter passes null.
     */
    @OneToMany(mappedBy = "moduloSistema", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NodoModuloOrder> nodoModuloOrder = new ArrayList<>();

    /**
     * Character large object, so unlike descricao it is not limited to 250 characters.
     */
    @Lob
    private String observacao;

    /**
     * Inverse side of ModulosSistemaSub.moduloSistema; orphan removal deletes a submodule's row
     * once it leaves this list and the change is flushed.
     */
    @OneToMany(mappedBy = "moduloSistema", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ModulosSistemaSub> submodulos = new ArrayList<>();

    /**
     * Nullable Double, where null is distinct from 0.
     */
    private Double tempoTreinamento;

    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getDesativado() {
        return desativado;
    }

    public void setDesativado(Short desativado) {
        this.desativado = desativado;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public NodoModulo getNodoModChild() {
        return nodoModChild;
    }

    public void setNodoModChild(NodoModulo nodoModChild) {
        this.nodoModChild = nodoModChild;
    }

    public List<NodoModuloOrder> getNodoModuloOrder() {
        return nodoModuloOrder;
    }

    /**
     * Replaces the list object itself; each element is still linked only through its own
     * moduloSistema field.
     */
    public void setNodoModuloOrder(List<NodoModuloOrder> nodoModuloOrder) {
        this.nodoModuloOrder = nodoModuloOrder;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<ModulosSistemaSub> getSubmodulos() {
        return submodulos;
    }

    /**
     * Same rule as for the node list: set moduloSistema on each submodule as well.
     */
    public void setSubmodulos(List<ModulosSistemaSub> submodulos) {
        this.submodulos = submodulos;
    }

    public Double getTempoTreinamento() {
        return tempoTreinamento;
    }

    public void setTempoTreinamento(Double tempoTreinamento) {
        this.tempoTreinamento = tempoTreinamento;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved modules are equal only to themselves; saved ones are compared by the id returned
        // from the other object's getter.
        if (!(obj instanceof ModuloSistema) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModuloSistema) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, so hash-based collections should hold only saved modules.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // May return null when no description is set.
        return descricao;
    }
}
