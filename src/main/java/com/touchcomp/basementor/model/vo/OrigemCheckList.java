/*
 * Maps one row of ORIGEM_CHECK_LIST to a JPA entity that is versioned for optimistic locking. It
 * has a cascaded reference to a LocalCheckinout, a list of OrigemCheckListChList link rows it
 * owns, and lazy references to a Pessoa and a ContratoLocacao. Saving this entity also saves the
 * link rows and the LocalCheckinout, while Pessoa and ContratoLocacao are not cascaded. Equality
 * uses the database key, which toString prints.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
import javax.persistence.Version;

@Entity
@Table(name = "ORIGEM_CHECK_LIST")
public class OrigemCheckList implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ORIGEM_CHECK_LIST")
    @SequenceGenerator(name = "GEN_ORIGEM_CHECK_LIST", sequenceName = "GEN_ORIGEM_CHECK_LIST", allocationSize = 1)
    @Column(name = "ID_ORIGEM_CHECK_LIST")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Persist, merge, refresh and detach cascade through JPA, and Hibernate's SAVE_UPDATE adds its
     * own save and update, so a new LocalCheckinout is inserted along with this entity. Remove is
     * not cascaded, so deleting this entity leaves the LocalCheckinout in place.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_LOCAL_CHECKINOUT")
    private LocalCheckinout localCheckinout;

    /**
     * The origemCheckList field of each OrigemCheckListChList owns the foreign key, so children
     * need that back-reference set. Taking a child out of this list deletes its row through
     * orphanRemoval.
     */
    @OneToMany(mappedBy = "origemCheckList", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OrigemCheckListChList> modelosCheckList = new ArrayList<>();

    /**
     * Not cascaded, so a Pessoa set here has to be persistent already when this entity is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRATO_LOCACAO")
    private ContratoLocacao contratoLocacao;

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

    public LocalCheckinout getLocalCheckinout() {
        return localCheckinout;
    }

    public void setLocalCheckinout(LocalCheckinout localCheckinout) {
        this.localCheckinout = localCheckinout;
    }

    public List<OrigemCheckListChList> getModelosCheckList() {
        return modelosCheckList;
    }

    public void setModelosCheckList(List<OrigemCheckListChList> modelosCheckList) {
        this.modelosCheckList = modelosCheckList;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public ContratoLocacao getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrigemCheckList) || identificador == null) {
            return false;
        }
        return identificador.equals(((OrigemCheckList) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before the entity is saved.
        return String.valueOf(identificador);
    }
}
