/*
 * Maps an NF_CE_GEREN_MAQ_ABAST row as a JPA entity holding only an acessoMaster flag and an
 * adressMac text of up to 100 characters, with no links to other entities. Equality, hashing and
 * toString all go through the sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "NF_CE_GEREN_MAQ_ABAST")
public class NFCeGerenMaqAbastecimento implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 fetches one sequence value per insert, and the id is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NF_CE_GEREN_MAQ_ABAST")
    @SequenceGenerator(name = "GEN_NF_CE_GEREN_MAQ_ABAST", sequenceName = "GEN_NF_CE_GEREN_MAQ_ABAST", allocationSize = 1)
    @Column(name = "ID_NF_CE_GEREN_MAQ_ABAST")
    private Long identificador;

    /**
     * Boxed Short: null is storable, and nothing here limits it to particular values.
     */
    private Short acessoMaster;

    @Column(length = 100)
    private String adressMac;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAcessoMaster() {
        return acessoMaster;
    }

    public void setAcessoMaster(Short acessoMaster) {
        this.acessoMaster = acessoMaster;
    }

    public String getAdressMac() {
        return adressMac;
    }

    public void setAdressMac(String adressMac) {
        this.adressMac = adressMac;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false, so two unsaved rows with the same adressMac are still unequal;
        // equals never compares adressMac, so duplicate values go unnoticed here.
        if (!(obj instanceof NFCeGerenMaqAbastecimento) || identificador == null) {
            return false;
        }
        return identificador.equals(((NFCeGerenMaqAbastecimento) obj).getIdentificador());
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
