/*
 * Maps each row of ITEM_CONTROLE_SOLIC_SERVICO to a JPA entity that ties one SolicitacaoServico to
 * one OrdemServico and carries an Integer aprovado value. The persistence provider fills
 * identificador from a database sequence when the row is first inserted. Until then the id is
 * null, and equals, hashCode and toString all depend on whether it is set.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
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

@Entity
@Table(name = "ITEM_CONTROLE_SOLIC_SERVICO")
public class ItemControleSolicitacaoServico implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert asks the database sequence for exactly one new value and
     * no block of ids is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONTROLE_SOLIC_SERVICO")
    @SequenceGenerator(name = "GEN_ITEM_CONTROLE_SOLIC_SERVICO", sequenceName = "GEN_ITEM_CONTROLE_SOLIC_SERVICO", allocationSize = 1)
    @Column(name = "ID_ITEM_CONTROLE_SOLIC_SERVICO")
    private Long identificador;

    private Integer aprovado;

    /**
     * Both references are lazy: the related row is read on first access, not loaded together with
     * this one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SOLICITACAO_SERVICO")
    private SolicitacaoServico solicitacaoServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERVICO")
    private OrdemServico ordemServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAprovado() {
        return aprovado;
    }

    public void setAprovado(Integer aprovado) {
        this.aprovado = aprovado;
    }

    public SolicitacaoServico getSolicitacaoServico() {
        return solicitacaoServico;
    }

    public void setSolicitacaoServico(SolicitacaoServico solicitacaoServico) {
        this.solicitacaoServico = solicitacaoServico;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item with a null id equals only itself, so two new items with identical
        // fields stay distinct. The other side's id is read through its getter.
        if (!(obj instanceof ItemControleSolicitacaoServico) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemControleSolicitacaoServico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the id's hash once it is assigned, so the value
        // changes when the row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
