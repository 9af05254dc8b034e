/*
 * Maps a row of ITE_CAD_RATE_VALO_PLAN_SAUD that links a Colaborador to valorPlanoSaudeTitular and
 * owns a list of ItemCadastroDependentePlanoSaude rows. The list writes
 * ID_ITEM_CAD_RATEIO_PLANO_SAUDE in the child table and cascades every operation to it, so saving
 * this item also saves its dependentes.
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
@Table(name = "ITE_CAD_RATE_VALO_PLAN_SAUD")
public class ItemCadastroRateioValorPlanoSaude implements InterfaceVO, Serializable {

    /**
     * The shortened table and sequence names are used as they are. Each insert takes one value
     * from GEN_ITE_CAD_RATE_VALO_PLAN_SAUD.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_CAD_RATE_VALO_PLAN_SAUD")
    @SequenceGenerator(name = "GEN_ITE_CAD_RATE_VALO_PLAN_SAUD", sequenceName = "GEN_ITE_CAD_RATE_VALO_PLAN_SAUD", allocationSize = 1)
    @Column(name = "ID_ITE_CAD_RATE_VALO_PLAN_SAUD")
    private Long identificador;

    /**
     * A lazy link through ID_COLABORADOR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    private Double valorPlanoSaudeTitular;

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

    public Double getValorPlanoSaudeTitular() {
        return valorPlanoSaudeTitular;
    }

    public void setValorPlanoSaudeTitular(Double valorPlanoSaudeTitular) {
        this.valorPlanoSaudeTitular = valorPlanoSaudeTitular;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null ids never match, so two unsaved items are unequal even when they share the same
        // colaborador.
        if (!(obj instanceof ItemCadastroRateioValorPlanoSaude) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCadastroRateioValorPlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * With no mappedBy, this list owns the ID_ITEM_CAD_RATEIO_PLANO_SAUDE column of each child.
     * Because of orphanRemoval, removing a child from the list deletes its row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_CAD_RATEIO_PLANO_SAUDE")
    private List<ItemCadastroDependentePlanoSaude> dependentes = new ArrayList<>();

    public List<ItemCadastroDependentePlanoSaude> getDependentes() {
        return dependentes;
    }

    public void setDependentes(List<ItemCadastroDependentePlanoSaude> dependentes) {
        this.dependentes = dependentes;
    }
}
