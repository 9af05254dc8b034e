/*
 * Maps INTEGRACAO_PROVISAO_FERIAS as an entity whose only data is a list of ProvisaoFerias rows.
 * They are linked through an ID_INTEGRACAO_PROVISAO_FERIAS foreign key in the child table, which
 * this side maintains. Cascading and orphan removal make the children live and die with this
 * record.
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
@Table(name = "INTEGRACAO_PROVISAO_FERIAS")
public class IntegracaoProvisaoFerias implements InterfaceVO, Serializable {

    /**
     * Each insert fetches one value from GEN_INTEGRACAO_PROVISAO_FERIAS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEGRACAO_PROVISAO_FERIAS")
    @SequenceGenerator(name = "GEN_INTEGRACAO_PROVISAO_FERIAS", sequenceName = "GEN_INTEGRACAO_PROVISAO_FERIAS", allocationSize = 1)
    @Column(name = "ID_INTEGRACAO_PROVISAO_FERIAS")
    private Long identificador;

    /**
     * There is no mappedBy, so ProvisaoFerias needs no back-reference and Hibernate fills the join
     * column from this list. Every cascade type applies, and taking an item out of the list
     * deletes its row on flush.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_INTEGRACAO_PROVISAO_FERIAS")
    private List<ProvisaoFerias> provisaoFerias = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ProvisaoFerias> getProvisaoFerias() {
        return provisaoFerias;
    }

    public void setProvisaoFerias(List<ProvisaoFerias> provisaoFerias) {
        this.provisaoFerias = provisaoFerias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record equals only itself.
        if (!(obj instanceof IntegracaoProvisaoFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoProvisaoFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
