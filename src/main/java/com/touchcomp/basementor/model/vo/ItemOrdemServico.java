/*
 * Maps one item of an OrdemServico to ITEM_ORDEM_SERVICO, linking it lazily to a ServicoManutencao
 * and a FechamentoItemOS. The table declares that a service can appear only once per order.
 * Equality, hashing and the text form rest on identificador.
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
import javax.persistence.UniqueConstraint;

/**
 * UNQ1_ITEM_ORDEM_SERVICO covers ID_ORDEM_SERVICO together with ID_SERVICO. Where the schema
 * carries this constraint, a second item with the same ordemServico and servico is rejected by the
 * database on insert.
 */
@Entity
@Table(name = "ITEM_ORDEM_SERVICO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_ITEM_ORDEM_SERVICO", columnNames = {"ID_ORDEM_SERVICO", "ID_SERVICO"}))
public class ItemOrdemServico implements InterfaceVO, Serializable {

    // The sequence GEN_ITEM_ORDEM_SERVICO provides one id per insert because allocationSize is 1.
    // The id is null until the entity is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_ORDEM_SERVICO")
    @SequenceGenerator(name = "GEN_ITEM_ORDEM_SERVICO", sequenceName = "GEN_ITEM_ORDEM_SERVICO", allocationSize = 1)
    @Column(name = "ID_ITEM_ORDEM_SERVICO")
    private Long identificador;

    // The join column is nullable by default, so an item can exist without a FechamentoItemOS.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO_ITEM_OS")
    private FechamentoItemOS fechamentoItemOs;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERVICO")
    private OrdemServico ordemServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVICO")
    private ServicoManutencao servico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FechamentoItemOS getFechamentoItemOs() {
        return fechamentoItemOs;
    }

    public void setFechamentoItemOs(FechamentoItemOS fechamentoItemOs) {
        this.fechamentoItemOs = fechamentoItemOs;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public ServicoManutencao getServico() {
        return servico;
    }

    public void setServico(ServicoManutencao servico) {
        this.servico = servico;
    }

    // Returns true for the same instance, or for another ItemOrdemServico with the same non-null
    // identificador. Unsaved items are only equal to themselves.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemOrdemServico) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemOrdemServico) obj).getIdentificador());
    }

    // The hash is 0 until the id is set, then the Long hash.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
