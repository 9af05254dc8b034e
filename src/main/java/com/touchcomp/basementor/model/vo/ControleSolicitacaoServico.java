/*
 * JPA entity for table CONTROLE_SOLIC_SERVICO whose only data is a list of
 * ItemControleSolicitacaoServico rows, owned through foreign key ID_CONTROLE_SOLIC_SERVICO. It has
 * no version column, so concurrent edits are not checked. Equality uses the sequence-generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONTROLE_SOLIC_SERVICO")
public class ControleSolicitacaoServico implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_SOLIC_SERVICO")
    @SequenceGenerator(name = "GEN_CONTROLE_SOLIC_SERVICO", sequenceName = "GEN_CONTROLE_SOLIC_SERVICO", allocationSize = 1)
    @Column(name = "ID_CONTROLE_SOLIC_SERVICO")
    private Long identificador;

    /**
     * Unidirectional: the provider sets ID_CONTROLE_SOLIC_SERVICO on each item from this list.
     * Cascade ALL and orphanRemoval make the list authoritative, so clearing it deletes every item
     * row at flush.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CONTROLE_SOLIC_SERVICO")
    private List<ItemControleSolicitacaoServico> itemControleSolicitacaoService = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemControleSolicitacaoServico> getItemControleSolicitacaoService() {
        return itemControleSolicitacaoService;
    }

    public void setItemControleSolicitacaoService(List<ItemControleSolicitacaoServico> itemControleSolicitacaoService) {
        this.itemControleSolicitacaoService = itemControleSolicitacaoService;
    }

    /**
     * Returns true for the same object, or for another instance of this class or a subclass with
     * an equal non-null id. An unsaved instance compares false to every other object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleSolicitacaoServico) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleSolicitacaoServico) obj).getIdentificador());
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
