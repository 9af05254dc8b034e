/*
 * Maps one row of table PARA_FINA_FOLHA_CENTR_CUSTO, linking a single CentroCusto to a single
 * ParametrizacaoFinanceiraFolha through two lazily loaded many-to-one joins. The key comes from a
 * dedicated database sequence when the row is first persisted. Equals and hashCode depend on that
 * key alone, so the linked cost centre and parametrization play no part in identity.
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
@Table(name = "PARA_FINA_FOLHA_CENTR_CUSTO")
public class ParamFinanFolhaCentroCusto implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 the provider asks the sequence for a new value on each insert instead
     * of handing out numbers from a block reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_FINA_FOLHA_CENTR_CUSTO")
    @SequenceGenerator(name = "GEN_PARA_FINA_FOLHA_CENTR_CUSTO", sequenceName = "GEN_PARA_FINA_FOLHA_CENTR_CUSTO", allocationSize = 1)
    @Column(name = "ID_PARA_FINA_FOLHA_CENTR_CUSTO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * The foreign key ID_PARAMETRIZACAO lives in this table, so this side writes the link, and it
     * stays null unless setParametrizacao is called before saving.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO")
    private ParametrizacaoFinanceiraFolha parametrizacao;

    public ParamFinanFolhaCentroCusto() {
    }

    /**
     * Fills only the cost centre; the identifier waits for persistence and the parametrization
     * waits for its setter.
     */
    public ParamFinanFolhaCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public ParametrizacaoFinanceiraFolha getParametrizacao() {
        return parametrizacao;
    }

    public void setParametrizacao(ParametrizacaoFinanceiraFolha parametrizacao) {
        this.parametrizacao = parametrizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Until the row is persisted the identifier is null, so such an instance equals nothing
        // but itself.
        if (!(obj instanceof ParamFinanFolhaCentroCusto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamFinanFolhaCentroCusto) obj).getIdentificador());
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
