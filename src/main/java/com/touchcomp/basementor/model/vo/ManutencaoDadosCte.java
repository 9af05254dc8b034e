/*
 * Maps one row of MANUTENCAO_DADOS_CTE to an object whose only data is a sequence-generated id and
 * a lazy link to an OrdemServico through ID_ORDEM_SERVICO. Equality and hashing rest on the id
 * alone, so until the id is assigned an instance equals only itself.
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
@Table(name = "MANUTENCAO_DADOS_CTE")
public class ManutencaoDadosCte implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert draw exactly one value from GEN_MANUTENCAO_DADOS_CTE
     * instead of reserving a block of values in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MANUTENCAO_DADOS_CTE")
    @SequenceGenerator(name = "GEN_MANUTENCAO_DADOS_CTE", sequenceName = "GEN_MANUTENCAO_DADOS_CTE", allocationSize = 1)
    @Column(name = "ID_MANUTENCAO_DADOS_CTE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERVICO")
    private OrdemServico ordemServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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
        // A null id on this side makes the result false for any other object, so two unsaved
        // instances are never equal. An instance with id 7 equals any ManutencaoDadosCte, or
        // subclass, whose getter returns 7.
        if (!(obj instanceof ManutencaoDadosCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((ManutencaoDadosCte) obj).getIdentificador());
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
