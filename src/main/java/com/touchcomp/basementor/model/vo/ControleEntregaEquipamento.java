/*
 * JPA entity for table CONTROLE_ENTREGA_EQUIP recording a delivery date for a Colaborador, with
 * links to an Empresa, a Requisicao and a Usuario and a cascaded list of ItemControleEquipamento
 * children. Unlike ControleEntrega, the child list is mapped by the item side, so each item must
 * point back to this entity for its row to be linked. Identity, locking and equality follow the
 * same sequence, @Version and identificador pattern as the other entities here.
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
@Table(name = "CONTROLE_ENTREGA_EQUIP")
public class ControleEntregaEquipamento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one call to GEN_CONTROLE_ENTREGA_EQUIP per new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_ENTREGA_EQUIP")
    @SequenceGenerator(name = "GEN_CONTROLE_ENTREGA_EQUIP", sequenceName = "GEN_CONTROLE_ENTREGA_EQUIP", allocationSize = 1)
    @Column(name = "ID_CONTROLE_ENTREGA_EQUIP")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Day-only date; time fields are discarded when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntrega;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Inverse side of the relation: the foreign key is written from each item's
     * controleEntregaEquipamento field. Adding an item to this list without setting that field
     * leaves it unlinked. Cascade ALL saves and removes items with the parent, and orphanRemoval
     * deletes an item dropped from the list.
     */
    @OneToMany(mappedBy = "controleEntregaEquipamento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemControleEquipamento> itemControleEquipamentos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REQUISICAO")
    private Requisicao requisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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

    public Date getDataEntrega() {
        return dataEntrega;
    }

    public void setDataEntrega(Date dataEntrega) {
        this.dataEntrega = dataEntrega;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemControleEquipamento> getItemControleEquipamentos() {
        return itemControleEquipamentos;
    }

    /**
     * Replaces the whole list reference; the mapped items are whatever this field holds when the
     * entity is flushed.
     */
    public void setItemControleEquipamentos(List<ItemControleEquipamento> itemControleEquipamentos) {
        this.itemControleEquipamentos = itemControleEquipamentos;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Equal when it is the same reference, or the same type (or a subclass) with a matching
     * non-null identificador. A new instance with a null id equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleEntregaEquipamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleEntregaEquipamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Renders only the id, e.g. "15", or "null" before the entity is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
