/*
 * Persists one row of CADA_RATE_VALOR_PLANO_SAUDE linking a RateioValoresDirf and a
 * ConvenioPlanoSaude, and owns a list of ItemCadastroRateioValorPlanoSaude rows. Items are mapped
 * one way, with their foreign key written from here, and their lifecycle follows this row.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CADA_RATE_VALOR_PLANO_SAUDE")
public class CadastroRateioValorPlanoSaude implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 takes one sequence value per insert, with no ids reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADA_RATE_VALOR_PLANO_SAUDE")
    @SequenceGenerator(name = "GEN_CADA_RATE_VALOR_PLANO_SAUDE", sequenceName = "GEN_CADA_RATE_VALOR_PLANO_SAUDE", allocationSize = 1)
    @Column(name = "ID_CADA_RATE_VALOR_PLANO_SAUDE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RATEIO_VALORES_DIRF")
    private RateioValoresDirf rateioValoresDirf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public RateioValoresDirf getRateioValoresDirf() {
        return rateioValoresDirf;
    }

    public void setRateioValoresDirf(RateioValoresDirf rateioValoresDirf) {
        this.rateioValoresDirf = rateioValoresDirf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A record without an identificador is equal only to itself. With one, equality means the
        // other object reports the same id through its getter.
        if (!(obj instanceof CadastroRateioValorPlanoSaude) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroRateioValorPlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but mapped the same as the fields at the top; fetched lazily
     * through ID_CONVENIO_PLANO_SAUDE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVENIO_PLANO_SAUDE")
    private ConvenioPlanoSaude convenio;

    /**
     * One-way one-to-many: ID_CAD_RATEIO_PLANO_SAUDE sits in the item table and is set from this
     * side when the list is flushed. Cascade ALL and orphanRemoval tie each item's row to its
     * presence in this list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CAD_RATEIO_PLANO_SAUDE")
    private List<ItemCadastroRateioValorPlanoSaude> itens = new ArrayList<>();

    public ConvenioPlanoSaude getConvenio() {
        return convenio;
    }

    public void setConvenio(ConvenioPlanoSaude convenio) {
        this.convenio = convenio;
    }

    public List<ItemCadastroRateioValorPlanoSaude> getItens() {
        return itens;
    }

    public void setItens(List<ItemCadastroRateioValorPlanoSaude> itens) {
        this.itens = itens;
    }
}
