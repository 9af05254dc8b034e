/*
 * Maps a row of ITEM_CADA_RATEI_PENSA_ALIME that links a Colaborador to
 * valorPensaoAlimenticiaTitular and owns a list of ItemRateioBeneficiarioPensao children. The
 * children's rows carry this item's id in ID_ITEM_CAD_RATEIO_PENSAO, and this side writes it
 * because the list has no mappedBy. The children are saved, updated and deleted along with this
 * item.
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
@Table(name = "ITEM_CADA_RATEI_PENSA_ALIME")
public class ItemCadastroRateioPensaoAlimenticia implements InterfaceVO, Serializable {

    /**
     * The id comes from GEN_ITEM_CADA_RATEI_PENSA_ALIME, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CADA_RATEI_PENSA_ALIME")
    @SequenceGenerator(name = "GEN_ITEM_CADA_RATEI_PENSA_ALIME", sequenceName = "GEN_ITEM_CADA_RATEI_PENSA_ALIME", allocationSize = 1)
    @Column(name = "ID_ITEM_CADA_RATEI_PENSA_ALIME")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * The column name is given explicitly and is shorter than the field name, so renaming the
     * field leaves the column unchanged.
     */
    @Column(name = "VALOR_PENSAO_ALIME_TITULAR")
    private Double valorPensaoAlimenticiaTitular;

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

    public Double getValorPensaoAlimenticiaTitular() {
        return valorPensaoAlimenticiaTitular;
    }

    public void setValorPensaoAlimenticiaTitular(Double valorPensaoAlimenticiaTitular) {
        this.valorPensaoAlimenticiaTitular = valorPensaoAlimenticiaTitular;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items, whose id is null, equal only themselves.
        if (!(obj instanceof ItemCadastroRateioPensaoAlimenticia) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCadastroRateioPensaoAlimenticia) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before saving.
        return String.valueOf(identificador);
    }

    /**
     * The mapping is unidirectional: the foreign key sits in the child table but is managed from
     * this list, so adding a child here is enough to link it. orphanRemoval deletes a child's row
     * once it leaves the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_CAD_RATEIO_PENSAO")
    private List<ItemRateioBeneficiarioPensao> beneficiarios = new ArrayList<>();

    public List<ItemRateioBeneficiarioPensao> getBeneficiarios() {
        return beneficiarios;
    }

    public void setBeneficiarios(List<ItemRateioBeneficiarioPensao> beneficiarios) {
        this.beneficiarios = beneficiarios;
    }
}
